/*
 * Builds the row view for one cinema in a tree list. It shows the cinema name and, when both
 * location permissions are held, the straight-line distance in whole kilometres from the device's
 * most accurate last known position to the cinema's coordinates. The distance label is hidden if
 * permission is missing or if any step of the lookup throws, for example when there is no cached
 * location or the coordinates cannot be parsed.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;

public class ChildTreeHolder extends TreeNode.BaseNodeViewHolder<ChildTreeHolder.IconTreeItem> {
    private Context mContext;
    // Tao location listener

    private LocationListener mLocationListener;

    // Location manager
    private LocationManager mLocationManger;

    // Min time between location updates (5 sec)
    public final long MIN_TIME = 1000 * 5;

    // Min distance between location updates
    public final float MIN_DISTANCE = 1000;
    private CustomTextView name;
    private CustomTextView distance;
    /**
     * Payload for one child node. It wraps the cinema whose name and coordinates the row displays.
     */
    public static class IconTreeItem {
        public CinemaInfo cinemaInfo;
        public IconTreeItem(CinemaInfo cinemaInfo) {
            this.cinemaInfo = cinemaInfo;
        }
    }

    public ChildTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.first_child_level_layout, null, false);
        name = (CustomTextView) view.findViewById(R.id.name);
        distance = (CustomTextView) view.findViewById(R.id.distance);
        name.setText(value.cinemaInfo.getCinemaName());
        // A location manager is fetched for every row built. Only last known fixes are read, so no
        // updates are requested and nothing needs releasing.
        mLocationManger = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if(!Utility.hasPermissions(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)){
            distance.setVisibility(View.GONE);
        }else{
            Location bestResult = null;
            try{
                // Pick the most accurate last known location among enabled providers
                for(String provider : mLocationManger.getProviders(true)){
                    Location l = mLocationManger.getLastKnownLocation(provider);
                    if(l == null){
                        continue;
                    }
                    // A lower getAccuracy value is a smaller error radius in metres, so a 20 m fix
                    // replaces a 500 m one. Providers with no cached fix were already skipped.
                    if(bestResult == null
                            || l.getAccuracy() < bestResult.getAccuracy()){
                        bestResult = l;
                    }
                }
                // If no enabled provider had a cached fix, bestResult is still null here and this
                // call throws. The catch below then hides the distance.
                double	latitude	= bestResult.getLatitude();
                double	longitude	= bestResult.getLongitude();
                Location locationA = new Location("locationA");
                locationA.setLatitude(latitude);
                locationA.setLongitude(longitude);
                Location locationB = new Location("locationB");
                // The cinema coordinates arrive as strings. A null or non-numeric value throws
                // here and also ends in the catch.
                locationB.setLatitude(Double.parseDouble(value.cinemaInfo.getCinemaLatitude()));
                locationB.setLongitude(Double.parseDouble(value.cinemaInfo.getCinemaLongitude()));
                double distanceInMeters = locationA.distanceTo(locationB);
                // The cast applies to distanceInMeters before the division, so integer division
                // truncates: 2750.4 m becomes 2750, then 2 km. Anything under 1000 m shows as
                // "0km".
                int distanceKm = (int)distanceInMeters / 1000;
                distance.setText(distanceKm + "km");
                distance.setVisibility(View.VISIBLE);
            }
            catch(Exception ex){
                distance.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
