/*
 * Inflates the portrait help layout, swaps in the CCGC QR guide picture for the current language,
 * and wires the understand button to ErrorListener.onRetry. The host must set errorListener before
 * the button is pressed.
 */
package app.ekyc.sdk.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ekyc.config.AppState;
import app.ekyc.ui.BaseFragment;

/**
 * First screen of the CCGC identity card with QR code: it shows the QR guide without a camera,
 * and its button asks errorListener to go on to the card capture.
 */
public class ResponseErrorClick extends BaseFragment {
    public ErrorListener errorListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_portrait_basic, container, false);
        ImageView guideImage = view.findViewById(R.id.bgHelp);
        // Only the English language value selects guide_ccgc_qr_en; any other value, including
        // null, gets the default guide.
        guideImage.setImageResource(SDKEnum.LanguageEnum.ENGLISH.getValue().equals(AppState.language) ? R.drawable.guide_ccgc_qr_en : R.drawable.guide_ccgc_qr);
        // INVISIBLE keeps the trademark area's space, so hiding it does not shift the rest of the
        // layout.
        view.findViewById(R.id.llTradeMarkStop).setVisibility(AppState.hideTradeMark ? View.INVISIBLE : View.VISIBLE);
        View button = view.findViewById(R.id.btnUnderstand);
        guideImage.bringToFront();
        button.bringToFront();
        button.setOnClickListener(v -> {
            // Double clicks are ignored, and while the listener is unset the button does nothing.
            if (!isDoubleClick() && errorListener != null) errorListener.onRetry();
        });
        return view;
    }

    public interface ErrorListener {
        void onRetry();
    }
}
