/*
 * Shows a web page, whose address comes from the url intent extra, in a WebView that may use the
 * device location. onCreate configures the WebView and then takes one of two paths. It either asks
 * for fine location permission with request 101, or goes straight to LocationEnabler, and the page
 * loads from those paths only once LocationEnabler reports location enabled.
 * onRequestPermissionsResult answers the geolocation prompt held by GeoChromeClient and then runs
 * LocationEnabler whatever the permission outcome. A result for request 1001 reloads the page.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.ali;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.location.GeoChromeClient;
import app.location.LocationEnabler;
import app.session.SessionManager;

public class AliActivity
  extends BaseActivity
{
  public WebView webView;
  public GeoChromeClient geoChromeClient;
  /**
   * Read once in onCreate and null if the extra is missing. Every load and reload uses this same
   * value.
   */
  public String url;
  
  /**
   * Called from both LocationEnabler callbacks and from onActivityResult, so the page loads again
   * each time any of them fires.
   */
  public final void loadBookingPage()
  {
    this.webView.loadUrl(this.url);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Both arms of the conditional test only the request code. The page reloads for request 1001
    // whatever the result code is, including RESULT_OK and cancellation.
    if (resultCode == RESULT_OK ? requestCode == 1001 : requestCode == 1001) {
      loadBookingPage();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ali);
    SessionManager.getInstance(this);
    this.url = getIntent().getStringExtra("url");
    this.webView = ((WebView)findViewById(R.id.bookingView));
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowContentAccess(true);
    settings.setAllowFileAccess(false);
    settings.setUseWideViewPort(true);
    settings.setAppCacheEnabled(true);
    settings.setBuiltInZoomControls(false);
    settings.setGeolocationEnabled(true);
    settings.setLoadWithOverviewMode(true);
    // The WebView keeps its geolocation decisions for origins under the app's private files
    // directory.
    settings.setGeolocationDatabasePath(getFilesDir().getPath());
    this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    // GeoChromeClient receives both the WebView and this activity. onRequestPermissionsResult
    // later reads its permissionCallback and pendingOrigin fields.
    this.geoChromeClient = new GeoChromeClient(this.webView, this);
    this.webView.setWebChromeClient(this.geoChromeClient);
    this.webView.setWebViewClient(new WebViewClient());
    // Before Android 6.0 permissions are granted at install, so only newer devices lacking fine
    // location take the request branch. On that branch the page waits for
    // onRequestPermissionsResult before it can load.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED))
    {
      // Request code 101 is the one matched in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(this, new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 101);
    }
    else
    {
      new LocationEnabler(this).enableLocation(new LocationEnabler.LocationCallback2()
      {
        @Override
        public void onLocationResult(boolean enabled)
        {
          if (enabled) {
            AliActivity.this.loadBookingPage();
          }
        }
      });
    }
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Answer the pending geolocation prompt of the web page
    if (requestCode == 101)
    {
      // When GeoChromeClient holds no callback, no geolocation answer is sent.
      GeolocationPermissions.Callback callback = this.geoChromeClient.permissionCallback;
      if (callback != null)
      {
        // An empty result array, as from a dismissed permission dialog, counts as a denial.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          // The last argument lets the WebView retain the grant for this origin.
          callback.invoke(this.geoChromeClient.pendingOrigin, true, true);
        } else {
          callback.invoke(this.geoChromeClient.pendingOrigin, false, false);
        }
      }
    }
    // Runs for every request code, even after a denial. The page can therefore still load without
    // location permission once location is enabled.
    new LocationEnabler(this).enableLocation(new LocationEnabler.LocationCallback2()
    {
      @Override
      public void onLocationResult(boolean enabled)
      {
        if (enabled) {
          AliActivity.this.loadBookingPage();
        }
      }
    });
  }
}
