/*
 * Captures a face portrait, sends it to the IdgApi service for a chain of checks, and returns
 * every result to the calling activity. initViews reads the customer JSON and the AppState flags,
 * asks for camera permission, builds the camera and UI fragments, and starts one background
 * HandlerThread. The camera fragments call back onCapture (one bitmap) or onResult (near, far and
 * 3D file paths). Each callback posts three runnables to that one looper, so upload, mask check
 * and then liveness, compare, register and verify run strictly in that order. The result strings,
 * customerInfo's success flags and timedOut are shared between that thread and the UI thread, and
 * finishWithResult packs them into the result intent.
 */
package com.telviren.idg.sdk.activity;

import imaging.util.ImageFileUtils;
import app.config.DeviceUtils;
import app.core.util.ViewUtils;
import ai.icenter.face3d.native_lib.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.MaskedObject;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ekyc.base.AddFaceFinishRunnable;
import app.ekyc.base.BaseScanActivity;
import app.ekyc.base.CompareFaceResponseType;
import app.ekyc.base.DismissAndFinishRunnable;
import app.ekyc.base.LivenessResponseType;
import app.ekyc.base.MaskedResponseType;
import app.ekyc.base.QrCodeAlertRunnable;
import app.ekyc.base.VerifyFaceFinishRunnable;
import ekyc.api.IdgApi;
import app.face.capture.GuideFragment;
import app.face.capture.CameraFragment;
import app.face.capture.CameraFragment2;
import app.face.capture.PortraitFragment;
import app.face.capture.callback.CaptureListener;
import app.face.capture.callback.ErrorCallback;
import app.face.capture.callback.ResultCallback;
import app.ekyc.config.AppState;
import ekyc.face.sdk.core.common.PermissionCallback;
import app.ekyc.ui.BaseFragment;
import app.ekyc.ui.CaptureFragment;
import app.ekyc.ui.HelpPortraitFragment;
import ui.fragment.listener.ActionListener;
import ui.fragment.listener.RetryListener;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * Implements six callback interfaces so that the fragments built in setupFragments and
 * restartCapture can report clicks, retries, captures, results and errors straight back to this
 * activity.
 */
