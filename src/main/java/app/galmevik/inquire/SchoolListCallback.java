/*
 * Turns a config response into the school list step of SchoolListDialog, or shows a notice when
 * the data is missing or unreadable. On success, the JSON data string is parsed into
 * GalmevikSchool items. The province and area layouts are then hidden, the school layout is shown,
 * and a new SchoolAdapter replaces the dialog's previous adapter. A failed request, blank data and
 * a parse error all share one notice dialog, which differs only in the empty listener passed: C, A
 * or B.
 */
package app.galmevik.inquire;

import android.text.TextUtils;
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

public class SchoolListCallback implements ConfigBankCallback {
    public final SchoolListDialog fragment;

    public SchoolListCallback(SchoolListDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ConfigBankResponseNew configBankResponseNew) {
        // When the request fails, this shows the notice with listener C. The visible layouts and
        // navigationLevel stay as they were.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
        oneButtonDialog.setTitle("Thông Báo");
        TextView messageView = oneButtonDialog.messageView;
        if (messageView != null) {
            messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
        }
        oneButtonDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
        oneButtonDialog.positiveButton.setOnClickListener(
                new PositiveClickListener(oneButtonDialog, new SchoolListDismissListenerC()));
        oneButtonDialog.show();
    }

    @Override
    public void onSuccess(ConfigBankResponseNew configBankResponseNew) {
        // A null response does nothing at all.
        if (configBankResponseNew != null) {
            try {
                if (!TextUtils.isEmpty(configBankResponseNew.getData())) {
                    Type listOfTestObject = new SchoolListTypeToken().getType();
                    // Parse errors throw and fall to the catch block. A JSON null gives a null
                    // list, which is still handed to the adapter.
                    List<GalmevikSchool> response = new Gson().fromJson(configBankResponseNew.getData(), listOfTestObject);

                    // Layouts are switched only after parsing succeeds, so a bad payload leaves
                    // the current step on screen.
                    fragment.provinceLayout.setVisibility(View.GONE);
                    fragment.areaLayout.setVisibility(View.GONE);
                    fragment.schoolLayout.setVisibility(View.VISIBLE);

                    // The adapter is stored on the dialog before it is attached, so the dialog
                    // keeps a handle to the list it displays.
                    fragment.schoolAdapter = new SchoolAdapter(fragment.getContext(), response);
                    fragment.schoolList.setAdapter(fragment.schoolAdapter);
                    // Records navigation level 2 once the school list is in place.
                    fragment.navigationLevel = 2;
                } else {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
                    oneButtonDialog.setTitle("Thông Báo");
                    TextView messageView = oneButtonDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                    oneButtonDialog.positiveButton.setOnClickListener(
                            new PositiveClickListener(oneButtonDialog, new SchoolListDismissListenerA()));
                    oneButtonDialog.show();
                }
            } catch (Exception e) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
                oneButtonDialog.setTitle("Thông Báo");
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                oneButtonDialog.positiveButton.setOnClickListener(
                        new PositiveClickListener(oneButtonDialog, new SchoolListDismissListenerB()));
                oneButtonDialog.show();
            }
        }
    }

    @Override
    public void onError(String s) {

    }
}
