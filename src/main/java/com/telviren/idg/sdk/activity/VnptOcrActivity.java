/*
 * Runs an identity-document capture flow on Android and returns its results to the calling
 * activity. Startup asks for the camera permission, builds every fragment once, and picks the
 * first screen from AppState flags. Fragment callbacks then move the user between document
 * selection, guide, capture and result screens through showFragment, which keeps one tagged UI
 * fragment in uiContainer. Each capture callback copies its bitmap and posts the IdgApi scan, card
 * liveness and OCR steps to one background HandlerThread, so these network calls run one at a time
 * in the order posted. The raw JSON answers are kept in public fields shared by the worker and UI
 * threads, a timeout flag makes later calls skip the network, and finishWithResult packs
 * everything into the result Intent.
 */
package com.telviren.idg.sdk.activity;

import app.config.DeviceUtils;
import app.core.util.ViewUtils;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ekyc.api.IdgApi;
import app.ekyc.base.BaseScanActivity;
import app.ekyc.base.DriverLicenseResponseType;
import app.ekyc.base.IdentityCardResponseType;
import app.ekyc.base.LivenessResponseType;
import app.ekyc.base.PassportResponseType;
import app.ekyc.config.AppState;
import ekyc.face.sdk.core.common.PermissionCallback;
import app.ekyc.ui.BaseFragment;
import app.ekyc.ui.CameraFragment;
import app.ekyc.ui.GuideFragment;
import app.ekyc.ui.IdScanFragment;
import app.ekyc.ui.BankLinkFragment;
import app.ekyc.sdk.core.ui.ResponseErrorClick;
import app.ekyc.ui.ResultFragment;
import app.ekyc.ui.SelectDocumentFragment;


import com.google.gson.Gson;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SDKEnum.DocumentTypeEnum;
import com.telviren.idg.sdk.utils.SDKEnum.UIFragmentEnum;

import imaging.util.ImageFileUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Each fragment created in setupFragments gets this activity as its listener, so every navigation
 * decision (which fragment comes next, when to finish) is made here in the callback methods below.
 */
