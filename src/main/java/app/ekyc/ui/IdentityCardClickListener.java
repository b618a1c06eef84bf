/*
 * Click handler that forwards the identity card document type to whatever listener its
 * SelectDocumentFragment holds at the moment of the tap.
 */
package app.ekyc.ui;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

/**
 * Reports the identity card type to the host's listener. A tap does nothing while no listener is set.
 */
public class IdentityCardClickListener implements View.OnClickListener {

    public final SelectDocumentFragment host;

    public IdentityCardClickListener(SelectDocumentFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each tap rather than stored at construction, so a listener set
        // or cleared later is honored.
        SelectDocumentFragment.OnDocumentSelectedListener listener = host.listener;
        if (listener != null) {
            listener.onDocumentSelected(SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue());
        }
    }
}
