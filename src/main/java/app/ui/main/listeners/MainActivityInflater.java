package app.ui.main.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.TabPagerAdapter;
import app.ui.binding.TabsBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

/**
 * Builds the main screen: inflates the layout, installs the tab binding, pager adapter and tab
 * wiring.
 */
public final class MainActivityInflater implements Runnable {
    public final MainActivity activity;
    @Override
    public final void run() {
        // Inflated with no parent, so root layout params apply only once setContentView attaches
        // it.
        View inflate = activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is updated before each lookup, so the exception below names the view that was
        // missing. For example, if the tab layout is found and the pager is not, it names
        // viewPagerProduct.
        int missingId = R.id.tab;
        TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tab);
        if(tabLayout != null) {
            missingId = R.id.viewPagerProduct;
            ViewPager2 viewPager = (ViewPager2) inflate.findViewById(R.id.viewPagerProduct);
            if(viewPager != null) {
                // The cast requires the activity_main root to be a ConstraintLayout.
                activity.binding = new TabsBinding((ConstraintLayout) inflate, tabLayout, viewPager);
                activity.setContentView(activity.binding.getRoot());
                activity.pagerAdapter = new TabPagerAdapter(activity);
                activity.binding.pager.setAdapter(activity.pagerAdapter);
                // Swiping is off, so pages change only when a tab is selected.
                activity.binding.pager.setUserInputEnabled(false);

                // Attaching creates one tab per adapter page and calls HomeTabConfigurator for
                // each. Tab count therefore follows TabPagerAdapter.
                new TabLayoutMediator(activity.binding.tabLayout, activity.binding.pager,
                        new HomeTabConfigurator(activity)).attach();
                // Registered after attach, so the initial styling comes from HomeTabConfigurator
                // and later changes come from this listener.
                activity.binding.tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(activity));
                return;
            }
        }
        // missingId holds the id of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
                .getResourceName(missingId)));
    }
    public MainActivityInflater(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
