/*
 * Drives the rear-side capture screen for an identity document through two stages: REAR for live
 * capture and REAR_STOP for reviewing the captured image. onImagesCaptured takes the captured
 * bitmaps, stores immutable copies in cardImage and previewImage, and switches the views to
 * REAR_STOP on the UI thread. From there, Next saves the preview and passes both copies to
 * captureCallback. Repeat frees the copies and returns to REAR. Styling and trademark visibility
 * are read from the static AppState once, in onCreateView.
 */
package app.ekyc.ui;

import app.core.util.ViewUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import imaging.util.ImageFileUtils;
import app.ekyc.config.AppState;

public class BankLinkFragment extends BaseFragment {

    public LottieAnimationView documentResultAnimation;
    public RelativeLayout cameraResultView;
    public LinearLayout cameraFocusView;

    public LinearLayout blendedLayout;
    public LinearLayout guideLayout;
    public TextView guideTopText;

    public Button forceExitButton;

    public TextView guideBottomText;
    public ImageButton captureButton;
    public ImageButton switchCameraButton;

    public LinearLayout tradeMarkLayout;
    public LinearLayout listButtonLayout;
    public TextView topResultText;
    public ImageView capturedImageView;
    public LinearLayout tradeMarkStopLayout;

    /**
     * Threshold for the custom-style colour test in onCreateView; only colours below it are
     * applied.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Immutable copy of the full captured image. It stays owned by this fragment even after Next
     * passes it to captureCallback, and it is recycled by Repeat and by onDestroy.
     */
    public Bitmap cardImage;
    /**
     * Immutable copy of the cropped result. It is shown in capturedImageView and saved as
     * "rear_preview" when Next is tapped.
     */
    public Bitmap previewImage;
    /**
     * Receives both copies on Next; the host must set it before the user can reach REAR_STOP.
     */
    public CaptureCallback captureCallback;
    public TextView descriptionText;
    public TextView guideImageText;

    public TextView mainText;
    public LinearLayout nextButtonLayout;
    public LinearLayout repeatButtonLayout;
    public TextView repeatText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * REAR is the live capture layout with Next disabled; REAR_STOP is the review layout with Next
     * enabled and the result views shown.
     */
    public enum CaptureStage {
        REAR,
        REAR_STOP
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view = layoutInflater.inflate(R.layout.fragment_ekyc_rear, viewGroup, false);
        // Marks this screen as the rear-capture step in the state field inherited from
        // BaseFragment.
        uiFragmentState = SDKEnum.UIFragmentEnum.REAR.getValue();

        blendedLayout = view.findViewById(R.id.blendedLayout);
        cameraFocusView = view.findViewById(R.id.viewCameraFocus);
        guideImageText = view.findViewById(R.id.tvGuildImage);
        guideLayout = view.findViewById(R.id.guideLayout);
        guideTopText = view.findViewById(R.id.tvGuideTop);
        forceExitButton = view.findViewById(R.id.btnForceExit);
        guideBottomText = view.findViewById(R.id.tvGuideBottom);
        captureButton = view.findViewById(R.id.btnCapture);
        switchCameraButton = view.findViewById(R.id.btnSwitchCamera);
        tradeMarkLayout = view.findViewById(R.id.llTradeMark);
        listButtonLayout = view.findViewById(R.id.btnList);
        documentResultAnimation = view.findViewById(R.id.animationDocumentResult);
        // Raises the result animation above its siblings in the same parent so it draws over the
        // camera views.
        documentResultAnimation.bringToFront();
        cameraResultView = view.findViewById(R.id.viewCameraResult);
        topResultText = view.findViewById(R.id.tvTopResult);
        // Starts hidden; only REAR_STOP makes it visible.
        topResultText.setVisibility(View.GONE);
        repeatButtonLayout = view.findViewById(R.id.btnRepeat);
        capturedImageView = view.findViewById(R.id.imgCaptured);
        descriptionText = view.findViewById(R.id.tv_description);
        nextButtonLayout = view.findViewById(R.id.btnNext);
        repeatText = view.findViewById(R.id.textRepeat);
        mainText = view.findViewById(R.id.text);

