package app.seldavan.review;

/**
 * UI contract for the contract information view inside the seldaVan
 * signing flow.
 */
public interface ContractInfoView {
    void showInfo(String message);

    /**
     * ResendOtpErrorCallback calls showError with the message from ErrorHandling.getError.
     */
    void showError(String message);
    void showMessage(String message);

    void onLoading();
    void onDone();
}