public class VnptPortraitActivity extends BaseScanActivity implements CaptureFragment.ClickCallback, RetryListener, ActionListener, CaptureListener, ResultCallback, ErrorCallback {
    /**
     * A single background thread with one looper, so runnables posted through handler run one at a
     * time in the order they were posted; it is started in initViews and stopped in onDestroy.
     */
    public HandlerThread handlerThread;
    /**
     * Set in setupFragments; showFragment and showFragments fetch it again if it is still null.
     */
    public FragmentManager fragmentManager;
    // Variables to handle request permission
    public String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Raw JSON response from IdgApi.verifyFace; it stays empty unless that call returns, and
     * finishWithResult passes it on only when encoding is enabled.
     */
    public String encodeResult = "";
    /**
     * Raw JSON from IdgApi.compareFaces, parsed by compareFaces and returned as COMPARE_RESULT.
     */
    public String compareResult = "";
    /**
     * Raw JSON from the 2D or 3D liveness call, chosen by sdkVersion.
     */
    public String livenessResult = "";
    /**
     * Set by any request that throws InterruptedIOException (and by any IOException during
     * onResult's uploads); every later request checks it and skips its network call, and
     * finishWithResult reports it as "timeout" and then clears it.
     */
    public boolean timedOut = false;
    /**
     * Raw JSON from IdgApi.addFace, returned as REGISTER_RESULT when registration is enabled.
     */
    public String registerResult = "";
    /**
     * Holds the compare, liveness and mask success flags that gate addFace; replaced in initViews
     * when the CUSTOMER_INFO extra is present, otherwise this default instance is used.
     */
    public CustomerInformation customerInfo = new CustomerInformation();
    /**
     * Hash returned by IdgApi.scanPortrait for the single-bitmap capture; an empty value makes
     * finishWithResult leave out HASH_PORTRAIT.
     */
    public String portraitHash = "";
    /**
     * The three hashes below come from onResult's uploads; each empty hash keeps its pair of
     * extras out of the result.
     */
    public String nearPortraitHash = "";
    public String farPortraitHash = "";
    public String scan3dHash = "";
    /**
     * Decoded from the stored "portrait_preview" file; finishWithResult only checks whether it is
     * present and not recycled before attaching the preview path.
     */
    public Bitmap portraitBitmap;
    /**
     * Posts work to handlerThread's looper, so all IdgApi calls run off the UI thread.
     */
    public Handler handler;
    /**
     * Raw JSON from IdgApi.checkFaceMask, always added to the result as MASKED_FACE_RESULT.
     */
    public String maskedFaceResult = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void initViews() {
        // The flag changes below are made before any capture, because the posted runnables in
        // onCapture and onResult read AppState and customerInfo to decide which checks run.
        Intent intent = getIntent();
        String jsonCus = intent.getStringExtra("CUSTOMER_INFO");
        Gson parser = new Gson();
        // With no extra, or an empty one, customerInfo keeps its default instance.
        if (!ViewUtils.isEmpty(jsonCus)) {
            customerInfo = parser.fromJson(jsonCus, CustomerInformation.class);
        }
        // With comparison off, compare is marked as passed up front so it cannot block the
        // register condition in the capture pipeline.
        if (!AppState.compareEnabled) {
            customerInfo.setCompareSuccess(true);
        }
        if (AppState.forceRegister) {
            AppState.registerEnabled = true;
        }

        // Auto-continue runs liveness only: the pipeline returns right after checkLiveness, whose
        // finally block dismisses the loading dialog and posts QrCodeAlertRunnable; with the mask
        // check off, the mask flag is set true in the capture callbacks.
        if (AppState.autoContinue) {
            AppState.checkLivenessFlag = true;
            AppState.checkMaskFlag = false;

            AppState.registerEnabled = false;
            AppState.compareEnabled = false;
            AppState.encodeEnabled = false;

            customerInfo.setCompareSuccess(true);
        }

        // With liveness off, the flag is preset true so the register condition only depends on
        // compare and mask.
        if (!AppState.checkLivenessFlag) {
            customerInfo.setLivenessSuccess(true);
        }

        // The request is asynchronous, so setupFragments runs whether or not the permission is
        // granted yet; the answer comes back in onRequestPermissionsResult.
        boolean isGranted = ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            requestCameraPermission();
        }
        setupFragments();
        // Clears images held by IdgApi from an earlier run before this capture starts.
        IdgApi.clearImages();
        // Started here, before any fragment can deliver a capture, because onCapture and onResult
        // post to handler straight away.
        handlerThread = new HandlerThread("OkHttpBackground");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Shows the explanation dialog first when the platform says a rationale is due, otherwise asks
     * directly; both paths use request code 20190, which onRequestPermissionsResult matches.
     */
    public final void requestCameraPermission() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            ViewUtils.showPermissionDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new PermissionCallback() {
                @Override
                public void onCancel() {
                    // Cancelling the dialog closes the activity with no result set.
                    finish();
                }

                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(VnptPortraitActivity.this, permissions, 20190);
                }
            });
        } else {
            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(this, permissions, 20190);
        }
    }

    @Override
    public void onDestroy() {
        // quitSafely lets runnables already posted run before the looper stops, and join blocks
        // the UI thread until the background thread ends, so a request still in flight delays
        // destruction.
        handlerThread.quitSafely();
        try {
            handlerThread.join();
            // These fields are only cleared when join returns normally; after an interrupt they
            // keep their old values.
            handlerThread = null;
            handler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 20190: {
                Map<String, Integer> perm = new HashMap<>();
                int denied = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perm.put(permissions[i], grantResults[i]);
                        denied++;
                    }
                }
                if (denied != 0) {
                    Iterator<Map.Entry<String, Integer>> iterator = perm.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, Integer> entry = iterator.next();
                        String key = entry.getKey();
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, key)) {
                            //Show permission explanation dialog...
                            ViewUtils.showPermissionDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new PermissionCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                @Override
                                public void onConfirm() {
                                    //Ask for permission...
                                    ActivityCompat.requestPermissions(VnptPortraitActivity.this, permissions, 20190);
                                }
                            });
                        } else {
                            //Never ask again selected, or device policy prohibits the app from having that permission.
                            ViewUtils.showPermissionDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission_denied), new PermissionCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                @Override
                                public void onConfirm() {
                                    // Opens this app's details page in system settings, where the
                                    // user can grant the permission, and closes the activity,
                                    // since no new permission result will come back to it.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void setupFragments() {
        // Builds every fragment object into its field first and then adds the chosen ones in one
        // transaction, so nothing is shown before the whole layout is decided.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Runs first so that portraitCapture or progressListener exists before the UI container is
        // filled below.
        createUiFragment();
        if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            CaptureFragment captureFragment = new CaptureFragment();
            captureFragment.setArguments(new Bundle());
            imageCapture = captureFragment;
            captureFragment.clickCallback = this;
            captureFragment.retryCallback = this;
        } else {
            // In the advanced flow, resultParser shows feedback from onFaceResult and
            // onStateChanged.
            resultParser = PortraitFragment.newInstance();
            resultParser.supportCallback = this;
        }

        //create camera
        faceDetector = new app.ekyc.ui.CameraFragment();
        if (AppState.cameraType.intValue() == SDKEnum.CameraTypeEnum.FRONT.getValue()) {
            faceDetector.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        // Exactly one of qrCodeDialog or documentScanner is built, depending on Camera2 support,
        // and later code picks between them with the same test.
        if (ViewUtils.isCamera2Supported()) {
            qrCodeDialog = CameraFragment2.newInstance();
            qrCodeDialog.captureListener = this;
            qrCodeDialog.resultCallback = this;
            qrCodeDialog.errorCallback = this;
        } else {
            documentScanner = CameraFragment.newInstance();
            documentScanner.frameCallback = this;
            documentScanner.resultCallback = this;
        }

        if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            transaction.add(R.id.cameraContainer, faceDetector, "CameraFragment");
        } else if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue() && !AppState.showUi) {
            BaseFragment camera = ViewUtils.isCamera2Supported() ? qrCodeDialog : documentScanner;
            transaction.add(R.id.cameraContainer, camera, "CameraFragment");
        }

        //create ui
        if (AppState.showUi) {
            if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                transaction.add(R.id.uiContainer, portraitCapture, "UIFragment");
            } else if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                transaction.add(R.id.uiContainer, progressListener, "UIFragment");
            }
        } else {
            if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                transaction.add(R.id.uiContainer, imageCapture, "UIFragment");
            } else if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                transaction.add(R.id.uiContainer, resultParser, "UIFragment");
            }
        }

        transaction.commit();
    }

    public final void createUiFragment() {
        //create ui
        if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            int uiId = R.drawable.guide_face_standard;
            // An empty, Vietnamese or unknown language keeps the default drawable; only the
            // English value selects the _en variant.
            if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                uiId = R.drawable.guide_face_standard;
            } else if (!ViewUtils.isEmpty(AppState.language) && AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                uiId = R.drawable.guide_face_standard_en;
            }
            HelpPortraitFragment helpFragment = new HelpPortraitFragment();
            helpFragment.setArguments(new Bundle());
            // bgResId is static, so the drawable is set on the class and holds for every
            // HelpPortraitFragment instance.
            HelpPortraitFragment.bgResId = uiId;
            portraitCapture = helpFragment;
            helpFragment.helpCallback = this;
        } else if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            GuideFragment advancedFragment = new GuideFragment();
            advancedFragment.setArguments(new Bundle());
            progressListener = advancedFragment;
            advancedFragment.guideCallback = this;
        }
    }

    public final void switchCamera() {
        // In the standard flow, cameraType 0 sets the front camera and 1 the back; any other value
        // leaves the facing unchanged. The camera is opened before the facing is applied, then the
        // capture UI replaces the guide.
        if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            int cameraType = AppState.cameraType;
            if (cameraType == 0) {
                faceDetector.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else if (cameraType == 1) {
                faceDetector.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            faceDetector.openCamera();
            faceDetector.applyFacing();
            showFragment(imageCapture);
        } else if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            // The advanced flow swaps both containers in one transaction, putting the camera in
            // the camera container and resultParser in the UI container.
            BaseFragment camera = ViewUtils.isCamera2Supported() ? qrCodeDialog : documentScanner;
            showFragments(camera, resultParser);
        }
    }

    // Checking ui fragment is created then replace if needed
    public final void showFragment(BaseFragment baseFragment) {
        // Replaces the fragment tagged "UIFragment" when one exists, otherwise adds it, so the UI
        // container never holds two tagged fragments from this method.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment ui = fragmentManager.findFragmentByTag("UIFragment");
        if (ui != null) {
            transaction.replace(R.id.uiContainer, baseFragment, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, baseFragment, "UIFragment");
        }
        transaction.commit();
    }

    public final void showFragments(BaseFragment cameraFragment, BaseFragment uiFragment) {
        // Same replace-or-add choice as showFragment, done for both containers and committed
        // together.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment camera = fragmentManager.findFragmentByTag("CameraFragment");
        Fragment ui = fragmentManager.findFragmentByTag("UIFragment");
        if (camera != null) {
            transaction.replace(R.id.cameraContainer, cameraFragment, "CameraFragment");
        } else {
            transaction.add(R.id.cameraContainer, cameraFragment, "CameraFragment");
        }

        if (ui != null) {
            transaction.replace(R.id.uiContainer, uiFragment, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, uiFragment, "UIFragment");
        }

        transaction.commit();
    }

    //Override CaptureFragment.ClickCallback
    @Override
    public void onSwitchClick() {
        switchCamera();
    }

    @Override
    public void onShowUi() {
        // Returns the UI container to the guide fragment for the current sdkVersion.
        if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            showFragment(portraitCapture);
        } else if (AppState.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            showFragment(progressListener);
        }
    }

    @Override
    public void onAction() {
        // Leaves the guide for the camera only when the guide UI is in use; without it the camera
        // is already shown.
        if (AppState.showUi) {
            switchCamera();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving; "yes" finishes without calling setResult, so the
        // caller gets the platform's cancelled result, and "no" just closes the dialog.
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        alertDialogBuilder.setTitle(R.string.str_thongBao)
                .setMessage(R.string.back_pressed_guide_msg)
                .setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.show();
    }

    @Override
    public void onFaceResult(Utils.FaceStatus data) {
        // Forwards each face status from the camera fragment to resultParser so it can show
        // feedback.
        resultParser.showFeedbackFor(data);
    }

    //Override RetryListener
    @Override
    public void onRetry() {
        // Both camera API values restart detection on faceDetector; any other value does nothing.
        if (AppState.cameraApi == SDKEnum.CameraEnum.CAMERA1.getValue()) {
            faceDetector.startDetection();
        } else if (AppState.cameraApi == SDKEnum.CameraEnum.CAMERA2.getValue()) {
            faceDetector.startDetection();
        }
    }

    @Override
    public void onStateChanged(int textResId) {
        // Passes the text resource for the new capture state to resultParser.
        resultParser.setMode(textResId);
    }


    //override CaptureListener camera callback
    @Override
    public void onCapture(Bitmap bitmap, Bitmap nearBitmap, Bitmap farBitmap) {
        // A null or already-recycled bitmap is ignored, so no loading dialog or request starts.
        if ((bitmap == null || bitmap.isRecycled())) return;

        // Copies to an immutable ARGB_8888 bitmap before recycling the source, so the posted task
        // keeps its own pixels even after the caller's bitmap is freed.
        Bitmap image = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();

        showLoadingDialog();

        // Upload comes first: the three runnables share one looper, so portraitHash and
        // customerInfo's ipfs are set before any check below runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                VnptPortraitActivity.scanPortrait(VnptPortraitActivity.this, image);
            }
        });

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppState.checkMaskFlag) {
                    VnptPortraitActivity.checkMaskedFace(VnptPortraitActivity.this);
                } else {
                    customerInfo.setMarkedSucess(true);
                }
            }
        });

        // Decides how the run ends. autoContinue stops after liveness. With register on and
        // compare, liveness and mask all passed, addFace finishes. Otherwise, with encode off, it
        // finishes here. With encode on, verifyFace finishes. For example, compare and register on
        // with liveness failed and encode off gives finishWithResult on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppState.checkLivenessFlag) {
                    VnptPortraitActivity.checkLiveness(VnptPortraitActivity.this);
                }

                if (AppState.autoContinue) return;
                //check compare
                if (AppState.compareEnabled) {
                    VnptPortraitActivity.compareFaces(VnptPortraitActivity.this);
                } else {
                    customerInfo.setCompareSuccess(true);
                }

                //check register
                if (AppState.registerEnabled && customerInfo.isCompareSuccess() && customerInfo.isLivenessSuccess() && customerInfo.isMarkedSucess()) {
                    addFace(VnptPortraitActivity.this);
                } else {
                    if (!AppState.encodeEnabled) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                finishWithResult(VnptPortraitActivity.this);
                            }
                        });
                    }
                }
                if (AppState.encodeEnabled) {
                    VnptPortraitActivity.verifyFace(VnptPortraitActivity.this);
                }
            }
        });
        // Runs on the UI thread right after posting, while the background tasks are still queued
        // or running.
        portraitBitmap = BitmapFactory.decodeFile(ImageFileUtils.loadImage(getApplicationContext(), "portrait_preview"));
    }

    @Override
    public void onError(String error) {
        // Any camera error starts capture over with fresh fragments.
        restartCapture();
    }

    @Override
    public void onResult(String nearPath, String farPath, final String scan3dPath) {
        // All three files are required; if any path is empty, capture restarts and nothing is
        // uploaded.
        if (ViewUtils.isEmpty(nearPath) || ViewUtils.isEmpty(farPath) || ViewUtils.isEmpty(scan3dPath)) {
            restartCapture();
            return;
        }
        showLoadingDialog();

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each hash is stored both here and in IdgApi's static fields; ipfs is set to
                    // the far image's hash. Any IOException skips the remaining uploads and marks
                    // a timeout, so every later request in this run is skipped.
                    nearPortraitHash = IdgApi.nearImage = IdgApi.uploadFile(nearPath, "near_portrait");
                    farPortraitHash = IdgApi.faceImage = IdgApi.uploadFile(farPath, "far_portrait");
                    scan3dHash = IdgApi.scan3dData = IdgApi.uploadFile(scan3dPath, "3d_portrait");
                    customerInfo.setIpfs(farPortraitHash);
                } catch (IOException e) {
                    setTimedOut(VnptPortraitActivity.this, true);
                    e.printStackTrace();
                }
            }
        });

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppState.checkMaskFlag) {
                    VnptPortraitActivity.checkMaskedFace(VnptPortraitActivity.this);
                } else {
                    customerInfo.setMarkedSucess(true);
                }
            }
        });

        // Same decision sequence as in onCapture, run after the uploads and the mask check on the
        // same looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppState.checkLivenessFlag) {
                    VnptPortraitActivity.checkLiveness(VnptPortraitActivity.this);
                }

                if (AppState.autoContinue) return;
                //check compare
                if (AppState.compareEnabled) {
                    VnptPortraitActivity.compareFaces(VnptPortraitActivity.this);
                } else {
                    customerInfo.setCompareSuccess(true);
                }

                //check register
                if (AppState.registerEnabled && customerInfo.isCompareSuccess() && customerInfo.isLivenessSuccess() && customerInfo.isMarkedSucess()) {
                    addFace(VnptPortraitActivity.this);
                } else {
                    if (!AppState.encodeEnabled) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                finishWithResult(VnptPortraitActivity.this);
                            }
                        });
                    }
                }
                if (AppState.encodeEnabled) {
                    VnptPortraitActivity.verifyFace(VnptPortraitActivity.this);
                }
            }
        });
    }

    public final void restartCapture() {
        // Sets AppState.isRestarting before tearing down the camera.
        AppState.isRestarting = true;
        //stop previous camera
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes the active camera fragment, then builds a new one of the same kind with all its
        // callbacks, because the removed instance is not reused.
        transaction.remove(ViewUtils.isCamera2Supported() ? qrCodeDialog : documentScanner);
        transaction.commit();

        //restart camera
        if (ViewUtils.isCamera2Supported()) {
            transaction = fragmentManager.beginTransaction();
            transaction.remove(qrCodeDialog);
            transaction.commit();
            qrCodeDialog = CameraFragment2.newInstance();
            qrCodeDialog.captureListener = this;
            qrCodeDialog.resultCallback = this;
            qrCodeDialog.errorCallback = this;
        } else {
            transaction = fragmentManager.beginTransaction();
            transaction.remove(documentScanner);
            transaction.commit();
            documentScanner = CameraFragment.newInstance();
            documentScanner.frameCallback = this;
            documentScanner.resultCallback = this;
        }

        // A new resultParser is created with its callback, so feedback goes to the fragment that
        // will be shown next.
        resultParser = PortraitFragment.newInstance();
        resultParser.supportCallback = this;
        // With the UI shown, shows the advanced UI fragment again and resultParser is only shown
        // after the next switch; without the UI, the camera and resultParser are shown at once.
        if (AppState.showUi) {
            showFragment(progressListener);
        } else {
            switchCamera();
        }
    }

    /**
     * Runs on the background thread. A timeout sets timedOut so the later checks skip their
     * requests; any other failure is only logged, leaving portraitHash empty and ipfs unchanged.
     */
    public static void scanPortrait(VnptPortraitActivity portraitActivity, Bitmap image) {
        try {
            portraitActivity.portraitHash = IdgApi.scanPortrait(portraitActivity.getApplicationContext(), image);
            portraitActivity.customerInfo.setIpfs(portraitActivity.portraitHash);
        } catch (InterruptedIOException e) {
            portraitActivity.timedOut = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns the flag and returns the value just assigned.
     */
    public static boolean setTimedOut(VnptPortraitActivity activity, boolean timedOut) {
        return activity.timedOut = timedOut;
    }


    public static void checkLiveness(VnptPortraitActivity portraitActivity) {

        try {
            if (!portraitActivity.timedOut) {
                portraitActivity.livenessResult = AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()
                        ? IdgApi.checkFaceLiveness() : IdgApi.checkFaceLiveness3d();
                BaseResultResponse baseResultResponse = new Gson().fromJson(portraitActivity.livenessResult, new LivenessResponseType().getType());
                if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse.getMessage().equals("IDG-00000000") && ((LivenessResult) baseResultResponse.getObject()).getLiveness().equals("success")) {
                    portraitActivity.customerInfo.setLivenessSuccess(true);
                }
            }
        } catch (InterruptedIOException e) {
            portraitActivity.timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // In auto-continue mode this is the end of the pipeline; the no-argument Handler binds
            // to the calling thread's looper, which is the background thread when called from the
            // posted tasks.
            if (AppState.autoContinue) {
                portraitActivity.dismissLoadingDialog();
                new Handler().postDelayed(new QrCodeAlertRunnable(portraitActivity), 200);
            }
        }
    }

    public static void compareFaces(VnptPortraitActivity portraitActivity) {
        // When the request was skipped after a timeout, compareResult keeps its earlier value and
        // is still parsed, so the null checks guard against a response that yields no object.
        try {
            if (!portraitActivity.timedOut) {
                portraitActivity.compareResult = IdgApi.compareFaces();
            }
            BaseResultResponse baseResultResponse = new Gson().fromJson(portraitActivity.compareResult, new CompareFaceResponseType().getType());
            // The match test is case-insensitive because the message is upper-cased before
            // comparing with "MATCH".
            if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse.getMessage().equals("IDG-00000000") && ((CompareFaceObject) baseResultResponse.getObject()).getMsg().toUpperCase().equals("MATCH")) {
                portraitActivity.customerInfo.setCompareSuccess(true);
            }
        } catch (InterruptedIOException e) {
            portraitActivity.timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // With compare on and register off, this call finishes the activity on the UI thread,
            // whether the comparison passed or failed.
            if (AppState.compareEnabled && !AppState.registerEnabled){
                portraitActivity.runOnUiThread(new DismissAndFinishRunnable(portraitActivity));
            }
        }
    }

    public static void addFace(VnptPortraitActivity portraitActivity) {
        try {
            // Registration is sent only when the mask check passed and no earlier request timed
            // out; registerResult otherwise stays as it was.
            if (portraitActivity.customerInfo.isMarkedSucess() && !portraitActivity.timedOut) {
                portraitActivity.registerResult = IdgApi.addFace(portraitActivity.customerInfo);
            }
        } catch (InterruptedIOException e) {
            portraitActivity.timedOut = true;
            Log.d("IDG_PortraitActivity", "timeout addFace");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Always posted, even after a failure, so the run always reaches its finishing step.
            portraitActivity.runOnUiThread(new AddFaceFinishRunnable(portraitActivity));
        }
    }

    public static void finishWithResult(VnptPortraitActivity portraitActivity) {
        // Every result is returned with RESULT_OK; failures show only in the extras, so the caller
        // has to inspect them.
        Intent intent = new Intent();
        if (AppState.compareEnabled) {
            intent.putExtra("COMPARE_RESULT", portraitActivity.compareResult);
        }
        // LIVENESS_RESULT is added only when the liveness flag for the current sdkVersion is set.
        if (AppState.advancedLiveness && AppState.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            intent.putExtra("LIVENESS_RESULT", portraitActivity.livenessResult);
        }
        if (AppState.standardLiveness && AppState.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            intent.putExtra("LIVENESS_RESULT", portraitActivity.livenessResult);
        }
        if (AppState.encodeEnabled) {
            intent.putExtra("ENCODE_RESULT", portraitActivity.encodeResult);
        }

        if (AppState.registerEnabled) {
            intent.putExtra("REGISTER_RESULT", portraitActivity.registerResult);
        }

        intent.putExtra("MASKED_FACE_RESULT", portraitActivity.maskedFaceResult);

        // Each non-empty hash is sent together with the path of its stored preview file; the 3D
        // entry uses the "3DFace_portrait" file with the "3dobj" extension.
        if (!ViewUtils.isEmpty(portraitActivity.nearPortraitHash)) {
            intent.putExtra("HASH_NEAR_PORTRAIT", portraitActivity.nearPortraitHash);
            intent.putExtra("PORTRAIT_NEAR_IMAGE", ImageFileUtils.loadImage(portraitActivity.getApplicationContext(), "near_portrait_preview"));
        }

        if (!ViewUtils.isEmpty(portraitActivity.farPortraitHash)) {
            intent.putExtra("HASH_FAR_PORTRAIT", portraitActivity.farPortraitHash);
            intent.putExtra("PORTRAIT_FAR_IMAGE", ImageFileUtils.loadImage(portraitActivity.getApplicationContext(), "far_portrait_preview"));
        }

        if (!ViewUtils.isEmpty(portraitActivity.scan3dHash)) {
            intent.putExtra("HASH_SCAN3D_PORTRAIT", portraitActivity.scan3dHash);
            intent.putExtra("PORTRAIT__SCAN3D", ImageFileUtils.getFilePath(portraitActivity.getApplicationContext(), "3DFace_portrait", "3dobj"));
        }

        String networkProblem = "";
        // No connection takes precedence over a timeout. For example, network available with
        // timedOut true gives "timeout", and the flag is reset to false so a later run starts
        // clear.
        boolean checkInternet = DeviceUtils.isNetworkAvailable(portraitActivity);
        if (!checkInternet) {
            networkProblem = "no_connected";
            intent.putExtra("NETWORK_PROBLEM", networkProblem);
        } else if (portraitActivity.timedOut) {
            networkProblem = "timeout";
            intent.putExtra("NETWORK_PROBLEM", networkProblem);
            portraitActivity.timedOut = false;
        }
        // PORTRAIT_IMAGE carries the preview file path, not the bitmap, and is sent only when the
        // decoded bitmap exists and is not recycled.
        if (!(portraitActivity.portraitBitmap == null || portraitActivity.portraitBitmap.isRecycled())) {
            intent.putExtra("PORTRAIT_IMAGE", ImageFileUtils.loadImage(portraitActivity.getApplicationContext(), "portrait_preview"));
        }


        if (!ViewUtils.isEmpty(portraitActivity.portraitHash)) {
            intent.putExtra("HASH_PORTRAIT", portraitActivity.portraitHash);
        }
        intent.putExtra("DOCUMENT_TYPE", AppState.documentType);
        portraitActivity.setResult(Activity.RESULT_OK, intent);
        portraitActivity.finish();
    }

    public static void verifyFace(VnptPortraitActivity portraitActivity) {
        // Skipped after a timeout, leaving encodeResult as it was; the finally block always posts
        // VerifyFaceFinishRunnable so the run still ends.
        try {
            if (!portraitActivity.timedOut) {
                portraitActivity.encodeResult = IdgApi.verifyFace();
            }
        } catch (InterruptedIOException e) {
            portraitActivity.timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            portraitActivity.runOnUiThread(new VerifyFaceFinishRunnable(portraitActivity));
        }
    }

    public static void checkMaskedFace(VnptPortraitActivity portraitActivity) {
        // A timeout only sets the flag, with no logging. The parse sits in its own try in the
        // finally block, so a bad or empty response cannot throw out of the background task.
        try {
            if (!portraitActivity.timedOut) {
                portraitActivity.maskedFaceResult = IdgApi.checkFaceMask();
            }
        } catch (InterruptedIOException e) {
            portraitActivity.timedOut = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                BaseResultResponse baseResultResponse = new Gson().fromJson(portraitActivity.maskedFaceResult, new MaskedResponseType().getType());
                // The mask flag becomes true only when the message equals "IDG-00000000" and the
                // masked field is non-empty and equals "no"; otherwise it keeps its earlier value.
                if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse.getMessage().equals("IDG-00000000") && baseResultResponse.getObject() != null && !ViewUtils.isEmpty(((MaskedObject)baseResultResponse.getObject()).getMasked()) && ((MaskedObject)baseResultResponse.getObject()).getMasked().equals("no")) {
                    portraitActivity.customerInfo.setMarkedSucess(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
