/*
 * Puts ResultFragment's errorText, errorPassportText and errorDriverText labels back to the
 * document_photo text in red. It touches views directly, so it must run on the UI thread.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.R;

public class ResetLabelsTask implements Runnable {
    public final ResultFragment screen;

    public ResetLabelsTask(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.errorText.setText(screen.getResources().getString(R.string.document_photo));
        screen.errorText.setTextColor(screen.getResources().getColor(R.color.md_red_600));
        screen.errorPassportText.setText(screen.getString(R.string.document_photo));
        screen.errorPassportText.setTextColor(screen.getResources().getColor(R.color.md_red_600));
        screen.errorDriverText.setText(screen.getString(R.string.document_photo));
        screen.errorDriverText.setTextColor(screen.getResources().getColor(R.color.md_red_600));
    }
}
