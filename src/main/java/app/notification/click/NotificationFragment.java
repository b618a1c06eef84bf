/*
 * Fragment that inflates the list layout, binds a NotificationAdapter to its notifications field
 * and hands row taps to a NotificationItemClickListener built with this fragment. The list and the
 * adapter are public fields, so that listener can reach them through the fragment reference it
 * receives.
 */
package app.notification.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.Notification;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NotificationAdapter;

/**
 * The wallet's notification list. A tap on a row is routed by NotificationItemClickListener.
 */
public class NotificationFragment extends Fragment {
    /**
     * Starts empty, and nothing in this fragment adds to it; rows appear only when other code
     * fills it.
     */
    public List<Notification> notifications = new ArrayList<>();
    public NotificationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow delegates to the activity's own back handling; getActivity() is
                // non-null only while the fragment is attached.
                getActivity().onBackPressed();
            }
        });
        ListView listView = view.findViewById(R.id.lvNotification);
        adapter = new NotificationAdapter(getActivity(), notifications);
        listView.setAdapter(adapter);
        // The listener is given this fragment rather than the adapter or the list.
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        return view;
    }
}
