/*
 * Shows the card check outcome on the ValidationFragment's label, with fake cards in red text and
 * real ones in green. It touches views, so it must run on the main thread.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.R;

import app.ekyc.config.AppState;

public class CardResultUpdater implements Runnable {

    public final ValidationFragment cardFragment;
    public final boolean isReal;

    public CardResultUpdater(ValidationFragment cardFragment, boolean isReal) {
        this.cardFragment = cardFragment;
        this.isReal = isReal;
    }

    @Override
    public void run() {
        if (!isReal) {
            cardFragment.validCardLabel.setText(R.string.rs_card_fake);
            cardFragment.validCardLabel.setTextColor(cardFragment.getResources().getColor(R.color.md_red_600));
        } else {
            // Each run for a real card adds one to the shared AppState counter, so running it
            // twice counts the card twice.
            AppState.realCardCount++;
            cardFragment.validCardLabel.setText(R.string.rs_card_real);
            cardFragment.validCardLabel.setTextColor(cardFragment.getResources().getColor(R.color.md_green_600));
        }
    }
}
