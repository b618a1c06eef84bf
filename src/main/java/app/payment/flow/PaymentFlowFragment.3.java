package app.payment.flow;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import g.u.a.a.a.h.qrpayment.QrContent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import datamapper.JsonMapper;
import dialogs.LoadingDialog;
import jsonkit.common.ClassUtils;
import jsonkit.core.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentFlowFragment extends Fragment {

    public static final String TAG = PaymentFlowFragment.class.getSimpleName();
    public LinearLayout container;
    public Button actionButton;
    public List<Input> inputs = null;
    public String cardType = "";
    public HashMap<String, String> params = new HashMap<>();
    public String customerName = "";
    public String serviceType = "";
    public long sumAmount = 0L;
    public long fee = 0L;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public QrContent qrContent;
    public InboundObject inboundObject;
    public SearchFlyRequest searchFlyRequest;
    public String customerLabel = "";
    public int discountAmount = 0;
    public InquirePartnerElectricResponse electricInquiry;

    /**
     * Fetches price policies off the main thread and applies the first one matching this
     * fragment's service, provider and channel 2 to discountAmount, fee and sumAmount.
     */
    public class PricePolicyTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog progressDialog;

        PricePolicyTask() {
            this.progressDialog = new LoadingDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public String doInBackground(String... strings) {
            // Starts empty so that a failed request reaches onPostExecute as an empty string,
            // which skips all parsing.
            String responseContent = "";
            try {
                responseContent = FenbeNoApiClient.inquirePricePolicy();
            } catch (Exception e) {
            }

            Log.e("------OUT", responseContent);
            return responseContent;
        }

        @Override
        public void onPostExecute(String response) {
            // Hidden before any checks so the dialog closes on every outcome.
            this.progressDialog.hideLoading();

            boolean check = false;
            if (response != null & !"".equalsIgnoreCase(response)) {
                check = true;
            }

            if (check) {
                new JsonMapper(null, null, null);
                PricePolicyResponse datas = null;
                try {
                    JsonParser jp = new JsonParser();
                    Object obj = jp.parse(response, PricePolicyResponse.class);
                    datas = ClassUtils.wrap(PricePolicyResponse.class).cast(obj);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (datas != null && datas.getErrCode().equalsIgnoreCase("00")) {
                    if (datas.getPricePolicyList() != null && datas.getPricePolicyList().size() > 0) {
                        // The shared policy list is replaced only when the response holds at least
                        // one policy; otherwise the previous list stays.
                        ApiConstants.pricePolicies = new ArrayList<>();
                        ApiConstants.pricePolicies = datas.getPricePolicyList();

                        for (int i = 0; i < ApiConstants.pricePolicies.size(); i++) {
                            PricePolicy pp = ApiConstants.pricePolicies.get(i);
                            Log.e("==TDD", pp.getServiceCode()+"--"+pp.getServiceProviderCode()+"--"+pp.getChannel()+"--"+pp.getDiscountValue());
                            try {
                                // A non-numeric serviceType throws here, and the catch below skips
                                // this policy and moves on to the next one.
                                if (pp.getServiceCode() == Integer.parseInt(serviceType)  &&
                                        pp.getServiceProviderCode().equalsIgnoreCase(customerLabel) &&
                                        pp.getChannel() == 2) {
                                    // Type 1 is a percentage of sumAmount taken before the fee is
                                    // added: 200000 at 5 gives 10000. Type 2 is a fixed amount.
                                    // Any other type leaves discountAmount unchanged.
                                    if (pp.getDiscountValueType() == 1) {
                                        discountAmount = (int) ((sumAmount*pp.getDiscountValue())/100.0);
                                    } else if (pp.getDiscountValueType() == 2) {
                                        discountAmount = (int) pp.getDiscountValue();
                                    }

                                    try {
                                        // Percentage part plus fixed part: 200000 at 1 percent
                                        // plus 1000 gives 3000.
                                        fee = (int) (sumAmount*pp.getFeePercentageValue())/100 + pp.getFeeFixedValue();
                                        // A bound of zero or less means no limit. With a minimum
                                        // of 5000, a fee of 3000 becomes 5000.
                                        if (fee > 0) {
                                            // kiểm tra min, max
                                            if (fee < Integer.parseInt(pp.getMinFeeValue()) && Integer.parseInt(pp.getMinFeeValue()) > 0) {
                                                fee = Integer.parseInt(pp.getMinFeeValue());
                                            } else if (fee > Integer.parseInt(pp.getMaxFeeValue()) && Integer.parseInt(pp.getMaxFeeValue()) > 0) {
                                                fee = Integer.parseInt(pp.getMaxFeeValue());
                                            }

                                            // After this, sumAmount includes the fee. A fee of
                                            // zero or less leaves it unchanged.
                                            sumAmount += fee;
                                        }

                                    } catch (Exception e) {}

                                    // Only the first matching policy is applied.
                                    break;
                                }
                            } catch (Exception e) {}
                        }
                    }
                }
            }
        }
    }

    public class CardLoadTask extends AsyncTask<String, Void, String> {
    }

}
