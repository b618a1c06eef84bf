/*
 * Feeds a ViewPager exactly two pages built in code: position 0 is a WalletNotActiveView and any
 * other position is a WalletActivePendingView. Each page is created anew when the pager asks for
 * it and removed when the pager destroys it; nothing is cached.
 */
package app.wallet.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.billing.WalletActivePendingView;
import app.ui.billing.WalletNotActiveView;

import androidx.viewpager.widget.PagerAdapter;

public class HomePagerAdapter extends PagerAdapter {
    public Context context;

    public HomePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so the pager asks only for positions 0 and 1.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only the exact instance returned by instantiateItem().
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout view = null;
        if(position == 0){
            view = new WalletNotActiveView(context);
        } else {
            view = new WalletActivePendingView(context);
        }

        // The page is added to the container here, and that same instance is returned so
        // isViewFromObject can match it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
