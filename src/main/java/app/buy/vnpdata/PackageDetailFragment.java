/*
 * Shows one data package in detail and runs the eligibility check before purchase. It reads the
 * package and phone number from its arguments, fills in styled title, price and description text,
 * and wires the back and register buttons. Register sends a CHECK_PACKAGE request. If the reply
 * carries a product with a non-empty price, BuyDataConfirmFragment replaces this screen. An empty
 * reply, a missing result, product or price, or a failed request instead shows a notice whose
 * button goes back. With no connection only a notice appears, and nothing is sent.
 */
package app.buy.vnpdata;
import app.text.LocalizedText;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.NetworkUtils;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.GetCommonCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetAndCheckPackageResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;

public class PackageDetailFragment extends Fragment {
    /**
     * Cached view hierarchy. Once set, onCreateView returns it unchanged, so arguments are read
     * and listeners attached only once per instance.
     */
    public View rootView;

    /**
     * Package shown on this screen, taken from the "data" argument. It is also handed on to the
     * confirm screen.
     */
    public GetVnpDataConfigDataDetail detail;

    /**
     * Subscriber number from the "phone" argument. It is sent in the check request and passed to
     * the confirm screen.
     */
    public String phone;

    @Override
    public View onCreateView
            (
                    LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState
            ) {
        // Coming back from the back stack calls onCreateView again on the same instance. This null
        // check makes that call reuse the earlier view instead of rebuilding it and re-reading the
        // arguments.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_vnp_data_detail, container, false);
            // Both argument keys must be present. A missing "data" entry leaves detail null, and
            // the title line that follows then fails.
            detail = (GetVnpDataConfigDataDetail) getArguments().getSerializable("data");
            phone = getArguments().getString("phone");

            ((UIV3TextView) rootView.findViewById(R.id.tvTitle))
                    .setText(detail.getName() + " - " + detail.getPeriod());

            long money = 0;
            try {
                // Same normalisation as the list row: "120.000" becomes 120000. A null price, or
                // any other character left over, throws and keeps money at 0, which is then shown
                // as the amount.
                money = Long.parseLong(detail.getPrice().trim().replace(",", "")
                        .replace(".", "").replace(" ", ""));
            } catch (Exception ignored) {
            }
            // A new formatter is made for each build; its digit grouping follows the default
            // locale.
            DecimalFormat priceFormat = new DecimalFormat("###,###");

            String money2
                    = PaymentHelper.formatNumberToString(priceFormat, money,
                    new StringBuilder(), " đ");

            // The price sentence is built around money2 so that the colour span below can locate
            // the amount inside it.
            String fullPrice
                    = PaymentHelper.joinThree("Giá cước: ", money2, "/lần (đã bao gồm VAT)");

            SpannableString price = new SpannableString(
                    fullPrice
            );

            // The colour comes from the sematic_success_500 resource resolved against this
            // fragment's context.
            ForegroundColorSpan green = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.sematic_success_500)
            );

            // indexOf finds where money2 starts inside fullPrice, and the span ends
            // money2.length() characters later. fullPrice must contain money2 verbatim: a -1 start
            // would make setSpan throw.
            price
                    .setSpan
                            (
                                    green,
                                    fullPrice.indexOf(money2),
                                    fullPrice.indexOf(money2) + money2.length(),
                                    SPAN_EXCLUSIVE_EXCLUSIVE
                            );

            // Ten is exactly the length of the "Giá cước: " label, written with precomposed
            // letters and placed first, so only the label is bolded. Changing the label text means
            // changing this end index too.
            price
                    .setSpan
                            (
                                    new StyleSpan(Typeface.BOLD),
                                    0,
                                    10,
                                    SPAN_EXCLUSIVE_EXCLUSIVE
                            );

            ((UIV3TextView) rootView.findViewById(R.id.tvMoney))
                    .setText(price);


            // The leading newline puts the description on its own line under the heading.
            String fullDesc
                    = PaymentHelper.concatTwo("Chi tiết:", "\n" + detail.getDescription());
            SpannableString desc = new SpannableString(
                    fullDesc
            );

            // The bold length is taken from the same heading literal, so the span always covers
            // the whole heading and nothing more.
            desc.setSpan(new StyleSpan(Typeface.BOLD), 0, "Chi tiết:".length(),
                    SPAN_EXCLUSIVE_EXCLUSIVE);

            ((UIV3TextView) rootView.findViewById(R.id.tvDesc))
                    .setText(desc);

            UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Gói Cước VinaPhone");
            // Back delegates to the activity. With the back-stacked transaction that opened this
            // screen, that returns to the package list.
            nbTitle.backButton.setOnClickListener
                    (
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().onBackPressed();
                                }
                            }
                    );

            // Register checks eligibility on the server before any purchase screen is shown. The
            // list row's register button builds the same request.
            rootView.findViewById(R.id.btnRegister)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Offline, no JSON or request is built; the else branch only shows a
                            // notice.
                            if (NetworkUtils.isConnected(getContext())) {
                                JSONObject jsonDataInput = new JSONObject();
                                // In org.json, putting a null value drops the key, so a null phone
                                // or package code is left out of the input rather than sent. The
                                // catch only logs, and the request still goes out with whatever
                                // was put.
                                try {
                                    jsonDataInput.put("phone", phone);
                                    jsonDataInput.put("package_code", detail.getPeriod_code());
                                    jsonDataInput.put("product_type", detail.getProduct_type());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // CHECK_PACKAGE request with the same fixed values the list's
                                // register button uses; only the JSON input varies with the
                                // package and phone.
                                GetCommonRequest request
                                        = new GetCommonRequest("CHECK_PACKAGE", "2643", "220", "",
                                        "", "1.0.6", jsonDataInput.toString(), "");
                                AppUtils.sendCommonRequest
                                        (
                                                request,
                                                getContext(),
                                                new GetCommonCallback() {
                                                    // Runs once the check returns. It either navigates
                                                    // to the confirm screen or builds one notice that
                                                    // the shared code at the end wires and shows.
                                                    @Override
                                                    public void onSuccess(GetCommonResponse response) {
                                                        // The user may have gone back while the check ran.
                                                        if (!isAdded()) {
                                                            // Returning here also avoids building the dialog
                                                            // with getContext(), which is null once the fragment
                                                            // is detached.
                                                            return;
                                                        }
                                                        // Every path that reaches the shared show call
                                                        // assigns these three locals. The path that
                                                        // navigates returns early instead, and that is what
                                                        // lets the final two statements compile.
                                                        final OneButtonDialog oneButtonDialog;
                                                        Button button;

                                                        OneButtonDialog.PositiveClickListener positiveClickListener;

                                                        // A reply with null or empty output counts as not
                                                        // eligible, with no parsing attempted.
                                                        if (TextUtils.isEmpty(response.getDataOutput())) {
                                                            oneButtonDialog
                                                                    = new OneButtonDialog(getContext());
                                                            oneButtonDialog.setTitle("Thông Báo");
                                                            TextView messageView = oneButtonDialog.messageView;
                                                            if (messageView != null) {
                                                                messageView.setText
                                                                        (
                                                                                "Thuê bao không đủ điều kiện đăng ký gói cước này. " +
                                                                                        "Vui lòng chọn gói cước khác"
                                                                        );
                                                            }
                                                            oneButtonDialog
                                                                    .positiveButton
                                                                    .setText(LocalizedText.localize("Đồng Ý"));
                                                            // Every notice on this screen uses this green button
                                                            // background.
                                                            oneButtonDialog
                                                                    .positiveButton
                                                                    .setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                                                            // Confirming the notice leaves this screen through
                                                            // the activity's back handling.
                                                            View.OnClickListener onClickListener
                                                                    = new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    getActivity()
                                                                            .onBackPressed();
                                                                }
                                                            };

                                                            button = oneButtonDialog.positiveButton;
                                                            positiveClickListener
                                                                    = new OneButtonDialog.PositiveClickListener(oneButtonDialog, onClickListener);
                                                        } else {
                                                            // Gson maps the output JSON onto
                                                            // GetAndCheckPackageResponseData. A literal JSON
                                                            // null gives a null object, which the check below
                                                            // catches.
                                                            Gson parser = new Gson();
                                                            GetAndCheckPackageResponseData data
                                                                    = parser
                                                                    .fromJson(
                                                                                    response.getDataOutput(),
                                                                                    GetAndCheckPackageResponseData.class
                                                                            );
                                                            // Only a result that has a product with a non-empty
                                                            // price counts as eligible. Each missing level falls
                                                            // through to the same not-eligible notice.
                                                            if (data != null
                                                                    && data.getResult() != null) {
                                                                if (data.getResult().getProduct() != null) {
                                                                    if (!TextUtils.isEmpty(data.getResult().getProduct().getPrice())) {
                                                                        // The price for the confirm screen comes from the
                                                                        // server reply, not from the listed detail's price.
                                                                        int price = 0;
                                                                        try {
                                                                            // Commas and dots are stripped but spaces are not.
                                                                            // "30.000" gives 30000, while "30 000" or a value
                                                                            // above Integer.MAX_VALUE throws and leaves price at
                                                                            // 0.
                                                                            price
                                                                                    = Integer
                                                                                    .valueOf
                                                                                            (
                                                                                                    data.getResult().getProduct()
                                                                                                            .getPrice()
                                                                                                            .trim()
                                                                                                            .replace(",", "")
                                                                                                            .replace(".", "")
                                                                                            );
                                                                        } catch (Exception ignored) {
                                                                        }

                                                                        // The confirm screen replaces this one in the same
                                                                        // container and is back-stacked, so back from the
                                                                        // confirm screen returns here.
                                                                        FragmentManager fm
                                                                                = getActivity()
                                                                                .getSupportFragmentManager();

                                                                        FragmentTransaction
                                                                                fragmentTransaction
                                                                                = fm.beginTransaction();
                                                                        fragmentTransaction.addToBackStack(null);

                                                                        // The package, the phone and the server price travel
                                                                        // to the confirm screen through newInstance; for
                                                                        // example, price is 30000 for a reply price of
                                                                        // "30.000".
                                                                        Fragment fragment
                                                                                = BuyDataConfirmFragment
                                                                                .newInstance
                                                                                        (
                                                                                                detail,
                                                                                                phone,
                                                                                                price
                                                                                        );


                                                                        fragmentTransaction
                                                                                .replace(R.id.frame, fragment, null);
                                                                        // commitAllowingStateLoss lets the transaction
                                                                        // proceed even if the activity has already saved its
                                                                        // state.
                                                                        fragmentTransaction.commitAllowingStateLoss();
                                                                        // Returning here skips the shared dialog statements
                                                                        // below, since no dialog was built on this path.
                                                                        return;
                                                                    } else {
                                                                        // Product present but price empty: same text, button
                                                                        // and back action as an empty reply.
                                                                        oneButtonDialog
                                                                                = new OneButtonDialog(getContext());
                                                                        oneButtonDialog.setTitle("Thông Báo");
                                                                        TextView messageView = oneButtonDialog.messageView;
                                                                        if (messageView != null) {
                                                                            messageView.setText
                                                                                    (
                                                                                            "Thuê bao không đủ điều kiện đăng ký gói cước này. " +
                                                                                                    "Vui lòng chọn gói cước khác"
                                                                                    );
                                                                        }
                                                                        oneButtonDialog
                                                                                .positiveButton
                                                                                .setText(LocalizedText.localize("Đồng Ý"));
                                                                        oneButtonDialog
                                                                                .positiveButton
                                                                                .setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                                                                        View.OnClickListener onClickListener
                                                                                = new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                getActivity()
                                                                                        .onBackPressed();
                                                                            }
                                                                        };

                                                                        button = oneButtonDialog.positiveButton;
                                                                        positiveClickListener
                                                                                = new OneButtonDialog.PositiveClickListener(oneButtonDialog, onClickListener);
                                                                    }
                                                                } else {
                                                                    // Result present but no product: the same
                                                                    // not-eligible notice.
                                                                    oneButtonDialog
                                                                            = new OneButtonDialog(getContext());
                                                                    oneButtonDialog.setTitle("Thông Báo");
                                                                    TextView messageView = oneButtonDialog.messageView;
                                                                    if (messageView != null) {
                                                                        messageView.setText
                                                                                (
                                                                                        "Thuê bao không đủ điều kiện đăng ký gói cước này. " +
                                                                                                "Vui lòng chọn gói cước khác"
                                                                                );
                                                                    }
                                                                    oneButtonDialog
                                                                            .positiveButton
                                                                            .setText(LocalizedText.localize("Đồng Ý"));
                                                                    oneButtonDialog
                                                                            .positiveButton
                                                                            .setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                                                                    View.OnClickListener onClickListener
                                                                            = new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            getActivity()
                                                                                    .onBackPressed();
                                                                        }
                                                                    };

                                                                    button = oneButtonDialog.positiveButton;
                                                                    positiveClickListener
                                                                            = new
                                                                            OneButtonDialog.PositiveClickListener(oneButtonDialog, onClickListener);
                                                                }
                                                            } else {
                                                                // Parsed data is null or has no result: the same
                                                                // not-eligible notice.
                                                                oneButtonDialog
                                                                        = new OneButtonDialog(getContext());
                                                                oneButtonDialog.setTitle("Thông Báo");
                                                                TextView messageView = oneButtonDialog.messageView;
                                                                if (messageView != null) {
                                                                    messageView.setText
                                                                            (
                                                                                    "Thuê bao không đủ điều kiện đăng ký gói cước này. " +
                                                                                            "Vui lòng chọn gói cước khác"
                                                                            );
                                                                }
                                                                oneButtonDialog
                                                                        .positiveButton
                                                                        .setText(LocalizedText.localize("Đồng Ý"));
                                                                oneButtonDialog
                                                                        .positiveButton
                                                                        .setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                                                                View.OnClickListener onClickListener
                                                                        = new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        getActivity()
                                                                                .onBackPressed();
                                                                    }
                                                                };

                                                                button = oneButtonDialog.positiveButton;
                                                                positiveClickListener
                                                                        = new OneButtonDialog.PositiveClickListener(oneButtonDialog, onClickListener);
                                                            }
                                                        }

                                                        // Attached here once, for whichever branch built the
                                                        // dialog.
                                                        button.setOnClickListener(positiveClickListener);
                                                        oneButtonDialog.show();
                                                    }

                                                    // Unless the fragment is detached, every failure
                                                    // shows a notice whose button goes back.
                                                    @Override
                                                    public void onFailure(GetCommonResponse response) {
                                                        // Same detach guard as onSuccess, because the dialog
                                                        // below needs a non-null context.
                                                        if (!isAdded()) {
                                                            return;
                                                        }
                                                        // Default text, kept when the failure carries no
                                                        // description.
                                                        String message = "Thuê bao không đủ điều kiện đăng ký gói cước này. " +
                                                                "Vui lòng chọn gói cước khác";
                                                        // A null response keeps the default. A non-empty
                                                        // error description from the server replaces it, so
                                                        // the user sees the server's own reason.
                                                        if (response != null) {
                                                            if (!TextUtils
                                                                    .isEmpty(response.getErrorDescription())) {
                                                                message = response.getErrorDescription();
                                                            }
                                                        }

                                                        final OneButtonDialog oneButtonDialog
                                                                = new OneButtonDialog(getContext());
                                                        oneButtonDialog.setTitle("Thông Báo");
                                                        // Sets the text through setMessage, unlike the
                                                        // success branch, which writes messageView after a
                                                        // null check.
                                                        oneButtonDialog
                                                                .setMessage
                                                                        (
                                                                                message
                                                                        );
                                                        oneButtonDialog
                                                                .positiveButton
                                                                .setText(LocalizedText.localize("Đồng Ý"));
                                                        oneButtonDialog
                                                                .positiveButton
                                                                .setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                                                        View.OnClickListener onClickListener
                                                                = new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                getActivity()
                                                                        .onBackPressed();
                                                            }
                                                        };

                                                        oneButtonDialog
                                                                .positiveButton.setOnClickListener
                                                                        (
                                                                                new OneButtonDialog.PositiveClickListener(oneButtonDialog, onClickListener)
                                                                        );
                                                        oneButtonDialog
                                                                .show();
                                                    }

                                                    @Override
                                                    public void onError(String error) {

                                                    }
                                                }
                                        );

                            } else {
                                // Network notice whose text comes from the str_network string
                                // resource.
                                final OneButtonDialog oneButtonDialog
                                        = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("Thông Báo");
                                oneButtonDialog
                                        .setMessage
                                                (
                                                        getResources()
                                                                .getString(R.string.str_network)
                                                );
                                oneButtonDialog
                                        .positiveButton
                                        .setText(LocalizedText.localize("Đồng Ý"));
                                oneButtonDialog
                                        .positiveButton
                                        .setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                // CloseClickListener has an empty body. Unlike the other notices,
                                // this one does not go back, and the user stays on the detail
                                // screen.
                                oneButtonDialog
                                        .positiveButton.setOnClickListener
                                                (
                                                        new OneButtonDialog.PositiveClickListener(oneButtonDialog, new CloseClickListener())
                                                );
                                oneButtonDialog.show();
                            }
                        }
                    });
        }

        return rootView;
    }
}
