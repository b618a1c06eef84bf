/*
 * Shows one guide gif, chosen by a numeric code stored in the fragment arguments, and replays it
 * once each time the fragment resumes. newInstance writes the code under "pos"; onCreateView maps
 * it to a drawable and starts an asynchronous Glide load whose ready listener caps the gif at one
 * loop and keeps it in gifDrawable. That field is the state shared with the lifecycle methods:
 * onPause clears callbacks and stops the gif, and onResume registers the callback and restarts
 * from the first frame. Both do nothing until the load has delivered the drawable.
 */
package app.identity.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * Shows one animated gif of the identification guide.
 */
public class GuideImageFragment extends Fragment {

    public ImageView imageView;
    public int imageResId;
    /**
     * Null until Glide's ready listener runs, and stays null if the load fails.
     */
    public GifDrawable gifDrawable;
    public Animatable2Compat.AnimationCallback animationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, so create the fragment through newInstance; a bundle
        // without "pos" yields 11. OnboardingFragment passes 11-13 for its first tab and 21-22 for
        // its second, and any other code falls back to the image for 11.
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
            case 22:
                imageResId = R.drawable.iden_chup_chan_dung;
                break;
            default:
                imageResId = R.drawable.iden_chup_anh_cmt_mat_truoc;
        }
        animationCallback = new GuideAnimationCallback();
        View rootView = inflater.inflate(R.layout.fragment_u_i_v3_guide_image, container, false);
        // The view id comes from com.telviren.idg.sdk.R, not the app's own R class, so the
        // inflated layout must contain that id.
        imageView = rootView.findViewById(com.telviren.idg.sdk.R.id.image);
        Glide.with(this)
                .asGif()
                .load(imageResId)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide run its normal failure handling; gifDrawable
                        // stays null.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource,
                                     boolean isFirstResource) {
                        // One loop means each start plays the animation a single time; onResume
                        // restarts it from the first frame to replay it.
                        resource.setLoopCount(1);
                        gifDrawable = resource;
                        // Returning false leaves Glide to place the gif into imageView itself.
                        return false;
                    }
                })
                .into(imageView);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gifDrawable != null) {
            try {
                // Drop the gif's animation callbacks before stopping it
                gifDrawable.clearAnimationCallbacks();
                gifDrawable.stop();
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a gif that is not running is restarted. startFromFirstFrame rejects a running
        // animation, and the catch logs the resulting exception.
        if (gifDrawable != null && !gifDrawable.isRunning())
            try {
                // Register the animation callback on the gif
                if (animationCallback != null) {
                    // Registered on every resume and cleared on every pause, so callbacks do not
                    // pile up across pause/resume cycles.
                    gifDrawable.registerAnimationCallback(animationCallback);
                }
                // Restart the gif from its first frame
                gifDrawable.startFromFirstFrame();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * The code travels in the arguments Bundle, which the framework restores when it recreates the
     * fragment, unlike a constructor argument.
     */
    public static GuideImageFragment newInstance(int row) {
        GuideImageFragment onboardingModalFragment = new GuideImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", row);
        onboardingModalFragment.setArguments(bundle);
        return onboardingModalFragment;
    }
}
