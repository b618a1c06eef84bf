package app.seldavan.review;

import android.widget.CompoundButton;

/**
 * Hides the terms error label while the checkbox is checked and shows it
 * otherwise.
 */
public final class ContractCheckChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    public final ReviewContractFragment fragment;

    public ContractCheckChangeListener(ReviewContractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. INVISIBLE keeps the label's space, so the
        // layout does not shift.
        this.fragment.termsErrorView.setVisibility(isChecked ? 4 : 0);
    }
}
