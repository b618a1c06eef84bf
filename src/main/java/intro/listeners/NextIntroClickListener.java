/*
 * Advances the intro pager by one page per click. On the last page it instead marks the intro as
 * seen and navigates to login, and any exception along the way is printed and dropped.
 */
package intro.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.intro.IntroFragment;

public final class NextIntroClickListener implements View.OnClickListener {
    public final IntroFragment fragment;

    public NextIntroClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The last page index is introPages.length - 1, so with 3 pages item 2 leads to login
            // while items 0 and 1 only advance.
            if (fragment.binding.viewPager.getCurrentItem() == fragment.introPages.length - 1) {
                // Last page: remember that the intro was seen and go to login.
                fragment.prefs.put("prefSkipIntro", Boolean.TRUE);
                fragment.navigateTo(R.id.action_to_login);
            } else {
                ViewPager viewPager = fragment.binding.viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        } catch (Throwable e) {
            // Any failure while reading the binding or navigating is printed and swallowed, so the
            // click does not crash the app.
            e.printStackTrace();
        }
    }
}
