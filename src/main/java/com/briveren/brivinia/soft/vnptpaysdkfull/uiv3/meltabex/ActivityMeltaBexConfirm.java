/*
 * Displays a read-only summary of a loan application, passed in as a LoanDataInfo extra, for the
 * user to confirm. onCreate fills the amount, term, bank, identity, address and contact fields
 * from that object. It also loads the front, back and face photos with Glide and makes part of the
 * policy sentence tappable through PolicyClickableSpan. The continue button's clicks go to
 * PolicyDialogListener, which is built with this activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.meltabex.listeners.PolicyClickableSpan;
import app.meltabex.listeners.PolicyDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

public class ActivityMeltaBexConfirm extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public UIV3NavigationBar navigationBar;
    public LoanDataInfo loanData;

    public UIV3TextView policyText;
    public UIV3Button continueButton;

    public LinearLayout imageLayout;

    public ImageView frontImage;
    public ImageView backImage;
    public ImageView faceImage;

    /**
     * Groups thousands with the default locale's separator and shows no fraction digits. For
     * example, 15000000 shows as 15,000,000 in an English locale before " đ" is added.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loan_online_confirm);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Thông Tin Hồ Sơ Vay");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        policyText = (UIV3TextView) findViewById(R.id.text_policy);

        SpannableString spannableString = new SpannableString("Khi chọn xác nhận bạn đã đồng ý với Điều khoản & Điều kiện của dịch vụ");
        ClickableSpan clickableSpan = new PolicyClickableSpan(ActivityMeltaBexConfirm.this);
        // Indices 35 up to 58 (end exclusive) point into the literal above and cover the terms
        // phrase. Any change to the sentence means recomputing them.
        spannableString.setSpan(clickableSpan, 35, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        policyText.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight keeps the tapped range from flashing a colored background.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);

        getIntent().getStringExtra("strDataInfo");
        getIntent().getIntExtra("chooseButtonId", 0);

        UpdateEkycResponse registerEKYCResponse = (UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse");
        // The screen needs a loanDataInfo extra. Every field below reads loanData directly, so a
        // missing extra makes onCreate throw.
        loanData = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");

        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();


        final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
        imageLayout = (LinearLayout) findViewById(R.id.llBackImg);

        ((UIV3TextView) findViewById(R.id.tvSumAmount)).setText(formatter.format(loanData.getSumAmount()) + " đ");
        ((UIV3TextView) findViewById(R.id.tvActiveAmount)).setText(formatter.format(loanData.getActiveAmount()) + " đ");
        ((UIV3TextView) findViewById(R.id.tvLoanAmount)).setText(formatter.format(loanData.getLoanAmount()) + " đ");
        ((UIV3TextView) findViewById(R.id.tvMonthAmount)).setText(loanData.getMountAmount() + " Tháng");

        ((UIV3TextView) findViewById(R.id.tvBankAccount)).setText(loanData.getBankAccount());
        ((UIV3TextView) findViewById(R.id.tvPhoneWallet)).setText(loanData.getPhoneNumber());

        ((UIV3TextView) findViewById(R.id.tvName)).setText(loanData.getFullName());
        ((UIV3TextView) findViewById(R.id.tvBirthday)).setText(loanData.getBirthDay());
        ((UIV3TextView) findViewById(R.id.tvSex)).setText(loanData.getSex());
        ((UIV3TextView) findViewById(R.id.tvTypeId)).setText(loanData.getIdNumberType());
        ((UIV3TextView) findViewById(R.id.tvIdNumber)).setText(loanData.getIdNumber());

        ((UIV3TextView) findViewById(R.id.tvIdAddress)).setText(loanData.getIdNumberAddress());
        ((UIV3TextView) findViewById(R.id.tvIssueDate)).setText(loanData.getIdNumberIssueDate());
        ((UIV3TextView) findViewById(R.id.tvExpireDate)).setText(loanData.getIdNumberExpireDate());

        ((UIV3TextView) findViewById(R.id.tvPhone)).setText(loanData.getPhoneNumber());
        ((UIV3TextView) findViewById(R.id.tvEmail)).setText(loanData.getEmail());
        ((UIV3TextView) findViewById(R.id.tvAddress)).setText(loanData.getAddress());
        ((UIV3TextView) findViewById(R.id.tvAddressCurrent)).setText(loanData.getCurrentAddress());

        ((UIV3TextView) findViewById(R.id.tvPhone1)).setText(loanData.getContactPhone1());
        ((UIV3TextView) findViewById(R.id.tvPhone2)).setText(loanData.getContactPhone2());
        ((UIV3TextView) findViewById(R.id.tvPhone3)).setText(loanData.getContactPhone3());
        ((UIV3TextView) findViewById(R.id.tvProvince)).setText(loanData.getProvinceName());
        ((UIV3TextView) findViewById(R.id.tvDistrict)).setText(loanData.getDistrictName());

        frontImage = (ImageView) findViewById(R.id.img1);
        backImage = (ImageView) findViewById(R.id.img2);
        faceImage = (ImageView) findViewById(R.id.img3);

        // One corner radius in pixels, taken from the 8dp dimension, is shared by the front and
        // back photo transforms.
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // When startFlow is 1, the image getters hold file names that are added to a fixed server
        // upload path. Any other value passes the getters straight to Glide as complete sources.
        if (loanData.getStartFlow() == 1) {
            // Memory and disk caching are both turned off, so each visit fetches the image again.
            // If loading fails, the error drawable is shown instead.
            Glide.with(ActivityMeltaBexConfirm.this)
                    .load("https://api.payment.example/upload/img-live/loan/" + loanData.getFrontImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(frontImage);

            // The back photo is center-cropped before rounding so it fills its view. The front
            // photo is only rounded.
            Glide.with(ActivityMeltaBexConfirm.this)
                    .load("https://api.payment.example/upload/img-live/loan/" + loanData.getBackImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(backImage);

            // The face photo is circle-cropped rather than rounded.
            Glide.with(ActivityMeltaBexConfirm.this)
                    .load("https://api.payment.example/upload/img-live/loan/" + loanData.getFaceImage())
                    .error(R.drawable.custom_bg_cashin)
                    .apply(RequestOptions.circleCropTransform())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(faceImage);
        } else {
            // Same three loads and transforms as the first branch; only the source passed to load
            // differs.
            Glide.with(ActivityMeltaBexConfirm.this)
                    .load(loanData.getFrontImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(frontImage);

            Glide.with(ActivityMeltaBexConfirm.this)
                    .load(loanData.getBackImage())
                    .error(R.drawable.custom_bg_cashin)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(backImage);

            Glide.with(ActivityMeltaBexConfirm.this)
                    .load(loanData.getFaceImage())
                    .error(R.drawable.custom_bg_cashin)
                    .apply(RequestOptions.circleCropTransform())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(faceImage);
        }

        // For the passport ID type the photo block is hidden, though the images were already
        // requested above. The comparison ignores case.
        if (loanData.getIdNumberType().equalsIgnoreCase("Hộ chiếu")) {
            imageLayout.setVisibility(View.GONE);
        }

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button is disabled and then enabled again in the same call, so it is enabled as soon
        // as the screen appears.
        continueButton.setEnabledState(false, false);

        // Clicks are handled by PolicyDialogListener, which is built with this activity.
        continueButton.setOnClickListener(new PolicyDialogListener(ActivityMeltaBexConfirm.this));

        continueButton.setEnabledState(true, true);
    }

    /**
     * Only delegates to the default back behavior. The navigation bar's back button also routes
     * here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
