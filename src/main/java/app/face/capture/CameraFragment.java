/*
 * Runs the face-capture camera on the legacy android.hardware.Camera API. When the TextureView
 * surface becomes available, it derives a 4:3 preview size from the view width and sizes the host
 * activity's PortraitFragment bands around it. It then opens the front camera and feeds 320 by 240
 * preview frames to a PreviewFrameCallback, with Face3DWrapper initialized beforehand. onStop
 * releases both the camera and Face3DWrapper, and onStart sets them up again when the surface
 * survived. Entries collected in results reach resultCallback through notifyResult.
 */
package app.face.capture;

import ai.icenter.face3d.native_lib.Face3DConfig;
import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.view.AutoFitTextureViewV2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ekyc.base.BaseScanActivity;
import app.face.util.CameraSize;
import app.ekyc.ui.BaseFragment;
import app.face.capture.callback.CaptureListener;
import app.face.capture.callback.ResultCallback;
import imaging.util.ImageFileUtils;
import app.util.PaymentHelper;

public class CameraFragment extends BaseFragment {

    public AutoFitTextureViewV2 textureView;
    public CaptureListener frameCallback;
    public ResultCallback resultCallback;

    public Camera camera;
    public String tag = PaymentHelper.newBuilderFrom("Face3D_").append(CameraFragment.class.getSimpleName()).toString();
    /**
     * calculatePreviewRects fills ovalRect, frameRect and previewRect in the 320 by 240
     * preview-frame space, not in view pixels.
     */
    public Rect ovalRect;
    public Rect frameRect;
    public Rect previewRect;
    /**
     * 0 selects the far prefix in getOutputFile; any other value selects near.
     */
    public int facing = 0;
    public float targetAngle = 270.0f;
    public float ratio = -1.0f;
    public int state = 0;
    public int previewWidth = 0;
    public int previewHeight = 0;
    public static final int DEFAULT_CAMERA_ID = 0;
    public List<String> results;


    /**
     * Delivers results when a callback exists and at least three entries are present, passing
     * entry 1 first, then entry 0, then entry 2. With fewer entries or a null list, the list is
     * cleared if present and the callback gets three nulls. With no callback, nothing happens.
     */
    public static void notifyResult(CameraFragment cameraFragment) {
        if (cameraFragment.resultCallback != null && cameraFragment.results != null && cameraFragment.results.size() >= 3) {
            ResultCallback resultCallback = cameraFragment.resultCallback;
            if (resultCallback != null) {
                resultCallback.onResult(cameraFragment.results.get(1), cameraFragment.results.get(0), cameraFragment.results.get(2));

                return;
            }
        }

        if (cameraFragment.resultCallback != null) {
            if (cameraFragment.results != null) {
                cameraFragment.results.clear();
            }
            cameraFragment.resultCallback.onResult(null, null, null);
        }
    }

