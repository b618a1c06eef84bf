/*
 * Runs a camera preview on a SurfaceView and passes every preview frame to a zxing
 * MultiFormatReader. The camera opens only when the fragment is resumed, the surface is valid and
 * the CAMERA permission is granted. For that reason both onResume and surfaceCreated try to start
 * it, and both onPause and surfaceDestroyed release it. The scanning flag controls decoding:
 * onResume sets it, the first decoded code clears it, and onQrScanned then passes the text on. The
 * inner handler classes only hold a reference back to this fragment, plus bill data in one case.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import g.u.a.a.a.h.qrpayment.QrContent;

/**
 * Camera QR scanner: the back camera previews into svPreview and each frame is decoded with
 * zxing until a code is found. Scanning pauses on a result and starts again in onResume, which is
 * what the dialogs' buttons call. Inside UIV3QRScanningHome the text goes to the host; elsewhere
 * it opens the QR detail screen.
 */
public class UIV3FullScannerFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Its holder reports surface events to this fragment, and the camera draws into it.
     */
    public SurfaceView preview;
    /**
     * Non-null only while the camera is open. startCamera returns early when it is set, so the
     * camera is never opened twice.
     */
    public Camera camera;
    /**
     * Frames are ignored while false. It is cleared after a decode and set again by onResume or by
     * the host.
     */
    public boolean scanning;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    public MultiFormatReader reader = new MultiFormatReader();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_scanner_uiv3, container, false);
        preview = view.findViewById(R.id.svPreview);
        preview.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the camera starts, so the first frames are decoded.
        scanning = true;
        startCamera();
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    public void startCamera() {
        // Any unmet condition returns quietly. A surface that is not yet valid is retried from
        // surfaceCreated; a denied permission means the camera is never opened.
        if (camera != null || preview == null || preview.getHolder().getSurface() == null || !preview.getHolder().getSurface().isValid()
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            // The sensor image is rotated 90 degrees for display only; the frame bytes given to
            // onPreviewFrame are not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(preview.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // A failure at any step, such as the camera being in use, releases whatever was opened
            // and leaves camera null.
            stopCamera();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            // The callback is removed before release, so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!scanning) {
            return;
        }
        try {
            // The reader gets the frame at full preview size and reads its first width*height
            // bytes as luminance.
            Camera.Size size = cam.getParameters().getPreviewSize();
            String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Cleared before the text is handed on, so frames already queued are ignored and one
            // code gives one result.
            scanning = false;
            onQrScanned(text);
        } catch (Exception e) {
            // No code in this frame: the next frame is tried.
        } finally {
            // Runs after both success and failure, so no state carries into the next frame.
            reader.reset();
        }
    }

    public void onQrScanned(String text) {
        // The host activity gets the raw text when it is UIV3QRScanningHome. Otherwise the text
        // goes to the detail screen, wrapped in a QrContent.
        if (getActivity() instanceof UIV3QRScanningHome) {
            ((UIV3QRScanningHome) getActivity()).handleQr(text);
            return;
        }
        QrContent content = new QrContent();
        content.qrData = text;
        startActivity(new Intent(getContext(), UIV3QrDetailActivity.class).putExtra("qrContent", content));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // onResume may have run before the surface existed, so this retries. It only acts while
        // resumed, so a paused fragment never opens the camera.
        if (isResumed()) {
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview needs a live surface, so the camera is released when the surface goes away.
        stopCamera();
    }

    /** The scan a result dialog belongs to; its buttons resume scanning through fragment. */
    public class ScanResultHandler {
        /**
         * Dialog handlers use this to set scanning on the fragment again.
         */
        public final UIV3FullScannerFragment fragment = UIV3FullScannerFragment.this;
    }

    /** A scanned bill QR (MyTV and the like) being checked against the provider's data. */
    public class BillQrHandler {
        public final UIV3FullScannerFragment fragment = UIV3FullScannerFragment.this;
        public final UIV3QRScanningHome.BillInfo billData;

        public BillQrHandler(UIV3QRScanningHome.BillInfo billData) {
            this.billData = billData;
        }
    }
}
