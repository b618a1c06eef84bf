/*
 * Runs a back- or front-facing camera preview on the layout's TextureView through the legacy
 * Camera API and grabs frames from it for the capture screen. The camera field is the shared
 * state: openCamera fills it only while it is null, and releaseCamera empties it, so every reopen
 * (facing switch, configuration change, resume) releases first. The camera opens from onResume
 * when the surface already exists, and otherwise from the surface listener once it does; onPause
 * releases it. Without permission, openCamera shows the rationale dialog or a system request with
 * code 1; a denial ends in an error dialog that finishes the activity.
 */
package app.ekyc.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telviren.idg.sdk.R;

import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows a camera preview on a TextureView using the legacy Camera API.
 */
public class CameraFragment extends BaseFragment {

    /**
     * The open camera, or null when none is held; openCamera and releaseCamera are the only
     * methods here that assign it.
     */
    public Camera camera;
    public TextureView textureView;
    /**
     * The facing that openCamera looks for; switchCamera toggles it between back and front, and
     * applyFacing reopens with whatever value it holds.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Returns the index of the first camera whose facing matches, or -1 when there is none, for
     * example when the back camera is asked for on a device that has only a front camera.
     */
    public final int findCameraIdByFacing(int facing) {
        int cameraId = -1;
        //Search for a camera with the given facing
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Needs textureView to be set by onViewCreated, because the preview size is chosen from its
     * current width and height; does nothing while a camera is already held.
     */
    public final void openCamera() {
        // Without permission it returns before touching the camera, showing the rationale dialog
        // when the platform asks for one and otherwise the system prompt with request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                new CameraPermissionDialog().show(getChildFragmentManager(), "dialog");
            } else {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
            }
            return;
        }