    public static CameraFragment newInstance() {
        Bundle args = new Bundle();
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A str of exactly jpg gives a preview file named from the facing prefix and
     * _portrait_preview. Any other string is passed as the file argument inside the
     * 3DFace_portrait directory. str must not be null, since equals is called on it.
     */
    public final File getOutputFile(String str) {
        String prefix = facing == 0 ? "far" : "near";

        if (str.equals("jpg")) {
            return new File(ImageFileUtils.getFilePath(getContext(), PaymentHelper.concatTwo(prefix, "_portrait_preview")));
        }

        return new File(ImageFileUtils.getFilePathInDir(getContext(), "3DFace_portrait", str));
    }


    /**
     * Derives the rects from the CameraSize aspect ratio. Example: with CameraSize 1080 by 1440,
     * the ratio times 240 truncates to 320, so previewRect is (0,0,320,240). The oval is 208 by
     * 139 at (56,50,264,189), and the frame is 320 by 211 at (0,14,320,225). Exceptions are
     * printed and leave the earlier rects in place.
     */
    public final void calculatePreviewRects() {
        try {
            int previewWidth2 = (int) ((((float) CameraSize.previewHeight) / ((float) CameraSize.previewWidth)) * 240.0f);
            previewRect = new Rect((320 - previewWidth2) / 2, 0, (previewWidth2 + 320) / 2, 240);

            int width = (int) (((float) previewRect.width()) * 0.65f);
            int height = (int) (((float) previewRect.height()) * 0.58f);
            int width2 = (int) (((float) previewRect.width()) * 1.0f);
            int height2 = (int) (((float) previewRect.height()) * 0.88f);
            int width3 = (previewRect.width() - width) / 2;
            ovalRect = new Rect(width3 + previewRect.left, ((previewRect.height() - height) / 2) + previewRect.top, ((previewRect.width() + width) / 2) + previewRect.left, ((previewRect.height() + height) / 2) + previewRect.top);

            int width4 = (previewRect.width() - width2) / 2;
            frameRect = new Rect(width4 + previewRect.left, ((previewRect.height() - height2) / 2) + previewRect.top, ((previewRect.width() + width2) / 2) + previewRect.left, ((previewRect.height() + height2) / 2) + previewRect.top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CameraFragment() {
        System.currentTimeMillis();

        results = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera1_v2, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        int i = 120;

        // Face3DWrapper is initialized here, before the surface listener opens the camera; onStop
        // releases it, and onStart initializes it again with the same config value.
        Face3DWrapper.init(requireContext(), new Face3DConfig(i));


        textureView = (AutoFitTextureViewV2) view.findViewById(R.id.cameraTextureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override // android.view.TextureView.SurfaceTextureListener
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }

            @Override // android.view.TextureView.SurfaceTextureListener
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override // android.view.TextureView.SurfaceTextureListener
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The view is measured only while either stored size is still 0, so later surface
                // callbacks reuse the first measurement.
                if (CameraFragment.this.previewWidth == 0 || CameraFragment.this.previewHeight == 0) {
                    CameraFragment.this.previewWidth = view.getMeasuredWidth();
                    CameraFragment.this.previewHeight = view.getMeasuredHeight();
                }

                // CameraSize is shared static state: its width becomes the view width and its
                // height four thirds of that, so 1080 wide gives 1440. calculatePreviewRects later
                // reads this ratio.
                CameraSize.previewHeight = (int) ((CameraSize.previewWidth = CameraFragment.this.previewWidth) * 1.3333334f);

                // Apply the 4:3 aspect ratio to the texture view
                // A view measured 0 wide leaves the aspect ratio unchanged.
                if (CameraSize.previewHeight > 0 && CameraSize.previewWidth > 0) {
                    CameraFragment.this.textureView.aspectRatio = (float) CameraSize.previewHeight / CameraSize.previewWidth;
                    CameraFragment.this.textureView.requestLayout();
                } else {
                    Log.d(CameraFragment.this.textureView.tag, "Size cannot be negative");
                }

                // The top band is a quarter of the view height beyond a 4:3 area. Example: for a
                // 1080 by 2160 view, (2.0 - 1.3333334) * 1080 * 0.25 comes out just under 180 and
                // truncates to 179. The middle band is then 1440 and the bottom band 2160 - 1440 -
                // 179 = 541. A view shorter than 4:3 gives a negative value.
                int previewHeight = (int) ((((float) CameraFragment.this.previewHeight) / ((float) CameraFragment.this.previewWidth) - ((float) CameraSize.previewHeight) / ((float) CameraSize.previewWidth)) * ((float) CameraFragment.this.previewWidth) * 0.25f);

                CameraFragment.this.textureView.setTopMargin(previewHeight);

                int middleHeight = CameraSize.previewHeight;
                int bottomHeight = CameraFragment.this.previewHeight - middleHeight - previewHeight;

                // The host activity must be a BaseScanActivity. Its resultParser PortraitFragment
                // supplies the three bands sized here, the logo and the cover view. Any exception
                // while sizing them is printed, and the camera still opens.
                BaseScanActivity baseScanActivity = (BaseScanActivity) CameraFragment.this.getActivity();
                PortraitFragment portraitUtils = baseScanActivity.resultParser;

                try {
                    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) portraitUtils.topLayout.getLayoutParams();
                    topParams.height = previewHeight;
                    portraitUtils.topLayout.setLayoutParams(topParams);

                    LinearLayout.LayoutParams middleParams = (LinearLayout.LayoutParams) portraitUtils.middleLayout.getLayoutParams();
                    middleParams.height = middleHeight;
                    portraitUtils.middleLayout.setLayoutParams(middleParams);


                    LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) portraitUtils.bottomLayout.getLayoutParams();
                    bottomParams.height = bottomHeight;
                    portraitUtils.bottomLayout.setLayoutParams(bottomParams);
                    RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) portraitUtils.logoView.getLayoutParams();
                    logoParams.bottomMargin = portraitUtils.getResources().getDimensionPixelSize(R.dimen._44sdp);
                    portraitUtils.logoView.setLayoutParams(logoParams);
                    // Fades out, over 3000 ms, the cover that PortraitFragment raises fully
                    // opaque.
                    portraitUtils.coverView.animate().alpha(0.0f).setDuration(3000);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Opening is posted, so it runs after this callback returns and after the layout
                // changes above have been requested.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        openCamera();
                    }
                });
            }

            @Override // android.view.TextureView.SurfaceTextureListener
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false leaves releasing the SurfaceTexture to the caller, as the
                // TextureView listener contract defines.
                return false;
            }
        });
    }

    /**
     * Picks the first camera whose CameraInfo.facing is 1, the front-facing value. With no camera
     * feature or no such camera, cameraId is -1 and a notice dialog is shown instead of opening
     * one. Preview setup then works on whatever camera holds and only logs failures. The picture
     * size is set in a separate step, so a failure there leaves the running preview untouched.
     */
    private void openCamera() {
        int defaultCameraId = DEFAULT_CAMERA_ID;
        getContext();
        int cameraId;
        // Look for the front-facing camera
        if (getContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            int numberOfCameras = Camera.getNumberOfCameras();
            int index = 0;
            while (true) {
                if (index >= numberOfCameras) {
                    cameraId = -1;
                    break;
                }

                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == 1) {
                    cameraId = index;
                    break;
                }

                index++;
            }
        } else {
            cameraId = -1;
        }


        if (cameraId == -1) {
            showDialog(getResources().getString(R.string.notice_camera_broken));
        } else {
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }


        // Any preview already running is stopped before the texture and sizes are set again;
        // errors are only printed.
        if (textureView.getSurfaceTexture() != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            // The 320 by 240 preview size must match the space calculatePreviewRects assumes. The
            // rects are computed before the frame callback is attached and the preview starts.
            camera.setDisplayOrientation(90);

            camera.setPreviewTexture(textureView.getSurfaceTexture());

            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(320, 240);
            Log.d(tag, "openCamera() preview size: 320x240");

            camera.setParameters(parameters);

            calculatePreviewRects();
            camera.setPreviewCallback(new PreviewFrameCallback(this));
            camera.startPreview();
        } catch (Exception e) {
            Log.d(tag, PaymentHelper.newBuilderFrom("Error starting camera preview: ").append(e.getMessage()).toString());
        }


        // A 1280 by 720 picture size is applied after the preview has started; a rejected value is
        // printed, and the preview keeps its settings.
        if (camera != null) {
            Camera.Parameters pictureParameters = camera.getParameters();
            pictureParameters.setPictureSize(1280, 720);
            Log.d(tag, "openCamera() picture size: $STILL_READER_MAX_EDGE x $STILL_READER_MIN_EDGE");
            try {
                camera.setParameters(pictureParameters);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }

    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // onStop released the camera and the analyser. Both are set up again when the surface is
        // still there; otherwise the surface listener opens the camera.
        if (camera == null && textureView != null && textureView.isAvailable()) {
            Face3DWrapper.init(requireContext(), new Face3DConfig(120));
            openCamera();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        // The preview callback is cleared before release, so PreviewFrameCallback receives no
        // frames from a released camera. Nulling the field is what tells onStart to reopen.
        super.onStop();
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }

        Face3DWrapper.release();
    }

}
