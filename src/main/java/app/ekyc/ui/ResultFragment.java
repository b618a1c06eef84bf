/*
 * Shows the outcome of a document scan. onCreateView builds the screen from AppState flags and
 * from preview images stored on disk. The host then pushes server replies through showResult,
 * showLivenessResult and the failure methods. showResult saves the raw reply in responseJson
 * before calling bindField and the show*Probs methods. Those methods parse the reply again to fill
 * text views and to set tick or cross icons against AppState.probThreshold. Every public show
 * method hands its work to the UI thread through getHostActivity() and does nothing when that
 * returns null. One shared click listener switches between the result layout and a full-size image
 * preview.
 */
package app.ekyc.ui;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SDKEnum.DocumentTypeEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ekyc.config.AppState;
import imaging.util.ImageFileUtils;
import app.core.util.ViewUtils;
import ekyc.api.IdgApi;

public class ResultFragment extends BaseFragment {
    /**
     * Inflated layout. bindField looks up its target text views in this view by id each time a
     * field is bound.
     */
    public View rootView;
    public RelativeLayout resultLayout;
    public Button exitButton;
    /**
     * Log tag for every message here except the one in setIssueDateIcon, which passes the same
     * text as a literal.
     */
    private String TAG = "IDG_ResultFragment";

    public LinearLayout identityView;
    public LinearLayout passportView;
    public LinearLayout driverView;

    public TextView errorText;
    public TextView errorPassportText;
    public TextView errorDriverText;
    public TextView compareResultText;
    public TextView compareResultPassportText;
    public TextView compareResultDriverText;
    public TextView checkLiveIdText;
    public TextView checkLivePassportText;
    public TextView checkLiveDriverText;
    public TextView addFaceIdText;
    public TextView addFacePassportText;
    public TextView addFaceDriverText;
    public TextView qrResultText;

    /**
     * Tick-or-cross icons for the identity card fields. idProbImage is set by bindField from
     * id_probs, issueDateProbImage by setIssueDateIcon, and the rest by showIdentityCardProbs.
     */
    public ImageView idProbImage;
    public ImageView nameProbImage;
    public ImageView birthDayProbImage;
    public ImageView recentLocationProbImage;
    public ImageView issueDateProbImage;
    public ImageView originLocationProbImage;
    public ImageView validDateIdProbImage;

    /**
     * Passport field icons, all set by showPassportProbs; the passport id icon uses the single
     * id_prob value.
     */
    public ImageView idPassportProbImage;
    public ImageView namePassportProbImage;
    public ImageView genderPassportProbImage;
    public ImageView birthDayPassportProbImage;
    public ImageView birthPlacePassportProbImage;
    public ImageView issueDatePassportProbImage;
    public ImageView validDatePassportProbImage;
    public ImageView originLocationPassportProbImage;

    /**
     * Driver-license field icons set by showDriverProbs. birthPlaceDriverProbImage follows
     * recent_location_prob, and rankDriverProbImage is made invisible when the reply has no
     * rank_prob.
     */
    public ImageView idDriverProbImage;
    public ImageView nameDriverProbImage;
    public ImageView genderDriverProbImage;
    public ImageView birthDayDriverProbImage;
    public ImageView birthPlaceDriverProbImage;
    public ImageView issueDateDriverProbImage;
    public ImageView validDateDriverProbImage;
    public ImageView originLocationDriverProbImage;
    public ImageView rankDriverProbImage;

    /**
     * Liveness, add-face and compare rows for each document view. onCreateView sets the first two
     * from AppState, and hideLoading and hideAllLayouts hide them later.
     */
    public LinearLayout livenessIdLayout;
    public LinearLayout addFaceIdLayout;
    public LinearLayout compareIdLayout;

    public LinearLayout livenessPassportLayout;
    public LinearLayout addFacePassportLayout;
    public LinearLayout comparePassportLayout;

    public LinearLayout livenessDriverLayout;
    public LinearLayout addFaceDriverLayout;
    public LinearLayout compareDriverLayout;

    public TextView versionSdkText;
    public TextView versionServerText;
    public LinearLayout qrCodeLayout;
    public LinearLayout identityLayoutTrademark;

    /**
     * Shared parser. Each showResult branch pairs it with a TypeToken subclass to get the full
     * generic reply type.
     */
    public Gson gson = new Gson();

    /**
     * Must be assigned by the host before the exit button is pressed, because the click handler
     * calls it without a null check.
     */
    public ResultListener listener;
    /**
     * HTML form of the id built by bindField, with each character below the probability threshold
     * wrapped in a font tag. It is reset to empty each time the id key is bound.
     */
    public String idHtml = "";
    /**
     * Shown for fields that are missing or empty in the reply. It is loaded at the end of
     * onCreateView, so it stays empty until the view exists.
     */
    public String unknownText = "";
    /**
     * Raw reply saved by showResult and parsed again by bindField and the show*Probs methods. It
     * is replaced with the error_ocr_alert string when the reply is null or cannot be parsed.
     */
    public String responseJson = "";

    // Preview image
    public RelativeLayout reviewLayout;
    public Button backButton;
    public RoundedImageView previewImage;
    public RoundedImageView frontReviewImage;
    public RoundedImageView rearReviewImage;
    public CircleImageView portraitReviewImage;
    public CircleImageView previewPortraitImage;
    /**
     * Decoded once in onCreateView and reused by the click handler to fill previewImage. Any of
     * them is null if its file is missing or cannot be decoded.
     */
    public Bitmap frontPreviewBitmap;
    public Bitmap rearPreviewBitmap;
    public Bitmap portraitPreviewBitmap;

