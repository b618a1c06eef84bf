/*
 * Owns two bitmaps, cardImage and previewImage. They are copies made in onImagesCaptured and are
 * recycled by releaseImages on repeat, on a new capture and in onDestroy. The view switch in
 * onImagesCaptured goes through runOnUiThread, so the method may be called from any thread.
 * showCaptured moves the screen between the live and review states, and it enables next only
 * during review.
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
import com.telviren.idg.sdk.utils.SDKEnum;

import app.core.util.ViewUtils;
import imaging.util.ImageFileUtils;

/**
 * Front-side capture screen, the counterpart of the rear screen: the capture button takes a
 * picture through the host's camera, the picture is shown with next and repeat, and next hands
 * both bitmaps to listener after saving the preview as "front_preview".
 */
public class IdScanFragment extends BaseFragment {
    public ScanListener listener;
    public Bitmap cardImage;
    public Bitmap previewImage;
    public View captureButton;
    public View listButtonLayout;
    public View nextButtonLayout;
    public View cameraResultView;
    public ImageView capturedImageView;

    public static IdScanFragment newInstance() {
        return new IdScanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_rear, container, false);
        // Marks the screen as being in its initial state through the inherited uiFragmentState
        // field.
        uiFragmentState = SDKEnum.UIFragmentEnum.INIT.getValue();
        ((TextView) view.findViewById(R.id.tvGuildImage)).setText(getString(R.string.str_mat_truoc));
        ((TextView) view.findViewById(R.id.tvGuideTop)).setText("");
        captureButton = view.findViewById(R.id.btnCapture);
        listButtonLayout = view.findViewById(R.id.btnList);
        nextButtonLayout = view.findViewById(R.id.btnNext);
        cameraResultView = view.findViewById(R.id.viewCameraResult);
        capturedImageView = view.findViewById(R.id.imgCaptured);
        // The front capture has no camera switch, so that button is removed from the layout.
        view.findViewById(R.id.btnSwitchCamera).setVisibility(View.GONE);
        // Exit finishes the activity directly, with no double-click check.
        view.findViewById(R.id.btnForceExit).setOnClickListener(v -> requireActivity().finish());
        captureButton.setOnClickListener(new ToggleClickListener(this));
        nextButtonLayout.setOnClickListener(v -> {
            // A double click, or a tap with no preview yet, is ignored.
            if (isDoubleClick() || previewImage == null) return;
            // Next is disabled at once so the images are saved and delivered only once;
            // showCaptured(true) enables it again after the next capture.
            nextButtonLayout.setEnabled(false);
            ImageFileUtils.saveBitmap(getContext(), previewImage, "front_preview");
            // The listener receives the fragment's own bitmaps, which stay owned here: repeat, a
            // new capture and onDestroy recycle them.
            if (listener != null) listener.onImagesCaptured(cardImage, previewImage);
        });
        view.findViewById(R.id.btnRepeat).setOnClickListener(v -> {
            // Repeat frees both copies, restores the live layout and then asks the host's detector
            // to start detecting again.
            releaseImages();
            showCaptured(false);
            if (getHostActivity() != null) getHostActivity().faceDetector.startDetection();
        });
        showCaptured(false);
        return view;
    }

    /** Takes copies of the captured pictures and shows the preview with next and repeat. */
    public void onImagesCaptured(Bitmap fullImage, Bitmap resultView) {
        // Input that ViewUtils.isUnusable rejects leaves the current images and the screen
        // unchanged.
        if (ViewUtils.isUnusable(fullImage, resultView)) return;
        // The old copies are recycled before new ones are taken, so at most one pair is held at a
        // time.
        releaseImages();
        // The copies are immutable ARGB_8888 bitmaps, so the caller may recycle its own bitmaps
        // afterwards.
        cardImage = fullImage.copy(Bitmap.Config.ARGB_8888, false);
        previewImage = resultView.copy(Bitmap.Config.ARGB_8888, false);
        // When the fragment is detached the copies are still kept, but the screen does not switch.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                capturedImageView.setImageBitmap(previewImage);
                showCaptured(true);
            });
        }
    }

    public final void showCaptured(boolean captured) {
        // Next is enabled only while a picture is under review.
        nextButtonLayout.setEnabled(captured);
        captureButton.setVisibility(captured ? View.GONE : View.VISIBLE);
        listButtonLayout.setVisibility(captured ? View.VISIBLE : View.GONE);
        cameraResultView.setVisibility(captured ? View.VISIBLE : View.GONE);
        capturedImageView.setVisibility(captured ? View.VISIBLE : View.GONE);
    }

    public final void releaseImages() {
        // The isRecycled checks keep a second call, such as repeat followed by onDestroy, from
        // recycling the same bitmap twice.
        if (cardImage != null && !cardImage.isRecycled()) cardImage.recycle();
        if (previewImage != null && !previewImage.isRecycled()) previewImage.recycle();
        cardImage = null;
        previewImage = null;
    }

    @Override
    public void onDestroy() {
        releaseImages();
        super.onDestroy();
    }

    /**
     * Gets the full picture and the preview of the front side.
     */
    public interface ScanListener {
        void onImagesCaptured(Bitmap fullImage, Bitmap preview);
    }
}