        tradeMarkStopLayout = view.findViewById(R.id.llTradeMarkStop);

        // An ARGB colour int is negative when its alpha byte is 0x80 or more, so this test passes
        // for mostly opaque colours and fails for 0. If either colour fails, no custom style or
        // trademark size is applied.
        if (AppState.customStyleEnabled && AppState.buttonColor < DEFAULT_VALUE && AppState.buttonTextColor < DEFAULT_VALUE) {
            GradientDrawable gradientDrawable1 = (GradientDrawable) nextButtonLayout.getBackground();
            gradientDrawable1.setColor(AppState.buttonColor);
            mainText.setTextColor(AppState.buttonTextColor);
            repeatText.setTextColor(AppState.buttonTextColor);
            // Both trademark layouts get the same size from AppState, converted by
            // ViewUtils.toPixels before being set.
            tradeMarkLayout.getLayoutParams().width = ViewUtils.toPixels(AppState.layoutWidth);
            tradeMarkLayout.getLayoutParams().height = ViewUtils.toPixels(AppState.layoutHeight);
            tradeMarkStopLayout.getLayoutParams().width = ViewUtils.toPixels(AppState.layoutWidth);
            tradeMarkStopLayout.getLayoutParams().height = ViewUtils.toPixels(AppState.layoutHeight);
        }

        // INVISIBLE, unlike GONE, keeps the trademark's space in the layout, so hiding it does not
        // shift the other views.
        if (!AppState.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            // A custom trademark image is loaded only when custom styling is on and a resource is
            // given; otherwise the layout's own background stays.
            if (AppState.customStyleEnabled && !ViewUtils.isEmpty(AppState.tradeMarkRes)) {
                ViewUtils.loadImageBackground(tradeMarkLayout, getActivity(), AppState.tradeMarkRes);
                ViewUtils.loadImageBackground(tradeMarkStopLayout, getActivity(), AppState.tradeMarkRes);
            }
        }
        else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // Starting in REAR keeps Next disabled until a capture arrives.
        updateUiForStage(CaptureStage.REAR);
        cameraFocusView.setOnTouchListener(new TouchPositionListener(this));
        captureButton.setOnClickListener(new RetryClickListener(this));
        forceExitButton.setOnClickListener(new ForceExitClickListener(this));
        // Next and Repeat share one listener, which tells them apart by view id.
        nextButtonLayout.setOnClickListener(buttonClickListener);
        repeatButtonLayout.setOnClickListener(buttonClickListener);

        return view;
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores a tap that isDoubleClick reports as too close to the previous one.
            if (isDoubleClick()) {
                return;
            }

            int viewId = v.getId();

            if (viewId == R.id.btnNext) {
                    // Disabling Next first stops a second tap from saving and delivering the
                    // images again. Only REAR_STOP enables it again.
                    nextButtonLayout.setEnabled(false);
                    ImageFileUtils.saveBitmap(getContext(), previewImage, "rear_preview");
                    captureCallback.onCaptured(cardImage, previewImage);
            } else if (viewId == R.id.btnRepeat) {
                // Frees the copies before going back to REAR, which also disables Next, so Next
                // cannot deliver released images.
                releaseImages();
                updateUiForStage(CaptureStage.REAR);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Frees the bitmap copies before the base class finishes destroying the fragment.
        releaseImages();
        super.onDestroy();
    }

    /**
     * Recycles and nulls each image unless it is already null or recycled. Afterwards either
     * field may be null.
     */
    public final void releaseImages() {
        // recycle is called only on a live bitmap. A bitmap that is already recycled is left in
        // its field rather than set to null.
        if (!(cardImage == null || cardImage.isRecycled())) {
            cardImage.recycle();
            cardImage = null;
        }
        if (!(previewImage == null || previewImage.isRecycled())) {
            previewImage.recycle();
            previewImage = null;
        }
    }