        if (camera == null) {
            // No camera with the wanted facing: the user is told and camera stays null.
            if (findCameraIdByFacing(cameraFacing) == -1) {
                showDialog(getResources().getString(R.string.notice_camera_broken));
                return;
            }
            camera = Camera.open(findCameraIdByFacing(cameraFacing));
            // The same 90 degree display rotation is set on every open, including the reopen done
            // by onConfigurationChanged.
            camera.setDisplayOrientation(90);
            Camera.Parameters cameraParams = camera.getParameters();
            List<String> mSupportedFocusModes = cameraParams.getSupportedFocusModes();
            // Continuous picture focus is used only where supported; otherwise the camera's
            // default mode stays.
            if (mSupportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // Picks the largest supported preview size whose pixel count does not exceed the
            // view's; a 1080×1920 view (2,073,600 px) offered 1920×1080 and 1280×720 gets
            // 1920×1080, and among equal counts the first listed wins because the test is strictly
            // greater.
            int totalPixels = textureView.getWidth() * textureView.getHeight();
            // Set preview size same or smaller than the output size
            Camera.Size outSize = null;
            int totalPixelDiff = 0;
            List<Camera.Size> sizes = cameraParams.getSupportedPreviewSizes();
            for (int i = 0; i < sizes.size(); ++i) {
                int pixels = sizes.get(i).width * sizes.get(i).height;
                if (pixels <= totalPixels && pixels > totalPixelDiff) {
                    outSize = sizes.get(i);
                    totalPixelDiff = pixels;
                }
            }
            cameraParams.setPreviewSize(outSize.width, outSize.height);

            // Set picture size same or smaller than the max picture size (~2MP)
            outSize = null;
            totalPixelDiff = 0;
            // Same rule for the picture size against a cap of 2,073,600 pixels, which is 1920×1080
            // exactly; a camera offering 1920×1080 and 1600×1200 (1,920,000) gets 1920×1080.
            List<Camera.Size> pictureSizes = cameraParams.getSupportedPictureSizes();
            for (int i = 0; i < pictureSizes.size(); ++i) {
                int pixels = pictureSizes.get(i).width * pictureSizes.get(i).height;
                if (pixels <= 2073600 && pixels > totalPixelDiff) {
                    outSize = pictureSizes.get(i);
                    totalPixelDiff = pixels;
                }
            }
            cameraParams.setPictureSize(outSize.width, outSize.height);

            // The size and focus choices are made on a parameters copy and take effect only here,
            // before any preview starts.
            camera.setParameters(cameraParams);

            // The preview starts only when the TextureView already has a surface texture.
            if (textureView.getSurfaceTexture() != null) {
                try {
                    // Stopping a preview that never started may throw; the error is ignored so the
                    // texture can still be attached.
                    camera.stopPreview();
                } catch (Exception e) {
                }
                try {
                    camera.setPreviewTexture(textureView.getSurfaceTexture());
                    camera.startPreview();
                } catch (Exception e) {
                    Log.d("IDG_Camera1Fragment", "Error starting camera preview: " + e.getMessage());
                }
            }

            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                }
            });
        }
    }

    /**
     * Stops the preview and clears the frame callback before release, then nulls the field so the
     * next openCamera opens afresh; with no camera held it does nothing.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Releasing first is required because openCamera keeps an existing camera; the facing then
     * flips and the other camera opens, or the broken-camera notice shows if that facing is
     * absent.
     */
    public void switchCamera() {
        // release the existing camera in use
        releaseCamera();
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

        openCamera();
    }

    /**
     * Reopens the camera for the current cameraFacing, so a changed facing takes effect.
     */
    public void applyFacing() {
        releaseCamera();
        openCamera();
    }

    /** Starts the preview again after a capture stopped it. */
    public void startDetection() {
        if (camera != null) camera.startPreview();
    }

    /**
     * Takes the picture shown in the preview and hands it, full and as preview, to the capture
     * screen in uiContainer; with freezePreview the preview stops until startDetection.
     */
    public void toggleCamera(boolean freezePreview) {
        // Nothing happens until a camera is open and the surface exists.
        if (camera == null || !textureView.isAvailable()) return;
        // Grabs the frame the view currently shows instead of taking a camera picture, so the
        // bitmap's size follows the view.
        Bitmap picture = textureView.getBitmap();
        // Stopping after the grab keeps the shown frame still until startDetection restarts the
        // preview.
        if (freezePreview) camera.stopPreview();
        // The capture screen is whatever fragment sits in uiContainer; only BankLinkFragment and
        // IdScanFragment receive the images, and any other fragment there gets nothing.
        Fragment ui = getParentFragmentManager().findFragmentById(R.id.uiContainer);
        // The second argument is an immutable ARGB_8888 copy, so the receiver gets two separate
        // bitmaps.
        if (ui instanceof BankLinkFragment) {
            ((BankLinkFragment) ui).onImagesCaptured(picture, picture.copy(Bitmap.Config.ARGB_8888, false));
        } else if (ui instanceof IdScanFragment) {
            ((IdScanFragment) ui).onImagesCaptured(picture, picture.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    /**
     * Focuses on the area around a touch on the preview, given in view pixels.
     */
    public void setFocusFromTouchPosition(float x, float y) {
        // Returns early without a camera or before layout, which also keeps the divisions below
        // away from zero.
        if (camera == null || textureView.getWidth() == 0 || textureView.getHeight() == 0) return;
        Camera.Parameters params = camera.getParameters();
        // Zero means this camera accepts no focus areas.
        if (params.getMaxNumFocusAreas() == 0) return;
        // Camera focus areas run from -1000 to 1000 on both axes.
        int cx = (int) (x / textureView.getWidth() * 2000 - 1000);
        int cy = (int) (y / textureView.getHeight() * 2000 - 1000);
        // A 200-unit square around the touch, clamped to the edges: cx=-1000 gives left -1000 and
        // right -900.
        Rect area = new Rect(Math.max(cx - 100, -1000), Math.max(cy - 100, -1000),
                Math.min(cx + 100, 1000), Math.min(cy + 100, 1000));
        // A single area with the top weight of 1000.
        params.setFocusAreas(java.util.Collections.singletonList(new Camera.Area(area, 1000)));
        // Switches to auto mode so autoFocus runs a focus pass on the area, replacing the
        // continuous mode chosen in openCamera.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(params);
        camera.autoFocus(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reopening reruns the preview size choice against the view's new dimensions.
        releaseCamera();
        openCamera();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The camera is released before super, so it is freed whenever the fragment leaves the
        // foreground; onResume opens it again.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, used by openCamera and PermissionRationaleRetryListener, is handled
        // here.
        if (requestCode == 1) {
            // A denial or an empty result shows CameraErrorDialog, whose OK finishes the activity;
            // a grant does nothing here.
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String mess = getString(R.string.request_permission);
                CameraErrorDialog dialogError = new CameraErrorDialog();
                Bundle bundle = new Bundle();
                bundle.putString("message", mess);
                dialogError.setArguments(bundle);
                dialogError.show(getChildFragmentManager(), "dialog");
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the SurfaceTexture is already available, open the camera directly;
        // otherwise wait for the listener to report it.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before onResume, since onResume and openCamera dereference textureView.
        textureView = (TextureView) view.findViewById(R.id.texture);
    }

    /**
     * Opens the camera once the surface is available and flips the preview vertically when its size changes.
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Opens the camera once the surface exists, for the case where onResume found none.
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            // Runs only on a size change, not when the surface first appears; the corner map sends
            // top-left to bottom-left, top-right to top-left, bottom-left to bottom-right and
            // bottom-right to top-right, turning the picture a quarter turn and stretching it to
            // the view's width and height.
            Matrix matrix = new Matrix();
            int viewWidth = textureView.getWidth();
            int viewHeight = textureView.getHeight();
            float[] src = new float[]
                    {0, 0, viewWidth, 0, 0, viewHeight, viewWidth, viewHeight};

            float[] dst = new float[]
                    {0, viewHeight, 0, 0, viewWidth, viewHeight, viewWidth, 0};
            matrix.setPolyToPoly(src, 0, dst, 0, 4);
            textureView.setTransform(matrix);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning true lets the TextureView release the surface texture itself.
            return true;
        }
    };

    /**
     * Shown through the child fragment manager, so getParentFragment is the CameraFragment: OK
     * asks for the permission again, and Cancel finishes the activity.
     */
    public static class CameraPermissionDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Fragment parent = getParentFragment();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.request_permission)
                    .setPositiveButton(android.R.string.ok, new PermissionRationaleRetryListener(parent))
                    .setNegativeButton(android.R.string.cancel, new PermissionRationaleFinishListener(parent))
                    .create();
        }
    }

    /**
     * Expects a "message" argument; its OK button finishes the activity.
     */
    public static class CameraErrorDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity activity = getActivity();
            String message = getArguments().getString("message");
            return new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new ErrorDialogFinishListener(activity))
                    .create();
        }

    }
}
