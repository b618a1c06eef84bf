/*
 * Wraps an OtpFragment as a BaseFragmentMarker and adds no behaviour of its own.
 */
package app.seldavan.review;

import app.seldavan.ui.base.BaseSeldaVanFragment;

public final class ReviewCallbackBridge implements BaseSeldaVanFragment.BaseFragmentMarker {
    public final OtpFragment host;

    public ReviewCallbackBridge(OtpFragment host) {
        this.host = host;
    }
}
