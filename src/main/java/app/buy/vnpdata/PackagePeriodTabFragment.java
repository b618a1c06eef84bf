/*
 * Builds one tab of the package list in code as a RecyclerView, with no layout file. Each
 * onCreateView reads the phone and package list from the arguments and gives the adapter a
 * listener that wraps this fragment. PackageRegisterCallback later reads phone and detail back
 * through that listener to open the confirm screen.
 */
package app.buy.vnpdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;

import java.util.ArrayList;

/**
 * One tab of the package list: the packages of one period type ("data") for the phone ("phone").
 * The rows' listeners reach this fragment through PackageDetailAdapterListener.
 */
public class PackagePeriodTabFragment extends Fragment {

    /** Ties the adapter's rows to this fragment. */
    public static class PackageDetailAdapterListener implements PackageAdapter.PackageItemListener {
        /**
         * Set once, so that row callbacks can reach this fragment's phone and detail.
         */
        public final PackagePeriodTabFragment fragment;

        public PackageDetailAdapterListener(PackagePeriodTabFragment fragment) {
            this.fragment = fragment;
        }
    }

    public String phone = "";
    public ArrayList<GetVnpDataConfigDataDetail> details = new ArrayList<>();
    /** The package whose register button was tapped last. */
    public GetVnpDataConfigDataDetail detail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, phone stays empty and details stays the empty list.
        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
            // A bundle without "data" sets details to null, which is passed to the adapter as is.
            details = (ArrayList<GetVnpDataConfigDataDetail>) getArguments().getSerializable("data");
        }
        RecyclerView list = new RecyclerView(getContext());
        // A RecyclerView lays out no rows until it has a layout manager. The linear one stacks the
        // packages vertically.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new PackageAdapter(getContext(), details, new PackageDetailAdapterListener(this)));
        return list;
    }
}
