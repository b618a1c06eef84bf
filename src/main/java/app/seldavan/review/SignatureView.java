package app.seldavan.review;

import java.io.File;

import app.seldavan.ui.base.StartableView;
import vnpt.it3.sdk.seldavan.data.model.InputData;

/**
 * Operations of the seldaVan signing flow that its fragments call through
 * the host activity.
 */
public interface SignatureView extends StartableView {
    /**
     * SignatureFragment gets this from SeldavanHopDongActivity.presenter. It calls
     * uploadSignature with an empty path plus the saved file.
     */
    int getStep();
    InputData getInputData();
    void nextStep();
    void onSaveSuccess(String message);
    void showProgress(int progress);
    void setEnabled(boolean enabled);
    void hideProgress();
    void showLoadingDialog();
    boolean isSigned();
    void clearSignature();
    void uploadSignature(String filePath, File file);
    void onRetry();
}
