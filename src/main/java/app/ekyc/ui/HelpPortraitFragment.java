/*
 * Shows a full-screen help image with an "understand" button and continues the flow through
 * helpCallback. The background comes from the static bgResId, so it must be set before the view is
 * created. Optional custom colours, trademark size and trademark image are read from AppState.
 * When a host activity is present, a tap is refused with a toast if the device reports no network.
 */
package app.ekyc.ui;

import app.config.DeviceUtils;
import app.core.util.ViewUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telviren.idg.sdk.R;

import ui.fragment.listener.ActionListener;
import app.ekyc.config.AppState;

public class HelpPortraitFragment extends BaseFragment implements View.OnClickListener {

    public ImageView bgHelpImage;
    public LinearLayout understandButton;
    public LinearLayout tradeMarkStopLayout;
    public TextView helpText;

    /**
     * Static, so it is shared by every instance and must be set before onCreateView runs.
     */
    public static int bgResId;
    public ActionListener helpCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_portrait_basic, container, false);

        bgHelpImage = view.findViewById(R.id.bgHelp);
        understandButton = view.findViewById(R.id.btnUnderstand);
        tradeMarkStopLayout = view.findViewById(R.id.llTradeMarkStop);
        helpText = view.findViewById(R.id.text);

        understandButton.setOnClickListener(this);
        bgHelpImage.setImageResource(bgResId);

        // Unlike the rear screen, this also requires bgColor to be negative; one non-negative
        // colour skips the whole custom style.
        if (AppState.customStyleEnabled && AppState.buttonColor < 0 && AppState.buttonTextColor < 0 && AppState.bgColor < 0) {
            GradientDrawable gradientDrawable2 = (GradientDrawable) understandButton.getBackground();
            gradientDrawable2.setColor(AppState.buttonColor);
            helpText.setTextColor(AppState.buttonTextColor);
            tradeMarkStopLayout.getLayoutParams().width = ViewUtils.toPixels(AppState.layoutWidth);
            tradeMarkStopLayout.getLayoutParams().height = ViewUtils.toPixels(AppState.layoutHeight);
            bgHelpImage.setBackgroundColor(AppState.bgColor);
        }

        if (!AppState.hideTradeMark) {
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if (AppState.customStyleEnabled && !ViewUtils.isEmpty(AppState.tradeMarkRes)) {
                ViewUtils.loadImageBackground(tradeMarkStopLayout, getActivity(), AppState.tradeMarkRes);
            }
        }
        else {
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // understandButton is raised last, so it ends up above the help image in their shared
        // parent.
        bgHelpImage.bringToFront();
        understandButton.bringToFront();

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnUnderstand) {
            if (isDoubleClick()) {
                return;
            }

            // With no host activity the network check is skipped and the callback still runs.
            if (getHostActivity() != null) {
                // With no network connection a toast is shown and the callback is not run.
                if (!DeviceUtils.isNetworkAvailable(getHostActivity())) {
                    Toast.makeText(getActivity(), getString(R.string.no_connect_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // A null helpCallback makes the tap a no-op after the checks.
            if (helpCallback != null) helpCallback.onAction();
        }
    }
}
