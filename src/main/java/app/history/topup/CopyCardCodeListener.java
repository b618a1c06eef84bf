/*
 * Copies the card code held in the clicked view's tag to the system clipboard as plain text and
 * shows a short toast with it, using the adapter's context.
 */
package app.history.topup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyCardCodeListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public CopyCardCodeListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // HistoryAdapter sets this tag to the card code string parsed from the row's detail.
        String cardCode = (String) view.getTag();
        // Any exception from the clipboard or toast calls is swallowed, so a failed copy shows no
        // message.
        try {
            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copy", cardCode);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(adapter.context, "Đã sao chép: " + cardCode, Toast.LENGTH_SHORT).show();
        } catch (Exception ignore) {

        }
    }
}
