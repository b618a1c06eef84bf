/*
 * Builds a guide banner that inflates its layout, binds the title, text, image, action button,
 * icon-button area and close image, and shows one of three messages. showGuide reads the session
 * and picks a state: identity verification while the customer is unverified, otherwise bank
 * linking while no bank is linked. When neither holds, it changes nothing, so the view stays as
 * the layout or an earlier call left it. setGuideState fills the views for a state and attaches
 * the given listener to whichever control that state shows, so a caller may also set a state
 * directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import ui.guide.listeners.IdentifiGuideActionClickListener;

public class UIV3IdentifiGuideWithAction extends RelativeLayout {

    public UIV3Button actionButton;
    public UIV3TextView titleView;
    public UIV3TextView contentView;
    public ImageView imageView;
    public RelativeLayout iconButtonLayout;
    public ImageView closeImage;
    public OnCloseBannerListener closeBannerListener;
    public UIV3IdentifiGuideWithAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout to the banner, so rootView is this view
        // itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_iden_guide_action, this);
        titleView = rootView.findViewById(R.id.tittle);
        // These two ids come from the com.telviren.idg.sdk R class. The inflated layout must declare
        // them, or contentView and imageView stay null.
        contentView = rootView.findViewById(com.telviren.idg.sdk.R.id.content);
        imageView = rootView.findViewById(com.telviren.idg.sdk.R.id.image);
        actionButton = rootView.findViewById(R.id.button);
        iconButtonLayout = rootView.findViewById(R.id.icon_button);

        closeImage = findViewById(R.id.ivClose);
        // Throws a NullPointerException if the inflated layout has no ivClose view.
        closeImage.setOnClickListener(new IdentifiGuideActionClickListener(this));
    }

    /**
     * State 0 asks the user to verify, state 1 says verification is pending, and every other
     * value, such as 2 or -1, shows the bank-link message. setOnClickListener replaces any earlier
     * listener, so a view keeps the listener from the last state that showed it.
     */
    public void setGuideState(int state, OnClickListener onClickListener) {
        switch (state) {
            case 0:
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("Thiết Lập An Toàn Bảo Mật Ngay!");
                contentView.setText("Theo quy định của pháp luật, tất cả người dùng ví ExampleWallet " +
                        "phải được xác thực để tiếp tục sử dụng ví.");
                iconButtonLayout.setVisibility(GONE);
                actionButton.setVisibility(VISIBLE);
                actionButton.setOnClickListener(onClickListener);
                actionButton.setText("Xác thực tài khoản");
                imageView.setImageResource(R.drawable.uiv3_iden_online_1);
                // INVISIBLE, unlike GONE, keeps the close image's space in the layout while hiding
                // it.
                closeImage.setVisibility(INVISIBLE);
                break;
            case 1:
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("Thông Tin Của Bạn Đang Được Xác Thực");
                contentView.setText("Kết quả sẽ được gửi đến bạn tối đa trong 24h. " +
                        "Sự an toàn cho tài khoản của bạn là ưu tiên số 1 của chúng tôi.");
                iconButtonLayout.setVisibility(VISIBLE);
                // State 1 has no text button, so the icon area takes the listener instead; the
                // hidden action button keeps whatever listener it had before.
                actionButton.setVisibility(GONE);
                closeImage.setVisibility(INVISIBLE);
                iconButtonLayout.setOnClickListener(onClickListener);
                imageView.setImageResource(R.drawable.uiv3_iden_online_2);
                break;
            default:
                closeImage.setVisibility(VISIBLE);
                // The bank message has no title, and it is the only state that shows the close
                // image.
                titleView.setVisibility(GONE);
                contentView.setText("Bạn hãy liên kết ví với ngân hàng để có thể nạp/rút/chuyển tiền" +
                        " dễ dàng với ExampleWallet nhé.");
                iconButtonLayout.setVisibility(GONE);
                actionButton.setVisibility(VISIBLE);
                actionButton.setOnClickListener(onClickListener);
                actionButton.setText("Liên kết ngân hàng");
                imageView.setImageResource(R.drawable.uiv3_iden_online_3);
                break;
        }
    }

    public void showGuide(){
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        // Auth guidance starts true only when the session has no positive customer info id and
        // eKYC has not succeeded, and a kycStatus of 1 then cancels it. Example: id 0, eKYC false
        // and kycStatus 2 keep it true.
        boolean guideAuth = (sessionManager.getCustomerInforId() <= 0 && !sessionManager.isEkycSuccess());
        if (guideAuth){
            if (sessionManager.getKycStatus() == 1){
                guideAuth = false;
            }
        }
        // Zero or fewer linked banks asks for a bank link, but only when the auth guide is off.
        boolean guideBank = sessionManager.getNumberLinkBank() <= 0;
        if (guideAuth) {
            // kycStatus 0 shows the pending state with a listener that ignores taps; any other
            // status here, such as 2, shows the verify state that opens UIV3WalletActivityNewV2.
            if (SessionManager.getInstance(getContext()).getKycStatus() == 0) {
                setGuideState(1, new NoOpClickListener());
            } else {
                setGuideState(0, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                        getContext().startActivity(intent);
                    }
                });
            }
        } else if (guideBank) {
            setGuideState(2, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityChoseBankToConnect.class);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    public interface OnCloseBannerListener {}

    public void setOnClickCloseBanner(OnCloseBannerListener listener){
        this.closeBannerListener = listener;
    }
}
