/*
 * Opens the transaction summary screen. The activity's counts, fees, start time and money value go
 * as extras, along with every person's form data as one JSON string.
 */
package app.pvi.person;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIThirdActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVITransactionInfo;

import app.pvi.person.form.PersonData;

import com.google.gson.Gson;

import java.util.ArrayList;

public class TransactionInfoListener implements View.OnClickListener {
    public final UIV3PVIThirdActivity activity;

    public TransactionInfoListener(UIV3PVIThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, UIV3PVITransactionInfo.class);
        intent.putExtra("numberUser", activity.numberUser);
        intent.putExtra("realFee", activity.realFee);
        intent.putExtra("totalFee", activity.totalFee);
        intent.putExtra("timeStart", activity.timeStart);
        intent.putExtra("moneyValue", activity.moneyValue);
        // The list follows the order of personInfoViews, and getPersonData first copies each
        // view's latest typed name and ID into its data.
        ArrayList<PersonData> personDataArray = new ArrayList<>();
        for (int i = 0; i < activity.personInfoViews.size(); i++)
            personDataArray.add(activity.personInfoViews.get(i).getPersonData());
        // The list travels as a Gson JSON string under "data", so reading it back means parsing
        // that string into PersonData objects.
        intent.putExtra("data", new Gson().toJson(personDataArray));
        activity.startActivity(intent);
    }
}
