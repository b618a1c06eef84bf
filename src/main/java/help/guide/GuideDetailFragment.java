/*
 * Shows an expandable list of guide entries, pairing each title in guide_title with the
 * description at the same index in guide_desc.
 */
package help.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.a.help.HelpGuideAdapter;

import java.util.Arrays;
import java.util.HashMap;

public class GuideDetailFragment extends Fragment {
    public String[] titles, descriptions;
    /**
     * Static, so every instance shares it and it points at the list from the most recently created
     * view.
     */
    public static ExpandableListView guideList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_detail_fragment, container, false);
        ImageView ivBack = (ImageView)rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        guideList = (ExpandableListView) rootView.findViewById(R.id.simple_expandable_listview);

        // Set Group null to hide default arrow-indicator.
        guideList.setGroupIndicator(null);

        titles = getResources().getStringArray(R.array.guide_title);
        descriptions = getResources().getStringArray(R.array.guide_desc);
        // Maps each title to its description. The adapter receives the titles in array order
        // separately, so the map's ordering does not matter.
        HashMap<String, String> ChildList = new HashMap<>();

        // guide_desc needs at least as many entries as guide_title, or the index throws, and any
        // extra descriptions are ignored. When two titles are identical, only the later
        // description is kept.
        for (int i = 0; i < titles.length; i++) {
            ChildList.put(titles[i], descriptions[i]);
        }

        HelpGuideAdapter helpGuideAdapter = new HelpGuideAdapter(getActivity(), Arrays.asList(titles), ChildList);
        guideList.setAdapter(helpGuideAdapter);
        return  rootView;
    }


}
