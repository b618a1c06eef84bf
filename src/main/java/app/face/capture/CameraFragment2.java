/*
 * Runs the camera2 front-camera preview for face capture. When the surface view is created, the
 * fragment picks a front, backward-compatible camera and sizes the surface to a 4:3 output. It
 * then splits the screen height into top, middle and bottom bands on the activity's result
 * fragment, and posts a CameraOpener to the main looper. CameraStateCallback reads and writes the
 * public fields here directly, including the handlers, readers, rects and cameraLock. Static
 * helpers choose the stream size, save a JPEG Image rotated to disk and hand three captured paths
 * to resultCallback. Face3DWrapper is initialised in onViewCreated and released in onDestroy,
 * together with the three handler threads.
 */
package app.face.capture;

import ai.icenter.face3d.native_lib.Face3DConfig;
import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.view.AutoFitSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import app.ekyc.ui.BaseFragment;
import app.face.capture.callback.CaptureListener;
import app.face.capture.callback.ErrorCallback;
import app.face.capture.callback.ResultCallback;
import app.ekyc.base.BaseScanActivity;
import app.face.util.CameraSize;
import app.util.PaymentHelper;
import imaging.util.ImageFileUtils;

public class CameraFragment2 extends BaseFragment {

    /**
     * Log tag used here and by CameraStateCallback, built from the "Face3D_" prefix and the simple
     * class name.
     */
    public String logTag = PaymentHelper.newBuilderFrom("Face3D_").append(CameraFragment2.class.getSimpleName()).toString();
    /**
     * Set in surfaceCreated to the first front-facing, backward-compatible camera, or "1" when no
     * camera qualifies.
     */
    public String cameraId;

    public static final int DEFAULT_CAMERA_INDEX = 0;

    public CameraDevice cameraDevice;
    public CameraCharacteristics cameraCharacteristics;
    public CameraCaptureSession captureSession = null;
    public CaptureRequest.Builder requestBuilder = null;
    public CameraManager cameraManager;
    /**
     * Single-permit semaphore. CameraStateCallback releases it on open, disconnect and error, and
     * closeCamera takes it and hands it back before closing the device.
     */
    public Semaphore cameraLock = new Semaphore(1);

    public HandlerThread cameraThread;
    public Handler cameraHandler;
    public HandlerThread imageReaderThread;
    public Handler imageReaderHandler;
    public HandlerThread previewReaderThread;
    public Handler previewReaderHandler;
    /**
     * Buffer limits for the 1280x720 JPEG reader and the 320x240 YUV analysis reader, passed to
     * ImageReader.newInstance in CameraStateCallback.onOpened.
     */
    public int imageReaderMaxImages = 3;
    public int analysisMaxImages = 2;

    public ImageReader previewImageReader;
    public ImageReader analysisImageReader;
    /**
     * Rects in 320x240 analysis-frame coordinates, filled by CameraStateCallback.onOpened:
     * previewRect is the visible area, guideRect the inner oval box and faceRect the taller frame
     * box.
     */
    public Rect previewRect;
    public Rect guideRect;
    public Rect faceRect;

    public ResultCallback resultCallback;
    public ErrorCallback errorCallback;
    public CaptureListener captureListener;

    public float previewScale;
    /**
     * 0 names output JPEGs "far"; any other value names them "near".
     */
    public int distanceMode = 0;

    public boolean active = true;
    public float zoom = 1.f;

    /**
     * deliverResult needs at least three entries here and passes them in the order index 1, 0, 2.
     */
    public List<String> capturedPaths = new ArrayList<>();
    public Bitmap overlayBitmap;

    public int pendingCount = 0;
    /**
     * Zero until the first surfaceCreated, which copies the root view's measured size once and
     * keeps it for later surface recreations.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public AutoFitSurfaceView cameraSurfaceView;

    public static CameraFragment2 newInstance() {
        Bundle args = new Bundle();
        CameraFragment2 fragment = new CameraFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only "jpg" uses the distance prefix: distanceMode 0 gives a JPEG path named from "far" and
     * "_portrait_preview" via PaymentHelper.concatTwo. Any other extension, including "JPG" since
     * equals is case-sensitive, maps to a "3DFace_portrait" file with that extension, whatever the
     * distance mode.
     */
    public final File createOutputFile(String ext) {
        String prefix = distanceMode == 0 ? "far" : "near";
        if(ext.equals("jpg")) {
            String fileName = PaymentHelper.concatTwo(prefix, "_portrait_preview");
            return new File(ImageFileUtils.getJpegPath(getContext(), fileName));
        } else {
            return new File(ImageFileUtils.getFilePath(getContext(), "3DFace_portrait", ext));
        }
    }

