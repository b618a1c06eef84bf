/*
 * Shows whether the OCR data matched the QR code. It sets qrResultText to a green success message
 * or a red mismatch message, and it must run on the UI thread because it changes a view.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.R;

public class OcrQrResultTask implements Runnable {

    public final ResultFragment fragment;
    public final boolean isMatched;

    public OcrQrResultTask(ResultFragment fragment, boolean isMatched) {
        this.fragment = fragment;
        this.isMatched = isMatched;
    }

    @Override
    public void run() {
        if (isMatched) {
            fragment.qrResultText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            fragment.qrResultText.setText(R.string.result_ocr_qrcode);
        } else {
            fragment.qrResultText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            fragment.qrResultText.setText(R.string.ocr_not_match_qr_code);
        }
    }
}
