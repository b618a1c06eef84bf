/*
 * Shows one level of a progress scale: a shield image, an indicator icon, a money label in
 * millions and an optional tick. setProgress compares this level's number with the reached
 * progressAmount to choose the low, reached or locked look. getLengthText measures the label's
 * drawn width in pixels.
 */
package app.ui.billing;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class ProgressIndicatorView extends RelativeLayout {
   public ImageView shieldIcon;
   public ImageView indicatorIcon;
   public UIV3TextView moneyText;
   public ImageView tickIcon;

   public ProgressIndicatorView(Context context) {
      super(context);
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.uiv3_progress_indicator, this);
      this.shieldIcon = (ImageView)view.findViewById(R.id.image_shield);
      this.indicatorIcon = (ImageView)view.findViewById(R.id.image_indicator);
      this.moneyText = (UIV3TextView)view.findViewById(R.id.text_money);
      this.tickIcon = (ImageView)view.findViewById(R.id.image_tick);
   }

   /**
    * Example: with progressAmount 100, number 50 gets the low indicator and the neural_500 label,
    * number 100 gets the tick and the neural_900 label, and number 150 gets the lock icon.
    */
   public void setProgress(int sheildImage, int number, int progressAmount) {
      this.shieldIcon.setImageResource(sheildImage);
      if (number < progressAmount) {
         // The tick is hidden in both non-equal branches, so a reused view does not keep a tick
         // from an earlier call.
         this.tickIcon.setVisibility(GONE);
         this.indicatorIcon.setImageResource(R.drawable.ic_progress_indicator_low_uiv3);
         this.moneyText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.neural_500));
      } else if (number == progressAmount) {
         this.tickIcon.setImageResource(R.drawable.ic_tick_uiv3);
         this.tickIcon.setVisibility(View.VISIBLE);
         this.indicatorIcon.setImageResource(R.drawable.ic_progress_indicator_hight_uiv3);
         this.moneyText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.neural_900));
      } else if (number > progressAmount) {
         this.tickIcon.setVisibility(GONE);
         this.indicatorIcon.setImageResource(R.drawable.ic_identifi_lock);
         this.moneyText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.neural_500));
      }

      // Zero shows the not-supported text instead of "0 triệu"; any other number gets the millions
      // suffix, e.g. 50 becomes "50 triệu".
      this.moneyText.setText(number == 0 ? "Không hỗ trợ" : number + " triệu");
   }

   /**
    * Measures the whole current label with the view's paint and truncates the float width to int
    * pixels, so it reflects the text from the last setProgress.
    */
   public int getLengthText() {
      TextPaint textPaint = this.moneyText.getPaint();
      String text = this.moneyText.getText().toString();
      return (int)textPaint.measureText(this.moneyText.getText(), 0, text.length());
   }
}
