/*
 * Validation results screen. onCreateView inflates the layout, caches its labels in public fields,
 * and sets trademark and front/rear-card visibility from AppState. The labels are filled later by
 * showEyeResult and by LivenessCheckTask, which reads the gson field and writes the liveness, eye
 * and blur labels directly, so both need onCreateView to have run first. Each passed check adds
 * one to the shared AppState.validCount.
 */
package app.ekyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ekyc.config.AppState;
import app.core.util.ViewUtils;

public class ValidationFragment extends BaseFragment {
    public View rootView;
    public final static int DEFAULT_INDEX = 0;
    public LinearLayout tradeMarkLayout, frontRearCardLayout;

    /**
     * Shared parser that LivenessCheckTask uses for the response JSON.
     */
    public Gson gson = new Gson();
    public TextView frontRearCardLabel, maskedFaceLabel, blurLabel, eyeOpenLabel, validCardLabel, expireDateLabel, issueDateLabel;
    public TextView blurFaceLabel, livenessFaceLabel, qualityIdCardLabel, validCardNumberLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ekyc_validation, container, false);

        frontRearCardLabel = rootView.findViewById(R.id.tv_front_rear_card);
        blurLabel = rootView.findViewById(R.id.tv_mo_nhoe);
        qualityIdCardLabel = rootView.findViewById(R.id.tv_quality_id_card);
        issueDateLabel = rootView.findViewById(R.id.tv_quality_issue_date);
        expireDateLabel = rootView.findViewById(R.id.tv_expire_card);
        validCardLabel = rootView.findViewById(R.id.tv_valid_card);
        validCardNumberLabel = rootView.findViewById(R.id.tv_valid_card_number);
        livenessFaceLabel = rootView.findViewById(R.id.tv_liveness_face);
        maskedFaceLabel = rootView.findViewById(R.id.tv_masked_face);
        eyeOpenLabel = rootView.findViewById(R.id.tv_eye_open);
        blurFaceLabel = rootView.findViewById(R.id.tv_blur_face);
        tradeMarkLayout = rootView.findViewById(R.id.llTradeMark);
        frontRearCardLayout = rootView.findViewById(R.id.llFrontRearCard);

        // INVISIBLE keeps the trademark's space in the layout. A custom image is applied only when
        // enabled and the image string is non-empty, with its dp width and height written into the
        // existing layout params.
        if (AppState.hideTrademark) {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        } else {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            if (AppState.useCustomTrademark) {
                if (!ViewUtils.isEmpty(AppState.trademarkImage)) {
                    ViewUtils.loadImageBackground(tradeMarkLayout, this.getActivity(), AppState.trademarkImage);
                    tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(AppState.trademarkWidth);
                    tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(AppState.trademarkHeight);
                }
            }
        }

        // Passport and driver-licence documents have no front/rear card row, so it is removed with
        // GONE. Identity and military cards show it, and any other type keeps the visibility the
        // layout gives.
        if (AppState.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue() || AppState.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue())
            frontRearCardLayout.setVisibility(View.GONE);
        else if (AppState.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || AppState.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue())
            frontRearCardLayout.setVisibility(View.VISIBLE);

        return rootView;
    }

    /**
     * Switches to the UI thread through the host activity and does nothing if the fragment is not
     * in a BaseScanActivity. A true returnCode shows ekyc_rs_no in green and adds to validCount;
     * false shows ekyc_rs_yes in red.
     */
    public void showEyeResult(boolean returnCode) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!returnCode) {
                        maskedFaceLabel.setText(R.string.ekyc_rs_yes);
                        maskedFaceLabel.setTextColor(getResources().getColor(R.color.md_red_600));
                    } else {
                        AppState.validCount++;
                        maskedFaceLabel.setText(R.string.ekyc_rs_no);
                        maskedFaceLabel.setTextColor(getResources().getColor(R.color.md_green_600));
                    }

                }
            });
        }
    }

    public enum ResultState {
        GOOD, BAD, NONE
    }
}
