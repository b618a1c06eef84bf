package app.raldador.contract;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with one highlighted instruction line and a single button whose click calls dismiss().
 */
public class HtvcSupportSheet extends BottomSheetDialogFragment {
  public View contentView;

  /**
   * Attached as the dialog's show listener, so the sheet container is looked up only after the
   * dialog is shown, using the view id from the com.telviren.idg.sdk resources.
   */
  public static class SupportSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialogInterface) {
      BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
      FrameLayout frameLayout = d.findViewById(com.telviren.idg.sdk.R.id.design_bottom_sheet);
      // Configure the sheet's behaviour once the dialog is shown
      BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
      BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
      BottomSheetBehavior.from(frameLayout).setHideable(true);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The superclass result must be a BottomSheetDialog; the show listener casts its DialogInterface to the same
    // type.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(new SupportSheetShowListener());
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    contentView = inflater.inflate(R.layout.bottom_sheet_htvc_support, container, false);

    ((UIV3Button) contentView.findViewById(R.id.btnNext)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    UIV3TextView text = contentView.findViewById(R.id.text);
    SpannableString message =
        new SpannableString("Bạn vui lòng nhập Mã khách hàng theo hướng dẫn ở dưới đây.");
    // Highlight the customer-code phrase
    message.setSpan(
        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)),
        18,
        31,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Uses the same range as the color span; move both together.
    message.setSpan(new StyleSpan(Typeface.BOLD), 18, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    text.setText(message);

    return contentView;
  }
}