    /** Picks a 4:3 output size whose shorter side is at most {@code maxHeight}. */
    public static Size chooseSize(CameraFragment2 owner, CameraCharacteristics characteristics, int maxHeight) {
        // Each size is first put long side first, so portrait sizes come back landscape. It is
        // kept only if it is exactly 4:3 by the cross-multiplication width*240 == height*320 and
        // its short side fits maxHeight. For example, 1440x1080 gives 345600 == 345600 and passes,
        // while 1920x1080 gives 460800 != 345600 and fails.
        StreamConfigurationMap info = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = info.getOutputSizes(SurfaceHolder.class);
        List<Size> selected = new ArrayList<>();
        for (Size s: sizes) {
            int width = Math.max(s.getWidth(), s.getHeight());
            int height = Math.min(s.getWidth(), s.getHeight());
            if (width * 240 == height * 320 && height <= maxHeight) {
                selected.add(new Size(width, height));
            }
        }
        // With no match the method returns 960x720 as is, without comparing it to maxHeight or to
        // the camera's listed sizes.
        if (selected.size() == 0) {
            return new Size(960, 720);
        } else if (selected.size() == 1) {
            return selected.get(0);
        } else {
            // With several matches, the largest by SizeHeightComparator wins.
            return Collections.max(selected, new SizeHeightComparator());
        }
    }

