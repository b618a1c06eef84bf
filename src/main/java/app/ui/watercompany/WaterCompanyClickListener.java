package app.ui.watercompany;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

/**
 * Closes the company search with the clicked company as its result. The row is found through the
 * view's tag.
 */
public class WaterCompanyClickListener implements View.OnClickListener {
    public final WaterCompanyAdapter adapter;

    @Override
    public void onClick(View v) {
        // The tag is the position stored at bind and is used to index filteredCompanies. It
        // matches only while rows are rebound after each list change.
        int position = ((Integer) v.getTag()).intValue();

        if (adapter.listener != null) {
            WaterCompany company = adapter.filteredCompanies.get(position);
            Activity searchActivity = (Activity) adapter.context;
            // Hand the picked company back to the calling screen and close the search
            Intent intent = new Intent();
            // The caller reads the picked company back under the "waterCompany" key.
            intent.putExtra("waterCompany", company);
            // The adapter's context is the search activity; it receives RESULT_OK and is finished.
            searchActivity.setResult(Activity.RESULT_OK, intent);
            searchActivity.finish();
        }
    }

    public WaterCompanyClickListener(WaterCompanyAdapter adapter) {
        this.adapter = adapter;
    }
}
