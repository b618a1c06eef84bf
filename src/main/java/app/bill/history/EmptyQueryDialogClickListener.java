package app.bill.history;

import android.view.View;

/**
 * Click handler that ignores clicks; used inside a dialog's button wrapper.
 */
public class EmptyQueryDialogClickListener implements View.OnClickListener {
	public void onClick(View v) {
	}
}
