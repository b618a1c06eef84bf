/*
 * Empty Fragment subclass that adds nothing to the androidx Fragment.
 */
package app.mydata;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
