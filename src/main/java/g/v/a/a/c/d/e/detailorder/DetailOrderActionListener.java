/*
 * Handles a click by sending the DetailOrderFragment it holds back to its start destination
 * through navigateToStartDestination.
 */
package g.v.a.a.c.d.e.detailorder;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.detailorder.DetailOrderFragment;

public final class DetailOrderActionListener implements View.OnClickListener {
    public final DetailOrderFragment fragment;

    public DetailOrderActionListener(DetailOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
