/*
 * Handles a click by asking the DetailOrderFragment it holds to navigate along the
 * R.id.action_to_notify navigation action.
 */
package g.v.a.a.c.d.e.detailorder;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailorder.DetailOrderFragment;

public final class DetailOrderNotifyClickListener implements View.OnClickListener {
    public final DetailOrderFragment fragment;

    public DetailOrderNotifyClickListener(DetailOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateTo(R.id.action_to_notify);
    }
}
