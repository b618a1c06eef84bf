/*
 * With no overrides, confirm() and cancel() run down their chains to empty methods and do nothing.
 * An implementer who overrides only onTransferToWallet has it called from confirm, from
 * onTransferSelected and directly.
 */
package app.transfer.ibft;

/**
 * Two-choice action of the transfer option sheets: the first choice (transfer / to wallet /
 * confirm) and the second (request / to account / cancel). The sheets call one name of each
 * choice and an implementer overrides one name; the defaults hand each call down to the next
 * name of the same choice.
 */
public interface ConfirmAction {
    default void confirm() {
        onTransferSelected();
    }

    default void onTransferSelected() {
        onTransferToWallet();
    }

    default void onTransferToWallet() {
    }

    default void cancel() {
        onRequestSelected();
    }

    default void onRequestSelected() {
        onTransferToAccount();
    }

    default void onTransferToAccount() {
    }
}
