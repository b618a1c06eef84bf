/*
 * Lists the TV service providers: it inflates the service list layout, wires the back icon to the
 * activity's back handling and binds a TvServiceAdapter over the static
 * ApiConstants.tvServiceItems list.
 */
package app.payment.debit.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.TvServiceAdapter;
import app.config.ApiConstants;

import com.brivinia.soft.vn.smartdealer.R;

public class TvServiceListFragment extends Fragment {

    public ListView serviceListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.tv_service_fragment, container, false);
        ImageView ivBack = (ImageView) v.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        serviceListView = (ListView) v.findViewById(R.id.list);
        getActivity().getSupportFragmentManager();
        // The items come from the static ApiConstants.tvServiceItems list rather than from a
        // request made by this fragment.
        serviceListView.setAdapter(new TvServiceAdapter(getActivity(), ApiConstants.tvServiceItems));

        return v;
    }

}
