/*
 * Runs when the user closes the review screen. It builds a result holding a close flag and the
 * presenter's input data as Gson JSON, then finishes the host activity with that result.
 */
package app.seldavan.review;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * Finishes the host activity with a close result and the current input data.
 */
public final class CloseContractClickListener
        implements View.OnClickListener {
    public final ReviewContractFragment fragment;

    public CloseContractClickListener(ReviewContractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        Intent data = new Intent();
        data.putExtra("ACTIVITY_ACTION_CLOSE", true);
        data.putExtra("seldavan_extra",
                new Gson().toJson(
                        fragment.hostActivity.presenter.getInputData()));
        // RESULT_OK is set even though the user closed the screen. Only the ACTIVITY_ACTION_CLOSE
        // extra being true marks this result as a close.
        fragment.hostActivity.setResult(Activity.RESULT_OK, data);
        fragment.hostActivity.finish();
    }
}
