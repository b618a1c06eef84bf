/*
 * Makes sure device location is on before the caller proceeds. If the GPS provider is already
 * enabled, the callback gets true at once. Otherwise it asks the Play services settings client to
 * check a high-accuracy request and reports true on success. When the user can fix the settings,
 * it launches the system resolution dialog from the activity instead. That dialog's outcome goes
 * to the activity's onActivityResult with request code 0x3E9, not to the callback, and other
 * failures produce no callback at all.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

public class LocationEnabler
{
    public Context context;
    public LocationManager locationManager;

    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;

    public interface LocationCallback2
    {
        void onLocationResult(boolean enabled);
    }

    /**
     * The context must be an Activity, since enableLocation casts it both for the listeners and to
     * start the dialog.
     */
    public LocationEnabler(Context context)
    {
        this.context = context;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        settingsClient = LocationServices.getSettingsClient(context);

        LocationRequest locationRequest = LocationRequest.create();
        // Priority 100 is PRIORITY_HIGH_ACCURACY. The 10-second interval and 2-second fastest
        // interval only describe the request being checked; no location updates are requested
        // here.
        locationRequest.setPriority(100);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow(true) makes the resolution dialog leave out its never option.
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
    }

    public void enableLocation(final LocationCallback2 callback)
    {
        // The callback must not be null on this path; only the asynchronous success path checks
        // it.
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsProvider)
        {
            callback.onLocationResult(true);
        }
        else
        {
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>()
                    {
                        @Override
                        public void onSuccess(LocationSettingsResponse response)
                        {
                            if (callback != null)
                            {
                                callback.onLocationResult(true);
                            }
                        }
                    })
                    .addOnFailureListener((Activity) context, new OnFailureListener()
                    {
                        @Override
                        public void onFailure(Exception exception)
                        {
                            // The cast assumes the task fails with an ApiException; any other
                            // exception type would throw here.
                            int statusCode = ((ApiException) exception).getStatusCode();

                            switch (statusCode)
                            {
                                default:
                                    break;

                                // Resolution required: ask the user to turn on the location settings
                                case 6:
                                    // If sending the resolution intent fails, nothing is reported
                                    // and the callback is never called.
                                    try
                                    {
                                        ApiException rae = (ResolvableApiException) exception;
                                        Activity activity =  (Activity) context;
                                        PendingIntent pendingIntent = ((ResolvableApiException) rae).getResolution();
                                        if (pendingIntent != null)
                                        {
                                            Objects.requireNonNull(pendingIntent, "null reference");
                                            // Starts the resolution with request code 0x3E9, no
                                            // fill-in intent and no flags.
                                            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 0x3E9, null, 0, 0, 0);
                                        }
                                    } catch (IntentSender.SendIntentException e) {}

                                    break;
                            }
                        }
                    });
        }
    }
}
