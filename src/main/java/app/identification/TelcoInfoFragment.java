/*
 * Profile screen fragment. onCreate reads eight stored string values from a private
 * SharedPreferences file into a map. onCreateView inflates the telco info layout, applies a
 * regular font across it and sends the back icon through the activity's back handling.
 */
package app.identification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashMap;

import me.anwarshahriar.calligrapher.Calligrapher;

public class TelcoInfoFragment extends Fragment{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext() is available here because onCreate runs after the fragment is attached;
        // keys absent from the file come back as null, so any map entry below may hold null.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        HashMap<String, String> SDKinfo = new HashMap<>();
        SDKinfo.put("username", sharedPreferences.getString("username", null));
        SDKinfo.put("userid", sharedPreferences.getString("userid", null));
        SDKinfo.put("email", sharedPreferences.getString("email", null));
        SDKinfo.put("password", sharedPreferences.getString("password", null));
        SDKinfo.put("walletid",sharedPreferences.getString("walletid", null));
        SDKinfo.put("availableBalance",sharedPreferences.getString("availableBalance", null));
        SDKinfo.put("token", sharedPreferences.getString("token", null));
        SDKinfo.put("phone",sharedPreferences.getString("phone", null));

        String entered_username = SDKinfo.get("username");
        String entered_userid = SDKinfo.get("userid");
        String entered_userEmail = SDKinfo.get("email");
        String entered_userPhone = SDKinfo.get("phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself; attaching here as well would add it twice.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment_telco_info, container, false);

        Calligrapher calligrapher;
        calligrapher = new Calligrapher(getActivity());
        // Calligrapher walks the inflated view tree and sets the font named by its asset file on
        // the text views it finds.
        calligrapher.setFont(mView, "OpenSans-Regular.ttf");

        ImageView ivBack = mView.findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back key, so the activity's own back
                // handling decides whether this fragment is popped or the activity finishes.
                getActivity().onBackPressed();
            }
        });
        return mView;
    }
}