    /**
     * Treats plane 0 as one complete encoded JPEG, as the JPEG-format reader produces, then
     * decodes it, rotates it with the matrix for rotation and writes it at quality 100 to
     * createOutputFile("jpg"). Returns that file, or null when writing throws IOException.
     */
    public static File saveImage(CameraFragment2 owner, Image image, int rotation) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        int size = buffer.remaining();
        byte[] bytes = new byte[size];
        buffer.get(bytes);
        File file = null;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, size, null);
        Matrix matrix = ImageFileUtils.getRotationMatrix(rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source bitmap itself when no transform is needed, so the
        // source is recycled only when a separate rotated copy was made.
        if (rotatedBitmap != bitmap)
            bitmap.recycle();
        try {
            File outputFile = owner.createOutputFile("jpg");
            FileOutputStream out = new FileOutputStream(outputFile);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            file = outputFile;
        } catch (IOException e) {
            Log.e(owner.logTag, "Unable to write JPEG image to file", e);
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Does nothing when resultCallback is null, and the list is then left as is. With three or
     * more paths it passes the second, first and third entries and ignores any extras.
     */
    public static void deliverResult(CameraFragment2 owner) {
        if (owner.resultCallback != null) {
            List<String> paths = owner.capturedPaths;
            if (paths != null && paths.size() >= 3) {
                owner.resultCallback.onResult(paths.get(1), paths.get(0), paths.get(2));
                return;
            }
            // Not enough captures: report an empty result
            if (paths != null) {
                paths.clear();
            }
            owner.resultCallback.onResult(null, null, null);
        }
    }

    /**
     * Blocks until cameraLock has a permit and returns it at once, so closing does not begin while
     * another holder has the permit; an interrupt is only printed. Any Throwable from close is
     * logged and not rethrown, including the NullPointerException when no device was ever stored.
     */
    public void closeCamera() {
        try{
            cameraLock.acquire();
        }catch (InterruptedException e){
            e.printStackTrace();
        } finally {
            cameraLock.release();
        }
        try {
            cameraDevice.close();
        } catch (Throwable e) {
            Log.e(logTag, "Error closing camera", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera2_v2, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the setup in onViewCreated: each handler loop stops after its already-due
        // messages, and Face3DWrapper.release pairs with the earlier init call.
        cameraThread.quitSafely();
        imageReaderThread.quitSafely();
        previewReaderThread.quitSafely();
        Face3DWrapper.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        closeCamera();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Biometry setup
        Face3DWrapper.init(requireContext(), new Face3DConfig(120));

        // cameraHandler later receives capture-session callbacks and previewReaderHandler the
        // analysis-frame callbacks, both wired in CameraStateCallback.onOpened.
        cameraThread = new HandlerThread("CameraThread");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        imageReaderThread = new HandlerThread("imageReaderThread");
        imageReaderThread.start();
        imageReaderHandler = new Handler(imageReaderThread.getLooper());
        previewReaderThread = new HandlerThread("previewImageReaderThread");
        previewReaderThread.start();
        previewReaderHandler = new Handler(previewReaderThread.getLooper());

        cameraSurfaceView = (AutoFitSurfaceView) view.findViewById(R.id.cameraSurfaceView);
        cameraSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d("Face3D_cameraView", "surfaceCreated");

                // Only a call that finds the size still zero reads the measured size; if the view
                // is unmeasured, both stay 0 and the next surfaceCreated tries again.
                if(viewWidth == 0 || viewHeight == 0) {
                    viewWidth = view.getMeasuredWidth();
                    viewHeight = view.getMeasuredHeight();
                }

                //Setup camera
                cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
                List<String> validCameraIds = new ArrayList<>();

                try {
                    // A camera qualifies when it faces front and lists BACKWARD_COMPATIBLE among
                    // its capabilities. A CameraAccessException ends the scan with whatever IDs
                    // were collected so far.
                    String[] cameraIdList = cameraManager.getCameraIdList();
                    if(cameraIdList.length > 0){
                        for (String id:cameraIdList) {
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                            int[] availableCapabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                            int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                            boolean hasFrontCamera = false;
                            if(availableCapabilities != null){
                                for (int ability:availableCapabilities) {
                                    if(ability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
                                            && lensFacing == CameraCharacteristics.LENS_FACING_FRONT){
                                        hasFrontCamera = true;
                                        break;
                                    }
                                }
                            }
                            if(hasFrontCamera){
                                validCameraIds.add(id);
                            }
                        }
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                // The first qualifying ID wins; with none, "1" is used without checking that such
                // a camera exists.
                CameraFragment2.this.cameraId = validCameraIds.isEmpty() ? "1" : validCameraIds.get(0);
                Size previewSize;
                try {
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(CameraFragment2.this.cameraId);
                    // The view width, capped at 1080, bounds the short side of the chosen 4:3
                    // size; for example, a 1440x1080 output gives an aspect ratio of 1440/1080 =
                    // 1.333.
                    int minPreviewWidth = Math.min(viewWidth, 1080);
                    previewSize = CameraFragment2.chooseSize(CameraFragment2.this, cameraCharacteristics, minPreviewWidth);
                    Log.d(logTag, "chosen size: " + previewSize);
                    int width = previewSize.getWidth();
                    int height = previewSize.getHeight();
                    // The surface buffer is fixed to the camera output size, and the aspect ratio
                    // is stored on the view before requestLayout.
                    if (width > 0 && height > 0) {
                        cameraSurfaceView.aspectRatio = (float) width / height;
                        cameraSurfaceView.getHolder().setFixedSize(width, height);
                        cameraSurfaceView.requestLayout();
                    } else {
                        Log.d("Face3D_AutoFitSurfaceView", "Size cannot be negative");
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                // The on-screen preview band is the full view width and four thirds of it tall, so
                // 1080 wide gives 1440. These shared CameraSize values also feed previewRect in
                // CameraStateCallback.
                CameraSize.previewWidth = viewWidth;
                CameraSize.previewHeight = (int) (4f / 3f * CameraSize.previewWidth);

                // topHeight is a quarter of the leftover height, taken as a ratio to previewWidth
                // and multiplied back by it. bottomHeight takes whatever remains, so the top,
                // middle and bottom bands always sum to viewHeight.
                float topBottomRatio = 0.25f;
                float bottomHeightRatio = (viewHeight / CameraSize.previewWidth - CameraSize.previewHeight / CameraSize.previewWidth);
                int topHeight = (int) (bottomHeightRatio * CameraSize.previewWidth * topBottomRatio);
                cameraSurfaceView.setTopMargin(topHeight);
                int middleHeight = CameraSize.previewHeight;
                int bottomHeight = viewHeight - middleHeight - topHeight;

                // The three bands and the logo margin are applied to the activity's
                // PortraitFragment. A missing view or a wrong layout-params type throws, is only
                // printed, and leaves the later bands unsized. The cover view fades to transparent
                // over 3000 ms.
                PortraitFragment resultParser = ((BaseScanActivity) getActivity()).resultParser;
                try {
                    LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) resultParser.topLayout.getLayoutParams();
                    topLayoutParams.height = topHeight;
                    resultParser.topLayout.setLayoutParams(topLayoutParams);

                    LinearLayout.LayoutParams middleLayoutParams = (LinearLayout.LayoutParams) resultParser.middleLayout.getLayoutParams();
                    middleLayoutParams.height = middleHeight;
                    resultParser.middleLayout.setLayoutParams(middleLayoutParams);

                    LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) resultParser.bottomLayout.getLayoutParams();
                    bottomLayoutParams.height = bottomHeight;
                    resultParser.bottomLayout.setLayoutParams(bottomLayoutParams);

                    RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) resultParser.logoView.getLayoutParams();
                    logoLayoutParams.bottomMargin = resultParser.getResources().getDimensionPixelSize(R.dimen._44sdp);
                    resultParser.logoView.setLayoutParams(logoLayoutParams);

                    resultParser.coverView.animate().alpha(0.0f).setDuration(3000);

                } catch(Exception e){
                    e.printStackTrace();
                }

                // Opening is deferred twice: view.post runs after this callback returns, and that
                // runnable posts the CameraOpener again to the main looper, so it runs on the main
                // thread two dispatch rounds later.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CameraOpener cameraOpener = new CameraOpener(CameraFragment2.this);
                            new Handler(Looper.getMainLooper()).post(cameraOpener);
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d("Face3D_cameraView", "surfaceChanged");
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only logs; the camera device is closed from onStop, not here.
                Log.d("Face3D_cameraView", "surfaceDestroyed");
            }
        });
    }
}
