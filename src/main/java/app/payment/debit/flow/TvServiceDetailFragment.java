/*
 * Shows the payment details for one TV provider. onCreate copies the selected service, customer
 * id, partner inquiry response and paymentType from the arguments. onCreateView then picks a
 * layout from the service name and, for services whose name holds neither K+ nor VTVCab, loads a
 * product list asynchronously. Bill fields are filled according to paymentType: KPLUS shows the
 * amount, payment code and package details parsed from the response options, while VTVCAB shows
 * the amount and payment code. The continue button is wired to this fragment's own click handler,
 * which does nothing.
 */
package app.payment.debit.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.ProductTypeAdapter;
import app.tv.ProductListTask;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Thực hiện chi tiết thông tin thanh toán của một nhà cung cấp truyền hình phù hợp
 */
public class TvServiceDetailFragment extends Fragment implements View.OnClickListener
{
  public static FragmentManager sharedFragmentManager;

  public ListView serviceListView;
  public TvServiceItem selectedService;
  public String customerId;
  public InquirePartnerResponse partnerResponse;
  public String memberId = "";
  public String memberKey = "";
  public String paymentType = "";
  public int amount = 0;

  public TvServiceDetailFragment()
  {
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // With no arguments every field keeps its default; with arguments, a missing paymentType key
    // sets the field to null, replacing the empty-string default.
    Bundle bundle = getArguments();
    if (bundle != null) {
      selectedService = (TvServiceItem) bundle.getSerializable("serviceItem");
      customerId = bundle.getString("customerId");
      partnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
      paymentType = bundle.getString("paymentType");
      bundle.getString("serviceType");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState)
  {
    try {
      getArguments().getString("provinceId");
    } catch (Exception e) {}

    // selectedService must be set, because the view stays null otherwise and the ivBack lookup
    // below dereferences it.
    View view = null;
    if (selectedService != null) {
      // The name is matched as a case-sensitive substring, with K+ checked first; any name
      // containing neither substring gets the generic product-list layout.
      if (selectedService.getName().contains("K+")) {
        view = inflater.inflate(R.layout.k_plus_transaction_detail_fragment, container, false);
      } else {
        if (selectedService.getName().contains("VTVCab")) {
          view = inflater.inflate(R.layout.vtvcab_transaction_detail_fragment, container, false);
        } else {
          view = LayoutInflater.from(getActivity()).inflate(R.layout.tv_service_fragment, container, false);

          // memberId and memberKey come from the hosting activity's intent, and an absent extra
          // becomes an empty string so the request and adapter never receive null.
          if (getActivity().getIntent() != null) {
            memberId = getActivity().getIntent().getStringExtra("memberId") == null ? "" : getActivity().getIntent().getStringExtra("memberId");
            memberKey = getActivity().getIntent().getStringExtra("memberKey") == null ? "" : getActivity().getIntent().getStringExtra("memberKey");
          }

          serviceListView = (ListView) view.findViewById(R.id.list);

          GetListProductRequest getListProductRequest = new GetListProductRequest("get_list_product", "1.0.6", "2380", memberId, "40", "");
          // The request runs in the background, and the list adapter is only set once the callback
          // delivers the products, so the list is empty until then.
          ProductListTask productListTask = new ProductListTask(getActivity(), getListProductRequest, new ProductListTask.ProductListCallback() {
            @Override
            public void onProductsLoaded(List<ProductData> products) {
              ProductTypeAdapter adapter = new ProductTypeAdapter(getActivity(), products, customerId, memberId, memberKey);
              serviceListView.setAdapter(adapter);
            }
          });
          productListTask.execute();

          TextView fragmentTitle = (TextView) view.findViewById(R.id.fragmentTitle);
          String titleText = getString(R.string.text_mytv_service_type_selection_title);
          fragmentTitle.setText(titleText);

        }
      }
    }
    ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
    ivBack.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        getActivity().onBackPressed();
      }
    });

    DecimalFormat formatter = new DecimalFormat("###,###");

    // Some layouts may lack the continue button, so it is wired only when found; its handler,
    // onClick below, is empty.
    Button ContinueButton = (Button) view.findViewById(R.id.continue_button);
    if (ContinueButton != null) {
      ContinueButton.setOnClickListener(this);
    }

    TextView sumAmountView = (TextView) view.findViewById(R.id.tvSumAmount);
    TextView accountIdView = (TextView) view.findViewById(R.id.tvAccountId);
    // This branch depends on paymentType, not on the layout chosen above, so the inflated layout
    // must contain the myTv views whenever paymentType is KPLUS.
    if (paymentType != null && paymentType.equals("KPLUS")) {
      TextView myTvExpireDate = (TextView) view.findViewById(R.id.myTvExpireDate);
      TextView myTvType = (TextView) view.findViewById(R.id.myTvType);
      TextView myTvDuration = (TextView) view.findViewById(R.id.myTvDuration);
      TextView myTvPrice = (TextView) view.findViewById(R.id.myTvPrice);

      if (partnerResponse != null) {
        sumAmountView.setText(partnerResponse.getBillAmount());
        // The bill amount must be a plain integer string or parseInt throws. The raw text set just
        // above is replaced by the formatted amount, e.g. "250000" becomes 250,000đ.
        amount = Integer.parseInt(partnerResponse.getBillAmount());
        accountIdView.setText(partnerResponse.getPaymentCode());
        sumAmountView.setText(PaymentHelper.formatNumberToString(formatter, amount, new StringBuilder(), "đ"));
        myTvPrice.setText(PaymentHelper.formatNumberToString(formatter, amount, new StringBuilder(), "đ"));

        // Dạng "key:value;key:value;key:value": loại gói, ngày hết hạn, thời hạn
        String options = partnerResponse.getOptions();

        // For options "a:Gold;b:31/12;c:12 months", the type shows Gold, the expiry 31/12 and the
        // duration 12 months. Fewer than three segments leave all three views untouched, a segment
        // without a colon is skipped, and a value that itself contains a colon keeps only its
        // first piece.
        if (options != null) {
          String[] optionArray = options.split(";");
          if (optionArray.length >= 3) {

            String[] typeOption = optionArray[0].split(":");
            if (typeOption.length >= 2) {
              myTvType.setText(typeOption[1]);
            }

            String[] expireYear = optionArray[1].split(":");
            if (expireYear.length >= 2) {
              myTvExpireDate.setText(expireYear[1]);
            }

            String[] durationOption = optionArray[2].split(":");
            if (durationOption.length >= 2) {
              myTvDuration.setText(durationOption[1]);
            }
          }
        }
      }
    } else if (paymentType != null && paymentType.equals("VTVCAB")) {
      // Unlike the KPLUS branch, this one has no null check, so partnerResponse must be present
      // when paymentType is VTVCAB.
      amount = Integer.parseInt(partnerResponse.getBillAmount());

      accountIdView.setText(partnerResponse.getPaymentCode());
      sumAmountView.setText(PaymentHelper.formatNumberToString(formatter, amount, new StringBuilder(), "đ"));
    }

    return view;
  }

  /**
   * Required by View.OnClickListener; the continue button is routed here, and tapping it has no
   * effect.
   */
  @Override
  public void onClick(View v)
  {

  }
}
