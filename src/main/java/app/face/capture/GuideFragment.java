/*
 * Shows a two-step guide. The first button press fades the guide image out and, 100 ms later,
 * swaps in the step-two picture and fades it in. The second press calls guideCallback. The English
 * or default drawable is chosen by comparing AppState.language with the English enum value. Theme
 * colours, logo size, remote logo loading and logo visibility are all taken from AppState when the
 * view is created.
 */
package app.face.capture;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ekyc.config.AppState;
import app.ekyc.ui.BaseFragment;
import app.core.util.ViewUtils;
import ui.fragment.listener.ActionListener;

/**
 * Shows the two-step capture guide.
 */
public class GuideFragment extends BaseFragment {

    public AppCompatButton nextButton;
    public AppCompatImageView logoView;
    public AppCompatImageView guideImage;
    /**
     * step alternates between 1 and 2 through step = 3 - step.
     */
    public int step = 1;
    public static final int DEFAULT_STATE = 0;
    /**
     * guideCallback must be assigned before the second button press, because onClick invokes it
     * directly.
     */
    public ActionListener guideCallback;

    public GuideFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ekyc_guide_oval, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        nextButton = itemView.findViewById(R.id.btnNext);
        logoView = itemView.findViewById(R.id.imgVnptTM);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 1: fade out over 100 ms, then after 100 ms switch to the step-two image and
                // fade in over 300 ms.
                if(step == 1){
                    ((AppCompatButton)v).setText(getText(R.string.str_understand));
                    guideImage.animate().alpha(0).setDuration(100);
                    guideImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guideImage.animate().alpha(1).setDuration(300);
                            if(AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())){
                                guideImage.setBackgroundResource(R.drawable.ic_huong_dan_b2_en);
                            }
                            else{
                                guideImage.setBackgroundResource(R.drawable.ic_huong_dan_b2);
                            }
                        }
                    }, 100);
                }
                else {
                    guideCallback.onAction();
                }
                // 1 becomes 2 and 2 becomes 1, so a third press would run the step-one branch
                // again.
                step = 3 - step;
            }
        });

        // customize theme
        if(AppState.customTheme && AppState.buttonColor < 0 && AppState.buttonTextColor < 0){
            // Packed ARGB colours with an alpha of 0x80 or more are negative ints, so theming
            // applies only when both colours are such values. The cast requires the button
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) nextButton.getBackground();
            drawable.setColor(AppState.buttonColor);
            nextButton.setTextColor(AppState.buttonTextColor);
            logoView.getLayoutParams().width = ViewUtils.dpToPx(AppState.logoWidth);
            logoView.getLayoutParams().height = ViewUtils.dpToPx(AppState.logoHeight);
        }

        //swap logo
        if(!AppState.hideLogo){
            logoView.setVisibility(View.VISIBLE);
            // A remote logo is loaded only with a custom theme and a non-empty URL; otherwise the
            // layout's logo stays.
            if(AppState.customTheme && !ViewUtils.isEmpty(AppState.logoUrl)){
                ViewUtils.loadImage(logoView, getActivity(), AppState.logoUrl);
                ViewUtils.loadImage(logoView, getActivity(), AppState.logoUrl);
            }
        }
        else {
            // INVISIBLE keeps the logo's space in the layout, unlike GONE.
            logoView.setVisibility(View.INVISIBLE);
        }

        // guideImage is assigned after the click listener is set. Clicks can only arrive after
        // onViewCreated returns, so it is set by then.
        guideImage = itemView.findViewById(R.id.imgGuide);
        if(AppState.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())){
            guideImage.setBackgroundResource(R.drawable.ic_huong_dan_b1_en);
        }
        else{
            guideImage.setBackgroundResource(R.drawable.ic_huong_dan_b1);
        }

        nextButton.setVisibility(View.VISIBLE);
    }



}
