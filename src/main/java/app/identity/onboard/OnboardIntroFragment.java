/*
 * Intro screen that shows the legal notice with its middle phrase coloured and bolded. Its
 * continue button replaces itself with the OnboardingFragment guide in container R.id.frame,
 * keeping the intro on the back stack.
 */
package app.identity.onboard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class OnboardIntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_u_i_v3_onboard, container, false);
        UIV3TextView loiIchText = rootView.findViewById(R.id.text_loiich);
        // The offsets 77-105 cover the middle string only if joinThree puts it right after the
        // first string, which is 77 characters; the middle string is 28, hence 105. Editing either
        // text needs new offsets.
        SpannableString str = new SpannableString(PaymentHelper.joinThree("Theo quy định của pháp luật, tất cả người dùng ví điện tử Demo App phải được ",
                "xác thực thông tin tài khoản", " để tiếp tục sử dụng ví."));

        // Highlight the middle part of the text
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)),
                77, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD),
                77, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loiIchText.setText(str);
        ((UIV3Button) rootView.findViewById(R.id.button_continue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // With the transaction on the back stack, Back returns to this intro screen.
                transaction.addToBackStack(null);
                transaction.replace(R.id.frame, new OnboardingFragment(), null);
                // commitAllowingStateLoss still commits if the activity state was already saved,
                // accepting that the change may be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });
        return rootView;
    }
}
