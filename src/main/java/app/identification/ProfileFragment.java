/*
 * Shows the signed-in user's profile screen: name, phone, email, formatted balance, wallet-level
 * markers, a masked prepaid card number and an avatar, along with rows that lead to settings,
 * history, transfer, cash-in, bank linking, help and logout. onCreateView copies SessionManager
 * values into the string fields and wires every listener. onResume reloads those fields and either
 * shows the cached card number or runs CardInfoTask to fetch and cache it. The hide toggle,
 * CardInfoTask and onResume share cardToken and cardNumberHidden, and each applies the same
 * masking rule. CardUploadTask checks identity data before opening IdentificationFragment, while
 * onSuccess and onError handle replies delivered through ResponseListener, acting only on a
 * successful upload-file reply by updating or removing the stored avatar.
 */
package app.identification;

import app.ui.dialog.DialogUtils;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.remind.UIV3ReminderActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController.ResponseListener;
import app.controller.BaseController.ErrorType;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import wallet.api.PrePaidCardClient;
import app.session.SessionManager;
import app.config.ApiConstants;
import app.signup.dialog.DeleteImageDialogFragment;
import app.signup.dialog.AvatarChooserFragment;
import app.transaction.detail.TransactionHistoryTabsFragment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * Fragment hồ sơ người dùng.
 * Hiển thị thông tin cá nhân, mức ví, số dư, thẻ trả trước, ảnh đại diện và điều hướng đến các tính năng.
 */
public class ProfileFragment extends Fragment implements ResponseListener {

    /**
     * Log tag that onSuccess passes to PaymentLogger.
     */
    public static final String TAG = ProfileFragment.class.getSimpleName();
    public CircleImageView avatarImage;

    /**
     * Set to true once an avatar has been put on screen, either decoded from the local file or
     * handed to Glide. It is passed to AvatarChooserFragment.newInstance each time the chooser
     * opens.
     */
    public boolean hasAvatar;

    // Các View UI chính
    public ImageView qrCodeImage;
    public TextView tierOneText;      // Chỉ báo mức ví 1
    public TextView tierTwoText;      // Chỉ báo mức ví 2
    public TextView tierThreeText;    // Chỉ báo mức ví 3
    public TextView cardNumberText;   // Hiển thị số thẻ trả trước
    public TextView sumAmountText;    // Hiển thị số dư ví
    public LinearLayout walletLevelLayout;
    public LinearLayout confirmAccountLayout;
    public LinearLayout prePaidCardLayout; // Layout chứa thông tin thẻ trả trước

    // Dữ liệu người dùng
    public SessionManager userSession;
    public String userName;
    public String email;
    public String phoneNumber;
    /**
     * Raw balance text from the session. It is parsed as a long before display, so text that is
     * not a whole number is never shown as the balance.
     */
    public String balance;
    /**
     * Text form of the user id. onResume passes it through Long.parseLong, and it also names the
     * local avatar file as <userId>.jpg.
     */
    public String userId;
    /**
     * Full prepaid card number. An empty value means no number is cached yet, which makes onResume
     * run CardInfoTask. The copy button copies this full value even while the label shows it
     * masked.
     */
    public String cardToken;
    /**
     * Holds the session's ID number. When it is null or empty, onCreateView keeps the
     * confirm-account row visible and clickable; otherwise the row is hidden.
     */
    public String accountStatus;

    public boolean cardNumberHidden; // Trạng thái ẩn/hiện số thẻ (true = đang ẩn)

    /**
     * Starts at -1. onSuccess treats 0 as a removal, deleting the saved avatar file, and any other
     * value as a new image, showing and saving avatarBitmap.
     */
    public int avatarSource;

    /**
     * The running CardUploadTask. ViewDetailBtn sets it, and the task sets it back to null in
     * onPostExecute and in onCancelled.
     */
    public CardUploadTask uploadTask;
    /**
     * The pattern "###,###" groups digits in threes with the default locale's grouping separator
     * and shows no decimals. For example, 1500000 becomes 1,500,000 in an English locale.
     */
    public DecimalFormat amountFormat;
    /**
     * Bitmap that onSuccess shows and saves after a successful upload when avatarSource is not 0.
     */
    public Bitmap avatarBitmap;
    public Uri avatarUri;

    /**
     * Current avatar chooser. The avatar tap builds a new one only when this is null or no longer
     * showing, so two choosers never stack.
     */
    public AvatarChooserFragment avatarDialog;

    /**
     * Built once in the constructor and handed to every AvatarChooserFragment that the avatar tap
     * creates.
     */
    public final AvatarChooserFragment.ChooserCallback avatarPickerListener;

