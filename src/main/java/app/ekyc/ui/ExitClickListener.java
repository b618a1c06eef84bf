/*
 * Click handler holding a SelectDocumentFragment. When the fragment is detached, getActivity
 * returns null and the click does nothing.
 */
package app.ekyc.ui;

import android.view.View;

/**
 * The exit icon of the document picker: closes the scan activity without a result.
 */
public class ExitClickListener implements View.OnClickListener {

    public final SelectDocumentFragment host;

    public ExitClickListener(SelectDocumentFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.getActivity() != null) {
            host.getActivity().finish();
        }
    }
}
