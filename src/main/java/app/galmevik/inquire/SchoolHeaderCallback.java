/*
 * Fills the header of the school list dialog with the first one or two schools from a config
 * response, or shows a notice dialog when they cannot be read. The network layer calls onSuccess,
 * onFailure or onError. onSuccess parses the JSON data string into GalmevikSchool items and writes
 * them into views held by the shared SchoolListDialog. The three notice paths build the same
 * dialog and differ only in which empty listener class, A, B or C, is handed to
 * PositiveClickListener.
 */
package app.galmevik.inquire;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.wallet.network.ConfigBankCallback;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikSchool;

import java.lang.reflect.Type;
import java.util.List;

public class SchoolHeaderCallback implements ConfigBankCallback {
    /**
     * Dialog that supplies the context for each notice and owns every view written on success.
     */
    public final SchoolListDialog fragment;

    public SchoolHeaderCallback(SchoolListDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ConfigBankResponseNew configBankResponseNew) {
        OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
        oneButtonDialog.setTitle("Thông Báo");
        TextView messageView = oneButtonDialog.messageView;
        // messageView may be null, so the text is set only when the view exists. The title and
        // button are set either way.
        if (messageView != null) {
            messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
        }
        oneButtonDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
        oneButtonDialog.positiveButton.setOnClickListener(
                new PositiveClickListener(oneButtonDialog, new SchoolHeaderDismissListenerC()));
        oneButtonDialog.show();
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onSuccess(ConfigBankResponseNew configBankResponseNew) {
        // A null response is ignored entirely, with no notice and no view change.
        if (configBankResponseNew != null) {
            try {
                // Null or blank data goes straight to the notice with listener A and is never
                // parsed.
                if (!TextUtils.isEmpty(configBankResponseNew.getData())) {
                    Type listOfTestObject = new SchoolHeaderTypeToken().getType();
                    // Malformed JSON throws here and is handled by the catch block below. A JSON
                    // null yields a null list, which takes the empty branch.
                    List<GalmevikSchool> response = new Gson().fromJson(configBankResponseNew.getData(), listOfTestObject);
                    // With no schools, the whole location row is hidden and both labels are left
                    // as they were.
                    if (response == null || response.size() <= 0) {
                        fragment.locationRow.setVisibility(View.GONE);
                    } else {

                        String music1Title = response.get(0).name;
                        String music1Subtitle = "- " + response.get(0).description;
                        String music1 = music1Title + music1Subtitle;
                        SpannableString spannableString1 = new SpannableString(music1);
                        // The first item is shown as its name, then "- ", then its description,
                        // and only the name is bold. For example, name "AB" and description "C"
                        // give "AB- C": indexOf finds the name at 0, so the span covers 0 to 2. A
                        // null name makes indexOf throw, which lands in the catch block.
                        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), music1.indexOf(music1Title), music1.indexOf(music1Title) + music1Title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fragment.stepOneLabel.setText(spannableString1);

                        // Only the first two items are used; any later items are ignored.
                        if (response.size() > 1) {
                            String music2Title = response.get(1).name;
                            String music2Subtitle = "- " + response.get(1).description;
                            String music2 = music2Title + music2Subtitle;
                            SpannableString spannableString2 = new SpannableString(music2);
                            spannableString2.setSpan(new StyleSpan(Typeface.BOLD), music2.indexOf(music2Title), music2.indexOf(music2Title) + music2Title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            fragment.stepTwoLabel.setText(spannableString2);
                        } else {
                            // With a single school, the second label and the divider are hidden
                            // together.
                            fragment.stepTwoLabel.setVisibility(View.GONE);
                            fragment.dividerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
                    oneButtonDialog.setTitle("Thông Báo");
                    TextView messageView = oneButtonDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                    oneButtonDialog.positiveButton.setOnClickListener(
                            new PositiveClickListener(oneButtonDialog, new SchoolHeaderDismissListenerA()));
                    oneButtonDialog.show();
                }
            } catch (Exception e) {
                // Any exception while parsing or filling the views shows the same notice, here
                // with listener B.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
                oneButtonDialog.setTitle("Thông Báo");
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                oneButtonDialog.positiveButton.setOnClickListener(
                        new PositiveClickListener(oneButtonDialog, new SchoolHeaderDismissListenerB()));
                oneButtonDialog.show();
            }
        }
    }
}
