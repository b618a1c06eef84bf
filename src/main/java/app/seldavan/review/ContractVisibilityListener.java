package app.seldavan.review;

import android.widget.CompoundButton;

/**
 * Hides the agreement error label while the checkbox is checked and shows
 * it otherwise.
 */
public final class ContractVisibilityListener
        implements CompoundButton.OnCheckedChangeListener {
    public final ReviewContractFragment fragment;

    public ContractVisibilityListener(ReviewContractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. INVISIBLE keeps the label's space, so the
        // layout does not shift.
        this.fragment.agreeErrorView.setVisibility(isChecked ? 4 : 0);
    }
}
