/*
 * Overlays the camera preview during face capture, holding the scan and success Lottie animations
 * and the top, middle and bottom bands that CameraFragment sizes. It also holds an opaque cover
 * that CameraFragment fades out, a feedback text, the logo, an exit button and a support link.
 * setMode steps the scan animation through its stages, and showFeedbackFor picks a feedback
 * message. Both, like setFeedbackMessage, do nothing unless the activity's fragment tagged
 * UIFragment is a PortraitFragment.
 */
package app.face.capture;

import ai.icenter.face3d.native_lib.Utils;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;

import app.ekyc.config.AppState;
import app.ekyc.ui.BaseFragment;
import app.face.capture.callback.ErrorCallback;
import app.core.util.ViewUtils;

public class PortraitFragment extends BaseFragment {
    public LottieAnimationView scanAnimation;
    public LottieAnimationView successAnimation;
    public RelativeLayout topLayout;
    public RelativeLayout middleLayout;
    public RelativeLayout bottomLayout;
    public FrameLayout feedbackLayout;
    public TextView feedbackText;
    public TextView supportText;
    public View coverView;
    public ImageView logoView, exitButton;

    /**
     * The last mode accepted by setMode, starting at 0; mode 2 is ignored while it is still 0.
     */
    public int currentMode = 0;

    /**
     * Called with an empty message when the support link is tapped; while it is null, taps do
     * nothing.
     */
    public ErrorCallback supportCallback;