    /**
     * Second set of thumbnails. Clicking them changes the preview content without switching
     * between resultLayout and reviewLayout.
     */
    public RoundedImageView frontImage;
    public RoundedImageView rearImage;
    public CircleImageView portraitImage;
    public LinearLayout trademarkLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_ekyc_result, container, false);
        uiFragmentState = SDKEnum.UIFragmentEnum.RESULT.getValue();

        // Initialize views
        resultLayout = rootView.findViewById(R.id.resultLayout);
        exitButton = rootView.findViewById(R.id.btnExit);
        RelativeLayout rlTitle = rootView.findViewById(R.id.rlTitleResult);

        // GONE removes the title bar from layout entirely, so the content below moves up rather
        // than leaving a gap.
        if (AppState.hideTitle) {
            rlTitle.setVisibility(GONE);
        } else {
            rlTitle.setVisibility(VISIBLE);
        }

        identityView = rootView.findViewById(R.id.viewIndentity);
        LinearLayout viewError = rootView.findViewById(R.id.viewError);
        errorText = rootView.findViewById(R.id.tvError);
        // These local text views are not stored in fields. bindField finds them again by the same
        // ids when a result arrives.
        TextView idText = rootView.findViewById(R.id.tv_id);
        TextView nameText = rootView.findViewById(R.id.tv_name);
        TextView birthDayText = rootView.findViewById(R.id.tv_birth_day);
        TextView recentLocationText = rootView.findViewById(R.id.tv_recent_location);
        TextView genderText = rootView.findViewById(R.id.tv_gender);
        TextView issueDateText = rootView.findViewById(R.id.tv_issue_date);
        TextView originLocationText = rootView.findViewById(R.id.tv_issue_place);
        compareResultText = rootView.findViewById(R.id.tv_compare_result);
        checkLiveIdText = rootView.findViewById(R.id.tv_check_live_id);
        addFaceIdText = rootView.findViewById(R.id.tv_add_face_id);
        qrResultText = rootView.findViewById(R.id.tv_result_qr_id);
        TextView validDateText = rootView.findViewById(R.id.tv_valid_date_id);
        idProbImage = rootView.findViewById(R.id.img_id_prob);
        nameProbImage = rootView.findViewById(R.id.img_name_prob);
        birthDayProbImage = rootView.findViewById(R.id.img_birth_day_prob);
        recentLocationProbImage = rootView.findViewById(R.id.img_recent_location);
        issueDateProbImage = rootView.findViewById(R.id.img_issue_date_prob);
        originLocationProbImage = rootView.findViewById(R.id.img_origin_location);
        validDateIdProbImage = rootView.findViewById(R.id.img_valid_date_id_prob);

        addFaceIdLayout = rootView.findViewById(R.id.llAddFaceId);
        livenessIdLayout = rootView.findViewById(R.id.llLivenessId);
        compareIdLayout = rootView.findViewById(R.id.llCompareId);
        qrCodeLayout = rootView.findViewById(R.id.llResultQRCodeId);
        // Despite its name, this field holds the llValidDate row. Its visibility is decided
        // further down and depends on the document type and identity type.
        identityLayoutTrademark = rootView.findViewById(R.id.llValidDate);
        // The QR code row starts hidden. It is shown further down only for identity or military
        // cards that have an active QR code and the CCGC identity type.
        qrCodeLayout.setVisibility(GONE);
        versionSdkText = rootView.findViewById(R.id.tv_version_sdk);
        versionServerText = rootView.findViewById(R.id.tv_version_server);
        passportView = rootView.findViewById(R.id.viewPassport);

        // Passport view
        LinearLayout viewErrorPassport = rootView.findViewById(R.id.viewErrorPassport);
        errorPassportText = rootView.findViewById(R.id.tvErrorPassport);
        TextView idPassportText = rootView.findViewById(R.id.tv_id_passport);
        TextView namePassportText = rootView.findViewById(R.id.tv_name_passport);
        TextView genderPassportText = rootView.findViewById(R.id.tv_gender_passport);
        TextView birthDayPassportText = rootView.findViewById(R.id.tv_birth_day_passport);
        TextView birthPlacePassportText = rootView.findViewById(R.id.tv_birth_place_passport);
        TextView issueDatePassportText = rootView.findViewById(R.id.tv_issue_date_passport);
        TextView validDatePassportText = rootView.findViewById(R.id.tv_valid_date_passport);
        TextView originLocationPassportText = rootView.findViewById(R.id.tv_issue_place_passport);
        compareResultPassportText = rootView.findViewById(R.id.tv_compare_result_passport);
        checkLivePassportText = rootView.findViewById(R.id.tv_check_live_passport);
        addFacePassportText = rootView.findViewById(R.id.tv_add_face_passport);

        idPassportProbImage = rootView.findViewById(R.id.img_id_passport_prob);
        namePassportProbImage = rootView.findViewById(R.id.img_name_passport_prob);
        genderPassportProbImage = rootView.findViewById(R.id.img_gender_passport_prob);
        birthDayPassportProbImage = rootView.findViewById(R.id.img_birth_day_passport_prob);
        birthPlacePassportProbImage = rootView.findViewById(R.id.img_birth_place_passport_prob);
        issueDatePassportProbImage = rootView.findViewById(R.id.img_issue_date_passport_prob);
        originLocationPassportProbImage = rootView.findViewById(R.id.img_origin_location_passport_prob);
        validDatePassportProbImage = rootView.findViewById(R.id.img_valid_date_passport_prob);

        livenessPassportLayout = rootView.findViewById(R.id.llLivenessPassport);
        addFacePassportLayout = rootView.findViewById(R.id.llAddFacePassport);
        comparePassportLayout = rootView.findViewById(R.id.llComparePassport);

        //Driver view
        driverView = rootView.findViewById(R.id.viewDriver);
        LinearLayout viewErrorDriver = rootView.findViewById(R.id.viewErrorDriver);
        errorDriverText = rootView.findViewById(R.id.tvErrorDriver);
        TextView idDriverText = rootView.findViewById(R.id.tv_id_driver);
        TextView nameDriverText = rootView.findViewById(R.id.tv_name_driver);
        TextView genderDriverText = rootView.findViewById(R.id.tv_gender_driver);
        TextView birthDayDriverText = rootView.findViewById(R.id.tv_birth_day_driver);
        TextView birthPlaceDriverText = rootView.findViewById(R.id.tv_birth_place_driver);
        TextView issueDateDriverText = rootView.findViewById(R.id.tv_issue_date_driver);
        TextView validDateDriverText = rootView.findViewById(R.id.tv_valid_date_driver);
        TextView originLocationDriverText = rootView.findViewById(R.id.tv_issue_place_driver);
        compareResultDriverText = rootView.findViewById(R.id.tv_compare_result_driver);
        checkLiveDriverText = rootView.findViewById(R.id.tv_check_live_driver);
        addFaceDriverText = rootView.findViewById(R.id.tv_add_face_driver);
        TextView rankDriverText = rootView.findViewById(R.id.tv_rank_driver);

        idDriverProbImage = rootView.findViewById(R.id.img_id_driver_prob);
        nameDriverProbImage = rootView.findViewById(R.id.img_name_driver_prob);
        genderDriverProbImage = rootView.findViewById(R.id.img_gender_driver_prob);
        birthDayDriverProbImage = rootView.findViewById(R.id.img_birth_day_driver_prob);
        birthPlaceDriverProbImage = rootView.findViewById(R.id.img_birth_place_driver_prob);
        issueDateDriverProbImage = rootView.findViewById(R.id.img_issue_date_driver_prob);
        originLocationDriverProbImage = rootView.findViewById(R.id.img_origin_location_driver_prob);
        validDateDriverProbImage = rootView.findViewById(R.id.img_valid_date_driver_prob);
        rankDriverProbImage = rootView.findViewById(R.id.img_rank_driver_prob);

        livenessDriverLayout = rootView.findViewById(R.id.llLivenessDriver);
        addFaceDriverLayout = rootView.findViewById(R.id.llAddFaceDriver);
        compareDriverLayout = rootView.findViewById(R.id.llCompareDriver);

        //PREVIEW
        frontReviewImage = rootView.findViewById(R.id.imgFrontReview);
        rearReviewImage = rootView.findViewById(R.id.imgRearReview);
        portraitReviewImage = rootView.findViewById(R.id.imgPortraitReview);

        trademarkLayout = rootView.findViewById(R.id.llTradeMark);

        reviewLayout = this.rootView.findViewById(R.id.reviewLayout);
        backButton = this.rootView.findViewById(R.id.btnBack);
        previewPortraitImage = this.rootView.findViewById(R.id.imgPreviewPortrait);
        previewImage = this.rootView.findViewById(R.id.imgPreview);

        rearImage = this.rootView.findViewById(R.id.imgRear);
        frontImage = this.rootView.findViewById(R.id.imgFront);
        portraitImage = this.rootView.findViewById(R.id.imgPortrait);

        // hideTrademark uses INVISIBLE rather than GONE, so the trademark area keeps its space. A
        // custom image replaces the background only when the image is enabled and the asset name
        // is non-empty. Its size is given in dp and converted to pixels.
        if (!AppState.hideTrademark) {
            trademarkLayout.setVisibility(VISIBLE);
            if (AppState.showTrademarkImage && !ViewUtils.isEmpty(AppState.trademarkImageName)) {
                ViewUtils.setBackgroundFromAsset(trademarkLayout, getActivity(), AppState.trademarkImageName);
                trademarkLayout.getLayoutParams().width = ViewUtils.dpToPx(AppState.trademarkWidth);
                trademarkLayout.getLayoutParams().height = ViewUtils.dpToPx(AppState.trademarkHeight);
            }
        } else {
            trademarkLayout.setVisibility(INVISIBLE);
        }

        // Set click listeners
        exitButton.setOnClickListener(clickListener);

        // All clickable views share clickListener, which tells them apart by view id.
        this.frontReviewImage.setOnClickListener(clickListener);
        this.rearReviewImage.setOnClickListener(clickListener);
        this.portraitReviewImage.setOnClickListener(clickListener);

        this.rearImage.setOnClickListener(clickListener);
        this.frontImage.setOnClickListener(clickListener);
        this.portraitImage.setOnClickListener(clickListener);

        backButton.setOnClickListener(clickListener);

        // Check document type
        if (AppState.documentType == (DocumentTypeEnum.IDENTITY_CARD.getValue()) || AppState.documentType == (SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue())) {
            // Identity and military cards share the identity layout. When documentType matches
            // none of the listed types, the three document views keep their layout defaults.
            identityView.setVisibility(VISIBLE);
            passportView.setVisibility(GONE);
            driverView.setVisibility(GONE);
            // Example: activeQrCode YES together with typeIdentity CCGC shows the QR row. Any
            // other combination leaves it hidden from the earlier step.
            if ((AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue() && AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue())) { // Identity
                qrCodeLayout.setVisibility(VISIBLE);
            }
        } else if (AppState.documentType == (SDKEnum.DocumentTypeEnum.PASSPORT.getValue())) {
            identityView.setVisibility(GONE);
            passportView.setVisibility(VISIBLE);
            driverView.setVisibility(GONE);
        } else if (AppState.documentType == (SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue())) {
            identityView.setVisibility(GONE);
            passportView.setVisibility(GONE);
            driverView.setVisibility(VISIBLE);
        }

        // Show or hide view depending on version SDK
        if (AppState.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            // Each SDK version has its own liveness flag. For a versionSdk value other than
            // STANDARD or ADVANCED, the liveness rows keep their layout defaults.
            if (AppState.showLivenessStandard) {
                livenessIdLayout.setVisibility(VISIBLE);
                livenessPassportLayout.setVisibility(VISIBLE);
                livenessDriverLayout.setVisibility(VISIBLE);
            } else {
                livenessIdLayout.setVisibility(GONE);
                livenessPassportLayout.setVisibility(GONE);
                livenessDriverLayout.setVisibility(GONE);
            }
        } else if (AppState.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            if (AppState.showLivenessAdvanced) {
                livenessIdLayout.setVisibility(VISIBLE);
                livenessPassportLayout.setVisibility(VISIBLE);
                livenessDriverLayout.setVisibility(VISIBLE);
            } else {
                livenessIdLayout.setVisibility(GONE);
                livenessPassportLayout.setVisibility(GONE);
                livenessDriverLayout.setVisibility(GONE);
            }
        }
        // Show or hide view depending on enable or disable add face feature
        if (!AppState.showAddFace) {
            // All three document views get the same add-face visibility. Only the view chosen by
            // documentType is visible anyway.
            addFaceIdLayout.setVisibility(GONE);
            addFacePassportLayout.setVisibility(GONE);
            addFaceDriverLayout.setVisibility(GONE);
        } else {
            addFaceIdLayout.setVisibility(VISIBLE);
            addFacePassportLayout.setVisibility(VISIBLE);
            addFaceDriverLayout.setVisibility(VISIBLE);
        }

        // Unlike the document view check above, this test excludes military cards. The valid-date
        // row shows only for IDENTITY_CARD with the CCGC type.
        if (AppState.documentType == (DocumentTypeEnum.IDENTITY_CARD.getValue()) && AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
            identityLayoutTrademark.setVisibility(VISIBLE);
        } else {
            identityLayoutTrademark.setVisibility(GONE);
        }

        // These locals shadow the image view fields of the same names, so the fields are reached
        // through this. from here on. decodeFile returns null when a file is missing or cannot be
        // decoded, and setImageBitmap(null) then leaves the view empty.
        Bitmap frontImage = BitmapFactory.decodeFile(ImageFileUtils.getFilePath(getContext(), "front_preview"));
        Bitmap rearImage = BitmapFactory.decodeFile(ImageFileUtils.getFilePath(getContext(), "rear_preview"));
        Bitmap portraitImage = null;
        // The portrait file depends on versionSdk. STANDARD reads portrait_preview, ADVANCED reads
        // far_portrait_preview, and any other value leaves the portrait null.
        if (AppState.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            portraitImage = BitmapFactory.decodeFile(ImageFileUtils.getFilePath(getContext(), "portrait_preview"));
        } else if (AppState.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            portraitImage = BitmapFactory.decodeFile(ImageFileUtils.getFilePath(getContext(), "far_portrait_preview"));
        }
        // Kept in fields so the click handler can show the images later without decoding the files
        // again.
        this.frontPreviewBitmap = frontImage;
        this.rearPreviewBitmap = rearImage;
        this.portraitPreviewBitmap = portraitImage;

        this.frontReviewImage.setImageBitmap(frontImage);
        this.rearReviewImage.setImageBitmap(rearImage);
        this.rearImage.setImageBitmap(rearImage);
        // Only identity and military cards show a rear image. Passports and driver licenses hide
        // both rear views.
        if (AppState.documentType == (DocumentTypeEnum.IDENTITY_CARD.getValue()) || AppState.documentType == (SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue())) {
            this.rearReviewImage.setVisibility(VISIBLE);
            this.rearImage.setVisibility(VISIBLE);
        } else if (AppState.documentType == (SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) || AppState.documentType == (SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue())) {
            this.rearReviewImage.setVisibility(GONE);
            this.rearImage.setVisibility(GONE);
        }
        this.portraitReviewImage.setImageBitmap(portraitImage);

        this.frontImage.setImageBitmap(frontImage);
        this.portraitImage.setImageBitmap(portraitImage);
        // The portrait preview gets its bitmap only here. The portrait click branches just toggle
        // its visibility.
        this.previewPortraitImage.setImageBitmap(portraitImage);

        // Loaded last so bindField has fallback text. getString works only while the fragment is
        // attached to a context.
        unknownText = getString(R.string.unknown_msg);

        return rootView;
    }

    public ResultFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle stays empty; onCreateView reads all its settings from AppState.
     */
    public static ResultFragment newInstance() {
        Bundle args = new Bundle();
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is a field initializer, so the listener already exists when onCreateView assigns it to
     * the views.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Exit notifies listener first and then finishes the host activity, but only if the
            // fragment is still attached.
            if (id == R.id.btnExit) {
                listener.onExit();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (id == R.id.imgFrontReview || id == R.id.imgRearReview || id == R.id.imgPortraitReview) {
                // Review thumbnails open the preview screen. Document images go to previewImage,
                // while the portrait uses previewPortraitImage, which already holds its bitmap
                // from onCreateView.
                if (id == R.id.imgFrontReview) {
                    previewPortraitImage.setVisibility(View.GONE);
                    previewImage.setImageBitmap(frontPreviewBitmap);
                    previewImage.setVisibility(View.VISIBLE);
                } else if (id == R.id.imgRearReview) {
                    previewPortraitImage.setVisibility(View.GONE);
                    previewImage.setImageBitmap(rearPreviewBitmap);
                    previewImage.setVisibility(View.VISIBLE);
                } else {
                    previewImage.setVisibility(View.GONE);
                    previewPortraitImage.setVisibility(View.VISIBLE);
                }

                // Replaces the result list with reviewLayout until the back button restores it.
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            } else if (id == R.id.btnBack) {
                // restore current page
                resultLayout.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.GONE);
            } else if (id == R.id.imgRear) {
                // These three thumbnails only swap which preview is shown and leave the layout
                // switch as it is.
                previewImage.setImageBitmap(rearPreviewBitmap);
                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);
            } else if (id == R.id.imgFront) {
                previewImage.setImageBitmap(frontPreviewBitmap);
                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);
            } else if (id == R.id.imgPortrait) {
                previewImage.setImageBitmap(portraitPreviewBitmap);
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Host callback. onExit runs when the exit button is pressed, before the activity is finished.
     */
    public interface ResultListener {
        void onExit();
    }

    /**
     * Posts the work to the UI thread because view methods must run there, and does nothing if the
     * host activity is gone. AppState.documentType picks one of three branches. Each branch
     * follows the same steps with its own views and field keys.
     */
    public void showResult(final String result_json) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Saved before parsing because bindField and the show*Probs methods read the
                    // reply from this field, not from the argument.
                    responseJson = result_json;
                    // Show result to screen depending on document type
                    if (AppState.documentType == (SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) || AppState.documentType == (SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue())) {
                        String message = null;
                        String warningMsg = null;
                        try {
                            // The TypeToken subclass supplies the full generic type, so Gson
                            // builds an IdentityCard inside the wrapper. fromJson returns null for
                            // empty input and throws on malformed JSON; the outer catch turns that
                            // into the cannot_connect_server text.
                            BaseResultResponse<IdentityCard> baseResultResponse = gson.fromJson(result_json, new IdentityCardResponseType().getType());
                            if (baseResultResponse != null) {
                                try {
                                    message = baseResultResponse.getMessage();
                                } catch (Exception ex) {
                                    Log.e(TAG, "Cannot extract msg -> " + ex);
                                }
                                // Only the first warning is shown. A missing object or an empty
                                // list throws here and is logged, which leaves warningMsg null.
                                try {
                                    if (baseResultResponse.getObject().getWarning_msg() != null) {
                                        warningMsg = baseResultResponse.getObject().getWarning_msg().get(0);
                                    }
                                } catch (Exception ex) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }
                                // Outcomes traced: message IDG-00000000 fills the fields. A null
                                // message passes this test but reaches the inner else, which shows
                                // str_errorCode. Any other code also shows str_errorCode, and
                                // IDG-00000090 additionally opens a dialog.
                                if (message == null || message.equals("IDG-00000000")) {
                                    // Display result
                                    if (message != null) {
                                        try {
                                            // A non-empty warning is shown in yellow in place of
                                            // the green str_hop_le text. The fields are filled in
                                            // either case.
                                            if (warningMsg != null && !warningMsg.isEmpty()) {
                                                errorText.setText(warningMsg);
                                                errorText.setTextColor(getResources().getColor(R.color.md_yellow_600));
                                            } else {
                                                errorText.setText(getResources().getString(R.string.str_hop_le));
                                                errorText.setTextColor(getResources().getColor(R.color.md_green_600));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // Each call passes a view id and the JSON key under
                                        // object. The id must exist in rootView or the text is not
                                        // set.
                                        bindField(R.id.tv_id, "id");
                                        bindField(R.id.tv_name, "name");
                                        bindField(R.id.tv_birth_day, "birth_day");
                                        bindField(R.id.tv_recent_location, "recent_location");
                                        bindField(R.id.tv_gender, "gender");
                                        bindField(R.id.tv_issue_date, "issue_date");
                                        bindField(R.id.tv_valid_date_id, "valid_date");
                                        bindField(R.id.tv_issue_place, "issue_place");

                                        // Runs after bindField, which has already set the id icon
                                        // from id_probs; this call sets the remaining identity
                                        // icons.
                                        showIdentityCardProbs();
                                    } else {
                                        errorText.setText(getResources().getString(R.string.str_errorCode));
                                        errorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                    }
                                } else {
                                    // Every non-success code shows the same generic str_errorCode
                                    // text. Only IDG-00000090, compared after trimming, also opens
                                    // the str_expert_token dialog.
                                    String error;
                                    error = getString(R.string.str_errorCode);
                                    try {
                                        if (baseResultResponse.getMessage().trim().equals("IDG-00000090")) {
                                            showDialog(getResources().getString(R.string.str_expert_token));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    errorText.setText(error);
                                    errorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                }
                            } else {
                                // A null reply, such as one from empty input, is reported as a
                                // connection failure. responseJson is then overwritten with the
                                // error_ocr_alert text, so later readers of the field see that
                                // text instead of the raw reply.
                                errorText.setText(getResources().getString(R.string.cannot_connect_server));
                                errorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                responseJson = getResources().getString((R.string.error_ocr_alert));
                            }
                        } catch (Exception ex) {
                            // Parsing failures land here and show the connection message. The
                            // field views keep whatever they displayed before.
                            ex.printStackTrace();
                            errorText.setText(getResources().getString(R.string.cannot_connect_server));
                            errorText.setTextColor(getResources().getColor(R.color.md_red_600));
                            Log.e(TAG, "Cannot extract info -> " + ex);
                            responseJson = getResources().getString((R.string.error_ocr_alert));
                        }
                    } else if (AppState.documentType == (SDKEnum.DocumentTypeEnum.PASSPORT.getValue())) {
                        String message = null;
                        String warningMsg = null;
                        try {
                            // Same flow as the identity branch, using the passport views and keys.
                            BaseResultResponse<Passport> baseResultPassportResponse = gson.fromJson(result_json, new PassportResponseType().getType());
                            Log.d(TAG, "RESULT" + responseJson);
                            if (baseResultPassportResponse != null) {
                                try {
                                    message = baseResultPassportResponse.getMessage();
                                } catch (Exception ex) {
                                    Log.e(TAG, "Cannot extract msg -> " + ex);
                                }
                                try {
                                    if (baseResultPassportResponse.getObject().getWarning_msg() != null) {
                                        warningMsg = baseResultPassportResponse.getObject().getWarning_msg().get(0);
                                    }
                                } catch (Exception ex) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }
                                if (message == null || message.equals("IDG-00000000")) {
                                    if (message != null) {
                                        try {
                                            if (warningMsg != null && !warningMsg.isEmpty()) {
                                                errorPassportText.setText(warningMsg);
                                                errorPassportText.setTextColor(getResources().getColor(R.color.md_yellow_600));
                                            } else {
                                                errorPassportText.setText(getResources().getString(R.string.str_hop_le));
                                                errorPassportText.setTextColor(getResources().getColor(R.color.md_green_600));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // Passport binds birth_place and has no recent_location
                                        // row. For the id key, bindField also reads id_probs and
                                        // writes its HTML only into tv_id.
                                        bindField(R.id.tv_id_passport, "id");
                                        bindField(R.id.tv_name_passport, "name");
                                        bindField(R.id.tv_gender_passport, "gender");
                                        bindField(R.id.tv_birth_day_passport, "birth_day");
                                        bindField(R.id.tv_birth_place_passport, "birth_place");
                                        bindField(R.id.tv_issue_date_passport, "issue_date");
                                        bindField(R.id.tv_valid_date_passport, "valid_date");
                                        bindField(R.id.tv_issue_place_passport, "issue_place");

                                        // The passport id icon comes from the single id_prob value
                                        // in showPassportProbs, not from id_probs as on the
                                        // identity card.
                                        showPassportProbs();
                                    } else {
                                        errorPassportText.setText(getString(R.string.str_errorCode));
                                        errorPassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                                    }
                                } else {
                                    String error = getString(R.string.str_errorCode);
                                    try {
                                        // Same dialog check for IDG-00000090 as in the identity
                                        // branch.
                                        if (baseResultPassportResponse.getMessage().trim().equals("IDG-00000090")) {
                                            showDialog(getResources().getString(R.string.str_expert_token));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    errorPassportText.setText(error);
                                    errorPassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                                }
                            } else {
                                // Same null-reply handling as the identity branch, with the driver
                                // and identity views left untouched.
                                errorPassportText.setText(getResources().getString(R.string.cannot_connect_server));
                                errorPassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                                responseJson = getResources().getString(R.string.error_ocr_alert);
                            }
                        } catch (Exception ex) {
                            errorPassportText.setText(getResources().getString(R.string.cannot_connect_server));
                            errorPassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                            Log.e(TAG, "Cannot extract info -> " + ex);
                            responseJson = getResources().getString(R.string.error_ocr_alert);
                        }
                    } else if (AppState.documentType == (SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue())) {
                        String message = null;
                        String warningMsg = null;
                        try {
                            // Same flow again, using the driver-license views and keys.
                            BaseResultResponse<DriverLicense> baseResultDriverResponse = gson.fromJson(result_json, new DriverLicenseResponseType().getType());
                            Log.d(TAG, "RESULT" + responseJson);
                            if (baseResultDriverResponse != null) {
                                try {
                                    message = baseResultDriverResponse.getMessage();
                                } catch (Exception ex) {
                                    Log.e(TAG, "Cannot extract msg -> " + ex);
                                }
                                try {
                                    if (baseResultDriverResponse.getObject().getWarning_msg() != null) {
                                        warningMsg = baseResultDriverResponse.getObject().getWarning_msg().get(0);
                                    }
                                } catch (Exception ex) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }
                                if (message == null || message.equals("IDG-00000000")) {
                                    if (message != null) {
                                        try {
                                            if (warningMsg != null && !warningMsg.isEmpty()) {
                                                errorDriverText.setText(warningMsg);
                                                errorDriverText.setTextColor(getResources().getColor(R.color.md_yellow_600));
                                            } else {
                                                errorDriverText.setText(getResources().getString(R.string.str_hop_le));
                                                errorDriverText.setTextColor(getResources().getColor(R.color.md_green_600));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        bindField(R.id.tv_id_driver, "id");
                                        bindField(R.id.tv_name_driver, "name");
                                        bindField(R.id.tv_gender_driver, "gender");
                                        bindField(R.id.tv_birth_day_driver, "birth_day");
                                        // The birth place row of the driver view is filled from
                                        // recent_location. showDriverProbs checks
                                        // recent_location_prob for that row's icon to match.
                                        bindField(R.id.tv_birth_place_driver, "recent_location");
                                        bindField(R.id.tv_issue_date_driver, "issue_date");
                                        bindField(R.id.tv_valid_date_driver, "valid_date");
                                        bindField(R.id.tv_issue_place_driver, "issue_place");
                                        // rank is bound only in this branch. A missing key shows
                                        // unknownText.
                                        bindField(R.id.tv_rank_driver, "rank");

                                        showDriverProbs();
                                    } else {
                                        errorDriverText.setText(getString(R.string.str_errorCode));
                                        errorDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                                    }
                                } else {
                                    String error = getString(R.string.str_errorCode);
                                    try {
                                        if (baseResultDriverResponse.getMessage().trim().equals("IDG-00000090")) {
                                            showDialog(getResources().getString(R.string.str_expert_token));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    errorDriverText.setText(error);
                                    errorDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                                }
                            } else {
                                errorDriverText.setText(getResources().getString(R.string.cannot_connect_server));
                                errorDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                                responseJson = getResources().getString(R.string.error_ocr_alert);
                            }
                        } catch (Exception ex) {
                            errorDriverText.setText(getResources().getString(R.string.cannot_connect_server));
                            errorDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                            Log.e(TAG, "Cannot extract info -> " + ex);
                            responseJson = getResources().getString(R.string.error_ocr_alert);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills and colors the liveness text of all three document views the same way, since only one
     * of them is visible. Green needs both the success code and a liveness value of success; every
     * other path ends red.
     */
    public void showLivenessResult(final String message) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseResultResponse<LivenessResult> baseResultResponse = null;
                    // Falls back to the raw input when the response carries no message
                    String mes = message;
                    boolean isSuccess = false;
                    try {
                        // Example: message IDG-00000000 with object.liveness success shows
                        // object.liveness_msg in green. The same code with any other liveness
                        // value shows that message in red.
                        baseResultResponse = gson.fromJson(message, new LivenessResponseType().getType());
                        if (baseResultResponse != null) {
                            if (baseResultResponse.getMessage() != null && baseResultResponse.getMessage().equals("IDG-00000000")) {
                                try {
                                    mes = baseResultResponse.getObject().getLiveness_msg();
                                    String liveness = baseResultResponse.getObject().getLiveness();
                                    if (liveness != null && liveness.equals("success")) {
                                        isSuccess = true;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    mes = getResources().getString(R.string.cannot_connect_server);
                                }
                            } else if (baseResultResponse.getMessage() != null) {
                                // Other codes still prefer the server's liveness_msg. If the
                                // object is missing, the text comes from IdgApi.getErrorMessage
                                // for that code.
                                try {
                                    mes = baseResultResponse.getObject().getLiveness_msg();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    mes = IdgApi.getErrorMessage(getHostActivity(), baseResultResponse.getMessage());
                                }
                            }
                        } else {
                            // A null reply, such as one from empty input, counts as a connection
                            // failure.
                            mes = getResources().getString(R.string.cannot_connect_server);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mes = getResources().getString(R.string.cannot_connect_server);
                    } finally {
                        // The finally block writes the views on every path through the try. A null
                        // mes, which happens when liveness_msg is absent, goes to setText as is.
                        checkLiveIdText.setTextColor(isSuccess ? getResources().getColor(R.color.md_green_600) : getResources().getColor(R.color.md_red_600));
                        checkLivePassportText.setTextColor(isSuccess ? getResources().getColor(R.color.md_green_600) : getResources().getColor(R.color.md_red_600));
                        checkLiveDriverText.setTextColor(isSuccess ? getResources().getColor(R.color.md_green_600) : getResources().getColor(R.color.md_red_600));
                        checkLiveIdText.setText(mes);
                        checkLivePassportText.setText(mes);
                        checkLiveDriverText.setText(mes);
                    }
                }
            });
        }
    }

    /**
     * Marks liveness as failed in all three document views with a fixed red string, without any
     * reply to parse.
     */
    public void showLivenessFailed() {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkLiveIdText.setTextColor(getResources().getColor(R.color.md_red_600));
                    checkLivePassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                    checkLiveDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                    checkLiveIdText.setText(getResources().getString(R.string.liveness_fail_mark));
                    checkLivePassportText.setText(getResources().getString(R.string.liveness_fail_mark));
                    checkLiveDriverText.setText(getResources().getString(R.string.liveness_fail_mark));
                }
            });
        }
    }

    /**
     * Marks adding the face as failed in all three document views with a fixed red string.
     */
    public void showAddFaceFailed() {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addFaceIdText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    addFaceIdText.setTextColor(getResources().getColor(R.color.md_red_600));
                    addFacePassportText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    addFacePassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                    addFaceDriverText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    addFaceDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                }
            });
        }
    }

    /**
     * Parses responseJson on each call and writes object.<key> into the text view with the given
     * id. Missing keys and empty values show unknownText. For key id it also needs
     * object.id_probs. Any failure there, including fewer probabilities than characters, drops to
     * the catch, and the field then shows unknownText.
     */
    public void bindField(int id, String key) {
        String data;
        try {
            // Extract the field value from the response json
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject mainObject = jsonObject.getJSONObject("object");
            data = mainObject.getString(key);
            if (key.equals("id")) {
                // getString on an array value returns its JSON text. The brackets are cut off and
                // the rest is split on commas, so each entry must be a plain number for
                // parseDouble.
                String probs = jsonObject.getJSONObject("object").getString("id_probs");
                probs = probs.substring(1, probs.length() - 1);
                String[] prob = (probs).split(",");
                // Splitting on an empty pattern gives one entry per character. Some runtimes add a
                // leading empty entry, which is dropped so character indexes line up with the
                // probabilities.
                String[] ds = data.split("");
                if (ds[0].trim().equals("")) {
                    ds = Arrays.copyOfRange(ds, 1, ds.length);
                }
                List<String> list = new ArrayList<>();
                if (prob.length > 0) {
                    idHtml = "";
                    // Highlight characters whose probability is below the threshold
                    for (int i = 0; i < ds.length; i++) {
                        // Worked example: id 0123 with id_probs [0.99,0.5,0.98,0.97] and threshold
                        // 0.8 wraps only the second character in the font tag. The icon then
                        // becomes a cross.
                        list.add(prob[i]);
                        if (Double.parseDouble(list.get(i)) < AppState.probThreshold) {
                            ds[i] = "<font color=\"#ff3d00\">" + ds[i] + "</font>";
                        }
                        idHtml += ds[i];
                    }
                    // The icon starts as a tick and turns into a cross at the first probability
                    // under the threshold.
                    try {
                        idProbImage.setImageResource(R.mipmap.ic_correct);
                        for (int i = 0; i < list.size(); i++) {
                            if (Double.parseDouble(list.get(i)) < AppState.probThreshold) {
                                idProbImage.setImageResource(R.mipmap.ic_not_correct);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Empty values are treated the same as missing keys and show unknownText.
            if (data.equals("")) {
                data = unknownText;
            }
        } catch (Exception ex) {
            Log.e(TAG, "Cannot extract " + key + " -> " + ex);
            data = unknownText;
        }
        try {
            // The plain text is set first. For tv_id it is then overwritten with idHtml so the
            // highlighted characters show. FROM_HTML_MODE_COMPACT needs API level N, and older
            // devices use the one-argument form.
            TextView textView = rootView.findViewById(id);
            textView.setText(data);
            if (id == R.id.tv_id) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((TextView) rootView.findViewById(id)).setText(Html.fromHtml(idHtml, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    ((TextView) rootView.findViewById(id)).setText(Html.fromHtml(idHtml));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the per-character issue_date_probs array, where every entry must reach the
     * threshold. Otherwise it uses the single issue_date_prob value. With neither key the icon is
     * left unchanged. Example: [0.95, 0.7] with threshold 0.8 gives a cross, because 0.7 fails.
     */
    public final void setIssueDateIcon(JSONObject jsonObject, final ImageView imageView) {
        try {
            if (jsonObject.getJSONObject("object").has("issue_date_probs")) {
                boolean isCheck = true;
                JSONArray jsonArray = jsonObject.getJSONObject("object").getJSONArray("issue_date_probs");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    double issueDateProb = Double.parseDouble(String.valueOf(jsonArray.get(i)));
                    if (issueDateProb < AppState.probThreshold) {
                        isCheck = false;
                        break;
                    }
                }
                imageView.setImageResource((isCheck) ? R.mipmap.ic_correct : R.mipmap.ic_not_correct);
                Log.d("IDG_ResultFragment", "check issue date: " + isCheck);
            } else if (jsonObject.getJSONObject("object").has("issue_date_prob")) {
                double issueDateProb = jsonObject.getJSONObject("object").getDouble("issue_date_prob");
                boolean isCheck = issueDateProb >= AppState.probThreshold;
                imageView.setImageResource((isCheck) ? R.mipmap.ic_correct : R.mipmap.ic_not_correct);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each icon becomes a tick only when its key is present and the value is at least the
     * threshold; a missing key gives a cross. A JSONException, such as one from a non-numeric
     * value, stops the remaining icons from being updated. The id icon is not touched here.
     */
    public void showIdentityCardProbs() {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject file_result = jsonObject.getJSONObject("object");
            if (file_result != null) {
                if (file_result.has("name_prob") && file_result.getDouble("name_prob") >= AppState.probThreshold) {
                    nameProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    nameProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("issue_place_prob") && jsonObject.getJSONObject("object").getDouble("issue_place_prob") >= AppState.probThreshold) {
                    originLocationProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    originLocationProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                setIssueDateIcon(jsonObject, issueDateProbImage);
                if (file_result.has("valid_date_prob") && file_result.getDouble("valid_date_prob") >= AppState.probThreshold) {
                    validDateIdProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    validDateIdProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("recent_location_prob") && file_result.getDouble("recent_location_prob") >= AppState.probThreshold) {
                    recentLocationProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    recentLocationProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("birth_day_prob") && file_result.getDouble("birth_day_prob") >= AppState.probThreshold) {
                    birthDayProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    birthDayProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as showIdentityCardProbs, applied to the passport keys, including the single
     * id_prob.
     */
    public void showPassportProbs() {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject file_result = jsonObject.getJSONObject("object");
            if (file_result != null) {
                if (file_result.has("id_prob") && file_result.getDouble("id_prob") >= AppState.probThreshold) {
                    idPassportProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    idPassportProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("name_prob") && file_result.getDouble("name_prob") >= AppState.probThreshold) {
                    namePassportProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    namePassportProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("gender_prob") && file_result.getDouble("gender_prob") >= AppState.probThreshold) {
                    genderPassportProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    genderPassportProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("birth_day_prob") && file_result.getDouble("birth_day_prob") >= AppState.probThreshold) {
                    birthDayPassportProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    birthDayPassportProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("birth_place_prob") && file_result.getDouble("birth_place_prob") >= AppState.probThreshold) {
                    birthPlacePassportProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    birthPlacePassportProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                setIssueDateIcon(jsonObject, issueDatePassportProbImage);
                if (file_result.has("valid_date_prob") && file_result.getDouble("valid_date_prob") >= AppState.probThreshold) {
                    validDatePassportProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    validDatePassportProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("issue_place_prob") && file_result.getDouble("issue_place_prob") >= AppState.probThreshold) {
                    originLocationPassportProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    originLocationPassportProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules applied to the driver keys. The birth place icon follows recent_location_prob,
     * matching the key bound to that row.
     */
    public void showDriverProbs() {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject file_result = jsonObject.getJSONObject("object");
            if (file_result != null) {
                if (file_result.has("id_prob") && file_result.getDouble("id_prob") >= AppState.probThreshold) {
                    idDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    idDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("name_prob") && file_result.getDouble("name_prob") >= AppState.probThreshold) {
                    nameDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    nameDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("gender_prob") && file_result.getDouble("gender_prob") >= AppState.probThreshold) {
                    genderDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    genderDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("birth_day_prob") && file_result.getDouble("birth_day_prob") >= AppState.probThreshold) {
                    birthDayDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    birthDayDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                setIssueDateIcon(jsonObject, issueDateDriverProbImage);
                if (file_result.has("valid_date_prob") && file_result.getDouble("valid_date_prob") >= AppState.probThreshold) {
                    validDateDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    validDateDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("issue_place_prob") && file_result.getDouble("issue_place_prob") >= AppState.probThreshold) {
                    originLocationDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    originLocationDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                if (file_result.has("recent_location_prob") && file_result.getDouble("recent_location_prob") >= AppState.probThreshold) {
                    birthPlaceDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else {
                    birthPlaceDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                }
                // Unlike the other icons, the rank icon is hidden when rank_prob is absent rather
                // than showing a cross. Example: with threshold 0.8, a value of 0.9 shows a tick,
                // 0.5 shows a cross, and no key hides the icon but keeps its space.
                if (file_result.has("rank_prob") && file_result.getDouble("rank_prob") >= AppState.probThreshold) {
                    rankDriverProbImage.setVisibility(View.VISIBLE);
                    rankDriverProbImage.setImageResource(R.mipmap.ic_correct);
                } else if (file_result.has("rank_prob") && file_result.getDouble("rank_prob") < AppState.probThreshold) {
                    rankDriverProbImage.setVisibility(View.VISIBLE);
                    rankDriverProbImage.setImageResource(R.mipmap.ic_not_correct);
                } else {
                    rankDriverProbImage.setVisibility(View.INVISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the add-face rows; they are only shown filled in once adding the face succeeded.
     */
    public void hideLoading() {
        // Hides the add-face row in each document view regardless of AppState.showAddFace,
        // overriding what onCreateView set.
        addFaceIdLayout.setVisibility(GONE);
        addFacePassportLayout.setVisibility(GONE);
        addFaceDriverLayout.setVisibility(GONE);
    }

    public void hideAllLayouts() {
        // Hides the compare, liveness and add-face rows of all three document views, plus the two
        // portrait thumbnails. The front and rear thumbnails keep their current visibility.
        this.compareIdLayout.setVisibility(GONE);
        this.comparePassportLayout.setVisibility(GONE);
        this.compareDriverLayout.setVisibility(GONE);
        this.livenessIdLayout.setVisibility(GONE);
        this.livenessPassportLayout.setVisibility(GONE);
        this.livenessDriverLayout.setVisibility(GONE);
        this.addFaceIdLayout.setVisibility(GONE);
        this.addFacePassportLayout.setVisibility(GONE);
        this.addFaceDriverLayout.setVisibility(GONE);
        this.portraitReviewImage.setVisibility(GONE);
        this.portraitImage.setVisibility(GONE);
    }
}
