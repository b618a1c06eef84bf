/*
 * Builds the forget-password screen shown after a failed identity check, based on how many wrong
 * answers have been counted. CompareResultHandler creates it through newInstance with a count that
 * is below 3 or exactly 3. At 3 or more, the main button dials the support hotline and the
 * separate call row is hidden. Below 3, the button shows the attempts left and returns the host
 * activity to its first step. The back arrow and the outline back button both finish the activity
 * instead of popping the back stack.
 */
package app.forgetpass.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;
import com.brivinia.soft.vn.smartdealer.R;

public class CompareErrorFragment extends Fragment {

    public UIV3TextView title, content;

    /**
     * Use this factory, because onCreateView reads the "count" argument from getArguments() and
     * fails if no arguments bundle was set.
     */
    public static CompareErrorFragment newInstance(int count) {
        CompareErrorFragment fragment = new CompareErrorFragment();
        Bundle args = new Bundle();
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pass_compare_error, container, false);
        UIV3NavigationBar navigationBarHeader = view.findViewById(R.id.nbTitle);
        navigationBarHeader.setTittle("Lấy Lại Mật Khẩu");

        title = view.findViewById(R.id.tvTitle);
        content = view.findViewById(R.id.tvContent);

        // Shared by the navigation bar's back button, so leaving this screen closes the whole
        // forget-password activity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };

        navigationBarHeader.backButton.setOnClickListener(onClickListener);
        // Called after the back listener is attached, so the bar redraws with the new title and
        // back button.
        navigationBarHeader.refresh();

        // ACTION_DIAL opens the dialer with the hotline number filled in and does not place the
        // call itself.
        View lCall = view.findViewById(R.id.llCall);
        lCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18005550100"));
                startActivity(intent);
            }
        });

        UIV3ButtonOutline buttonOutlineBack = view.findViewById(R.id.button_back);
        buttonOutlineBack.setBackgroundResource(R.drawable.uiv3_button_outline_hover);
        buttonOutlineBack.setTextColor(buttonOutlineBack.getResources().getColor(R.color.primary_500));
        buttonOutlineBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        UIV3Button buttonContinue = view.findViewById(R.id.button_continue);
        buttonContinue.setEnabledState(true, true);

        // The count stays in the arguments bundle, so the fragment rebuilds the same state when
        // its view is created again.
        int count = getArguments().getInt("count");
        // No attempts left: the only way forward is the support hotline
        if (count >= 3){
            buttonContinue.setText("Liên Hệ Tổng Đài");
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18005550100"));
                    startActivity(intent);
                }
            });

            title.setText("Bạn đã trả lời sai thông tin dùng để xác thực khi cấp lại mật khẩu 3 lần liên tiếp. ");
            content.setText("Vui lòng liên hệ tổng đài để được hỗ trợ.");

            // The main button already dials the hotline, so the separate call row would only
            // repeat it.
            view.findViewById(R.id.llCall).setVisibility(View.GONE);
        }else{
            // The "0" is literal text, so a count of 1 shows "Thử lại (02 Lần)" and a count of 2
            // shows "Thử lại (01 Lần)".
            buttonContinue.setText("Thử lại (0" + (3 - count) + " Lần)");
            // The cast requires the host to be UIV3ForgetPasswordActivty, otherwise a
            // ClassCastException is thrown on click.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((UIV3ForgetPasswordActivty)getActivity()).showInitialFragment();
                }
            });
            view.findViewById(R.id.llCall).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
