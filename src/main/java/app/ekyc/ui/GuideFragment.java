/*
 * Created through newInstance, which stores the guide picture's resource id in the arguments under
 * GUIDE_IMAGE. onCreateView reads it back from there, so the choice survives recreation of the
 * fragment.
 */
package app.ekyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telviren.idg.sdk.R;

import app.ekyc.config.AppState;

/**
 * Shows the capture guide for the chosen document type; its understand button hands on to the
 * scan step through listener.
 */
public class GuideFragment extends BaseFragment {
    public GuideListener listener;

    public static GuideFragment newInstance(int guideImageRes) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("GUIDE_IMAGE", guideImageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_portrait_basic, container, false);
        ImageView guideImage = view.findViewById(R.id.bgHelp);
        // requireArguments throws when the fragment was built without arguments; if only the key
        // is missing, guide_cmt is used.
        guideImage.setImageResource(requireArguments().getInt("GUIDE_IMAGE", R.drawable.guide_cmt));
        // INVISIBLE keeps the trademark area's space, so the layout does not shift when it is
        // hidden.
        view.findViewById(R.id.llTradeMarkStop).setVisibility(AppState.hideTradeMark ? View.INVISIBLE : View.VISIBLE);
        View understand = view.findViewById(R.id.btnUnderstand);
        guideImage.bringToFront();
        understand.bringToFront();
        understand.setOnClickListener(v -> {
            // Double clicks are dropped, and while the listener is unset the button does nothing.
            if (!isDoubleClick() && listener != null) listener.onScanFinished();
        });
        return view;
    }

    public interface GuideListener {
        void onScanFinished();
    }
}