    /**
     * May be called off the UI thread, so view changes are posted to it. Returns without any
     * change when ViewUtils.isUnusable returns true for the pair.
     */
    public void onImagesCaptured(Bitmap fullImage, Bitmap resultView) {
        // When the pair is unusable the inputs are neither copied nor recycled, so the caller
        // still owns them.
        if (ViewUtils.isUnusable(fullImage, resultView)) {
            return;
        }
        // The copies are made before the inputs are recycled at the end. The posted Runnable reads
        // previewImage from the field, so it shows the copy and never a recycled input.
        previewImage = resultView.copy(Bitmap.Config.ARGB_8888, false);
        cardImage = fullImage.copy(Bitmap.Config.ARGB_8888, false);
        // When the fragment is detached, no view change happens. The copies are still stored and
        // the inputs are still recycled.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUiForStage(CaptureStage.REAR_STOP);
                    capturedImageView.setImageBitmap(previewImage);
                }
            });
        }
        // The caller's bitmaps are recycled here, so the caller must not use them after this call.
        fullImage.recycle();
        resultView.recycle();
    }

    /**
     * Sets visibility, texts and the Next state for the given stage. It touches views, so it must
     * run on the UI thread.
     */
    public final void updateUiForStage(CaptureStage stage) {
        switch (stage) {
            case REAR:
                nextButtonLayout.setEnabled(false);
                guideImageText.setText(getString(R.string.str_mat_sau));
                // Clearing the top text first means any document type other than identity or
                // military card shows an empty top line.
                guideTopText.setText("");
                forceExitButton.setVisibility(View.VISIBLE);

                if (AppState.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    // The one-argument Html.fromHtml is used below API 24; the overload that takes
                    // flags exists only from API 24.
                    if (Build.VERSION.SDK_INT < 24) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt)));
                        // For the CCGC identity type this replaces the top text that was just set.
                        if (AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                            guideTopText.setText(Html.fromHtml(getString(R.string.str_ccgc)));
                        }
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt), Html.FROM_HTML_MODE_COMPACT));
                        if (AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                            guideTopText.setText(Html.fromHtml(getString(R.string.str_ccgc), Html.FROM_HTML_MODE_COMPACT));
                        }
                    }
                } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < 24) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt_quandoi)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                    }
                }

                // REAR restores the capture and exit buttons and hides the list and result views.
                // It does not change blendedLayout, guideLayout, switchCameraButton, topResultText
                // or capturedImageView.
                captureButton.setVisibility(View.VISIBLE);
                listButtonLayout.setVisibility(View.GONE);
                cameraResultView.setVisibility(View.GONE);

                break;
            case REAR_STOP:
                // Next becomes tappable only in this stage, after a capture has been stored.
                nextButtonLayout.setEnabled(true);
                documentResultAnimation.playAnimation();
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.GONE);
                guideTopText.setText("");
                guideBottomText.setText("");
                forceExitButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.GONE);
                listButtonLayout.setVisibility(View.VISIBLE);

                // The description string is formatted with the ekyc_rear string as its argument;
                // other document types leave the description unchanged.
                if (AppState.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < 24) {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card, getString(R.string.ekyc_rear))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card, getString(R.string.ekyc_rear)), Html.FROM_HTML_MODE_COMPACT));
                    }

                } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < 24) {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_military_card, getString(R.string.ekyc_rear))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_military_card, getString(R.string.ekyc_rear)), Html.FROM_HTML_MODE_COMPACT));
                    }
                }


                if (Build.VERSION.SDK_INT < 24) {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                } else {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                }

                topResultText.setVisibility(View.VISIBLE);
                capturedImageView.setVisibility(View.VISIBLE);
                cameraResultView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface CaptureCallback {
        void onCaptured(Bitmap fullImage, Bitmap resultView);
    }
}
