/*
 * Answers geolocation prompts from pages in a WebView and hides the view while it loads. If fine
 * location is already granted, it allows the origin at once and asks WebView to remember the
 * grant. Otherwise it keeps the callback and origin in public fields and requests the permission
 * from the activity with request code 101. The page stays invisible until loading progress reaches
 * 80.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class GeoChromeClient extends WebChromeClient
{
    public GeolocationPermissions.Callback permissionCallback;
    public String pendingOrigin;
    public Context context;
    public WebView webView;
    public Activity activity = null;

    public GeoChromeClient(WebView webView, Context context)
    {
        this.webView = webView;
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        // Clearing first means only the most recent prompt is ever held.
        permissionCallback = null;
        pendingOrigin = null;

        int fineLocationPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED)
        {
            // Keep the request until the permission result arrives
            permissionCallback = callback;
            pendingOrigin = origin;

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    101);
        }
        else
        {
            callback.invoke(origin, true, true);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 80)
        {
            if (webView.getVisibility() != WebView.INVISIBLE)
            {
                webView.setVisibility(WebView.INVISIBLE);
            }
        }
        else
        {
            // Visibility is set only when it differs, so repeated progress events at or above 80
            // change nothing.
            if (webView.getVisibility() != WebView.VISIBLE)
            {
                webView.setVisibility(WebView.VISIBLE);
            }
        }
    }
}
