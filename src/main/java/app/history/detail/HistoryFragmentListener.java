/*
 * Holds the fragment passed in at construction as its only state; the reference is final and never
 * changes.
 */
package app.history.detail;

import androidx.fragment.app.Fragment;

/**
 * Group listener of the history list; a tapped row opens its detail screen from this fragment.
 */
public class HistoryFragmentListener implements GroupAdapter.GroupListener {
    public final Fragment fragment;

    public HistoryFragmentListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
