/*
 * Runs a camera-based capture flow for identity documents. It picks the first screen and asks for
 * camera permission. When card images arrive, it queues four tasks in order on one HandlerThread:
 * image upload, card liveness check, OCR, and handing the result back to the caller in an Intent.
 * The tasks share state through fields: frontBitmap, frontHash, livenessJson, resultInfo and
 * networkTimeout. The handler runs them one at a time, so each task sees what the earlier ones
 * wrote. A timeout sets networkTimeout, which makes later steps skip their network calls and which
 * finishWithResult reports and then clears.
 */
package com.telviren.idg.sdk.activity;

import imaging.util.ImageFileUtils;
import app.config.DeviceUtils;
import app.core.util.ViewUtils;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.utils.SDKEnum;

import ekyc.api.IdgApi;
import app.ekyc.base.BaseScanActivity;
import app.ekyc.base.LivenessResponseType;
import app.ekyc.config.AppState;
import ekyc.face.sdk.core.common.PermissionCallback;
import app.ekyc.ui.BaseFragment;
import app.ekyc.ui.GuideFragment;
import app.ekyc.ui.IdScanFragment;
import app.ekyc.ui.SelectDocumentFragment;
import app.ekyc.ui.CameraFragment;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class VnptFrontActivity extends BaseScanActivity implements GuideFragment.GuideListener, SelectDocumentFragment.OnDocumentSelectedListener,
        IdScanFragment.ScanListener {

    /**
     * Created in initFragments and reused by showFragment, which looks it up again if it is still
     * null.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Started in initViews and stopped in onDestroy; its single looper is what makes the posted
     * capture tasks run strictly one after another.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    /**
     * Holds only the camera permission; the checks and the rationale use index 0.
     */
    public String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Holds either the raw OCR JSON or the localized document_illegal message, and is sent back
     * unchanged as INFO_RESULT.
     */
    public String resultInfo = "";

    /**
     * An immutable ARGB_8888 copy of the chosen capture; finishWithResult adds FRONT_IMAGE and
     * HASH_FRONT only while it is non-null and not recycled.
     */
    public Bitmap frontBitmap;

    /**
     * Written by the upload task and read by the liveness task that follows it on the same thread;
     * it stays empty if the upload throws.
     */
    public String frontHash = "";
    /**
     * Raw liveness response, returned to the caller as LIVENESS_CARD_FRONT_RESULT; it stays empty
     * when the check is skipped or fails.
     */
    public String livenessJson = "";

    /**
     * Set instead of running the check when AppState.livenessEnabled is off.
     */
    public boolean livenessPending;
    /**
     * Set by any step that catches InterruptedIOException; later steps read it to skip their
     * network calls, and finishWithResult clears it after reporting.
     */
    public boolean networkTimeout = false;

    /**
     * Code passed to the OCR request, derived from AppState.documentType in parseDocumentResult;
     * -1 is both the starting value and the identity-card code.
     */
    public int expectedDocumentCode = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void initViews() {

        // The permission request is asynchronous, so setup below goes on even while the prompt is
        // still open.
        int hasPermission = ContextCompat.checkSelfPermission(this, requiredPermissions[0]);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }

        initFragments();

        // Clears any images left over from an earlier capture before this flow starts.
        IdgApi.clearImages();

        backgroundThread = new HandlerThread("OkHttpBackground");
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public final void initFragments() {

        // All initial fragments go into one transaction, committed once at the end of this method.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        ocrProcessor = SelectDocumentFragment.newInstance();
        ocrProcessor.listener = this;

        livenessChecker = IdScanFragment.newInstance();
        livenessChecker.listener = this;

        // Guide
        selectGuideImage();

        faceDetector = new CameraFragment();
        fragmentTransaction.add(R.id.cameraContainer, faceDetector);
        // Picks the first screen in uiContainer: the document picker when selectDocumentFirst is
        // set, otherwise the guide if guideOnly is set, otherwise the scan fragment. guideOverlay
        // must already be built by selectGuideImage above. cameraContainer always gets the
        // CameraFragment.
        if (!AppState.selectDocumentFirst) {
            if (AppState.guideOnly) {
                fragmentTransaction.add(R.id.uiContainer, guideOverlay);
            } else {
                fragmentTransaction.add(R.id.uiContainer, livenessChecker);
            }

        } else {
            fragmentTransaction.add(R.id.uiContainer, ocrProcessor);
        }

        fragmentTransaction.commit();
    }

    /**
     * Swaps uiContainer to the given fragment. It uses commitAllowingStateLoss, so a switch
     * requested after the activity state is saved does not throw.
     */
    public final void showFragment(BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.uiContainer, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds guideOverlay for the document type already chosen. Types 1 to 4 pick the Vietnamese
     * or English image. Any other type, or a language that is empty or neither of the two, keeps
     * guide_cmt; for example, type 2 with language unset still shows guide_cmt. When
     * selectDocumentFirst is set the type is not known yet, so the default image is used and
     * onDocumentSelected rebuilds the guide later.
     */
    public final void selectGuideImage() {
        int img = R.drawable.guide_cmt;
        if (!AppState.selectDocumentFirst) {
            switch (AppState.documentType) {
                case 1:
                    if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        img = R.drawable.guide_cmt;
                    } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        img = R.drawable.guide_cmt_en;
                    }
                    break;
                case 2:
                    if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        img = R.drawable.guide_hochieu;
                    } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        img = R.drawable.guide_hochieu_en;
                    }
                    break;
                case 3:
                    if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        img = R.drawable.guide_military;
                    } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        img = R.drawable.guide_military_en;
                    }
                    break;
                case 4:
                    if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        img = R.drawable.guide_bang_lai_xe;
                    } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        img = R.drawable.guide_bang_lai_xe_en;
                    }
                    break;
            }
        }
        guideOverlay = GuideFragment.newInstance(img);
        guideOverlay.listener = this;
    }

    /**
     * Moves uiContainer from the current screen to the scan fragment.
     */
    @Override
    public void onScanFinished() {
        showFragment(livenessChecker);
    }

    /**
     * Stores the chosen document type and shows its guide screen.
     *
     * @param documentType the chosen type of document to scan and parse result
     */
    @Override
    public void onDocumentSelected(int documentType) {
        // An unrecognized documentType leaves AppState.documentType as it was and still shows the
        // default guide_cmt image. A language that is empty or neither of the two also falls back
        // to guide_cmt.
        int img = R.drawable.guide_cmt;
        if (documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
            AppState.documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
            if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                img = R.drawable.guide_cmt;
            } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                img = R.drawable.guide_cmt_en;
            }
        } else if (documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            AppState.documentType = SDKEnum.DocumentTypeEnum.PASSPORT.getValue();
            if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                img = R.drawable.guide_hochieu;
            } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                img = R.drawable.guide_hochieu_en;
            }
        } else if (documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            AppState.documentType = SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue();
            if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                img = R.drawable.guide_military;
            } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                img = R.drawable.guide_military_en;
            }
        } else if (documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            AppState.documentType = SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue();
            if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                img = R.drawable.guide_bang_lai_xe;
            } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                img = R.drawable.guide_bang_lai_xe_en;
            }
        }
        guideOverlay = GuideFragment.newInstance(img);
        guideOverlay.listener = this;
        showFragment(guideOverlay);
    }

    /**
     * Called with the captured card images. One of them is kept as the front image,
     * then upload, liveness check, OCR and result delivery run one after another
     * on the background thread.
     *
     * @param frontCapture the image kept when AppState.useFirstBitmap is set
     * @param backCapture  the image kept otherwise
     */
    @Override
    public void onImagesCaptured(Bitmap frontCapture, Bitmap backCapture) {
        // Returns without setting frontBitmap or starting any task when ViewUtils.isUnusable
        // rejects the pair.
        if (ViewUtils.isUnusable(frontCapture, backCapture)) {
            return;
        }

        // Bitmap.copy makes a new immutable bitmap, so the background tasks do not depend on the
        // caller's bitmaps.
        frontBitmap = AppState.useFirstBitmap ? frontCapture.copy(Bitmap.Config.ARGB_8888, false) :
                backCapture.copy(Bitmap.Config.ARGB_8888, false);

        // The last posted task dismisses this dialog on the UI thread.
        showLoadingDialog();

        // Task 1 uploads the front image. A timeout sets networkTimeout so the liveness and OCR
        // steps skip the network; any other failure only leaves frontHash empty.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    frontHash = IdgApi.scanFrontImage(getApplicationContext(), frontBitmap);
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Task 2 runs only after the upload has finished, because the handler has a single looper,
        // so frontHash is already set when liveness reads it.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppState.livenessEnabled) {
                    VnptFrontActivity.checkLiveness(VnptFrontActivity.this);
                } else {
                    livenessPending = true;
                }
            }

        });

        // Task 3 runs OCR; it writes resultInfo, which the last task sends back.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptFrontActivity.parseResult(VnptFrontActivity.this);
            }
        });

        // Task 4 switches to the UI thread, because dismissing the dialog, setResult and finish
        // must run there.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptFrontActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        finishFlow(VnptFrontActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Sends frontHash for the card liveness check unless an earlier step timed out. The finally
     * block parses livenessJson whenever it is non-empty, whether or not the call just ran.
     */
    public static void checkLiveness(VnptFrontActivity activity) {
        Objects.requireNonNull(activity);
        try {
            if (!activity.networkTimeout) {
                activity.livenessJson = IdgApi.checkCardLiveness(activity.frontHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (!ViewUtils.isEmpty(activity.livenessJson)) {
                BaseResultResponse response = new Gson().fromJson(activity.livenessJson, new LivenessResponseType().getType());
                // The parsed response counts only when its message equals the fixed code and the
                // liveness field is present.
                if (response != null && response.getMessage() != null && response.getMessage().equals("IDG-00000000")
                        && ((LivenessResult) response.getObject()).getLiveness() != null) {
                    ((LivenessResult) response.getObject()).getLiveness().equals("success");
                }
            }
        }
    }

    public static void parseResult(VnptFrontActivity activity) {
        activity.parseDocumentResult();
    }

    /**
     * Maps the document type to an OCR code: passport 5, driver license 6, military card 7,
     * identity card -1. It checks that the code matches the type, then calls OCR and parses the
     * reply into the model for that type. A mismatch stops before the OCR call. Example: a
     * passport gives code 5, the check expects 5, so the flow goes on to OCR.
     */
    public final void parseDocumentResult() {
        try {
            // document code sent to the OCR request
            if (AppState.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                expectedDocumentCode = -1;
            }
            // For a documentType outside the four known values, none of these branches runs, so
            // expectedDocumentCode keeps its earlier value.
            if (AppState.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                expectedDocumentCode = 5;
            } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                expectedDocumentCode = 7;
            } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                expectedDocumentCode = 6;
            }
            boolean expectationFulfilled = true;
            if (AppState.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                if (expectedDocumentCode != -1) {
                    expectationFulfilled = false;
                }
            } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                if (expectedDocumentCode != 5) {
                    expectationFulfilled = false;
                }
            } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                if (expectedDocumentCode != 7) {
                    expectationFulfilled = false;
                }
            } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                if (expectedDocumentCode != 6) {
                    expectationFulfilled = false;
                }
            }
            // On a mismatch the caller gets the localized document_illegal text as INFO_RESULT
            // instead of OCR output.
            if (!expectationFulfilled) {
                resultInfo = getResources().getString(R.string.document_illegal);
                finishWithResult();
                return;
            }

            // After a timeout no OCR call is made, so resultInfo keeps its earlier value and
            // finishWithResult reports NETWORK_PROBLEM "timeout".
            if (networkTimeout) {
                return;
            }
            // The raw reply is stored before parsing, so the caller receives it even if parsing
            // below fails.
            resultInfo = IdgApi.ocrIdFront(expectedDocumentCode);
            Gson mJsonParser = new Gson();

            // Identity and military cards share the IdentityCard model; each type's parse has its
            // own try, so a malformed reply is logged and does not reach the outer catches.
            if (AppState.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                    || AppState.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                try {
                BaseResultResponse<IdentityCard> response = mJsonParser.fromJson(resultInfo,
                        new TypeToken<BaseResultResponse<IdentityCard>>() {
                        }.getType());
                // The response is used only when the message equals the fixed code and the payload
                // object is present.
                if (response != null && response.getMessage() != null && response.getObject() != null && response.getMessage().equals("IDG-00000000")) {
                    String warning_msg = null;
                    if (response.getObject().getWarning_msg() != null) {
                        // Only the first warning entry is read when the list is present.
                        warning_msg = response.getObject().getWarning_msg().get(0);
                    }
                    if (warning_msg != null) {
                        warning_msg.isEmpty();
                    }
                    response.getObject().getIssuePlace();
                    response.getObject().getOriginLocation();
                    response.getObject().getRecentLocation();
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                try {
                    BaseResultResponse<Passport> response = mJsonParser.fromJson(resultInfo,
                            new TypeToken<BaseResultResponse<Passport>>() {
                            }.getType());
                    // Same conditions as the identity-card branch, read with the Passport model.
                    if (response != null && response.getMessage() != null && response.getObject() != null && response.getMessage().equals("IDG-00000000")) {
                        String warning_msg = null;
                        if (response.getObject().getWarning_msg() != null) {
                            warning_msg = response.getObject().getWarning_msg().get(0);
                        }
                        if (warning_msg != null) {
                            warning_msg.isEmpty();
                        }
                        response.getObject().getBirth_place();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppState.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                try {
                    BaseResultResponse<DriverLicense> response = mJsonParser.fromJson(resultInfo,
                            new TypeToken<BaseResultResponse<DriverLicense>>() {
                            }.getType());
                    // Same conditions again, read with the DriverLicense model.
                    if (response != null && response.getMessage() != null && response.getObject() != null && response.getMessage().equals("IDG-00000000")) {
                        String warning_msg = null;
                        if (response.getObject().getWarning_msg() != null) {
                            warning_msg = response.getObject().getWarning_msg().get(0);
                        }
                        if (warning_msg != null) {
                            warning_msg.isEmpty();
                        }
                        response.getObject().getRecentLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry used by the last posted task, called on the UI thread.
     */
    public static void finishFlow(VnptFrontActivity activity) {
        activity.finishWithResult();
    }

    /**
     * Builds the result Intent and returns RESULT_OK in every case; errors are reported through
     * the extras.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("INFO_RESULT", resultInfo);
        // A missing connection takes priority, so while offline the extra is "no_connected" and
        // networkTimeout is not cleared.
        if (!DeviceUtils.isNetworkAvailable(this)) {
            data.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            data.putExtra("NETWORK_PROBLEM", "timeout");
            // Clears the flag after reporting it, so a later call only reports "timeout" after a
            // new timeout.
            networkTimeout = false;
        }
        data.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessJson);
        if (!(frontBitmap == null || frontBitmap.isRecycled())) {
            // The image is loaded from the stored "front_preview" file rather than from
            // frontBitmap; it is added only when a front capture exists.
            data.putExtra("FRONT_IMAGE", ImageFileUtils.loadImage(getApplicationContext(), "front_preview"));
            data.putExtra("HASH_FRONT", frontHash);
        }
        data.putExtra("DOCUMENT_TYPE", AppState.documentType);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Shows an explanation dialog first when the system asks for one; confirming asks again and
     * cancelling closes the activity. Otherwise it asks directly. 20190 must match the code
     * checked in onRequestPermissionsResult.
     */
    public final void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, requiredPermissions[0])) {
            ViewUtils.showPermissionDialog(this,
                    getResources().getString(R.string.title_request_permission),
                    getResources().getString(R.string.request_permission),
                    new PermissionCallback() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(VnptFrontActivity.this,
                                    requiredPermissions, 20190);
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions,
                    20190);
        }
    }

    @Override
    public void onDestroy() {
        if (backgroundThread != null) {
            // quitSafely lets tasks already due finish before the looper stops.
            backgroundThread.quitSafely();
            try {
                // join blocks the UI thread until any running upload, liveness or OCR call
                // returns. The fields are cleared only if the wait was not interrupted.
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Back does not call super, so it never closes the activity directly; only the positive button
     * in this dialog calls finish.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle(R.string.str_thongBao);
        builder.setMessage(R.string.back_pressed_guide_msg);
        builder.setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 20190) {
            // Collects only the denied permissions with their results.
            Map<String, Integer> permissionMap = new HashMap<>();
            int deniedCount = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionMap.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }
            if (deniedCount != 0) {
                // only the first denied permission is handled
                for (Map.Entry<String, Integer> entry : permissionMap.entrySet()) {
                    String permName = entry.getKey();
                    // If the system still allows a rationale, this asks again with the same
                    // permission array and request code.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                        ViewUtils.showPermissionDialog(this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission),
                                new PermissionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(VnptFrontActivity.this,
                                                permissions, 20190);
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });
                    } else {
                        ViewUtils.showPermissionDialog(VnptFrontActivity.this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission_denied),
                                new PermissionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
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
