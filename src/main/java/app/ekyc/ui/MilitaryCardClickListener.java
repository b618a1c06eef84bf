/*
 * Click handler that reports a military card choice through the host's listener, read at click
 * time; when no listener is set, the click does nothing.
 */
package app.ekyc.ui;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

public class MilitaryCardClickListener implements View.OnClickListener {

    public final SelectDocumentFragment host;

    public MilitaryCardClickListener(SelectDocumentFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        SelectDocumentFragment.OnDocumentSelectedListener listener = host.listener;
        if (listener != null) {
            listener.onDocumentSelected(SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue());
        }
    }
}
