/*
 * The listener starts UIV3MydataActivity from the redirect task's fragment for a result with
 * request code 17. This lets the fragment's result handler tell this screen's return apart from
 * other launches.
 */
package app.payment.electric.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;

public class OpenMyDataClickListener implements View.OnClickListener {
    public final FragmentHomeUIV3.UriRedirectTask owner;

    public OpenMyDataClickListener(FragmentHomeUIV3.UriRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3MydataActivity.class);
        owner.fragment.startActivityForResult(intent, 17);
    }
}
