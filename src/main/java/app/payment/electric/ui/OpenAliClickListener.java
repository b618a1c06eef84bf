/*
 * The listener opens AliActivity from the redirect task's fragment, passing the response's
 * redirectURL as the "url" extra. The response is captured at construction, so each click sends
 * the URL known when the listener was built.
 */
package app.payment.electric.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.ali.AliActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

public class OpenAliClickListener implements View.OnClickListener {
    public final FragmentHomeUIV3.UriRedirectTask owner;
    public final UrlResponseData urlResponse;

    public OpenAliClickListener(FragmentHomeUIV3.UriRedirectTask owner, UrlResponseData urlResponse) {
        this.owner = owner;
        this.urlResponse = urlResponse;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.fragment.getActivity(), AliActivity.class);
        intent.putExtra("url", urlResponse.redirectURL);
        owner.fragment.startActivity(intent);
    }
}
