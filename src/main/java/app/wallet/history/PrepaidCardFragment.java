/*
 * Shows the user's prepaid card page and creates a card on request. onCreateView binds the views
 * and fills the limit and remaining-amount texts from SessionManager. It wires the create, copy
 * and identity buttons, then calls refreshCardInfo, which uses the stored card number to pick the
 * card panel or the no-card panel. createPrepaidCard needs a stored username and ID number; if one
 * is missing it sends the user to an update screen and retries from onActivityResult, otherwise it
 * runs CreateCardTask, whose success writes the new token into the session and calls
 * refreshCardInfo again.
 */
package app.wallet.history;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import wallet.api.PrePaidCardClient;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityUpdateInforForPrepaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.DecimalFormat;

public class PrepaidCardFragment extends Fragment {

    public static final int defaultCode = 0;

    /**
     * Groups digits in threes using the default locale's separator, e.g. 1250000 becomes 1,250,000
     * where that separator is a comma; no decimal part is shown.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Last token returned by a successful create call; the same value is written into the session
     * as the prepaid card number.
     */
    public String cardToken = "";
    /**
     * Bound in onCreateView; refreshCardInfo and createPrepaidCard both read it, so neither may
     * run before the view exists.
     */
    public SessionManager walletSession;
    public View prepaidContainer;
    public View noPrepaidView;
    public UIV3TextView contentText;
    public UIV3TextView phoneText;
    public UIV3TextView levelText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent ViewGroup, so the layout's root layout params from the XML are
        // not applied here.
        View rootView = inflater.inflate(R.layout.fragment_wallet_third_page, null);
        walletSession = SessionManager.getInstance(getContext());
        levelText = (UIV3TextView) rootView.findViewById(R.id.tvLevel);
        phoneText = (UIV3TextView) rootView.findViewById(R.id.tvPhone);
        TextView tvPrepaidAmount = (UIV3TextView) rootView.findViewById(R.id.tvPrepaidAmount);
        // The limit shown is a fixed 5,000,000 đ, formatted with amountFormat plus the currency
        // suffix.
        tvPrepaidAmount.setText(PaymentHelper.appendFormatted(amountFormat, 5000000L, new StringBuilder(), " đ"));
        TextView tvPrepaidAmountBalance = (UIV3TextView) rootView.findViewById(R.id.tvPrepaidAmountCurrent);
        tvPrepaidAmountBalance.setVisibility(View.VISIBLE);
        // Remaining amount is the session's available balance minus its prepaid balance, e.g.
        // 2,000,000 minus 750,000 shows 1,250,000 đ.
        tvPrepaidAmountBalance.setText(amountFormat.format(Long.valueOf(walletSession.getAvailableBalance2()) - Long.valueOf(walletSession.getAvailableBalancePrepaid())) + " đ");

        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress1);
        progressBar.setMax(500);
        // One step is 10,000 đ, so the max of 500 equals the 5,000,000 đ limit: 1,250,000 gives
        // 125, a quarter of the bar. Integer division drops any remainder below 10,000, and
        // ProgressBar clamps values above its max.
        progressBar.setProgress((int) ((Long.valueOf(walletSession.getAvailableBalance2()) - Long.valueOf(walletSession.getAvailableBalancePrepaid())) / 10000L));

        rootView.findViewById(R.id.ivCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card number is read from the session at tap time, so a card created after
                // the view was built is still the one copied.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", SessionManager.getInstance(getContext()).getPrepaidCardNumber());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), PaymentHelper.newBuilder("Đã sao chép: ").append(SessionManager.getInstance(getContext()).getPrepaidCardNumber()).toString(), Toast.LENGTH_SHORT).show();
            }
        });

        prepaidContainer = rootView.findViewById(R.id.llPrepaid);
        noPrepaidView = rootView.findViewById(R.id.rlNoPrepaid);

        contentText = (UIV3TextView) rootView.findViewById(R.id.tvContent);

        // The no-card panel and the unlock button both start the same create flow.
        noPrepaidView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPrepaidCard();
            }
        });

        rootView.findViewById(R.id.btnUnlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPrepaidCard();
            }
        });

        rootView.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityIdentifiInfo.class);
                startActivity(intent);
            }
        });

        ImageView ivWalletBanner = (ImageView) rootView.findViewById(R.id.ivWalletBanner);
        RequestBuilder builder = (RequestBuilder) Glide.with(getContext())
                .load(R.drawable.bkg_wallet_banner)
                .centerCrop();
        builder.into(ivWalletBanner);

        // Must run after the containers and text views above are bound, because refreshCardInfo
        // writes to all of them.
        refreshCardInfo();

        return rootView;
    }

    /**
     * Picks the panel only from whether the session holds a prepaid card number. It is called from
     * onCreateView and again after a card is created.
     */
    public final void refreshCardInfo() {
        if (TextUtils.isEmpty(walletSession.getPrepaidCardNumber())) {
            prepaidContainer.setVisibility(View.GONE);
            noPrepaidView.setVisibility(View.VISIBLE);
        } else {
            prepaidContainer.setVisibility(View.VISIBLE);
            noPrepaidView.setVisibility(View.GONE);

            // Levels that are empty, 1 or 2 show the first identity tier, and 3 or 4 show the
            // second; any other value leaves the label unchanged.
            if (TextUtils.isEmpty(walletSession.getWalletLevel2()) || walletSession.getWalletLevel2().equalsIgnoreCase("1") || walletSession.getWalletLevel2().equalsIgnoreCase("2")) {
                levelText.setText("(Định danh cấp 1)");
            } else if (walletSession.getWalletLevel2().equalsIgnoreCase("3") || walletSession.getWalletLevel2().equalsIgnoreCase("4")) {
                levelText.setText("(Định danh cấp 2)");
            }
            phoneText.setText(walletSession.getPrepaidCardNumber());

            // Stays empty for levels outside the two tiers, so the sentence then names no level.
            String titleLevel = "";

            if (TextUtils.isEmpty(walletSession.getWalletLevel2()) || walletSession.getWalletLevel2().equalsIgnoreCase("1") || walletSession.getWalletLevel2().equalsIgnoreCase("2")) {
                titleLevel = "cấp độ 1";
            } else if (walletSession.getWalletLevel2().equalsIgnoreCase("3") || walletSession.getWalletLevel2().equalsIgnoreCase("4")) {
                titleLevel = "cấp độ 2";
            }

            String texts = PaymentHelper.concat("Bạn đang ở ", titleLevel, ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng");
            SpannableString redSpannable = new SpannableString(texts);
            // Colours the first occurrence of the level phrase; the span ends at its start index
            // plus its length, so only that phrase changes colour.
            redSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), texts.indexOf(titleLevel), texts.indexOf(titleLevel) + titleLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(redSpannable);
        }
    }

    /**
     * When the username or ID number is empty, it asks the user to update their profile instead of
     * calling the server.
     */
    public final void createPrepaidCard() {
        // Check for mandatory fields
        if (TextUtils.isEmpty(walletSession.getUsername()) || TextUtils.isEmpty(walletSession.getIdNumber())) {
            BaseDialog<TwoButtonDialog> baseDialog = new TwoButtonDialog(getContext());
            baseDialog.setTitle("Cập nhật thông tin");
            TwoButtonDialog twoButtonDialog = (TwoButtonDialog) baseDialog;
            if (twoButtonDialog.messageText != null) {
                twoButtonDialog.messageText.setText("Để tạo thẻ trả trước, bạn vui lòng cập nhật thông tin cá nhân. Bạn có muốn cập nhật thông tin ngay không ?");
            }

            twoButtonDialog.negativeButton.setText(LocalizedText.localize("Không"));
            twoButtonDialog.setNegativeButtonStyle(R.drawable.bkg_uiv3_one_button_white, ContextCompat.getColor(getContext(), R.color.neural_700));
            twoButtonDialog.positiveButton.setText(LocalizedText.localize("Cập nhật ngay"));
            twoButtonDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(twoButtonDialog, new NoOpClickListener()));
            // Opens the profile update screen with request code 100. On RESULT_OK,
            // onActivityResult calls this method again, which checks the fields before creating
            // the card.
            twoButtonDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(twoButtonDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3ActivityUpdateInforForPrepaid.class);
                    startActivityForResult(intent, 100);
                }
            }));
            twoButtonDialog.show();
            // No task starts until both fields are filled.
            return;
        }

        try {
            // Long.parseLong throws on a missing or non-numeric user ID. The catch below swallows
            // the exception, so the tap then does nothing and no loading dialog appears.
            long userId = Long.parseLong(walletSession.getUserId());
            String name = walletSession.getUsername();
            walletSession.getEmail();
            String phone = walletSession.getPhone();
            String identity = walletSession.getIdNumber();
            long walletId = SessionManager.getInstance(getActivity()).getWalletId();

            CreateCardTask task = new CreateCardTask(walletId, userId, phone, name, identity);
            task.execute(new String[0]);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result for request code 100 retries; cancelling the update screen leaves
        // the page as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                createPrepaidCard();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the create-card request off the main thread and shows the result. The user fields are
     * captured at construction, so the background step does not read the session.
     */
    public class CreateCardTask extends AsyncTask {
        public LoadingDialog progressHelper;

        public final long walletId;
        public final long userId;
        public final String phoneNumber;
        public final String userName;
        public final String idNumber;

        public CreateCardTask(long walletId, long userId, String phoneNumber, String userName, String idNumber) {
            // The loading dialog is built from the host activity here, so the task must be
            // constructed while the fragment is attached.
            progressHelper = new LoadingDialog(getActivity());
            this.walletId = walletId;
            this.userId = userId;
            this.phoneNumber = phoneNumber;
            this.userName = userName;
            this.idNumber = idNumber;
        }

        /**
         * Dismisses the loading dialog on cancellation, because onPostExecute does not run then.
         */
        @Override
        public void onCancelled() {
            progressHelper.dismiss();
        }

        @Override
        public void onPreExecute() {
            progressHelper.show();
        }

        @Override
        public Object doInBackground(Object[] data) {
            PrePaidCardClient paymentService = new PrePaidCardClient();
            PrePaidCardInfoResult prepaidCardInfoResult = null;
            WalletUser user = new WalletUser();
            // walletId and userId are narrowed to int for WalletUser, which keeps only their low
            // 32 bits.
            user.setWalletId((int) walletId);
            user.setId((int) userId);
            user.setPhoneNumber(phoneNumber);
            user.setName(userName);
            user.setIdNumber(idNumber);

            try {
                // Any exception from the client leaves the result null, and onPostExecute reports
                // that as the busy message.
                prepaidCardInfoResult = paymentService.createPrepaidCard(user);
            } catch (Exception e) {

            }

            return prepaidCardInfoResult;
        }

        @Override
        public void onPostExecute(Object d) {
            PrePaidCardInfoResult data = (PrePaidCardInfoResult) d;
            // The loading dialog is dismissed before every branch, including the early returns
            // below.
            progressHelper.dismiss();
            CharSequence string = "Hệ thống đang bận, vui lòng thử lại!";
            OneButtonDialog dialog;

            // No result, or a result with no error code, is treated as a failed call and shown
            // with the generic busy message.
            if (data == null || data.getErrorCode() == null) {
                OneButtonDialog baseDialog = new OneButtonDialog(PrepaidCardFragment.this.getContext());
                baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                if (baseDialog.messageText != null) {
                    baseDialog.messageText.setText(string);
                }
                baseDialog.setPositiveText(getString(R.string.dialog_ok_button));
                baseDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(baseDialog, new NoOpClickListenerThree()));
                baseDialog.show();
                return;
            }

            // Code 00 means success; a success without data returns silently and leaves the page
            // unchanged.
            if (data.getErrorCode().equalsIgnoreCase("00")) {
                if (data.getData() == null) {
                    return;
                }
                try {
                    cardToken = data.getData().getCardToken();
                    // Stored as the session's card number, so refreshCardInfo then shows the card
                    // panel with it and the copy button copies it. If reading the token throws,
                    // the session keeps its old value, but the refresh and the success dialog
                    // still run.
                    SessionManager.getInstance(getContext()).setPrepaidCardNumber(cardToken);
                } catch (Exception e) {

                }

                refreshCardInfo();
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle("Tạo thẻ thành công");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Thẻ trả trước của bạn đã được tạo. Từ đây bạn bè của bạn có thể chuyển tiền cho bạn qua số thẻ.");
                }

                dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListenerOne()));
                dialog.show();
            } else if (data.getErrorCode().equalsIgnoreCase("112")
                    || data.getErrorCode().equalsIgnoreCase("111")
                    || data.getErrorCode().equalsIgnoreCase("900")
            ) {
                // Codes 112, 111 and 900 mark the session logged out before the expired-session
                // dialog is shown for that code.
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                Utility.showSessionExpiredDialog(getActivity(), data.getErrorCode());
            } else {
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                // Other codes take their message from ApiConstants.mainMessages and fall back to
                // the busy message when the code has no entry.
                dialog.setMessage(ApiConstants.mainMessages.get(data.getErrorCode()) != null
                        ? ApiConstants.mainMessages.get(data.getErrorCode()) : string);
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListenerTwo()));
                dialog.show();
            }
        }
    }
}