public class VnptOcrActivity extends BaseScanActivity
        implements SelectDocumentFragment.OnDocumentSelectedListener, IdScanFragment.ScanListener,
        BankLinkFragment.CaptureCallback, ResultFragment.ResultListener, GuideFragment.GuideListener,
        ResponseErrorClick.ErrorListener {

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Only CAMERA is requested; index 0 is what initViews and requestCameraPermission check.
     */
    public String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Raw JSON text from IdgApi.ocrId. parseOcrResult reads it, finishWithResult returns it under
     * INFO_RESULT, and the result screen displays it. It stays "" if no OCR call completes.
     */
    public String ocrResult = "";
    /**
     * Written on the worker from IdgApi.scanRearImage in onCaptured. parseLivenessFront sends it
     * for liveness, and finishWithResult returns it under HASH_REAR when it is non-empty.
     */
    public String frontRawResult = "";
    /**
     * Written on the worker from IdgApi.scanFrontImage in onImagesCaptured. parseLivenessRear
     * sends it, and finishWithResult returns it under HASH_FRONT.
     */
    public String rearRawResult = "";
    /**
     * Raw JSON from IdgApi.checkCardLiveness. It stays "" when the check is skipped or its call
     * fails.
     */
    public String rearLivenessResult = "";
    public String frontLivenessResult = "";
    /**
     * Set on any InterruptedIOException from a network call. While it is true, the onCaptured
     * scan, both liveness calls and the OCR call are skipped and the earlier stored results are
     * reused. finishWithResult clears it after reporting "timeout".
     */
    public boolean networkTimeout = false;
    /**
     * parseOcrResult sets this to true on every path, including errors. The final runnable of each
     * capture flow shows the result screen only when it is true.
     */
    public boolean ocrFailed = false;
    /**
     * Tells showFragment to add faceDetector to cameraContainer in the same transaction. It is
     * cleared as soon as the fragment has been added.
     */
    public boolean cameraPending = false;
    /**
     * Set on the worker in place of a liveness call when AppState.checkCardLiveness is false.
     */
    public boolean rearDelayed, frontDelayed;
    /**
     * Immutable ARGB_8888 copy of the side taken in onCaptured. The bitmaps it was copied from are
     * recycled, so this is the only readable copy. finishWithResult treats a null or recycled
     * value as having no image.
     */
    public Bitmap frontBitmap;
    public Bitmap rearBitmap;
    /**
     * Single background looper. Every network step is posted here, so the steps run one at a time
     * in the order they were posted.
     */
    public HandlerThread workerThread;
    public Handler workerHandler;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vnpt_identity;
    }

    /**
     * The permission request is asynchronous, so the fragments are set up at once whether or not
     * the camera has been granted yet. A refusal is handled later in onRequestPermissionsResult.
     */
    @Override
    public void initViews() {
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }

        setupFragments();
        IdgApi.clearImages();
        AppState.scanPending = false;

        if (AppState.documentType != DocumentTypeEnum.PASSPORT.getValue()) {
            AppState.documentType.intValue();
            DocumentTypeEnum.DRIVER_LICENSE.getValue();
        }

        // The thread must be started before getLooper is called. getLooper waits until the looper
        // exists, and the Handler then queues work on that thread.
        workerThread = new HandlerThread("OkHttpBackground");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * When Android says a rationale should be shown, the explanation dialog comes first and its
     * cancel button closes the activity. Otherwise the system permission dialog is requested
     * directly. 20190 is the request code that onRequestPermissionsResult matches.
     */
    public final void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            ViewUtils.showPermissionDialog(this,
                    getResources().getString(R.string.title_request_permission),
                    getResources().getString(R.string.request_permission),
                    new PermissionCallback() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(VnptOcrActivity.this, permissions, 20190);
                        }
                    });
        } else {
            ActivityCompat.requestPermissions(this, permissions, 20190);
        }
    }

    /**
     * All fragments are created up front and kept in fields, so later callbacks switch between the
     * same instances. Only one UI fragment, plus the camera in one case, is added here. For the
     * first screen, showDocumentSelection wins over showGuide, which wins over the identity-card
     * QR check.
     */
    public final void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        ocrProcessor = SelectDocumentFragment.newInstance();
        ocrProcessor.listener = this;

        livenessChecker = IdScanFragment.newInstance();
        livenessChecker.listener = this;

        Bundle rearCaptureArgs = new Bundle();
        BankLinkFragment rearCaptureFragment = new BankLinkFragment();
        rearCaptureFragment.setArguments(rearCaptureArgs);
        cardReader = rearCaptureFragment;
        rearCaptureFragment.captureCallback = this;

        uploadManager = ResultFragment.newInstance();
        uploadManager.listener = this;

        Bundle errorArgs = new Bundle();
        ResponseErrorClick errorFragment = new ResponseErrorClick();
        errorFragment.setArguments(errorArgs);
        stateMachine = errorFragment;
        errorFragment.errorListener = this;

        // Must run before the branch below, because the guide branch adds guideOverlay, which
        // setupGuideImage creates.
        setupGuideImage();

        faceDetector = new CameraFragment();

        if (!AppState.showDocumentSelection) {
            if (!AppState.showGuide) {
                // Example: showDocumentSelection and showGuide are both false, the document type
                // is IDENTITY_CARD, activeQrCode is YES and typeIdentity is CCGC. Then only
                // stateMachine is added, with no camera fragment. Any other combination adds
                // faceDetector and livenessChecker together.
                if (AppState.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue() &&
                        AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue() &&
                        AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                    fragmentTransaction.add(R.id.uiContainer, stateMachine, "UIFragment");
                } else {
                    fragmentTransaction.add(R.id.cameraContainer, faceDetector, "CameraFragment");
                    fragmentTransaction.add(R.id.uiContainer, livenessChecker, "UIFragment");
                }
            } else {
                fragmentTransaction.add(R.id.uiContainer, guideOverlay, "UIFragment");
            }
        } else {
            // ocrProcessor is added without the "UIFragment" tag. The next showFragment therefore
            // finds no tagged fragment and adds its fragment rather than replacing this one.
            fragmentTransaction.add(R.id.uiContainer, ocrProcessor);
        }

        fragmentTransaction.commit();
    }

    /**
     * Chooses the guide drawable from the literal document type codes 1 to 4 and from
     * AppState.language. An unmatched type or language, or showDocumentSelection being true, keeps
     * guide_cmt.
     */
    public final void setupGuideImage() {
        int imageId = R.drawable.guide_cmt;

        if (!AppState.showDocumentSelection) {
            switch (AppState.documentType) {
                case 1:
                    // The QR check comes after the CCGC check and overrides it. For Vietnamese,
                    // CCGC with activeQrCode YES gives guide_ccgc_qr, CCGC alone gives guide_ccgc,
                    // and neither leaves guide_cmt.
                    if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        if (AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue())
                            imageId = R.drawable.guide_ccgc;
                        if (AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue())
                            imageId = R.drawable.guide_ccgc_qr;
                    } else if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        imageId = R.drawable.guide_cmt_en;
                        if (AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue())
                            imageId = R.drawable.guide_ccgc_en;
                        if (AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue())
                            imageId = R.drawable.guide_ccgc_qr_en;
                    }
                    break;
                case 2:
                    if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        imageId = R.drawable.guide_hochieu;
                    } else if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        imageId = R.drawable.guide_hochieu_en;
                    }
                    break;
                case 3:
                    if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        imageId = R.drawable.guide_military;
                    } else if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        imageId = R.drawable.guide_military_en;
                    }
                    break;
                case 4:
                    if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        imageId = R.drawable.guide_bang_lai_xe;
                    } else if (!ViewUtils.isEmpty(AppState.language) &&
                            AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        imageId = R.drawable.guide_bang_lai_xe_en;
                    }
                    break;
            }
        }

        guideOverlay = GuideFragment.newInstance(imageId);
        guideOverlay.listener = this;
    }

    /**
     * Keeps a single UI fragment in uiContainer by always using the tag "UIFragment": it replaces
     * when one is present and adds when none is. The camera and UI changes go into one
     * transaction, so they appear together. commit is asynchronous, so the new fragment's views
     * may not exist yet when this returns.
     */
    public final void showFragment(BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment existing = fragmentManager.findFragmentByTag("UIFragment");

        if (cameraPending) {
            transaction.add(R.id.cameraContainer, faceDetector, "CameraFragment");
            cameraPending = false;
        }

        if (existing != null) {
            transaction.replace(R.id.uiContainer, fragment, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, fragment, "UIFragment");
        }

        transaction.commit();
    }

    /**
     * Builds the result Intent for the caller. The rear* fields hold the side captured in
     * onImagesCaptured, and they are reported under the FRONT keys; the front* fields go under the
     * REAR keys.
     */
    public final void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INFO_RESULT", ocrResult);

        // Lack of a connection is checked first and takes precedence. With no network and
        // networkTimeout true, the extra is "no_connected" and networkTimeout stays set. It is
        // cleared only when a connection exists and "timeout" is reported.
        if (!DeviceUtils.isNetworkAvailable(this)) {
            resultIntent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            resultIntent.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        }

        resultIntent.putExtra("LIVENESS_CARD_FRONT_RESULT", rearLivenessResult);
        resultIntent.putExtra("LIVENESS_CARD_REAR_RESULT", frontLivenessResult);

        // The image extra comes from ImageFileUtils.loadImage with the name "front_preview". The
        // bitmap field only decides whether the extra is added.
        if (!(rearBitmap == null || rearBitmap.isRecycled())) {
            resultIntent.putExtra("FRONT_IMAGE", ImageFileUtils.loadImage(getApplicationContext(), "front_preview"));
            resultIntent.putExtra("HASH_FRONT", rearRawResult);
        }

        // Only IDENTITY_CARD and MILITARY_CARD report REAR_IMAGE and HASH_REAR. For the other
        // types those keys are absent from the Intent.
        if (AppState.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue() ||
                AppState.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            if (!(frontBitmap == null || frontBitmap.isRecycled())) {
                resultIntent.putExtra("REAR_IMAGE", ImageFileUtils.loadImage(getApplicationContext(), "rear_preview"));
            }
        }

        if (AppState.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue() ||
                AppState.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            if (!ViewUtils.isEmpty(frontRawResult)) {
                resultIntent.putExtra("HASH_REAR", frontRawResult);
            }
        }

        resultIntent.putExtra("DOCUMENT_TYPE", AppState.documentType);

        if (!ViewUtils.isEmpty(AppState.qrCodeResult)) {
            resultIntent.putExtra("QR_CODE_RESULT", AppState.qrCodeResult);
        }

        // RESULT_OK is set on every path through this method, including failed OCR or a missing
        // network. The caller tells these cases apart by the extras.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Called only from runnables on workerHandler. It calls IdgApi.ocrId unless a timeout has
     * already happened; in that case the previous ocrResult, initially "", is parsed again. Each
     * document-type branch accepts a response only when its message equals "IDG-00000000" and an
     * object is present. Gson returns null for empty input, which the null check covers. A parse
     * exception, including get(0) on an empty warning list, is caught inside its branch and does
     * not stop the method.
     */
    public final void parseOcrResult() {
        try {
            if (!networkTimeout) {
                ocrResult = IdgApi.ocrId();
            }

            Gson parser = new Gson();

            if (AppState.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue() ||
                    AppState.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                try {
                    BaseResultResponse response = parser.fromJson(ocrResult,
                            new IdentityCardResponseType().getType());

                    if (!(response == null || response.getMessage() == null ||
                            response.getObject() == null ||
                            !response.getMessage().equals("IDG-00000000"))) {

                        String warningMsg = ((IdentityCard) response.getObject()).getWarning_msg() != null ?
                                ((IdentityCard) response.getObject()).getWarning_msg().get(0) : null;

                        if (warningMsg != null && !warningMsg.isEmpty()) {
                        }

                        String issuePlace = ((IdentityCard) response.getObject()).getIssuePlace();
                        String originLocation = ((IdentityCard) response.getObject()).getOriginLocation();
                        String placeOfResidence = ((IdentityCard) response.getObject()).getRecentLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppState.documentType == DocumentTypeEnum.PASSPORT.getValue()) {
                try {
                    BaseResultResponse response = parser.fromJson(ocrResult,
                            new PassportResponseType().getType());

                    if (!(response == null || response.getMessage() == null ||
                            response.getObject() == null ||
                            !response.getMessage().equals("IDG-00000000"))) {

                        String warningMsg = ((Passport) response.getObject()).getWarning_msg() != null ?
                                ((Passport) response.getObject()).getWarning_msg().get(0) : null;

                        if (warningMsg != null && !warningMsg.isEmpty()) {
                        }

                        String birthPlace = ((Passport) response.getObject()).getBirth_place();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppState.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                try {
                    BaseResultResponse response = parser.fromJson(ocrResult,
                            new DriverLicenseResponseType().getType());

                    if (!(response == null || response.getMessage() == null ||
                            response.getObject() == null ||
                            !response.getMessage().equals("IDG-00000000"))) {

                        String warningMsg = ((DriverLicense) response.getObject()).getWarning_msg() != null ?
                                ((DriverLicense) response.getObject()).getWarning_msg().get(0) : null;

                        if (warningMsg != null && !warningMsg.isEmpty()) {
                        }

                        String placeOfResidence = ((DriverLicense) response.getObject()).getRecentLocation();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Set once the OCR request has been handled, also when parsing did not succeed
            ocrFailed = true;
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            ocrFailed = true;
            e.printStackTrace();
        } catch (JSONException e) {
            ocrFailed = true;
            e.printStackTrace();
        } catch (IOException e) {
            ocrFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Sends frontRawResult (from onCaptured) to IdgApi.checkCardLiveness and stores the raw JSON.
     * The finally block parses whatever frontLivenessResult holds, even when the call threw or was
     * skipped, so an earlier stored result is still parsed after a timeout. An empty string is not
     * parsed.
     */
    public final void parseLivenessFront() {
        try {
            if (!networkTimeout) {
                frontLivenessResult = IdgApi.checkCardLiveness(frontRawResult);
            }
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (!ViewUtils.isEmpty(frontLivenessResult)) {
                try {
                    Gson parser = new Gson();
                    BaseResultResponse response = parser.fromJson(
                            frontLivenessResult, new LivenessResponseType().getType());

                    if (response != null && response.getMessage() != null &&
                            response.getMessage().equals("IDG-00000000") &&
                            response.getObject() != null &&
                            ((LivenessResult) response.getObject()).getLiveness() != null) {
                        ((LivenessResult) response.getObject()).getLiveness()
                                .equals("success");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends rearRawResult, which onImagesCaptured fills through scanFrontImage, for card liveness.
     */
    public final void parseLivenessRear() {
        // Same flow as parseLivenessFront: the call is skipped after a timeout, and the finally
        // block parses any non-empty stored result.
        try {
            if (!networkTimeout) {
                rearLivenessResult = IdgApi.checkCardLiveness(rearRawResult);
            }
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (!ViewUtils.isEmpty(rearLivenessResult)) {
                try {
                    Gson parser = new Gson();
                    BaseResultResponse response = parser.fromJson(
                            rearLivenessResult, new LivenessResponseType().getType());

                    if (response != null && response.getMessage() != null &&
                            response.getMessage().equals("IDG-00000000") &&
                            response.getObject() != null &&
                            ((LivenessResult) response.getObject()).getLiveness() != null) {
                        ((LivenessResult) response.getObject()).getLiveness()
                                .equals("success");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Listener callback that ends the flow with whatever has been collected so far.
     */
    @Override
    public void onExit() {
        finishWithResult();
    }

    /**
     * Mirrors the guide choice in setupGuideImage, but compares docType against DocumentTypeEnum
     * values. It also stores the type in AppState.documentType, which every later step reads. An
     * unknown docType leaves AppState.documentType unchanged and shows guide_cmt.
     */
    @Override
    public void onDocumentSelected(int docType) {
        int guideImageId = R.drawable.guide_cmt;

        if (docType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
            AppState.documentType = DocumentTypeEnum.IDENTITY_CARD.getValue();

            if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                guideImageId = R.drawable.guide_cmt;
                if (AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue())
                    guideImageId = R.drawable.guide_ccgc;
                if (AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue())
                    guideImageId = R.drawable.guide_ccgc_qr;
            } else if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                guideImageId = R.drawable.guide_cmt_en;
                if (AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue())
                    guideImageId = R.drawable.guide_ccgc_en;
                if (AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue())
                    guideImageId = R.drawable.guide_ccgc_qr_en;
            }
        } else if (docType == DocumentTypeEnum.PASSPORT.getValue()) {
            AppState.documentType = DocumentTypeEnum.PASSPORT.getValue();

            if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                guideImageId = R.drawable.guide_hochieu;
            } else if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                guideImageId = R.drawable.guide_hochieu_en;
            }
        } else if (docType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            AppState.documentType = DocumentTypeEnum.MILITARY_CARD.getValue();

            if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                guideImageId = R.drawable.guide_military;
            } else if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                guideImageId = R.drawable.guide_military_en;
            }
        } else if (docType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            AppState.documentType = DocumentTypeEnum.DRIVER_LICENSE.getValue();

            if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                guideImageId = R.drawable.guide_bang_lai_xe;
            } else if (!ViewUtils.isEmpty(AppState.language) &&
                    AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                guideImageId = R.drawable.guide_bang_lai_xe_en;
            }
        }

        guideOverlay = GuideFragment.newInstance(guideImageId);
        guideOverlay.listener = this;
        // When ocrProcessor was the first screen, showFragment finds no "UIFragment", so the guide
        // is added to uiContainer.
        showFragment(guideOverlay);

        if (AppState.documentType != DocumentTypeEnum.PASSPORT.getValue()) {
            AppState.documentType.intValue();
            DocumentTypeEnum.DRIVER_LICENSE.getValue();
        }
    }

    /**
     * Chooses the next screen with the same condition setupFragments uses. An IDENTITY_CARD with
     * an active QR code and CCGC type gets stateMachine alone; every other case gets
     * livenessChecker with the camera.
     */
    @Override
    public void onScanFinished() {
        BaseFragment nextFragment;

        if (AppState.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue() &&
                AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue() &&
                AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
            nextFragment = stateMachine;
        } else {
            // Set before showFragment, so the camera fragment is added in the same transaction.
            cameraPending = true;
            nextFragment = livenessChecker;
        }

        showFragment(nextFragment);
    }

    @Override
    public void onCaptured(Bitmap orientationRef, Bitmap swapRef) {
        if (ViewUtils.isUnusable(orientationRef, swapRef))
            return;

        // AppState.swapCaptureImages picks which of the two bitmaps is kept. The copy is made
        // before both originals are recycled, because a recycled bitmap can no longer be read.
        frontBitmap = AppState.swapCaptureImages ?
                orientationRef.copy(Bitmap.Config.ARGB_8888, false) :
                swapRef.copy(Bitmap.Config.ARGB_8888, false);

        orientationRef.recycle();
        swapRef.recycle();

        // Shown on the calling thread and dismissed by the last posted runnable, once the worker
        // has finished the earlier steps.
        showLoadingDialog();

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // After a timeout the scan is skipped and frontRawResult keeps its previous
                    // value.
                    if (!networkTimeout) {
                        frontRawResult = IdgApi.scanRearImage(getApplicationContext(), frontBitmap);
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppState.checkCardLiveness) {
                    parseLivenessFront();
                } else {
                    frontDelayed = true;
                }
            }
        });

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                parseOcrResult();
            }
        });

        // Posted last, so it runs after parseOcrResult has set ocrFailed. With showResult off the
        // activity finishes at once; otherwise the result fragment is shown on the UI thread.
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();

                if (!AppState.showResult) {
                    finishWithResult();
                } else if (ocrFailed) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFragment(uploadManager);
                            // A Handler created inside runOnUiThread binds to the main looper. The
                            // 500 ms delay gives the asynchronous commit time to attach
                            // uploadManager before its layouts are changed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    uploadManager.hideAllLayouts();
                                    // This path also hides qrCodeLayout; the passport and driver
                                    // licence path in onImagesCaptured leaves it unchanged.
                                    uploadManager.qrCodeLayout.setVisibility(View.GONE);
                                    uploadManager.showResult(ocrResult);
                                }
                            }, 500L);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onImagesCaptured(Bitmap orientationRef, Bitmap swapRef) {
        if (ViewUtils.isUnusable(orientationRef, swapRef))
            return;

        rearBitmap = AppState.swapCaptureImages ?
                orientationRef.copy(Bitmap.Config.ARGB_8888, false) :
                swapRef.copy(Bitmap.Config.ARGB_8888, false);

        orientationRef.recycle();
        swapRef.recycle();

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A timeout here sets networkTimeout, so the liveness and OCR steps queued
                    // after it skip their network calls.
                    rearRawResult = IdgApi.scanFrontImage(getApplicationContext(), rearBitmap);
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppState.checkCardLiveness) {
                    parseLivenessRear();
                } else {
                    rearDelayed = true;
                }
            }
        });

        // A document type outside these four only queues the scan and liveness steps, and no
        // further screen is shown.
        if (AppState.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue() ||
                AppState.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            showFragment(cardReader);
        } else if (AppState.documentType == DocumentTypeEnum.PASSPORT.getValue() ||
                AppState.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            showLoadingDialog();

            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    parseOcrResult();
                }
            });

            // Runs after parseOcrResult in the same queue; the result branch mirrors the one in
            // onCaptured.
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    if (!AppState.showResult) {
                        finishWithResult();
                    } else if (ocrFailed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFragment(uploadManager);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadManager.hideAllLayouts();
                                        uploadManager.showResult(ocrResult);
                                    }
                                }, 500L);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * On the result screen, back returns the collected results. Elsewhere a confirmation dialog
     * appears, and confirming calls finish without setResult, so the caller receives
     * RESULT_CANCELED with no data.
     */
    @Override
    public void onBackPressed() {
        if (BaseFragment.uiFragmentState == UIFragmentEnum.RESULT.getValue()) {
            finishWithResult();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle(R.string.str_thongBao);
        builder.setMessage(R.string.back_pressed_guide_msg);
        builder.setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // cancel only closes the dialog; the capture flow carries on where it was.
                dialog.cancel();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Returns to livenessChecker. cameraPending makes showFragment add the camera fragment in the
     * same transaction.
     */
    @Override
    public void onRetry() {
        cameraPending = true;
        showFragment(livenessChecker);
    }

    /**
     * quit discards messages that have not started yet; join waits for the one already running
     * before the activity is torn down. The fields are cleared only when the join completes.
     */
    @Override
    public void onDestroy() {
        if (workerThread != null) {
            workerThread.quit();
            try {
                workerThread.join();
                workerThread = null;
                workerHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Reacts only to request code 20190. Denied entries are collected first. Then only the first
     * entry the HashMap yields is handled, because the loop breaks after it, so at most one dialog
     * appears. Example: grantResults {PERMISSION_DENIED} for CAMERA gives deniedCount 1 and one
     * dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 20190) {
            HashMap<String, Integer> permissionResults = new HashMap<>();
            int deniedCount = 0;

            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    permissionResults.put(permissions[index], grantResults[index]);
                    deniedCount++;
                }
            }

            if (deniedCount != 0) {
                for (Map.Entry<String, Integer> entry : permissionResults.entrySet()) {
                    String permName = entry.getKey();

                    // If Android still allows asking, the explanation dialog offers another
                    // request. If not, as after the user chose not to be asked again, the dialog
                    // opens this app's settings page and closes the activity.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                        ViewUtils.showPermissionDialog(this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission),
                                new PermissionCallback() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        // Here permissions is the final parameter, which shadows
                                        // the field. The same array the system just reported is
                                        // requested again under the same code.
                                        ActivityCompat.requestPermissions(VnptOcrActivity.this, permissions, 20190);
                                    }
                                });
                    } else {
                        ViewUtils.showPermissionDialog(this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission_denied),
                                new PermissionCallback() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                    }

                    break;
                }
            }
        }
    }
}
