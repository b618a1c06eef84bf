package teltarel.ui;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;

/**
 * Both branches resolve the default location and close the loading dialog. Only a non-null result
 * updates the coordinates.
 */
public class LastLocationCompleteListener implements OnCompleteListener<Location> {

    public final UIV3VNAHomeActivity.LocationTask owner;

    public LastLocationCompleteListener(UIV3VNAHomeActivity.LocationTask locationTask)
    {
        owner = locationTask;
    }

    @Override
    public void onComplete(Task<Location> task) {
        // A failed task counts as a null result, which leaves the earlier latitude and longitude
        // in place.
        Location location = task.isSuccessful() ? task.getResult() : null;
        if (location == null) {
            owner.activity.resolveDefaultLocation();
            owner.loadingDialog.dismiss();
        } else {
            // Keep the last known position before resolving the default location
            owner.activity.latitude = location.getLatitude();
            owner.activity.longitude = location.getLongitude();
            owner.activity.resolveDefaultLocation();
            owner.loadingDialog.dismiss();
            Log.d("lat and lon", "" + location.getLatitude());
        }

    }
}
