package app.identity.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

/**
 * Shows one animated gif of the identification guide.
 */
public class GuideImageFragment extends Fragment {

    public ImageView imageView;
    public int imageResId;
    public GifDrawable gifDrawable;
    public Animatable2Compat.AnimationCallback animationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "pos" argument picks the gif. OnboardingFragment passes 11, 12 and 13 for its first
        // tab and 21 and 22 for its second. A missing or unknown value shows the same image as 11.
        final int position = getArguments().getInt("pos", 11);
        switch (position) {
            case 11:
                imageResId = R.drawable.iden_chup_anh_cmt_mat_truoc;
                break;
            case 12:
                imageResId = R.drawable.iden_chup_anh_cmt_mat_sau;
                break;
            case 13:
                imageResId = R.drawable.iden_chup_chan_dung;
                break;
            case 21:
                imageResId = R.drawable.iden_chup_ho_chieu;
                break;
            // Position 22 reuses the portrait image of 13.
            case 22:
                imageResId = R.drawable.iden_chup_chan_dung;
                break;
            default:
                imageResId = R.drawable.iden_chup_anh_cmt_mat_truoc;
        }
        animationCallback = new GuideAnimationCallback();
        View rootView = inflater.inflate(R.layout.fragment_u_i_v3_guide_image, container, false);
        imageView = rootView.findViewById(com.telviren.idg.sdk.R.id.image);
        Glide.c(getContext()).g(this)
                .l(GifDrawable.class)
                .a(RequestManager.b)
                .O(imageResId)
                .N(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean b(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource,
                                     boolean isFirstResource) {
                        resource.g_4 = 1;
                        // The gif is kept only after a successful load. Until then gifDrawable
                        // stays null, and onPause and onResume do nothing.
                        gifDrawable = resource;
                        return false;
                    }
                })
                .M(imageView);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception while stopping is swallowed, so a failure here cannot break the pause.
        if (gifDrawable != null) {
            try {
                // Drop the gif's animation callbacks before stopping it
                if (gifDrawable.k != null)
                    gifDrawable.k.clear();
                gifDrawable.stop();
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a gif whose b flag is false is restarted. The two checks below reject a running
        // animation, and the catch logs the resulting exception.
        if (gifDrawable != null && !gifDrawable.b)
            try {
                // Register the animation callback on the gif
                if (animationCallback != null) {
                    // The list can be null until a callback is first registered. onPause clears
                    // it, so each resume adds this callback once instead of piling up copies.
                    if (gifDrawable.k == null) {
                        gifDrawable.k = new ArrayList<>();
                    }
                    gifDrawable.k.add(animationCallback);
                }
                // Restart the gif from its first frame
                g.b.a.m_2.c(!gifDrawable.b, "You cannot restart a currently running animation.");
                g.f.a.m.x.g.g_2 frameLoader = gifDrawable.a.a;
                g.b.a.m_2.c(!frameLoader.f, "Can't restart a running animation");
                frameLoader.h = true;
                g.f.a.m.x.g.g_2.a_2 pendingTarget = frameLoader.o;
                // A pending target left on the loader goes to d.o and is cleared before start().
                if (pendingTarget != null) {
                    frameLoader.d.o(pendingTarget);
                    frameLoader.o = null;
                }
                gifDrawable.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Storing row as the "pos" argument rather than a field lets it survive fragment recreation.
     */
    public static GuideImageFragment newInstance(int row) {
        GuideImageFragment onboardingModalFragment = new GuideImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", row);
        onboardingModalFragment.setArguments(bundle);
        return onboardingModalFragment;
    }
}
