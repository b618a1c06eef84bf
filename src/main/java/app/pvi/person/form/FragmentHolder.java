/*
 * One instance is shared by all person views built in one pass of PersonInfoFragment.
 */
package app.pvi.person.form;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Date-row listener given to each PersonInfoView of a person list. It carries the fragment that
 * opens the date picker and the views whose birthdays it sets.
 */
public class FragmentHolder implements PersonInfoView.TimerListener {
    public final Fragment owner;
    /**
     * The fragment's own personViews list, not a copy, so a later clear and refill shows through
     * here.
     */
    public final List<PersonInfoView> views;

    public FragmentHolder(Fragment owner, List<PersonInfoView> views) {
        this.owner = owner;
        this.views = views;
    }
}
