/*
 * All five answers, including two overloads of onAccept, default to doing nothing, so implementers
 * may override any subset, including none.
 */
package payment.ui.listeners;

/**
 * Answer of a confirmation step. Each caller overrides the answers it reacts to; the others do
 * nothing.
 */
public interface AcceptCallback {
    default void onAccept() {
    }

    default void onAccept(boolean choose) {
    }

    default void onExecute() {
    }

    default void onReceiver(boolean isAccept) {
    }

    default void onComplete() {
    }
}
