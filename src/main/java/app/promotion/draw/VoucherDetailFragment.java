/*
 * Shows one voucher's details from the fragment arguments and lets the user continue from there.
 * onCreateView reads either a MyVoucherDetail under "voucherDetail" or a VoucherConfigDetail under
 * "voucherConfigDetail", with the former taking precedence. It fills the title, date range, value,
 * HTML text and banner from whichever object it found. The button then opens the next screen: a
 * PromotionServiceFragment for an owned voucher, after storing a GiftCard in the static
 * ApiConstants.selectedGiftCard, or a TopUpWebFragment for a config. With neither argument the
 * text fields are hidden and the button does nothing.
 */
package app.promotion.draw;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.util.PaymentHelper;
import wallet.topup.webview.TopUpWebFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoucherDetailFragment extends Fragment {
  public ImageView bannerView;
  public CustomTextView titleView;
  public CustomTextView codeView;
  public CustomTextView expireDateView;
  public CustomTextView introduceView;
  public MyVoucherDetail voucher;
  public VoucherConfigDetail voucherConfig;
  /**
   * Groups digits in thousands with no decimals, using the default locale's grouping separator; it
   * formats the voucher amount.
   */
  public final DecimalFormat moneyFormat = new DecimalFormat("###,###");

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View mView = inflater.inflate(R.layout.promotion_detail_fragment_v2, container, false);

    ImageView ivBack = (ImageView) mView.findViewById(R.id.ivBack);
    ivBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            getActivity().onBackPressed();
          }
        });
    bannerView = (ImageView) mView.findViewById(R.id.promotionBanner);
    titleView = (CustomTextView) mView.findViewById(R.id.giftCardTitle);
    codeView = (CustomTextView) mView.findViewById(R.id.giftCardCode);
    CustomTextView descTitleView = (CustomTextView) mView.findViewById(R.id.giftCardDesc);
    introduceView = (CustomTextView) mView.findViewById(R.id.tvIntroduce);
    expireDateView = (CustomTextView) mView.findViewById(R.id.giftcardExpireDate);
    bannerView = (ImageView) mView.findViewById(R.id.promotionBanner);

    // Without arguments both fields stay null, and the last branch below hides the details.
    if (getArguments() != null) {
      voucher = (MyVoucherDetail) getArguments().getSerializable("voucherDetail");
      voucherConfig = (VoucherConfigDetail) getArguments().getSerializable("voucherConfigDetail");
    }
    Button btnUseGiftCard = (Button) mView.findViewById(R.id.continue_button);
    // An owned voucher wins over a config when both arguments are present.
    if (voucher != null) {
      String strDate;

      // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy, joined as "start - end".
      // DateFormat.parse reads from the start of the string, so trailing text after the date, such
      // as a time, is ignored.
      SimpleDateFormat simpleDateFormat =
          new SimpleDateFormat("yyyy-MM-dd");
      try {
        Date createDate = simpleDateFormat.parse(voucher.getCreateDate());
        SimpleDateFormat nextDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String createDateStr = nextDateFormat.format(createDate);
        Date expiredDate = simpleDateFormat.parse(voucher.getExpiredDate());
        String expiredDateStr = nextDateFormat.format(expiredDate);
        strDate = createDateStr + " - " + expiredDateStr;
      } catch (Exception e) {
        PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilder(" - exception = "), "DEVTAG", Log.DEBUG);
        strDate = "";
      }
      titleView.setText(voucher.getTitle());
      expireDateView.setText(
          String.format(getResources().getString(R.string.promotion_expire_date), strDate));

      // -1 means no usable value: an empty or non-numeric voucherValue leaves it at -1 because the
      // NumberFormatException is swallowed.
      int voucherValue = -1;
      try {
        if (!TextUtils.isEmpty(voucher.getVoucherValue())) {
          voucherValue = Integer.valueOf(voucher.getVoucherValue());
        }
      } catch (Exception e) {
      }

      // A positive voucherValue such as 50000 is shown through moneyFormat. Zero, negative or
      // unparsable values fall back to voucherValueFixed.
      if (voucherValue > 0) {
        codeView.setText(PaymentHelper.formatNumberToString(moneyFormat, voucherValue, new StringBuilder(), "đ"));
      } else {
        codeView.setText(PaymentHelper.formatNumberToString(moneyFormat, voucher.getVoucherValueFixed(), new StringBuilder(), "đ"));
      }

      if (voucher.getDescription() != null) {
        // API 24 and later take the flags overload of Html.fromHtml; older releases only offer the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          introduceView.setText(Html.fromHtml(voucher.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
          introduceView.setText(Html.fromHtml(voucher.getDescription()));
        }
      } else {
        introduceView.setText("");
      }
      btnUseGiftCard.setText("Sử dụng");
      // The banner is loaded only for a non-empty image URL; otherwise the layout's default image
      // stays.
      if (voucher.getImageDetail() != null && !"".equalsIgnoreCase(voucher.getImageDetail())) {
        Glide.with(VoucherDetailFragment.this.getActivity())
            .load(voucher.getImageDetail())
            .centerCrop()
            .fitCenter()
            .into(bannerView);
      }
    } else if (voucherConfig != null) {
      String strDate;

      SimpleDateFormat simpleDateFormat =
          new SimpleDateFormat("yyyy-MM-dd");
      try {
        Date createDate = simpleDateFormat.parse(voucherConfig.getCreateDate());
        SimpleDateFormat nextDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String createDateStr = nextDateFormat.format(createDate);
        Date expiredDate = simpleDateFormat.parse(voucherConfig.getExpiredDate());
        String expriredDateStr = nextDateFormat.format(expiredDate);
        strDate = createDateStr + " - " + expriredDateStr;
      } catch (Exception e) {
        PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilder(" - exception = "), "DEVTAG", Log.DEBUG);
        strDate = "";
      }
      titleView.setText(voucherConfig.getTitle());
      expireDateView.setText(
          String.format(getResources().getString(R.string.promotion_expire_date), strDate));
      // A config has no amount to show, so the value field is hidden.
      codeView.setVisibility(View.GONE);
      // For a config the visible text comes from getRecomment, while getDescription is used on
      // click as the web page address.
      if (voucherConfig.getRecomment() != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          introduceView.setText(Html.fromHtml(voucherConfig.getRecomment(), Html.FROM_HTML_MODE_LEGACY));
        } else {
          introduceView.setText(Html.fromHtml(voucherConfig.getRecomment()));
        }
      } else {
        introduceView.setText("");
      }
      btnUseGiftCard.setText("Chi tiết");

      if (voucherConfig.getImage() != null && !"".equalsIgnoreCase(voucherConfig.getImage())) {
        Glide.with(VoucherDetailFragment.this.getActivity())
            .load(voucherConfig.getImage())
            .centerCrop()
            .fitCenter()
            .into(bannerView);
      }
    } else {
      titleView.setVisibility(View.GONE);
      expireDateView.setVisibility(View.GONE);
      codeView.setVisibility(View.GONE);
    }

    // The listener reads the fields at click time, so it acts on whatever onCreateView stored from
    // the arguments.
    btnUseGiftCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (voucher != null || voucherConfig != null) {
              Bundle bundle = new Bundle();
              Fragment promotionServiceFragment;

              if (voucher != null) {
                // The selected voucher goes into a static field rather than the bundle, so it is
                // reached through ApiConstants; the literal 1 and the empty string are passed as
                // given.
                ApiConstants.selectedGiftCard =
                    new GiftCard(
                        voucher.getId(),
                        "",
                        voucher.getTitle(),
                        1,
                        voucher.getCreateDate(),
                        voucher.getExpiredDate(),
                        voucher.getVoucherValueFixed(),
                        voucher.getTitle(),
                        voucher.getDescription(),
                        voucher.getVoucherValuePercent(),
                        voucher.getVoucherValueMax(),
                        voucher.getVoucherValue());
                bundle.putString("listServiceId", voucher.getServiceCode());
                promotionServiceFragment = new PromotionServiceFragment();
                promotionServiceFragment.setArguments(bundle);
                FragmentManager fragmentManager =
                    VoucherDetailFragment.this.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction =
                    fragmentManager.beginTransaction();
                // Adding to the back stack lets Back return to this detail screen; replace swaps
                // the content of the activity's R.id.fragment container.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, promotionServiceFragment, null);
                // commitAllowingStateLoss runs the transaction even after the activity has saved
                // its state, at the cost that the change may be lost if the activity is later
                // restored.
                fragmentTransaction.commitAllowingStateLoss();

              } else {
                bundle.putString("listServiceId", voucherConfig.getServiceCode());
                promotionServiceFragment = new TopUpWebFragment();
                bundle.putString("title", "Khuyến mại");
                // The config's description is used as the page URL; when it is null, a fixed help
                // page address is used instead.
                bundle.putString(
                    "urlRedirect",
                    voucherConfig.getDescription() != null
                        ? voucherConfig.getDescription()
                        : "https://payment.example/bill/help/promotion_partner");
                promotionServiceFragment.setArguments(bundle);
                FragmentManager fragmentManager =
                    VoucherDetailFragment.this.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction =
                    fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, promotionServiceFragment, null);
                fragmentTransaction.commitAllowingStateLoss();
              }
            }
          }
        });

    return mView;
  }
}