    /**
     * Starts the user strings empty and the card masked. The real values come from the session in
     * onCreateView and onResume.
     */
    public ProfileFragment() {
        amountFormat = new DecimalFormat("###,###"); // Định dạng số tiền
        userName = "";
        email = "";
        phoneNumber = "";
        balance = "";
        userId = "";
        cardToken = "";
        accountStatus = "";
        avatarSource = -1;
        cardNumberHidden = true;
        avatarPickerListener = new AvatarChooserFragment.ChooserCallback() {
            @Override
            public void onChooseCamera() {
                // The camera choice opens a DeleteImageDialogFragment. It passes the same padding
                // dimension resources the chooser uses, under the keys "paddingLeft" and
                // "paddingTop" in the arguments bundle.
                int padLeft = getResources().getDimensionPixelSize(R.dimen.dialog_padding_left);
                int padTop = getResources().getDimensionPixelSize(R.dimen.dialog_padding_top);
                DeleteImageDialogFragment dialog = new DeleteImageDialogFragment();
                Bundle args = new Bundle();
                args.putInt("paddingLeft", padLeft);
                args.putInt("paddingTop", padTop);
                dialog.setArguments(args);
                // Not cancelable, so a back press or a tap outside the dialog does not close it.
                dialog.setCancelable(false);
                DialogUtils.showDialog(getActivity(), dialog);
            }

            @Override
            public void onImageChosen(Intent intent, String imagePath) {
                try {
                    // Clearing any pending Glide request on the avatar view first keeps an earlier
                    // session-URL load from finishing later and overwriting the chosen image.
                    RequestManager imageLoader = Glide.with(getActivity());
                    imageLoader.clear(avatarImage);
                    loadAvatarUrl(imagePath);
                    // Dismissing and nulling the chooser lets the next avatar tap build a fresh
                    // one. If any earlier step throws, the catch skips these lines and the chooser
                    // stays open and referenced.
                    avatarDialog.dismissDialog();
                    avatarDialog = null;
                } catch (Exception ignored) {
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with attachToRoot false; the fragment manager adds the returned view to the
        // container itself.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment_main_v2, container, false);

        // Takes a snapshot of the session values. onResume reloads them, so edits made on other
        // screens appear after returning here.
        userSession = SessionManager.getInstance(getActivity());
        userId = userSession.getUserId();
        userName = userSession.getUsername();
        email = userSession.getEmail();
        phoneNumber = userSession.getPhone();
        balance = userSession.getAvailableBalance();
        accountStatus = userSession.getIdNumber();
        cardToken = userSession.getPrepaidCardNumber();

        // The back arrow hands off to the activity's own back handling.
        root.findViewById(R.id.ivBack).setOnClickListener(v -> getActivity().onBackPressed());


        // QR code
        qrCodeImage = root.findViewById(R.id.ivQrCode);
        // The QR image starts hidden, and its QrClickListener does nothing. The "my QR" row
        // further down is what opens QrCodeFragment.
        qrCodeImage.setVisibility(View.GONE);
        qrCodeImage.setOnClickListener(new QrClickListener());

        walletLevelLayout = root.findViewById(R.id.lnWalletLevel);
        TextView viewDetailBtn = root.findViewById(R.id.tvViewDetail);
        // The view-detail button runs CardUploadTask, which opens IdentificationFragment or an
        // error dialog depending on the reply.
        viewDetailBtn.setOnClickListener(new ViewDetailBtn());

        tierOneText = root.findViewById(R.id.tvOne);
        tierTwoText = root.findViewById(R.id.tvTwo);
        tierThreeText = root.findViewById(R.id.tvThree);

        // Highlights one of three tier markers from getWalletLevel2: "1" or "2" marks tier one,
        // "3" or "4" marks tier two, and "5" marks tier three. Any other value hides the row. The
        // highlighted marker gets custom_bg_cashin_1 with white text, and the others get
        // bkg_active with primary text. A null level throws inside this try and is ignored,
        // leaving the row as inflated.
        try {
            userSession = SessionManager.getInstance(getActivity());
            if (userSession.getWalletLevel2().equalsIgnoreCase("1") || userSession.getWalletLevel2().equalsIgnoreCase("2")) {
                this.walletLevelLayout.setVisibility(View.VISIBLE);
                this.tierOneText.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                this.tierOneText.setTextColor(getResources().getColor(R.color.white));
                this.tierTwoText.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.tierTwoText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                this.tierThreeText.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.tierThreeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else if (!userSession.getWalletLevel2().equalsIgnoreCase("3") && !userSession.getWalletLevel2().equalsIgnoreCase("4")) {
                if (this.userSession.getWalletLevel2().equalsIgnoreCase("5")) {
                    this.walletLevelLayout.setVisibility(View.VISIBLE);
                    this.tierOneText.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                    this.tierOneText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    this.tierTwoText.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                    this.tierTwoText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    this.tierThreeText.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                    this.tierThreeText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    this.walletLevelLayout.setVisibility(View.GONE);
                }
            } else {
                this.walletLevelLayout.setVisibility(View.VISIBLE);
                this.tierOneText.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.tierOneText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                this.tierTwoText.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                this.tierTwoText.setTextColor(getResources().getColor(R.color.white));
                this.tierThreeText.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.tierThreeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            }
        } catch (Exception ignored) {
        }

        // Card container. onResume or CardInfoTask later shows or hides it, depending on whether a
        // card number exists.
        prePaidCardLayout = root.findViewById(R.id.lnPrePaidCardInfo);

        // Username
        TextView usernameText = root.findViewById(R.id.tvName);
        usernameText.setText(userName);

        // PhoneNumber
        TextView phoneText = root.findViewById(R.id.tvPhoneNumber);
        phoneText.setText(phoneNumber);

        // Card Number
        cardNumberText = root.findViewById(R.id.tvCardNumber);


        // Copy Card
        ImageView copyButton = root.findViewById(R.id.ivCopy);
        copyButton.setOnClickListener(v -> {
            try {
                // Puts the full cardToken on the clipboard and repeats it in a toast, whatever the
                // mask state. Any failure, such as a detached fragment with no activity, is
                // swallowed.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", cardToken);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Đã sao chép: " + cardToken, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        });

        // Hide button
        ImageView hideButton = root.findViewById(R.id.ivHide);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mask. When the number is hidden, it shows the full number with the
                // eye icon. Otherwise it shows four groups of stars plus the last four characters
                // with the hide icon. For example, "9704123456781234" becomes "**** **** **** ****
                // 1234".
                String hiddenText = "**** **** **** **** ";
                if (cardNumberHidden) {
                    cardNumberHidden = false;
                    cardNumberText.setText(cardToken);
                    hideButton.setBackground(getResources().getDrawable(R.drawable.eye));
                    return;
                }
                cardNumberHidden = true;
                hideButton.setBackground(getResources().getDrawable(R.drawable.hide));
                // With a length above 4, the substring start is at least 1, so only the last four
                // characters are appended. A number of four characters or fewer shows the stars
                // alone.
                if (cardToken.length() > 4) {
                    try {
                        hiddenText = hiddenText + cardToken.substring(cardToken.length() - 4);
                    } catch (Exception ignored) {
                    }
                }
                cardNumberText.setText(hiddenText);
            }
        });

        // Email
        TextView emailText = root.findViewById(R.id.tvEmail);
        emailText.setText(email);

        // SumAmount
        sumAmountText = root.findViewById(R.id.tvSumAmount);
        // A null or empty session balance leaves the text as it is; otherwise it must parse as a
        // long here. This parse is outside any try, while onResume ignores a parse failure.
        if (this.balance != null && !this.balance.equalsIgnoreCase("")) {
            long balanceAmount = Long.parseLong(this.balance);
            sumAmountText.setText(amountFormat.format(balanceAmount));
        }

        // Setting
        LinearLayout settingLayout = root.findViewById(R.id.lnSettting);
        // Settings opens UIV3SettingActivity as a new activity rather than a fragment.
        settingLayout.setOnClickListener(v -> {
            Intent settingIntent = new Intent(getActivity(), UIV3SettingActivity.class);
            startActivity(settingIntent);
        });

        // Nhà mạng
        LinearLayout telcoLayout = root.findViewById(R.id.lnTelcoInfo);
        // The telco row opens TelcoInfoFragment with a fixed phone-number argument. It replaces
        // the content of R.id.fragment in the same way as the other in-app screens below.
        telcoLayout.setOnClickListener(v -> {

            Fragment telcoFragment = new TelcoInfoFragment();
            Bundle telcoArgs = new Bundle();
            telcoArgs.putString("phoneNumber", "0900000000");
            telcoFragment.setArguments(telcoArgs);

            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The back-stack entry lets back return to this profile. commitAllowingStateLoss lets
            // the commit run even after the activity has saved its state, at the cost of losing
            // this change if that state is later restored.
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, telcoFragment, null);
            transaction.commitAllowingStateLoss();
        });

        // QR code
        LinearLayout qrCodeLayout = root.findViewById(R.id.lnMyQr);
        // The QR row opens QrCodeFragment in the same container, using the same back-stack
        // pattern.
        qrCodeLayout.setOnClickListener(v -> {
            QrCodeFragment qrFragment = new QrCodeFragment();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, qrFragment, null);
            transaction.commitAllowingStateLoss();
        });

        // Share
        LinearLayout shareLayout = root.findViewById(R.id.lnShare);
        // Shares a fixed promotional text through the system chooser. Any failure, such as no app
        // handling ACTION_SEND, is ignored.
        shareLayout.setOnClickListener(v -> {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "WALLET PAY");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Tải MIỄN PHÍ ứng dụng để Thanh Toán hóa đơn trực tuyến, nạp thẻ di động Vinaphone và nhiều dịch vụ khác: https://walletpay.example/app");
                startActivity(Intent.createChooser(shareIntent, "Chia sẻ ứng dụng"));
            } catch (Exception ignored) {
            }
        });

        // Help
        LinearLayout helpLayout = root.findViewById(R.id.lnHelp);
        // Help opens WebviewBankActivity with the action "HELP" and a fixed help page address
        // under "urlRedirect".
        helpLayout.setOnClickListener(v -> {
            try {
                Intent webIntent = new Intent(getActivity(), WebviewBankActivity.class);
                webIntent.putExtra("action", "HELP");
                webIntent.putExtra("urlRedirect", "https://walletpay.example/bill/help/quanlytk_walletpay");
                startActivity(webIntent);
            } catch (Exception ignored) {
            }
        });

        // Profile
        LinearLayout profileLayout = root.findViewById(R.id.lnProfileInfo);
        // The profile row and the arrow icon below both open ProfileInfoFragment with empty
        // arguments. The confirm-account row differs only by setting focusIdNumber.
        profileLayout.setOnClickListener(v -> {

            Fragment profileFragment = new ProfileInfoFragment();
            Bundle profileArgs = new Bundle();
            profileFragment.setArguments(profileArgs);

            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, profileFragment, null);
            transaction.commitAllowingStateLoss();
        });

