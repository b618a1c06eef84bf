/*
 * Appends mismatch and hint messages to a ValidationFragment's card-number label, one line per
 * message, and turns the label red whenever it adds one. Each message is added only if the label
 * does not already contain it, so running the task again with the same flags leaves the text
 * unchanged. The date-of-birth, gender and post-code mismatch flags also mark the result invalid,
 * which suppresses the edit and not-valid hints. The invalidDob flag adds its line but does not
 * suppress them. The task reads and writes views, so it must run on the UI thread.
 */
package app.ekyc.ui;

import android.annotation.SuppressLint;

import com.telviren.idg.sdk.R;

import app.util.PaymentHelper;

public class ErrorMessageTask implements Runnable {

    public final ValidationFragment fragment;
    public final boolean dobMismatch;
    public final boolean genderMismatch;
    public final boolean postCodeMismatch;
    public final boolean invalidDob;
    public final boolean showEditHint;
    public final boolean showNotValidHint;

    /**
     * Each flag selects one message; with every flag false the label is left untouched.
     */
    public ErrorMessageTask(ValidationFragment fragment, boolean dobMismatch, boolean genderMismatch, boolean postCodeMismatch, boolean invalidDob, boolean showEditHint, boolean showNotValidHint) {
        this.fragment = fragment;
        this.dobMismatch = dobMismatch;
        this.genderMismatch = genderMismatch;
        this.postCodeMismatch = postCodeMismatch;
        this.invalidDob = invalidDob;
        this.showEditHint = showEditHint;
        this.showNotValidHint = showNotValidHint;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        // Stays true unless one of the three mismatch flags below is set; invalidDob leaves it
        // true.
        boolean valid = true;
        if (dobMismatch) {
            valid = false;
            String currentText = fragment.validCardNumberLabel.getText().toString();
            if (!currentText.contains(fragment.getString(R.string.id_not_match_dob))) {
                // concatPair joins the current label text with a newline, and the message is
                // appended after it. For example, with the label showing X and both dobMismatch
                // and genderMismatch set, the label ends as X, then the date-of-birth line, then
                // the gender line.
                currentText = PaymentHelper.concatPair(currentText, "\n").append(fragment.getString(R.string.id_not_match_dob)).toString();
                fragment.validCardNumberLabel.setText(currentText);
                fragment.validCardNumberLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }
        if (genderMismatch) {
            valid = false;
            String currentText = fragment.validCardNumberLabel.getText().toString();
            if (!currentText.contains(fragment.getString(R.string.id_not_match_gender))) {
                currentText = PaymentHelper.concatPair(currentText, "\n").append(fragment.getString(R.string.id_not_match_gender)).toString();
                fragment.validCardNumberLabel.setText(currentText);
                fragment.validCardNumberLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }
        if (postCodeMismatch) {
            valid = false;
            String currentText = fragment.validCardNumberLabel.getText().toString();
            if (!currentText.contains(fragment.getString(R.string.id_not_match_post_code))) {
                currentText = PaymentHelper.concatPair(currentText, "\n").append(fragment.getString(R.string.id_not_match_post_code)).toString();
                fragment.validCardNumberLabel.setText(currentText);
                fragment.validCardNumberLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }
        // Unlike the three checks above, this does not clear valid, so the hints below can still
        // be added in the same run.
        if (invalidDob) {
            String currentText = fragment.validCardNumberLabel.getText().toString();
            if (!currentText.contains(fragment.getString(R.string.invalid_dob))) {
                currentText = PaymentHelper.concatPair(currentText, "\n").append(fragment.getString(R.string.invalid_dob)).toString();
                fragment.validCardNumberLabel.setText(currentText);
                fragment.validCardNumberLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }
        // The hints are only added when no field mismatch was reported
        if (valid) {
            if (showEditHint) {
                String currentText = fragment.validCardNumberLabel.getText().toString();
                if (!currentText.contains(fragment.getString(R.string.id_edit))) {
                    currentText = PaymentHelper.concatPair(currentText, "\n").append(fragment.getString(R.string.id_edit)).toString();
                    fragment.validCardNumberLabel.setText(currentText);
                    fragment.validCardNumberLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                }
            }
            // Both hints can be added in one run when both flags are set and no mismatch was
            // reported; each is still added only once.
            if (showNotValidHint) {
                String currentText = fragment.validCardNumberLabel.getText().toString();
                if (!currentText.contains(fragment.getString(R.string.id_not_valid))) {
                    currentText = PaymentHelper.concatPair(currentText, "\n").append(fragment.getString(R.string.id_not_valid)).toString();
                    fragment.validCardNumberLabel.setText(currentText);
                    fragment.validCardNumberLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                }
            }
        }
    }

}
