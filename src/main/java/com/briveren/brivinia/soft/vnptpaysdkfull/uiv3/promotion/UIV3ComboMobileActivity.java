/*
 * Shows a four-step promotion progress screen and syncs its current step with a server before
 * drawing it. onCreate binds the views, reads a starting step from the launching intent and looks
 * up a promotion code in the cached service config. It then starts PromotionInfoTask, which posts
 * a signed request in the background and, on the UI thread, replaces currentStep with the server
 * status when the reply reports success. The task then redraws icons, colors and the note text
 * from that step. Closing the screen stores currentStep under a per-user preference key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetPromotionInforResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.config.DeviceUtils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Objects;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class UIV3ComboMobileActivity extends BaseActivity {

    /**
     * Promotion status that drives the rendering switch: 0 to 3 means step one is current, 4 and 5
     * step two, 6 step three, and 7 and 8 all steps done.
     */
    public int currentStep = 0;
    /**
     * Text color given to the labels of steps already reached; progressTextColor is given to
     * labels of steps still ahead.
     */
    public int divideColor;
    public int progressTextColor;
    /**
     * Each step has an A icon and a B icon; every rendered status shows B for steps reached and A
     * for steps ahead, never both for one step.
     */
    public View step1IconA;
    public View step2IconA;
    public View step3IconA;
    public View step4IconA;
    public View step1IconB;
    public View step2IconB;
    public View step3IconB;
    public View step4IconB;

    public UIV3TextView noteTitle;
    public UIV3TextView noteContent;
    /**
     * Check marks between steps; the switch only ever makes these visible, so they keep their
     * layout visibility until a status turns them on.
     */
    public View checkIcon1;
    public View checkIcon2;
    public View checkIcon3;
    public UIV3TextView stepOneText;
    public UIV3TextView stepTwoText;
    public UIV3TextView stepThreeText;
    public UIV3TextView stepFourText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_mobile_internet_promotion);

        divideColor = ContextCompat.getColor(this, R.color.color_combo_divide);
        progressTextColor = ContextCompat.getColor(this, R.color.color_combo_text_progress);

        // Starting status, 0 when the extra is absent; it stays in effect if the server call fails
        // and is what gets saved if the user closes before the task finishes.
        currentStep = getIntent().getIntExtra("MI_STEP", 0);
        step1IconA = findViewById(R.id.iv11);
        step1IconB = findViewById(R.id.iv12);
        step2IconA = findViewById(R.id.iv21);
        step2IconB = findViewById(R.id.iv22);
        step3IconA = findViewById(R.id.iv31);
        step3IconB = findViewById(R.id.iv32);
        step4IconA = findViewById(R.id.iv41);
        step4IconB = findViewById(R.id.iv42);

        checkIcon1 = findViewById(R.id.ivCheck1);
        checkIcon2 = findViewById(R.id.ivCheck2);
        checkIcon3 = findViewById(R.id.ivCheck3);
        noteTitle = findViewById(R.id.tvNoteTitle);
        noteContent = findViewById(R.id.tvNoteContent);
        stepOneText = findViewById(R.id.tvOne);
        stepTwoText = findViewById(R.id.tvTwo);
        stepThreeText = findViewById(R.id.tvThree);
        stepFourText = findViewById(R.id.tvFour);

        final View closeImageView = findViewById(R.id.imgClose);
        // Because onBackPressed does nothing, this button is the way out that saves the step; it
        // saves whatever currentStep holds at that moment, which may already be the server value.
        closeImageView.setOnClickListener(v -> {
            // Persist the current step under a per-user key before closing
            SessionManager sessionManager = SessionManager.getInstance(UIV3ComboMobileActivity.this);
            Objects.requireNonNull(sessionManager);
            // The key ends with the user key, so each account on the device keeps its own saved
            // step.
            String key = "promotion_status_mi" + sessionManager.getUserKey();
            sessionManager.preferences.putInt(key, currentStep);
            finish();
        });

        final View ruleImageView = findViewById(R.id.imgRule);
        // Opens the promotion rules page in the in-app web view, passing the address in the "URL"
        // extra.
        ruleImageView.setOnClickListener(v -> {
            Intent intent = new Intent(UIV3ComboMobileActivity.this, UIV3ActivityPromotionWebview.class);
            Bundle bundle = new Bundle();
            String urlRules = "https://wallet.example/web/khuyenmai/mi_09102020";
            bundle.putString("URL", urlRules);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Stays empty when no matching voucher is found, the config is missing or blank, or
        // parsing throws; the request is still sent with this empty code.
        String keyBankCode = "";
        SessionManager session = SessionManager.getInstance(UIV3ComboMobileActivity.this);
        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        prefs.edit();
        String strConfigService = prefs.getString("configService", null);
        // Find the MI combo promotion code in the cached service config
        if (strConfigService != null && !prefs.getString("configService", null).equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse configService = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
                // Takes the first voucher detail whose bank code contains "CTKM_MI" and stops, so
                // any later matches are ignored.
                for (VoucherConfigDetail promotion : configService.getListVoucherConfigDetail()) {
                    if (!TextUtils.isEmpty(promotion.getBankCode()) && promotion.getBankCode().contains("CTKM_MI")) {
                        keyBankCode = promotion.getBankCode();
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
        // Sends promotion type "1"; the task's result, not this line, decides what the screen
        // finally shows.
        new PromotionInfoTask(session.getUserId(), keyBankCode, "1").execute();
    }

    /**
     * Runs the promotion-status request off the UI thread and applies the reply on it; it reads
     * and writes the outer activity's currentStep and views, so it must run after onCreate has
     * bound them.
     */
    public class PromotionInfoTask extends AsyncTask<Void, Void, String> {
        public LoadingDialog progressDialog;

        public String walletUserId;
        public String bankCode;
        public String promotionType;

        public PromotionInfoTask(String walletUserId, String bankCode, String promotionType) {
            this.walletUserId = walletUserId;
            this.bankCode = bankCode;
            this.promotionType = promotionType;
        }

        @Override
        public void onPreExecute() {
            // The dialog is created here and hidden in both onPostExecute and onCancelled, so the
            // spinner is cleared whether the task ends or is cancelled.
            progressDialog = new LoadingDialog(UIV3ComboMobileActivity.this);
            progressDialog.showLoading();
        }

        @Override
        public String doInBackground(Void[] params) {
            // Returned unchanged when an exception is thrown, which makes onPostExecute skip
            // parsing and render the existing step.
            String responseString = "";

            String date = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
            date = date.replaceAll("-", "");
            date = date.replaceAll(" ", "");
            date = date.replaceAll(":", "");
            date = date.trim();

            try {
                // Signature over the request fields and the SDK secret key
                StringBuilder sb = new StringBuilder();
                sb.append(this.walletUserId);
                sb.append("|");
                sb.append(this.bankCode);
                sb.append("||");
                sb.append(this.promotionType);
                sb.append("|");
                sb.append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
                String secureCode = DeviceUtils.sha256Hex(sb.toString());

                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/getPromotionInfo");
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/getPromotionInfo");
                JSONObject json = new JSONObject();
                json.put("walletUserId", this.walletUserId);
                json.put("bankCode", this.bankCode);
                json.put("additionInfo", "");
                json.put("type", this.promotionType);
                // The hash is sent instead of the secret, so the server must build the same string
                // from the same field values to match it.
                json.put("secureCode", secureCode);

                Log.e("------JSON", json.toString());
                post.setEntity(new StringEntity(json.toString()));
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                post.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
                post.setHeader("OTP-VERSION", "v2.0.0");
                // The session token header is added only when a non-empty token exists; otherwise
                // the request goes without it.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    post.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }

                HttpResponse response = client.execute(post);
                HttpEntity entity = response.getEntity();
                InputStream inputStream = entity.getContent();

                if (inputStream != null) {
                    responseString = AppUtils.readStreamAsUtf8Text(inputStream);
                } else {
                    // This placeholder is not valid promotion JSON, so parsing fails in
                    // onPostExecute and the screen falls back to the existing step.
                    responseString = "Did not work!";
                }
            } catch (Exception e) {
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            }

            Log.e("------Result", responseString);

            return responseString;
        }

        @Override
        public void onCancelled() {
            progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(String result) {
            // Hides the dialog before anything else so a parse or rendering failure below cannot
            // leave the spinner showing.
            progressDialog.hideLoading();
            if (!TextUtils.isEmpty(result)) {
                try {
                    GetPromotionInforResponse response = (GetPromotionInforResponse) new Gson().fromJson(result, (Type) GetPromotionInforResponse.class);
                    // Only an error code of "00", compared case-insensitively, counts as success;
                    // any other code or a null data block keeps the step from the intent.
                    if (response != null && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equalsIgnoreCase("00")) {
                        if (response.getData() != null) {
                            currentStep = response.getData().getStatus();
                        }
                    }
                } catch (Exception e) {

                }
            }
            // A status outside 0 to 8 matches no case, leaving icons, colors and note text as the
            // layout defines them.
            switch (currentStep) {
                case 0:
                case 1:
                case 2:
                case 3:
                    noteTitle.setText("Bạn ơi!");
                    SpannableString spannable = new SpannableString("Cùng MyWallet thực hiện Định danh thông tin nhé!");
                    // Bolds characters 24 to 42, which is exactly "Định danh thông tin" within the
                    // fixed sentence; changing the sentence means recomputing both offsets.
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 24, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    noteContent.setText(spannable);
                    // Step one is current: only step one shows its B icon and reached color.
                    step1IconA.setVisibility(View.GONE);
                    step2IconA.setVisibility(View.VISIBLE);
                    step3IconA.setVisibility(View.VISIBLE);
                    step4IconA.setVisibility(View.VISIBLE);
                    step1IconB.setVisibility(View.VISIBLE);
                    step2IconB.setVisibility(View.GONE);
                    step3IconB.setVisibility(View.GONE);
                    step4IconB.setVisibility(View.GONE);
                    stepOneText.setTextColor(divideColor);
                    stepTwoText.setTextColor(progressTextColor);
                    stepThreeText.setTextColor(progressTextColor);
                    stepFourText.setTextColor(progressTextColor);
                    break;
                case 4:
                case 5:
                    noteTitle.setText("Tiếp tục nhé!");
                    String content2 = "Bạn đã hoàn thành nhiệm vụ đầu tiên, giờ thì " + "Liên kết ngân hàng" + " nào";
                    SpannableString spannable2 = new SpannableString(content2);
                    // The bold span starts where the phrase is found and runs 18 characters, the
                    // length of "Liên kết ngân hàng" in precomposed letters; the literal and the
                    // number must change together.
                    spannable2.setSpan(new StyleSpan(Typeface.BOLD), content2.indexOf("Liên kết ngân hàng"), content2.indexOf("Liên kết ngân hàng") + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    noteContent.setText(spannable2);
                    // Step one is done and step two is current, so steps one and two show B icons
                    // and the first check mark appears.
                    step1IconA.setVisibility(View.GONE);
                    step2IconA.setVisibility(View.GONE);
                    step3IconA.setVisibility(View.VISIBLE);
                    step4IconA.setVisibility(View.VISIBLE);
                    step1IconB.setVisibility(View.VISIBLE);
                    step2IconB.setVisibility(View.VISIBLE);
                    step3IconB.setVisibility(View.GONE);
                    step4IconB.setVisibility(View.GONE);
                    checkIcon1.setVisibility(View.VISIBLE);
                    stepOneText.setTextColor(divideColor);
                    stepTwoText.setTextColor(divideColor);
                    stepThreeText.setTextColor(progressTextColor);
                    stepFourText.setTextColor(progressTextColor);
                    break;
                case 6:
                    noteTitle.setText("Sắp hoàn thành rồi!");
                    String content = "Chỉ còn nhiệm vụ cuối cùng, thực hiện " + "Thanh toán dịch vụ bất kỳ từ 100.000đ bằng ví MyWallet" + " để hoàn thành và nhận 50.000đ vào ví nhé";

                    SpannableString spannable6 = new SpannableString(content);

                    int indexOfBold = content.indexOf("Thanh toán dịch vụ bất kỳ từ 100.000đ bằng ví MyWallet");
                    // 54 is the length of the bolded phrase counted in precomposed letters, so the
                    // span ends right after it; a longer or decomposed phrase would need this
                    // number changed.
                    int endOfBold = indexOfBold + 54;

                    spannable6.setSpan(new StyleSpan(Typeface.BOLD), indexOfBold, endOfBold, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    noteContent.setText(spannable6);
                    // Steps one to three are reached and only step four keeps its A icon and
                    // pending color.
                    step1IconA.setVisibility(View.GONE);
                    step2IconA.setVisibility(View.GONE);
                    step3IconA.setVisibility(View.GONE);
                    step4IconA.setVisibility(View.VISIBLE);
                    step1IconB.setVisibility(View.VISIBLE);
                    step2IconB.setVisibility(View.VISIBLE);
                    step3IconB.setVisibility(View.VISIBLE);
                    step4IconB.setVisibility(View.GONE);
                    checkIcon1.setVisibility(View.VISIBLE);
                    checkIcon2.setVisibility(View.VISIBLE);
                    stepOneText.setTextColor(divideColor);
                    stepTwoText.setTextColor(divideColor);
                    stepThreeText.setTextColor(divideColor);
                    stepFourText.setTextColor(progressTextColor);
                    break;
                case 7:
                case 8:
                    noteTitle.setText("Chúc mừng!");

                    String content8 = "Bạn đã hoàn thành các nhiệm vụ và nhận được " + "50.000đ vào ví MyWallet" + "! Ghé MyWallet thường xuyên để cập nhật những ưu đãi hấp dẫn khác nhé!";
                    SpannableString spannable8 = new SpannableString(content8);
                    // The 23-character span covers the reward phrase; like the other cases, the
                    // number is tied to that exact literal.
                    spannable8.setSpan(new StyleSpan(Typeface.BOLD), content8.indexOf("50.000đ vào ví MyWallet"), content8.indexOf("50.000đ vào ví MyWallet") + 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    noteContent.setText(spannable8);
                    // Every step is reached: all B icons, all three check marks and the reached
                    // color on every label.
                    step1IconA.setVisibility(View.GONE);
                    step2IconA.setVisibility(View.GONE);
                    step3IconA.setVisibility(View.GONE);
                    step4IconA.setVisibility(View.GONE);
                    step1IconB.setVisibility(View.VISIBLE);
                    step2IconB.setVisibility(View.VISIBLE);
                    step3IconB.setVisibility(View.VISIBLE);
                    step4IconB.setVisibility(View.VISIBLE);
                    checkIcon1.setVisibility(View.VISIBLE);
                    checkIcon2.setVisibility(View.VISIBLE);
                    checkIcon3.setVisibility(View.VISIBLE);
                    stepOneText.setTextColor(divideColor);
                    stepTwoText.setTextColor(divideColor);
                    stepThreeText.setTextColor(divideColor);
                    stepFourText.setTextColor(divideColor);
                    break;
            }
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
