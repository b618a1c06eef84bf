/*
 * Fragment screen that shows a QR scan result. onCreateView inflates the layout, binds its text
 * and icon views into public fields, fills the result text from AppState, and shows or hides the
 * trademark area according to AppState flags. The public view fields stay null until onCreateView
 * runs, and CorrectIconTask reads birthDayProbIcon from them.
 */
package app.ekyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import app.ekyc.config.AppState;
import app.core.util.ViewUtils;
import com.google.gson.Gson;

public class QrResultFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;
    public Gson sdkHelper = new Gson();
    public View rootView;
    public TextView resultQrText;
    public TextView idText;
    public TextView nameText;
    public TextView birthDayText;

    public ImageView idProbIcon;
    public ImageView nameProbIcon;
    public ImageView birthDayProbIcon;
    public LinearLayout tradeMarkLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_result_qrcode, container, false);

        resultQrText = rootView.findViewById(R.id.tv_result_qr);
        idText = rootView.findViewById(R.id.tv_id);
        nameText = rootView.findViewById(R.id.tv_name);
        birthDayText = rootView.findViewById(R.id.tv_birth_day);

        idProbIcon = rootView.findViewById(R.id.img_id_prob);
        nameProbIcon = rootView.findViewById(R.id.img_name_prob);
        birthDayProbIcon = rootView.findViewById(R.id.img_birth_day_prob);
        tradeMarkLayout = rootView.findViewById(R.id.llTradeMark);

        // The text is read once here; a later change to AppState.qrResultText does not update the
        // view.
        resultQrText.setText(AppState.qrResultText);

        if (!AppState.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            // A custom image is used only when the flag is set and the image value is non-empty;
            // otherwise the layout keeps its default content and size. Width and height are given
            // in dp and converted to pixels before being applied.
            if (AppState.customTradeMark && !ViewUtils.isEmpty(AppState.tradeMarkImage)) {
                tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(AppState.tradeMarkWidth);
                tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(AppState.tradeMarkHeight);
                ViewUtils.loadImage(tradeMarkLayout, getActivity(), AppState.tradeMarkImage);
            }
        } else {
            // INVISIBLE keeps the trademark's space in the layout, unlike GONE.
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

}
