/*
 * Shows the details of one package and lets the user start registering it. The package comes from
 * the "data" serializable argument and the subscriber from "phone". The screen shows a title, a
 * styled price line, the period and the benefits text. The register button opens a terms bottom
 * sheet whose own register button is handled by PackageConditionListener, which reads termsDialog,
 * packageDetail and phone from this fragment. The view is built once and cached in rootView, so
 * coming back from the back stack reuses it instead of rebuilding it.
 */
package app.vallario.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PackageDetailFragment extends Fragment {

    public static final int defaultIndex = 0;

    /**
     * Cached view; onCreateView builds it only while null, so setup and argument reading run once
     * per fragment instance.
     */
    public View rootView;

    public GetVnpDataHstConfigDataDetail packageDetail;
    public String phone;

    /**
     * Recreated on each register press and read by PackageConditionListener; null until the first
     * press.
     */
    public BottomSheetDialog termsDialog;


    /**
     * The framework recreates fragments through a public no-argument constructor, so data must
     * arrive through the arguments bundle.
     */
    public PackageDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_vnp_hst_step_two_detail, container, false);
            // Arguments must be set and hold a GetVnpDataHstConfigDataDetail under "data";
            // otherwise this line or later uses of packageDetail fail.
            packageDetail = (GetVnpDataHstConfigDataDetail) getArguments().getSerializable("data");
            phone = getArguments().getString("phone");
            UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Gói cước DigiLife");
            nbTitle.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation bar's back button defers to the activity's back handling.
                    getActivity().onBackPressed();
                }
            });
            nbTitle.updateView();

            TextView title = rootView.findViewById(R.id.tvTitle);
            title.setText(packageDetail.getPeriod_name());

            // The price may come as "amount/unit"; only the amount is shown
            String stFee = "";
            try {
                // E.g. a price "10.000đ/ngày" keeps "10.000đ"; a price without a slash is used
                // whole.
                if(packageDetail.getPrice().contains("/")){
                    stFee = packageDetail.getPrice().split("/")[0];
                } else {
                    stFee = packageDetail.getPrice();
                }
            } catch (Exception e) {
                // Any exception here, such as a null price, leaves the fee text empty.
                stFee = "";
            }


            // E.g. stFee "10000" gives "Giá cước: 10000/lần (đã bao gồm VAT)".
            String money = "Giá cước: " + stFee + "/lần (đã bao gồm VAT)";

            Spannable spanMoney = new SpannableString(money);
            // indexOf finds the fee's first occurrence; with the 10-character label, "10000" spans
            // 10 to 15 and is coloured there.
            spanMoney.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), (R.color.sematic_success_500))), money.indexOf(stFee), money.indexOf(stFee) + stFee.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the label, characters 0 to 10, is bolded here; the fee is bolded next over the
            // same range as its colour.
            spanMoney.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, "Giá cước: ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanMoney.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), money.indexOf(stFee), money.indexOf(stFee) + stFee.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvMoney = rootView.findViewById(R.id.tvMoney);
            tvMoney.setText(spanMoney);

            UIV3TextView tvTime = rootView.findViewById(R.id.tvTime);
            String timeFee = packageDetail.getPeriod();
            String textTime = "Thời hạn: " + timeFee;
            Spannable spanTime = new SpannableString(textTime);
            // The whole period line is bold, and the period value alone is then coloured.
            spanTime.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, textTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sematic_success_500)), textTime.indexOf(timeFee), textTime.indexOf(timeFee) + timeFee.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.setText(spanTime);

            // The label sits on its own line above the description, and only the label is bolded.
            String textDesc = "Quyền lợi:" + "\n" + packageDetail.getPeriod_description();
            Spannable spanDesc = new SpannableString(textDesc);
            spanDesc.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, "Quyền lợi:".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvDesc = rootView.findViewById(R.id.tvDesc);
            tvDesc.setText(spanDesc);

            rootView.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new sheet per press replaces the stored reference, so the listener
                    // dismisses the most recent one.
                    termsDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View bottomView = inflater.inflate(R.layout.view_buy_hst_condition_bottom, null);

                    // Passing this fragment lets the listener read termsDialog, packageDetail and
                    // phone when clicked.
                    bottomView.findViewById(R.id.btnRegister).setOnClickListener(new PackageConditionListener(PackageDetailFragment.this));
                    termsDialog.setContentView(bottomView);
                    termsDialog.show();
                }
            });
        }
        // Returns the cached view, the same instance on later calls.
        return rootView;
    }
}