        ImageView arrowButton = root.findViewById(R.id.ivArrow);
        arrowButton.setOnClickListener(v -> {

            Fragment profileFragment = new ProfileInfoFragment();
            Bundle profileArgs = new Bundle();
            profileFragment.setArguments(profileArgs);

            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, profileFragment, null);
            transaction.commitAllowingStateLoss();
        });

        // history
        LinearLayout historyLayout = root.findViewById(R.id.lnHistory);
        // History opens TransactionHistoryTabsFragment with an empty bundle, in the same container
        // and back-stack pattern.
        historyLayout.setOnClickListener(v -> {
            Fragment historyFragment = new TransactionHistoryTabsFragment();
            Bundle historyArgs = new Bundle();
            historyFragment.setArguments(historyArgs);

            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, historyFragment, null);
            transaction.commitAllowingStateLoss();
        });

        // Bill history
        LinearLayout billHistoryLayout = root.findViewById(R.id.lnBillHistory);
        // Bill history launches UIV3ReminderActivity with an empty bundle under "BUNDLE".
        billHistoryLayout.setOnClickListener(new ProfileFragment.BillHistoryClickListener());

        // Bank connect
        LinearLayout bankConnectLayout = root.findViewById(R.id.bankConnect);
        // Bank linking requires login. Without it, dialogLogin offers a way to the home screen to
        // sign in.
        bankConnectLayout.setOnClickListener(v -> {
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                Intent bankIntent = new Intent(getActivity(), ListBankWalletActivity.class);
                startActivity(bankIntent);
            } else {
                dialogLogin();
            }
        });

        // Transfer
        LinearLayout transferLayout = root.findViewById(R.id.transferLayout);
        // Transfer and cash-in check login inside their listener classes, which are defined
        // further down.
        transferLayout.setOnClickListener(new Transfer());

        // Cash In
        LinearLayout cashInLayout = root.findViewById(R.id.lnCashIn);
        cashInLayout.setOnClickListener(new CashIn());

        avatarImage = root.findViewById(R.id.profile_image);

        // With no avatar URL in the session, this looks for the local file <external
        // storage>/WALLETPAY/Avatar/<userId>.jpg, the same path onSuccess deletes. decodeFile
        // returns null when the file is missing or unreadable, which leaves hasAvatar false.
        if (SessionManager.getInstance(getActivity()).getAvatarUrl() == null || SessionManager.getInstance(getActivity()).getAvatarUrl().equals("")) {
            String userIdLocal = SessionManager.getInstance(getActivity()).getUserId();
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(Environment.getExternalStorageDirectory()).append("/").append("WALLETPAY/Avatar").append("/").append(userIdLocal);
            Bitmap storedAvatar = BitmapFactory.decodeFile(pathBuilder.append(".jpg").toString());
            if (storedAvatar != null) {
                hasAvatar = true;
                avatarImage.setImageBitmap(storedAvatar);
            }
        } else {
            // With a URL, Glide loads it at 72x72 with a placeholder and no animation. hasAvatar
            // becomes true immediately, before the load finishes and even if it later fails.
            RequestBuilder builder = (RequestBuilder) Glide.with(getActivity()).load(SessionManager.getInstance(getActivity()).getAvatarUrl()).placeholder(R.drawable.uiv3_avatar);
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) builder.override(72, 72)).dontAnimate();
            requestBuilder.into(avatarImage);
            hasAvatar = true;
        }

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser needs both the storage-write and camera permissions. Without them,
                // this tap requests both under request code 2 and opens nothing.
                if (Utility.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    // Only one chooser at a time: a new one is made only when none exists or the
                    // last one is no longer showing. The soft keyboard is hidden before it
                    // appears.
                    if (avatarDialog == null || !avatarDialog.isDialogShowing()) {
                        // Passes the picker callback, hasAvatar, the tag "avatar_chooser", the
                        // temp file name "/avatar_temp.png" and the dialog paddings.
                        avatarDialog = AvatarChooserFragment.newInstance(getActivity(), avatarPickerListener, hasAvatar, "avatar_chooser", "/avatar_temp.png", getResources().getDimensionPixelSize(R.dimen.dialog_padding_left), getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(avatarImage.getWindowToken(), 0);
                        DialogUtils.showDialog(getActivity(), avatarDialog);
                    }
                } else {
                    Utility.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    }, 2);
                }
            }
        });


        FragmentActivity activity = getActivity();
        new WeakReference<>(activity);
        if (activity != null) {
            new RequestDispatcher(activity);
        }

        // Confirm Account
        confirmAccountLayout = root.findViewById(R.id.lnConfirmAccount);
        // Without an ID number in the session, the row opens ProfileInfoFragment with
        // focusIdNumber set to true. With one, the row is hidden.
        if (this.accountStatus == null || this.accountStatus.equals("")) {
            confirmAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment infoFragment = new ProfileInfoFragment();
                    Bundle infoArgs = new Bundle();
                    infoArgs.putBoolean("focusIdNumber", true);
                    infoFragment.setArguments(infoArgs);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, infoFragment, null);
                    transaction.commitAllowingStateLoss();
                }
            });
        } else {
            confirmAccountLayout.setVisibility(View.GONE);
        }

        // Logout
        LinearLayout logoutButton = root.findViewById(R.id.logout);
        // Logout clears the cached gift cards and the logged-in flag. It then starts ActivityHome
        // with NEW_TASK and CLEAR_TASK, which drops every activity in the current task, including
        // the one hosting this screen.
        logoutButton.setOnClickListener(v -> {
            ApiConstants.giftCards = null;
            SessionManager.getInstance(getActivity()).setLoggedIn(false);
            Intent logoutIntent = new Intent(getActivity(), ActivityHome.class);
            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutIntent);
        });

        // Dialogs - initialize but don't show
        new LoadingDialog(getActivity());

        // Builds a message dialog titled phone_ban_dialog_title. Its OK button runs
        // PhoneBanDialogCallback, whose onAction is empty.
        MessageDialog phoneBanDialog;
        phoneBanDialog = new MessageDialog(getActivity());
        phoneBanDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        ActionCallback callback = new PhoneBanDialogCallback();
        phoneBanDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(phoneBanDialog, callback));

        // OK button text
        phoneBanDialog.setButtonText(getString(R.string.dialog_ok_button));

        return root;

    }

    /**
     * Shown when an action needs login: a two-button dialog titled with app_name. Both "Quay lại"
     * and "Đăng nhập" run the same action, starting ActivityHome with sessionTimeOut set to true.
     */
    private void dialogLogin() {
        TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
        dialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");

        if (dialog.cancelButton != null) {
            dialog.cancelButton.setText("Quay lại");
        }
        if (dialog.confirmButton != null) {
            dialog.confirmButton.setText("Đăng nhập");
            dialog.confirmButton.setVisibility(View.VISIBLE);
        }

        ActionCallback callback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);

            }
        };
        dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, callback));

        ActionCallback confirmCallback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);

            }
        };
        dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, confirmCallback));
        dialog.show();
    }

    /**
     * Starts identity verification from the session's wallet id, user id and phone. The new task
     * is kept in uploadTask while it runs. Each tap starts another task.
     */
    private class ViewDetailBtn implements View.OnClickListener {
        private ViewDetailBtn() {
        }

        @Override
        public void onClick(View v) {
            CardUploadTask uploadTask = new CardUploadTask(
                    SessionManager.getInstance(getActivity()).getWalletId(),
                    SessionManager.getInstance(getActivity()).getUserId(),
                    SessionManager.getInstance(getActivity()).getPhone());
            ProfileFragment.this.uploadTask = uploadTask;
            // The empty array is ignored, because doInBackground reads only the task's own fields.
            uploadTask.execute(new String[0]);
        }
    }

    /**
     * Calls PrePaidCardClient.getVerifyUserInfo in the background while a loading dialog is shown.
     * The reply decides which page of IdentificationFragment opens, or whether a busy-system
     * dialog appears instead.
     */
    public class CardUploadTask extends AsyncTask {

        /**
         * Created with the fragment's activity when the task is built, so the task has to be
         * constructed while the fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public final long sessionId;
        public final String userId;
        public final String phoneNumber;

        public CardUploadTask(long _sessionId, String _userId, String _phoneNumber) {
            this.sessionId = _sessionId;
            this.userId = _userId;
            this.phoneNumber = _phoneNumber;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        /**
         * Runs off the UI thread. Any exception from the client becomes a null result, which
         * onPostExecute turns into the busy-system dialog.
         */
        @Override
        public Object doInBackground(Object[] params) {
            PrePaidCardClient apiClient = new PrePaidCardClient();

            UploadFileRequest mUplReq = new UploadFileRequest();
            mUplReq.setWalletId(this.sessionId);
            mUplReq.setWalletUserId(this.userId + "");
            mUplReq.setPhoneNumber(this.phoneNumber);

            PrePaidCardInfoResult verifyUserInfo = null;
            try {
                verifyUserInfo = apiClient.getVerifyUserInfo(mUplReq);
            } catch (Exception e) {
                // Ignore - will be handled in onPostExecute
            }

            return verifyUserInfo;
        }

        @Override
        public void onPostExecute(Object response) {
            PrePaidCardInfoResult verifyUserInfo = (PrePaidCardInfoResult) response;
            ProfileFragment.this.uploadTask = null;
            progressDialog.dismiss();
            int pageIndex = 0;
            Fragment identificationFragment;
            Bundle fragmentArgs;
            if (verifyUserInfo != null && verifyUserInfo.getErrorCode() != null) {
                if (verifyUserInfo.getErrorCode().equalsIgnoreCase("00")) {
                    identificationFragment = new IdentificationFragment();
                    fragmentArgs = new Bundle();

                    if (userSession != null && userSession.getWalletLevel2() != null) {
                        if (userSession.getWalletLevel2().equalsIgnoreCase("1")
                         || userSession.getWalletLevel2().equalsIgnoreCase("2")) {
                            pageIndex = 0;
                        } else if (userSession.getWalletLevel2().equalsIgnoreCase("3")
                                || userSession.getWalletLevel2().equalsIgnoreCase("4")) {
                            pageIndex = 1;
                        } else {
                            pageIndex = 2;
                        }
                    } else {
                        pageIndex = 2;
                    }
                    // When "00" arrives with null data, none of the three keys are put, so the
                    // fragment gets an empty bundle.
                    if (verifyUserInfo.getData() != null) {
                        try {
                            fragmentArgs.putSerializable("dataPrePaid", verifyUserInfo.getData());
                            fragmentArgs.putInt("SELECTED_PAGE_NUMBER", pageIndex);
                            fragmentArgs.putInt("FRAGMENT_POSITION", pageIndex);
                        } catch (Exception ignored) {
                        }
                    }
                    identificationFragment.setArguments(fragmentArgs);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, identificationFragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                    return;
                }
                // Error codes other than "00" still open IdentificationFragment, with the page
                // index but no card data.
                identificationFragment = new IdentificationFragment();
                fragmentArgs = new Bundle();
                if (userSession != null && userSession.getWalletLevel2() != null) {
                    if (userSession.getWalletLevel2().equalsIgnoreCase("1")
                        || userSession.getWalletLevel2().equalsIgnoreCase("2")) {
                        pageIndex = 0;
                    } else if (userSession.getWalletLevel2().equalsIgnoreCase("3")
                            || userSession.getWalletLevel2().equalsIgnoreCase("4")) {
                        pageIndex = 1;
                    } else {
                        pageIndex = 2;
                    }
                } else {
                    pageIndex = 2;
                }
                fragmentArgs.putInt("SELECTED_PAGE_NUMBER", pageIndex);
                fragmentArgs.putInt("FRAGMENT_POSITION", pageIndex);
                identificationFragment.setArguments(fragmentArgs);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.replace(R.id.fragment, identificationFragment, (String) null);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                // Reached on a null reply or a null error code. The "Bỏ qua" button closes the
                // dialog through a no-op callback.
                MessageDialog errorDialog;
                errorDialog = new MessageDialog(getActivity());
                if (errorDialog.button != null) {
                    errorDialog.button.setText("Bỏ qua");
                    errorDialog.button.setVisibility(View.VISIBLE);
                }
                errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                errorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // The skip button is wired to ProfileNoOpListener, so it runs no action of its own.
                ActionCallback onOk = new ProfileNoOpListener();
                errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, onOk));
                errorDialog.show();
            }
        }

        /**
         * Cancellation clears the task reference and the loading dialog but does not navigate
         * anywhere.
         */
        @Override
        public void onCancelled() {
            ProfileFragment.this.uploadTask = null;
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int apiID, ApiPath path, ApiResponse response) {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).showProgressDialog(false);
        }

        // Only a "00" response for the upload-file endpoint is acted on. It reports RESULT_OK to the
        // hosting activity.
        if (response != null && response.errorCode != null && response.errorCode.equals("00") && path.equals(Endpoint.uploadFile)) {
            this.getActivity().setResult(Activity.RESULT_OK);
            // Source 0 means the avatar was removed: the local file is deleted and the session
            // avatar path is cleared.
            if (this.avatarSource == 0) {
                File avatarFile = new File(new StringBuilder()
                        .append(Environment.getExternalStorageDirectory()).append("/").append("WALLETPAY/Avatar")
                        .append("/").append(this.userId).append(".jpg").toString());
                // The return value of delete is not checked. A second exists check detects a
                // failed delete and logs it as an error.
                if (avatarFile.exists()) {
                    avatarFile.delete();
                    if (avatarFile.exists()) {
                        PaymentLogger.debug(TAG, Log.ERROR, new StringBuilder("Failed to delete file in WALLETPAY/Avatar/")
                                .append(this.userId).append(".jpg").toString());
                    }
                }

                // With an empty stored path, the next onCreateView finds no URL and falls back to
                // the local file lookup, which now finds nothing.
                SessionManager.getInstance(this.getActivity()).setAvatarExternalPath("", "");
            } else {
                // Any other source shows the new bitmap, then saves it through
                // Utility.saveAvatarBitmap and stores the returned path in the session. An
                // IOException is only logged, and the image stays on screen.
                this.avatarImage.setImageBitmap(this.avatarBitmap);

                try {
                    String url = Utility.saveAvatarBitmap(this.avatarBitmap, this.userId);
                    SessionManager.getInstance(this.getActivity()).setAvatarExternalPath(url, "");
                    PaymentLogger.debug(TAG, Log.DEBUG, " - url = " + url);
                } catch (IOException ex) {
                    PaymentLogger.log(TAG, Log.DEBUG, " - failed to create file.");
                }
            }
        }

    }

    @Override
    public void onError(int apiID, ErrorType errorType, ApiResponse response) {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).showProgressDialog(false);
        }

        MessageDialog errorDialog;
        errorDialog = new MessageDialog(getActivity());
        if (errorDialog.button != null) {
            errorDialog.button.setText("Bỏ qua");
            errorDialog.button.setVisibility(View.VISIBLE);
        }
        errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        if (response != null && ApiConstants.mainMessages.get(response.errorCode) != null) {
            message = ApiConstants.mainMessages.get(response.errorCode);
        }

        errorDialog.setMessage(message);
        ActionCallback onClose = new ErrorDialogCallback();
        errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, onClose));
        errorDialog.show();
    }

    /**
     * Opens the reminder screen as a separate activity.
     */
    private class BillHistoryClickListener implements View.OnClickListener {

        private BillHistoryClickListener() {
        }

        @Override
        public void onClick(View v) {
            Intent infoIntent = new Intent(getActivity(), UIV3ReminderActivity.class);
            Bundle infoArgs = new Bundle();
            infoIntent.putExtra("BUNDLE", infoArgs);
            startActivity(infoIntent);
        }
    }

    /**
     * Opens cash-in only when logged in; otherwise it shows the other-session dialog with the code
     * "111".
     */
    private class CashIn implements View.OnClickListener {

        private CashIn() {
        }

        @Override
        public void onClick(View v) {
            // Kiểm tra trạng thái đăng nhập sau đó mới mở màn hình Nạp ví
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                Intent cashInIntent = new Intent(getActivity(), CashInActivity.class);
                startActivity(cashInIntent);
            } else {
                Utility.showOtherSessionDialog(getActivity(), "111");
            }
        }
    }

    /**
     * Fetches card info for the wallet id, numeric user id and phone. It caches the card number in
     * cardToken and the session, then shows or hides the card row.
     */
    public class CardInfoTask extends AsyncTask {

        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public final long cardId;
        public final long userId;
        public final String phoneNumber;

        public CardInfoTask(long _cardId, long _userId, String _phoneNumber) {
            this.cardId = _cardId;
            this.userId = _userId;
            this.phoneNumber = _phoneNumber;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            PrePaidCardClient apiClient = new PrePaidCardClient();
            PrePaidCardInfoResult result = null;

            try {
                result = apiClient.getPrepaidCardInfo(cardId, userId, phoneNumber);
            } catch (Exception e) {
                // Ignore - will be handled in onPostExecute
            }

            return result;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object response) {

            PrePaidCardInfoResult result = (PrePaidCardInfoResult) response;
            progressDialog.dismiss();
            // Error code "00" shows the row and, when data is present, stores the card token both
            // in the field and in the session for later resumes.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    prePaidCardLayout.setVisibility(View.VISIBLE);
                    if (result.getData() != null) {
                        try {
                            cardToken = result.getData().getCardToken();

                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(cardToken);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    // Other codes hide the row. The codes "112", "111" and "900" also mark the
                    // session logged out and show the expired-session dialog.
                    prePaidCardLayout.setVisibility(View.GONE);
                    if (result.getErrorCode().equalsIgnoreCase("112")//hết phiên
                            || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    }
                }
            } else {
                prePaidCardLayout.setVisibility(View.GONE);
            }
            // This final check overrides the visibility set above: the row shows only when
            // cardToken is non-empty. Since onResume starts this task only with an empty
            // cardToken, a non-"00" or null reply ends with the row hidden. Masking follows the
            // same rule as the hide toggle.
            if (cardToken == null || "".equalsIgnoreCase(cardToken)) {
                prePaidCardLayout.setVisibility(View.GONE);
            } else {
                prePaidCardLayout.setVisibility(View.VISIBLE);
                if (cardNumberHidden) {
                    String hiddenText = "**** **** **** **** ";
                    if (cardToken.length() > 4) {
                        try {
                            hiddenText += cardToken.substring(cardToken.length() - 4);
                        } catch (Exception ignored) {
                        }
                    }
                    cardNumberText.setText(hiddenText);
                } else {
                    cardNumberText.setText(cardToken);
                }
            }
        }
    }

    /**
     * Opens wallet transfer only when logged in; otherwise it shows the other-session dialog with
     * the code "111".
     */
    private class Transfer implements View.OnClickListener {

        private Transfer() {
        }

        @Override
        public void onClick(View v) {
            // Mở màn hình chuyển ví nếu người dùng đã đăng nhập
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                Intent transferIntent = new Intent(getActivity(), WalletTransferActivityV2.class);
                startActivity(transferIntent);
            } else {
                Utility.showOtherSessionDialog(getActivity(), "111");
            }
        }
    }

    /**
     * Reloads the user fields from the session each time the screen returns. It then refreshes the
     * balance and the card row.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Nạp lại cấu hình người dùng
        userSession = SessionManager.getInstance(getActivity());
        userId = userSession.getUserId();
        userName = userSession.getUsername();
        email = userSession.getEmail();
        phoneNumber = userSession.getPhone();
        balance = userSession.getAvailableBalance();

        try {
            // A null, empty or non-numeric balance throws here and is ignored, leaving the
            // previously shown amount.
            long balanceAmount = Long.parseLong(balance);
            sumAmountText.setText(amountFormat.format(balanceAmount));
        } catch (Exception ignored) {
        }

        accountStatus = userSession.getIdNumber();
        cardToken = userSession.getPrepaidCardNumber();
        // An empty cache triggers a fetch. Long.parseLong(userId) sits outside any try, so userId
        // must be numeric text here or onResume throws. Once CardInfoTask stores a number, later
        // resumes take the else branch and make no network call.
        if (cardToken == null || "".equalsIgnoreCase(cardToken)) {
            // Chưa có số thẻ -> gọi API lấy thông tin thẻ
            long walletId = userSession.getWalletId();
            CardInfoTask cardInfoTask = new CardInfoTask(walletId, Long.parseLong(userId), phoneNumber);
            cardInfoTask.execute(new String[0]);
        } else {
            // A cached number shows the row in the current mask state, using the same masking rule
            // as the hide toggle.
            prePaidCardLayout.setVisibility(View.VISIBLE);
            if (cardNumberHidden) {
                String hiddenText = "**** **** **** **** ";
                if (cardToken.length() > 4) {
                    try {
                        hiddenText += cardToken.substring(cardToken.length() - 4);
                    } catch (Exception ignored) {
                    }
                }
                cardNumberText.setText(hiddenText);
            } else {
                cardNumberText.setText(cardToken);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Posts a CroppedImageLoader for the url onto the avatar view's message queue, so it runs on
     * the UI thread after the work already queued. onImageChosen calls this after a picture is
     * chosen.
     */
    public final void loadAvatarUrl(String url) {
        avatarImage.post(new CroppedImageLoader(this, url));
    }

}