    public static PortraitFragment newInstance() {
        Bundle args = new Bundle();
        PortraitFragment fragment = new PortraitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        this.scanAnimation = (LottieAnimationView) view.findViewById(R.id.animationScan);
        this.successAnimation = (LottieAnimationView) view.findViewById(R.id.animationSuccessBigOval);
        this.successAnimation.bringToFront();
        this.topLayout = (RelativeLayout) view.findViewById(R.id.rlTop);
        this.middleLayout = (RelativeLayout) view.findViewById(R.id.rlMiddle);
        this.bottomLayout = (RelativeLayout) view.findViewById(R.id.rlBottom);
        this.feedbackLayout = (FrameLayout) view.findViewById(R.id.rlFeedback);
        this.coverView = view.findViewById(R.id.viewCover);
        this.feedbackText = (TextView) view.findViewById(R.id.txtFeedback);
        this.supportText = (TextView) view.findViewById(R.id.tvShowDialogSupport);

        String html = getString(R.string.ekyc_support);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            supportText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        else
            supportText.setText(Html.fromHtml(html));

        // The cover, feedback layout and text are raised over the animations, and the cover starts
        // fully opaque until CameraFragment fades it.
        this.coverView.bringToFront();
        this.coverView.setAlpha(1.0f);
        this.feedbackLayout.bringToFront();
        this.feedbackText.bringToFront();

        // Pause the scan animation at its hold frames
        this.scanAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = PortraitFragment.this.scanAnimation.getFrame();

                // Each hold is a six-frame window, 19 to 24 and 112 to 117, so the pause still
                // triggers when an exact frame is skipped. setMode resumes from frame 26 or 119,
                // just past each window.
                if (frame >= 19 && frame < 25) {
                    Log.d("devuser", "pause");
                    PortraitFragment.this.scanAnimation.pauseAnimation();
                }

                if (frame >= 112 && frame < 118) {
                    Log.d("devuser", "pause");
                    PortraitFragment.this.scanAnimation.pauseAnimation();
                }

            }
        });

        TextView guideView = (TextView) view.findViewById(R.id.tvGuideTop);
        html = getString(R.string.str_anh_chan_dung);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            guideView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        else guideView.setText(Html.fromHtml(html));

        logoView = (ImageView) view.findViewById(R.id.imgLogo);

        // INVISIBLE keeps the logo's space. A custom logo is loaded only when useCustomLogo is on
        // and customLogo is non-empty; otherwise the layout's image stays.
        if (!AppState.hideLogo) {
            logoView.setVisibility(View.VISIBLE);
            if (AppState.useCustomLogo) {
                if (!ViewUtils.isNullOrEmpty(AppState.customLogo)) {
                    ViewUtils.loadImage(logoView, getActivity(), AppState.customLogo);
                }
            }
        } else {
            logoView.setVisibility(View.INVISIBLE);
        }

        exitButton = (ImageView) view.findViewById(R.id.btnExit);
        exitButton.bringToFront();
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit is handed to the activity's back handling.
                requireActivity().onBackPressed();
            }
        });

        this.supportText.bringToFront();
        this.supportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set and the callback fired only when a callback is attached, and the
                // message passed is empty.
                if (supportCallback != null) {
                    AppState.supportRequested = true;
                    supportCallback.onError("");
                }
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater view, ViewGroup viewGroup, Bundle bundle) {
        return view.inflate(R.layout.fragment_ekyc_portrait_oval, viewGroup, false);
    }

    /**
     * Returns early when there is no activity or when the UIFragment-tagged fragment is of another
     * class. If that lookup throws, for instance when no fragment has the tag, the trace is
     * printed and the mode is applied anyway. Modes other than 0, 1 and 2 change nothing.
     */
    public void setMode(final int i) {
        try {
            if (getActivity() == null) {
                return;
            }
            Class<?> aClass = getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass();

            if (!aClass.getName().equals(PortraitFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("devuser", "mode: " + i);

        // Mode 0 starts the scan animation, which the listener pauses at the first hold window.
        if (i == 0) {
            this.currentMode = i;
            this.scanAnimation.playAnimation();
        } else if (i == 1) {
            this.currentMode = i;
            this.feedbackLayout.setAlpha(0.0f);
            this.scanAnimation.setFrame(26);
            this.scanAnimation.resumeAnimation();
            final FrameLayout frameLayout = this.feedbackLayout;
            frameLayout.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    frameLayout.setAlpha(1.0f);
                }
            }, 2000);
        } else if (i == 2) {
            // Mode 2 needs an earlier mode other than 0. It jumps past the second hold to frame
            // 119 and shows the success animation for 1500 ms before hiding it with GONE.
            if (this.currentMode == 0) {
                return;
            }
            this.currentMode = i;
            this.feedbackLayout.setAlpha(0.0f);
            this.scanAnimation.setFrame(119);
            this.scanAnimation.resumeAnimation();
            this.successAnimation.setVisibility(View.VISIBLE);
            this.successAnimation.playAnimation();

            // new Handler() binds to the calling thread's looper, so setMode must be called on a
            // thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    successAnimation.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    public void showFeedbackFor(Utils.FaceStatus feedback) {
        try {
            if (getActivity() == null) {
                return;
            }

            if (!getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass().getName().equals(PortraitFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The message is chosen by enum ordinal: 2 is hold steady, 3 move closer, 4 move away, and
        // any other ordinal frame your face. Reordering FaceStatus therefore changes the messages.
        // Each branch makes the feedback layout visible.
        int ordinal = feedback.ordinal();
        if (ordinal == 2) {
            this.feedbackLayout.setVisibility(View.VISIBLE);
            setFeedbackMessage(getResources().getString(R.string.ekyc_feedback_hold_steady));
        } else if (ordinal == 3) {
            this.feedbackLayout.setVisibility(View.VISIBLE);
            setFeedbackMessage(getResources().getString(R.string.ekyc_feedback_move_phone_closer));
        } else if (ordinal != 4) {
            this.feedbackLayout.setVisibility(View.VISIBLE);
            setFeedbackMessage(getResources().getString(R.string.ekyc_feedback_frame_your_face));
        } else {
            this.feedbackLayout.setVisibility(View.VISIBLE);
            setFeedbackMessage(getResources().getString(R.string.ekyc_feedback_move_phone_away));
        }
    }

    public final void setFeedbackMessage(String message) {
        try {
            if (getActivity() == null) {
                return;
            }

            Class<?> aClass = getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass();

            if (!aClass.getName().equals(PortraitFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The class check is repeated in its own try, so a lookup failure skips the text update
        // instead of throwing.
        try {
            if (getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass().getName().equals(PortraitFragment.class.getName())) {
                this.feedbackText.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
