/*
 * Shows a finished payment's receipt: amounts, fee, time and transaction id come from the
 * "topupSuccess" argument, while school, student id, name and bill names come from the
 * '#'-separated "historyDetail" string. Navigation leaves the flow by starting ActivityHome or
 * UIV3TopupActivity in a cleared task, except auto-pay, which replaces this fragment with
 * AutoPayRegisterFragment. A lucky-draw MessageDialog is prepared with text and action chosen by
 * login state. Logged-in users whose supplier is "Vinaphone" see the auto-pay options instead of
 * the continue button. Both response callbacks hide the host activity's progress dialog.
 */
package galmevik.payment.ui;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.autopay.register.AutoPayRegisterFragment;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

public class PaymentSuccessFragment extends Fragment implements BaseController.ResponseListener {

    public TextView feeText;
    public TextView promotionText;
    /**
     * Grouping pattern with no decimals for every amount on this screen, e.g. 50000 shows as
     * 50,000, with the separator from the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public Button continueButton;
    public LinearLayout autoPayLayout;
    /**
     * Built in onCreateView; its message and button action depend on whether the session is logged
     * in.
     */
    public MessageDialog luckyDrawDialog;

    /**
     * Replaced by the "topupSuccess" argument; a missing key makes it null, while null arguments
     * throw before assignment and leave this default.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public SessionManager sessionManager;
    public String historyDetail;

    public PaymentSuccessFragment() {
        this.sessionManager = SessionManager.getInstance(getActivity());
        // An empty string holds no '#', so the parse fills no fields; a missing "historyDetail"
        // argument makes it null and the parse throws inside its own try.
        this.historyDetail = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.galmevik_fragment_payment_success, container, false);
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");

        // One try covers every read, so a failure at any read skips those after it; null
        // arguments, for example, leave topupSuccess and historyDetail at their defaults.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getInt("sumAmountGiftCard");
            getArguments().getString("bankCode");
            historyDetail = getArguments().getString("historyDetail");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        try {
            getArguments().getInt("sumAmount");
        } catch (Exception ex) {
        }
        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK makes ActivityHome the root of a fresh task and drops
                // the payment screens beneath it; every home button here uses the same pair.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        TextView sumAmountText = (TextView) view.findViewById(R.id.tvSumAmount);
        StringBuilder appendString = new StringBuilder();
        // The getSumAmount and getMenhgia values each go through amountFormat into a fresh builder
        // with the "đ" unit.
        sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getSumAmount(), appendString, "đ"));
        TextView amountText = (TextView) view.findViewById(R.id.tvMoney);
        StringBuilder builder = new StringBuilder();
        amountText.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getMenhgia(), builder, "đ"));

        ((TextView) view.findViewById(R.id.tvNguonTien)).setText(topupSuccess.getNguonTien());
        feeText = (TextView) view.findViewById(R.id.tvFee);
        // The raw fee is shown first; only an exact "0" (case ignored) is then swapped for "Miễn
        // phí" in green, e.g. "0" turns green while "5000" or an empty fee stays as given.
        feeText.setText(topupSuccess.getFee());
        try {
            if (topupSuccess.getFee() != null && !topupSuccess.getFee().equalsIgnoreCase("")) {
                if (topupSuccess.getFee().equalsIgnoreCase("0")) {
                    feeText.setText("Miễn phí");
                    feeText.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
            }
        } catch (Exception e) {
        }

        promotionText = (TextView) view.findViewById(R.id.tvPromontion);
        StringBuilder promotionBuilder = new StringBuilder();
        promotionText.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getVoucherValue(), promotionBuilder, "đ"));

        TextView dealPromotionText = (TextView) view.findViewById(R.id.tvDeal);
        StringBuilder dealPromotionBuilder = new StringBuilder();
        dealPromotionText.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getPromotion(), dealPromotionBuilder, "đ"));
        ((TextView) view.findViewById(R.id.tvTime)).setText(topupSuccess.getTime());
        ((TextView) view.findViewById(R.id.tvTransactoinId)).setText(topupSuccess.getTransactionId());

        // historyDetail fields are '#'-separated, as built by BillDetailFragment
        String[] historyParts = null;
        try {
            // Without any '#', historyParts stays null and the four fields keep their layout text.
            if (this.historyDetail.contains("#")) {
                historyParts = this.historyDetail.split("#");
            }
            // Only the length is checked before index 7 is read; split drops trailing empty
            // strings, so a record ending in '#' (empty bill names) yields 7 parts, school, id and
            // name are set, and the out-of-range read is swallowed by the catch.
            if (historyParts != null && historyParts.length > 0) {
                ((TextView) view.findViewById(R.id.tvSchoolName)).setText(historyParts[3]);
                ((TextView) view.findViewById(R.id.tvStudentId)).setText(historyParts[1]);
                ((TextView) view.findViewById(R.id.tvStudentName)).setText(historyParts[4]);
                ((TextView) view.findViewById(R.id.tvBillDetail)).setText(historyParts[7]);
            }
        } catch (Exception ignored) {
        }

        this.continueButton = (Button) view.findViewById(R.id.continue_button);
        continueButton.setClickable(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.lucky_draw_poup_title));
        dialog.setIcon(getResources().getDrawable(R.drawable.promotion2));
        // dialog and luckyDrawDialog refer to the same MessageDialog, so both branches configure
        // one object.
        luckyDrawDialog = dialog;
        if (sessionManager.isLoggedIn()) {
            luckyDrawDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            dialog = luckyDrawDialog;
            dialog.setButtonText(getString(R.string.view_detail));
            // Logged in: the button runs a callback that opens PromotionActivity, wrapped in
            // MessageDialog.DialogButtonListener.
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            luckyDrawDialog.setMessage(getString(R.string.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(R.string.dialog_ok_button));
            // Logged out: OK runs LuckyDrawDismissCallback, whose onAction is empty.
            luckyDrawDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new LuckyDrawDismissCallback()));
        }

        // Any exception from here on abandons the rest of the setup silently, leaving later
        // listeners unset and visibility as inflated.
        try {
            autoPayLayout = (LinearLayout) view.findViewById(R.id.lnFlowAutopay);

            ((LinearLayout) view.findViewById(R.id.lnBackHome)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            ((LinearLayout) view.findViewById(R.id.lnAutoPay)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new AutoPayRegisterFragment();
                    Bundle bundle = new Bundle();
                    // Extras go in as Serializable values: service id "33", the getMenhgia amount
                    // and the phone number from topupSuccess.
                    bundle.putSerializable("serviceId", "33");
                    bundle.putSerializable("amount", topupSuccess.getMenhgia());
                    bundle.putSerializable("phoneNumber", topupSuccess.getPhoneNumber());
                    fragment.setArguments(bundle);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.addToBackStack(null);
                    ft.replace(R.id.fragment, fragment, null);
                    ft.commitAllowingStateLoss();
                }
            });

            ((LinearLayout) view.findViewById(R.id.lnPayAgain)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3TopupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // FROM_SUCCESS is passed as true to UIV3TopupActivity, which opens in a
                    // cleared task like the home buttons.
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Auto-pay is offered only to logged-in users whose supplier equals "Vinaphone"
            // ignoring case; the early return keeps the defaults below from undoing it, and a null
            // supplier throws into the catch with visibility as inflated.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                if (topupSuccess != null && topupSuccess.getSupplier().equalsIgnoreCase("Vinaphone")) {
                    continueButton.setVisibility(View.GONE);
                    view.findViewById(R.id.btnMore).setVisibility(View.GONE);
                    autoPayLayout.setVisibility(View.VISIBLE);
                    return view;
                }
            }
            // Default for every other case: continue and more buttons shown, auto-pay hidden.
            view.findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            autoPayLayout.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sessionManager.getUsername();
        this.sessionManager.getUserId();
        this.sessionManager.getEmail();
        this.sessionManager.getPhone();
        this.sessionManager.getAvailableBalance2();
    }

    /**
     * Success and error both cast the host activity to BaseActivity to hide its progress dialog,
     * so the host must be a BaseActivity.
     */
    @Override
    public void onSuccess(int requestId, ApiPath path, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            if (response.errorCode != null && response.errorCode.equals("00")) {
                if (path.equals(Endpoint.getListLuckyDraw)) {
                    return;
                }
            }
        }
    }

    @Override
    public void onError(int requestId, BaseController.ErrorType errorType, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }
}
