/*
 * Builds the capture UI on fragment_ekyc_rear and uses showCaptured to switch it between a live
 * state, with only the capture button, and a review state with the frozen picture, next and
 * repeat. capture() takes the current frame from the host activity's CameraFragment and stops its
 * preview. confirmCapture() passes that bitmap on and drops the fragment's reference to it.
 * capturedImage is the state shared by the two calls, so capture must run first.
 */
package app.ekyc.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import imaging.util.ImageFileUtils;
import ui.fragment.listener.RetryListener;

/**
 * Portrait capture screen of the standard version over the host's camera: capture freezes the
 * preview picture, next hands it to clickCallback, repeat goes back to the live preview through
 * retryCallback.
 */
public class CaptureFragment extends BaseFragment {
    public ClickCallback clickCallback;
    public RetryListener retryCallback;
    public Bitmap capturedImage;
    public View captureButton;
    public View listButtonLayout;
    public View cameraResultView;
    public ImageView capturedImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_rear, container, false);
        TextView guideText = view.findViewById(R.id.tvGuildImage);
        guideText.setText(getString(R.string.str_help_portrait));
        // Tapping the guide text asks clickCallback to show its UI; nothing happens while the
        // callback is unset.
        guideText.setOnClickListener(v -> {
            if (clickCallback != null) clickCallback.onShowUi();
        });
        ((TextView) view.findViewById(R.id.tvGuideTop)).setText("");
        captureButton = view.findViewById(R.id.btnCapture);
        listButtonLayout = view.findViewById(R.id.btnList);
        cameraResultView = view.findViewById(R.id.viewCameraResult);
        capturedImageView = view.findViewById(R.id.imgCaptured);
        captureButton.setOnClickListener(new CaptureClickListener(this));
        view.findViewById(R.id.btnSwitchCamera).setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.btnNext).setOnClickListener(new NextClickListener(this));
        view.findViewById(R.id.btnForceExit).setOnClickListener(new BackButtonListener(this));
        view.findViewById(R.id.btnRepeat).setOnClickListener(v -> {
            // Repeat restores the live layout before retryCallback acts. capturedImage keeps its
            // old picture until the next capture overwrites it.
            showCaptured(false);
            if (retryCallback != null) retryCallback.onRetry();
        });
        // The screen always starts in the live state, whatever the layout declares.
        showCaptured(false);
        return view;
    }

    /** Freezes the host camera's preview and keeps its picture. */
    public void capture() {
        // Returns without any change when there is no host, no detector, no open camera, or no
        // texture available yet.
        if (getHostActivity() == null || getHostActivity().faceDetector == null) return;
        CameraFragment camera = getHostActivity().faceDetector;
        if (camera.camera == null || !camera.textureView.isAvailable()) return;
        // getBitmap copies the frame now on screen at the texture view's size, so the kept picture
        // matches what the user saw.
        capturedImage = camera.textureView.getBitmap();
        camera.camera.stopPreview();
        capturedImageView.setImageBitmap(capturedImage);
        showCaptured(true);
    }

    /** Saves the kept picture as "portrait_preview" and hands it on; the receiver recycles it. */
    public void confirmCapture() {
        if (capturedImage == null || clickCallback == null) return;
        // The field is cleared before saving and calling back, so a second tap does nothing and
        // the fragment no longer holds a bitmap the receiver recycles.
        Bitmap picture = capturedImage;
        capturedImage = null;
        ImageFileUtils.saveBitmap(getContext(), picture, "portrait_preview");
        // From this screen, the near and far pictures are always null.
        clickCallback.onCapture(picture, null, null);
    }

    /**
     * The capture button is visible exactly when the other three views are hidden, so the two
     * states never overlap.
     */
    public final void showCaptured(boolean captured) {
        captureButton.setVisibility(captured ? View.GONE : View.VISIBLE);
        listButtonLayout.setVisibility(captured ? View.VISIBLE : View.GONE);
        cameraResultView.setVisibility(captured ? View.VISIBLE : View.GONE);
        capturedImageView.setVisibility(captured ? View.VISIBLE : View.GONE);
    }

    public interface ClickCallback {
        void onSwitchClick();

        void onShowUi();

        void onCapture(Bitmap bitmap, Bitmap nearBitmap, Bitmap farBitmap);
    }
}
