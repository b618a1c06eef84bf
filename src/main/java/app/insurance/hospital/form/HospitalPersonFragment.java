/*
 * Adapts the generic PersonInfoFragment to the hosting PVIHospitalActivity, taking the person
 * count, shared person list and pager from it. It builds the person views on the first visible
 * hint. Each accessor casts getActivity(), so this fragment works only inside that activity.
 */
package app.insurance.hospital.form;

import androidx.viewpager.widget.ViewPager;

import app.pvi.person.form.PersonData;
import app.pvi.person.form.PersonInfoFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;

import java.util.ArrayList;

/**
 * Second step of the hospital PVI form: one PersonInfoView per person counted in step one. The
 * views are rebuilt when step one clears personsInitialized after the count or package changed.
 */
public class HospitalPersonFragment extends PersonInfoFragment {
    public boolean personsInitialized = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A hint that arrives before the view exists is skipped and the flag stays false, so the
        // next visible hint builds the views.
        if (isVisibleToUser && personContainer != null && !personsInitialized) {
            buildPersonViews();
            personsInitialized = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /** Step one stores the person count in the activity's lastPage before opening this page. */
    @Override
    public int personCount() {
        // Math.max keeps at least one view; for example, a lastPage of 0 still gives one.
        return Math.max(1, ((PVIHospitalActivity) getActivity()).lastPage);
    }

    @Override
    public ArrayList<PersonData> items() {
        return ((PVIHospitalActivity) getActivity()).items;
    }

    @Override
    public ViewPager pager() {
        return ((PVIHospitalActivity) getActivity()).viewPager;
    }
}
