/*
 * Runnable that sets the birth-day check icon on a QrResultFragment to the correct or not-correct
 * image, chosen by the flag given at construction. It reads birthDayProbIcon, so the fragment's
 * onCreateView must already have run.
 */
package app.ekyc.ui;

import android.widget.ImageView;

import com.telviren.idg.sdk.R;

public class CorrectIconTask implements Runnable{
    public final QrResultFragment fragment;
    public final boolean correct;

    public CorrectIconTask(QrResultFragment fragment, boolean correct) {
        this.fragment = fragment;
        this.correct = correct;
    }

    @Override
    public void run() {
        ImageView icon;
        int iconRes;
        if (correct) {
            icon = fragment.birthDayProbIcon;
            iconRes = R.mipmap.ic_correct;
        } else {
            icon = fragment.birthDayProbIcon;
            iconRes = R.mipmap.ic_not_correct;
        }
        icon.setImageResource(iconRes);

    }
}
