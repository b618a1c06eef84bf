/*
 * Defines the action a dialog button runs; every instance method is a default, so the interface
 * has no abstract method and a lambda must go through of().
 */
package app.dialog.callback;

/**
 * Action a dialog button runs after the dialog closes. Dialogs call onAction(); an implementer
 * overrides the one method its screen names, and the defaults hand the call down to it.
 */
public interface ActionCallback {

    /** Wraps a plain action (a lambda) as a callback. */
    static ActionCallback of(final Runnable action) {
        // The anonymous class overrides onAction itself, so the rest of the chain is skipped and
        // only action.run() executes.
        return new ActionCallback() {
            @Override
            public void onAction() {
                action.run();
            }
        };
    }

    /**
     * Each default forwards to the next, from onAction down to the empty onButtonClicked, so
     * overriding any one link makes onAction reach it and stops the chain there. For example, with
     * onFinish overridden, onAction, execute, run and the rest up to goBack all forward, then
     * onFinish runs and nothing after it. onDialogDismiss is outside the chain and onAction never
     * reaches it.
     */
    default void onAction() {
        execute();
    }

    default void execute() {
        run();
    }

    default void run() {
        onConfirm();
    }

    default void onConfirm() {
        onAccept();
    }

    default void onAccept() {
        onDismiss();
    }

    default void onDismiss() {
        navigateBack();
    }

    default void navigateBack() {
        goBack();
    }

    default void goBack() {
        onFinish();
    }

    default void onFinish() {
        onFinished();
    }

    default void onFinished() {
        onDone();
    }

    default void onDone() {
        onComplete();
    }

    default void onComplete() {
        onActionRequested();
    }

    default void onActionRequested() {
        searchSeats();
    }

    default void searchSeats() {
        onDialogClick();
    }

    default void onDialogClick() {
        performAction();
    }

    default void performAction() {
        positiveClick();
    }

    default void positiveClick() {
        negativeClick();
    }

    default void negativeClick() {
        onClicked();
    }

    default void onClicked() {
        onButtonClick();
    }

    default void onButtonClick() {
        onClick();
    }

    default void onClick() {
        onButtonClicked();
    }

    default void onButtonClicked() {
    }

    /** Called when the dialog closes without its button. */
    default void onDialogDismiss() {
    }
}
