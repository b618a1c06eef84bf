/*
 * Builds its whole view in code: a ScrollView with a container for person views and a Continue
 * button. The person views are built when the page becomes visible to the user and their number
 * differs from the count on the first page, which it reads through the activity's ViewPager
 * adapter. Continue gathers each view's data, marks missing names and birthdays, and only when all
 * are present replaces the activity's items and moves the pager to page 2.
 */
package app.pvi.person.form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the personal PVI form: one PersonInfoView per insured person, as many as step
 * one asked for. Continue stores the entered people on the activity and moves to the summary.
 */
public class PersonInfoFragment extends Fragment {
    /**
     * Null until onCreateView runs; setUserVisibleHint checks it because the hint can arrive
     * before the view exists.
     */
    public LinearLayout personContainer;
    /**
     * Kept in step with personContainer's children by buildPersonViews, which clears and fills
     * both together.
     */
    public final List<PersonInfoView> personViews = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        personContainer = new LinearLayout(getContext());
        personContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(personContainer);
        Button continueButton = new Button(getContext());
        continueButton.setText("Tiếp tục");
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(continueButton);
        scrollView.addView(content);
        return scrollView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Comparing counts means a revisit with the same count keeps what was typed, while a
        // changed count rebuilds and drops every entry.
        if (isVisibleToUser && personContainer != null && personViews.size() != personCount()) {
            buildPersonViews();
        }
    }

    /** The count typed in step one; 1 when that field holds no valid count. */
    public int personCount() {
        // Assumes page 0 of the pager is a PersonCountFragment and that valid means the text
        // parses as an int, e.g. "3" gives 3.
        PersonCountFragment countFragment = (PersonCountFragment) ((PersonPagerAdapter) pager().getAdapter()).fragments.get(0);
        if (countFragment.valid) {
            return Integer.parseInt(countFragment.numberInput.getText().toString());
        }
        return 1;
    }

    public ArrayList<PersonData> items() {
        // Returns the activity's list itself, so changes made here are seen by every page that
        // reads it.
        return ((PVIPersonalActivity) getActivity()).items;
    }

    public ViewPager pager() {
        return ((PVIPersonalActivity) getActivity()).viewPager;
    }

    /** Replaces the person views with personCount() new ones, numbered from 1. */
    public void buildPersonViews() {
        personContainer.removeAllViews();
        personViews.clear();
        // One holder for all views, sharing personViews so a picker can find its view by index.
        FragmentHolder holder = new FragmentHolder(this, personViews);
        for (int i = 0; i < personCount(); i++) {
            PersonInfoView view = new PersonInfoView(getContext());
            view.genreTitle.setText("Người được bảo hiểm " + (i + 1));
            // dateIndex equals this view's position in personViews.
            view.dateIndex = i;
            view.setOnClickTimer(holder);
            personViews.add(view);
            personContainer.addView(view);
        }
    }

    /**
     * Every person needs a name and a birthday; a missing one shows that person's error and keeps
     * this page. Otherwise the people replace the activity's list and the summary page opens.
     */
    public void submit() {
        ArrayList<PersonData> people = new ArrayList<>();
        boolean valid = true;
        // Every view is checked even after one fails, so all missing fields are marked in a single
        // press.
        for (PersonInfoView view : personViews) {
            PersonData data = view.collectData();
            if (TextUtils.isEmpty(data.name)) {
                view.nameError.setVisibility(View.VISIBLE);
                valid = false;
            }
            if (TextUtils.isEmpty(data.birthDay)) {
                view.birthDayError.setVisibility(View.VISIBLE);
                valid = false;
            }
            people.add(data);
        }
        if (!valid) {
            return;
        }
        // Reached only when every person passed, so a failed submit leaves the activity's earlier
        // list as it was.
        items().clear();
        items().addAll(people);
        pager().setCurrentItem(2);
    }
}
