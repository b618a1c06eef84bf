/*
 * Receives the user's choice between transferring to a wallet or to an account.
 */
package app.transfer.ibft;

public interface TransferActionCallback {
    void onTransferToWallet();
    void onTransferToAccount();
}
