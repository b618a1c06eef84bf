/*
 * Lets the user pick one auto-pay package from a searchable list and returns it as the apPackage
 * extra with RESULT_OK. The list comes from the static ApiConstants.apPackages cache when that
 * holds entries. Otherwise PackageListTask posts a JSON request in the background and parses the
 * reply into ListPackageResponse. On code 00 with entries it refills both the cache and this
 * screen's list. Other replies end in a dialog: a session-expiry dialog that marks the user logged
 * out, an error dialog, or a busy message when no reply could be parsed.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ListPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.ApPackageAdapter;
import app.autopay.register.SearchPackageCloseCallback;
import app.autopay.register.SearchPackageExitCallback;
import app.autopay.register.SessionTimeoutCallback;
import app.config.ApiConstants;
import app.context.WalletApplication;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class AutoPaytSearchPackageActivity
  extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  public ApPackageAdapter adapter;
  public ListView listView;
  /**
   * Always a fresh list that backs the adapter, built from the cache or the reply. The cache list
   * itself is never handed to the adapter.
   */
  public List<ApPackage> packages;
  public WinsetSearch searchView;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bill_payment_search_province_activity);
    ((TextView)findViewById(R.id.tvTitle)).setText("Chọn gói cước");
    this.listView = ((ListView)findViewById(R.id.listView));
    // Use the cached package list if present, otherwise load it from the server
    if ((ApiConstants.apPackages != null) && (ApiConstants.apPackages.size() > 0))
    {
      // Entries are copied so that the adapter works on its own list rather than on the cache.
      this.packages = new ArrayList<>();
      for (ApPackage apPackage : ApiConstants.apPackages) {
        this.packages.add(apPackage);
      }
      ApPackageAdapter packageAdapter = new ApPackageAdapter(this.packages, this);
      this.adapter = packageAdapter;
      this.listView.setAdapter(packageAdapter);
      this.listView.setOnItemClickListener(this);
    }
    else
    {
      // Until the task succeeds, adapter stays null, so search input is ignored and no item click
      // listener is set.
      new PackageListTask().execute(new String[0]);
    }
    this.searchView = ((WinsetSearch)findViewById(R.id.custom_search));
    this.searchView.setHintText("Tìm kiếm");
    this.searchView.getTextView();
    this.searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener()
    {
      @Override
      public boolean onQueryTextChange(String newText)
      {
        if (AutoPaytSearchPackageActivity.this.adapter != null)
        {
          ApPackageAdapter.ApPackageFilter filter = AutoPaytSearchPackageActivity.this.adapter.new ApPackageFilter(AutoPaytSearchPackageActivity.this.adapter);
          filter.filter(newText);
        }
        return false;
      }
      
      @Override
      public boolean onQueryTextSubmit(String query)
      {
        return false;
      }
    });
    ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        AutoPaytSearchPackageActivity.this.finish();
      }
    });
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The chosen package goes into the result intent, so ApPackage must be Parcelable or
    // Serializable.
    ApPackage apPackage = (ApPackage)this.listView.getItemAtPosition(position);
    Intent resultIntent = new Intent();
    resultIntent.putExtra("apPackage", apPackage);
    setResult(RESULT_OK, resultIntent);
    finish();
  }
  
  /**
   * Inner task that holds the activity and writes its fields and dialogs directly from
   * onPostExecute on the main thread. The steps run in order: onPreExecute shows the loading
   * dialog, doInBackground fetches and parses, and onPostExecute dismisses the dialog and acts on
   * the reply.
   */
  public class PackageListTask
    extends AsyncTask<String, Void, Object>
  {
      public final AutoPaytSearchPackageActivity activity = AutoPaytSearchPackageActivity.this;
    /**
     * Created together with the task, shown in onPreExecute and dismissed in either onPostExecute
     * or onCancelled.
     */
    public LoadingDialog progress = new LoadingDialog(AutoPaytSearchPackageActivity.this);
    
    @Override
    public Object doInBackground(String... params)
    {
      // Stays empty if the request throws, and Gson then parses the empty string to null. A
      // non-JSON body such as the fallback text makes fromJson throw, and the catch below also
      // turns that into null. onPostExecute treats either null as the busy case.
      String result = "";
      String requestDate = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();
      try
      {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/autopay/v_1_0_0/getListPackage");
        StringBuilder urlLog = new StringBuilder();
        urlLog.append("");
        urlLog.append("https://api.wallet.example/rest/appgw/v1.0.0/autopay/v_1_0_0/getListPackage");
        Log.e("------API", urlLog.toString());
        JSONObject requestJson = new JSONObject();
        // The body carries only requestDate and a requestId built from a new random UUID on each
        // call.
        requestJson.put("requestDate", requestDate);
        StringBuilder requestId = new StringBuilder();
        requestId.append("");
        requestId.append(UUID.randomUUID().toString());
        requestJson.put("requestId", requestId.toString());
        String json = requestJson.toString();
        Log.e("------JSON", json);
        StringEntity entity = new StringEntity(json);
        httpPost.setEntity(entity);
        httpPost.setHeader("Accept", "application/json");
        httpPost.setHeader("Content-type", "application/json");
        httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
        httpPost.setHeader("OTP-VERSION", "v2.0.0");
        // Without a stored, non-empty session token, the request goes out with no X-Auth-Token
        // header.
        if ((SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null) && (!SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase(""))) {
          httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
        }
        // Any network or HTTP failure here jumps to the catch and leaves result empty.
        InputStream inputStream = httpClient.execute(httpPost).getEntity().getContent();
        if (inputStream != null) {
          result = AppUtils.readStreamAsText(inputStream);
        } else {
          result = "Did not work!";
        }
      }
      catch (Exception e)
      {
        Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
      }
      Log.e("------Result", result);
      ListPackageResponse response;
      try
      {
        response = new Gson().fromJson(result, ListPackageResponse.class);
      }
      catch (Exception e)
      {
        Log.e("-----LOI: ", e.getMessage());
        response = null;
      }
      return response;
    }
    
    @Override
    public void onCancelled()
    {
      this.progress.dismiss();
    }
    
    @Override
    public void onPostExecute(Object result)
    {
      // doInBackground returns only a ListPackageResponse or null, so this cast holds.
      ListPackageResponse response = (ListPackageResponse)result;
      this.progress.dismiss();
      String busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
      // A null response and one without an error code both fall to the final busy dialog.
      if ((response != null) && (response.getErrorCode() != null))
      {
        if (response.getErrorCode().equalsIgnoreCase("00"))
        {
          // A success code with no packages sets no adapter and shows no dialog, leaving the list
          // empty and the cache unchanged.
          if ((response.getData() != null) && (response.getData().getListApPackage() != null) && (response.getData().getListApPackage().size() > 0))
          {
            List<ApPackage> packageList = response.getData().getListApPackage();
            // The cache is replaced rather than appended to, so later openings of this screen
            // reuse exactly this reply.
            ApiConstants.apPackages = new ArrayList<>();
            AutoPaytSearchPackageActivity.this.packages = new ArrayList<>();
            for (int k = 0; k < packageList.size(); k++)
            {
              ApPackage apPackage = packageList.get(k);
              ApiConstants.apPackages.add(apPackage);
              AutoPaytSearchPackageActivity.this.packages.add(apPackage);
            }
            AutoPaytSearchPackageActivity.this.adapter = new ApPackageAdapter(AutoPaytSearchPackageActivity.this.packages, AutoPaytSearchPackageActivity.this);
            AutoPaytSearchPackageActivity.this.listView.setAdapter(AutoPaytSearchPackageActivity.this.adapter);
            AutoPaytSearchPackageActivity.this.listView.setOnItemClickListener(AutoPaytSearchPackageActivity.this);
          }
        }
        else
        {
          // Error codes 112, 111, 102 and 900 mean the session has expired
          if ((!response.getErrorCode().equalsIgnoreCase("112")) && (!response.getErrorCode().equalsIgnoreCase("111")) && (!response.getErrorCode().equalsIgnoreCase("102")) && (!response.getErrorCode().equalsIgnoreCase("900")))
          {
            // Reached for every error code other than 00 and the four session codes. The message
            // shows the server's description, or the busy text when none is given.
            MessageDialog errorDialog = new MessageDialog(AutoPaytSearchPackageActivity.this);
            if (errorDialog.button != null)
            {
              errorDialog.button.setText("Bỏ qua");
              errorDialog.button.setVisibility(View.VISIBLE);
            }
            errorDialog.setTitle(AutoPaytSearchPackageActivity.this.getString(com.telviren.idg.sdk.R.string.app_name));
            errorDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : busyMessage);
            // The dialog button runs SearchPackageCloseCallback through
            // MessageDialog.DialogButtonListener, which receives both the dialog and the callback.
            SearchPackageCloseCallback closeCallback = new SearchPackageCloseCallback(this);
            View.OnClickListener buttonListener = new MessageDialog.DialogButtonListener(errorDialog, closeCallback);
            errorDialog.button.setOnClickListener(buttonListener);
            errorDialog.show();
          }
          else
          {
            // Logged-in state is cleared before the dialog appears, so it stays cleared even if
            // the dialog is never answered.
            SessionManager.getInstance(AutoPaytSearchPackageActivity.this).setLoggedIn(false);
            MessageDialog sessionDialog = new MessageDialog(AutoPaytSearchPackageActivity.this);
            sessionDialog.setButtonText(AutoPaytSearchPackageActivity.this.getString(R.string.bus_exceed_choose_accept));
            sessionDialog.setTitle(AutoPaytSearchPackageActivity.this.getString(R.string.phone_ban_dialog_title));
            sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            SessionTimeoutCallback timeoutCallback = new SessionTimeoutCallback(this);
            View.OnClickListener buttonListener = new MessageDialog.DialogButtonListener(sessionDialog, timeoutCallback);
            sessionDialog.button.setOnClickListener(buttonListener);
            sessionDialog.show();
          }
        }
      }
      else
      {
        MessageDialog busyDialog = new MessageDialog(AutoPaytSearchPackageActivity.this);
        busyDialog.setButtonText(AutoPaytSearchPackageActivity.this.getString(R.string.dialog_ok_button));
        busyDialog.setTitle(AutoPaytSearchPackageActivity.this.getString(com.telviren.idg.sdk.R.string.app_name));
        busyDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
        // The busy dialog uses its own exit callback, separate from the close callback of the
        // error dialog.
        SearchPackageExitCallback exitCallback = new SearchPackageExitCallback(this);
        View.OnClickListener buttonListener = new MessageDialog.DialogButtonListener(busyDialog, exitCallback);
        busyDialog.button.setOnClickListener(buttonListener);
        busyDialog.show();
      }
    }
    
    @Override
    public void onPreExecute()
    {
      // Runs on the main thread before doInBackground starts, so the loading dialog is visible for
      // the whole request.
      this.progress.show();
    }
  }
}
