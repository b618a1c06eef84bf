package app.transfer.ui;

import app.dialog.callback.ActionCallback;


/**
 * A dialog callback that finishes the activity hosting the
 * {@link InputOtpFragment}
 */
public class FinishActivityCallback implements ActionCallback {

	public final InputOtpFragment.ValidateTransferTask	validateTask;

	/**
	 * Constructs the new callback
	 *
	 * @param validateTransferTaskAsyncTask
	 *            the transfer validation AsyncTask of the
	 *            {@link InputOtpFragment}
	 */
	public FinishActivityCallback(InputOtpFragment.ValidateTransferTask validateTransferTaskAsyncTask) {
		this.validateTask = validateTransferTaskAsyncTask;
	}

	@Override
	public void onAction() {
		// getActivity() is null once the fragment is detached, so the fragment must still be
		// attached when this callback runs.
		validateTask.outerFragment.getActivity().finish();
	}
}
