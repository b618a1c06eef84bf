/*
 * Fragment for one tab of a film grid. onCreateView inflates the layout and reads the tab index
 * from its arguments. Then onResume picks either the showing or the coming-soon list from the host
 * FilmActivity. It binds that list through FilmListAdapter, with a click listener that points back
 * at this fragment.
 */
package app.film.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class FilmShowingFragment extends Fragment {

    public GridView gridView;
    public ArrayList<Film> films;
    public int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.showing_fragment, container, false);
        getActivity().getResources().getDimensionPixelSize(R.dimen.min_height_8_dp);
        gridView = (GridView) root.findViewById(R.id.gridview);
        // Without arguments, index stays 0, so the tab shows the showing films.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        FilmActivity activity = (FilmActivity) getActivity();
        // A detached fragment has no activity, so binding is skipped and tried again on the next
        // resume.
        if (activity == null) return;
        // Once films is set, later resumes keep the existing adapter instead of rebinding. The
        // list is the activity's own object, assigned by reference.
        if (this.films == null) {
            // Tab index 0 lists the showing films, any other index the coming ones
            if (index == 0) {
                films = activity.showingFilms;
            } else {
                films = activity.comingSoonFilms;
            }

            FilmListAdapter adapter = new FilmListAdapter(getActivity(), films, new FilmClickListener(this));
            gridView.setAdapter(adapter);
        }
    }

    /** Click target handed to FilmListAdapter; the adapter opens the film from this fragment. */
    public static class FilmClickListener implements FilmListAdapter.OnFilmClickListener {
        public final Fragment fragment;

        public FilmClickListener(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
