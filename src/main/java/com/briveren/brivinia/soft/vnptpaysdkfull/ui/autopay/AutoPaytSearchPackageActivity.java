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

/**
 * Package picker. A tap returns RESULT_OK (-1) with the "apPackage" extra; back finishes without a
 * result.
 */
public class AutoPaytSearchPackageActivity
  extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  public ApPackageAdapter adapter;
  public ListView listView;
  public List<ApPackage> packages;
  public WinsetSearch searchView;
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.bill_payment_search_province_activity);
    ((TextView)findViewById(R.id.tvTitle)).setText("Chọn gói cước");
    this.listView = ((ListView)findViewById(R.id.listView));
    // Use the cached package list if present, otherwise load it from the server
    if ((ApiConstants.apPackages != null) && (ApiConstants.apPackages.size() > 0))
    {
      // Copies into a separate list object, so the adapter's list is not the shared cache. The
      // elements themselves are shared.
      this.packages = new ArrayList<>();
      for (ApPackage localApPackage : ApiConstants.apPackages) {
        this.packages.add(localApPackage);
      }
      ApPackageAdapter localApPackageAdapter = new ApPackageAdapter(this.packages, this);
      this.adapter = localApPackageAdapter;
      this.listView.setAdapter(localApPackageAdapter);
      this.listView.setOnItemClickListener(this);
    }
    else
    {
      // With no cached packages, the list gets its adapter and click listener only after a
      // successful load, so nothing is clickable until then.
      new PackageListTask().execute(new String[0]);
    }
    this.searchView = ((WinsetSearch)findViewById(R.id.custom_search));
    this.searchView.setHintText("Tìm kiếm");
    this.searchView.getTextView();
    this.searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener()
    {
      @Override
      public boolean onQueryTextChange(String paramAnonymousString)
      {
        if (AutoPaytSearchPackageActivity.this.adapter != null)
        {
          ApPackageAdapter.ApPackageFilter localApPackageFilter2 = AutoPaytSearchPackageActivity.this.adapter.new ApPackageFilter(AutoPaytSearchPackageActivity.this.adapter);
          localApPackageFilter2.filter(paramAnonymousString);
        }
        return false;
      }
      
      @Override
      public boolean onQueryTextSubmit(String paramAnonymousString)
      {
        return false;
      }
    });
    ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        AutoPaytSearchPackageActivity.this.finish();
      }
    });
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ApPackage localApPackage = (ApPackage)this.listView.getItemAtPosition(paramInt);
    Intent localIntent = new Intent();
    localIntent.putExtra("apPackage", localApPackage);
    setResult(RESULT_OK, localIntent);
    finish();
  }
  
  /**
   * Posts getListPackage and parses the reply. On success it refills both the shared cache and
   * this screen's list. The loading dialog is shown in onPreExecute and dismissed in onPostExecute
   * or onCancelled.
   */
  public class PackageListTask
    extends AsyncTask<String, Void, Object>
  {
      public final AutoPaytSearchPackageActivity activity = AutoPaytSearchPackageActivity.this;
    public LoadingDialog progress = new LoadingDialog(AutoPaytSearchPackageActivity.this);
    
    @Override
    public Object doInBackground(String... paramVarArgs)
    {
      // Stays empty if the request throws. Gson returns null for empty input, so onPostExecute
      // then shows the busy dialog. The "Did not work!" text is not JSON either, and its parse
      // failure also ends as null.
      String str1 = "";
      // requestDate is the helper result with colons removed and surrounding spaces trimmed.
      String str2 = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();
      try
      {
        HttpClient localHttpClient = new DefaultHttpClient();
        HttpPost localHttpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/autopay/v_1_0_0/getListPackage");
        StringBuilder localStringBuilder1 = new StringBuilder();
        localStringBuilder1.append("");
        localStringBuilder1.append("https://api.wallet.example/rest/appgw/v1.0.0/autopay/v_1_0_0/getListPackage");
        Log.e("------API", localStringBuilder1.toString());
        JSONObject localJSONObject1 = new JSONObject();
        localJSONObject1.put("requestDate", str2);
        StringBuilder localStringBuilder2 = new StringBuilder();
        localStringBuilder2.append("");
        localStringBuilder2.append(UUID.randomUUID().toString());
        localJSONObject1.put("requestId", localStringBuilder2.toString());
        String str5 = localJSONObject1.toString();
        Log.e("------JSON", str5);
        StringEntity localStringEntity = new StringEntity(str5);
        localHttpPost.setEntity(localStringEntity);
        localHttpPost.setHeader("Accept", "application/json");
        localHttpPost.setHeader("Content-type", "application/json");
        localHttpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
        localHttpPost.setHeader("OTP-VERSION", "v2.0.0");
        // X-Auth-Token is sent only when the session token is non-null and non-empty; otherwise
        // the request goes without it.
        if ((SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null) && (!SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase(""))) {
          localHttpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
        }
        InputStream localInputStream = localHttpClient.execute(localHttpPost).getEntity().getContent();
        if (localInputStream != null) {
          str1 = AppUtils.readStreamAsText(localInputStream);
        } else {
          str1 = "Did not work!";
        }
      }
      catch (Exception localException)
      {
        Log.d("InputStream", String.valueOf(localException.getLocalizedMessage()));
      }
      Log.e("------Result", str1);
      ListPackageResponse localListPackageResponse;
      try
      {
        localListPackageResponse = new Gson().fromJson(str1, ListPackageResponse.class);
      }
      catch (Exception localException2)
      {
        Log.e("-----LOI: ", localException2.getMessage());
        localListPackageResponse = null;
      }
      return localListPackageResponse;
    }
    
    @Override
    public void onCancelled()
    {
      // onPostExecute does not run after a cancel, so the dialog has to be dismissed here.
      this.progress.dismiss();
    }
    
    @Override
    public void onPostExecute(Object paramObject)
    {
      ListPackageResponse localListPackageResponse = (ListPackageResponse)paramObject;
      this.progress.dismiss();
      String str = "Hệ thống đang bận, vui lòng thử lại!";
      // A null response or a missing error code is treated as a busy server: a dialog whose button
      // goes to the exit callback.
      if ((localListPackageResponse != null) && (localListPackageResponse.getErrorCode() != null))
      {
        if (localListPackageResponse.getErrorCode().equalsIgnoreCase("00"))
        {
          // "00" with a null or empty package list shows nothing and leaves the cache as it was,
          // so the next open asks the server again.
          if ((localListPackageResponse.getData() != null) && (localListPackageResponse.getData().getListApPackage() != null) && (localListPackageResponse.getData().getListApPackage().size() > 0))
          {
            List<ApPackage> localList = localListPackageResponse.getData().getListApPackage();
            // The cache is replaced rather than appended to, so a reload does not duplicate
            // entries.
            ApiConstants.apPackages = new ArrayList<>();
            AutoPaytSearchPackageActivity.this.packages = new ArrayList<>();
            for (int k = 0; k < localList.size(); k++)
            {
              ApPackage localApPackage = localList.get(k);
              ApiConstants.apPackages.add(localApPackage);
              AutoPaytSearchPackageActivity.this.packages.add(localApPackage);
            }
            AutoPaytSearchPackageActivity.this.adapter = new ApPackageAdapter(AutoPaytSearchPackageActivity.this.packages, AutoPaytSearchPackageActivity.this);
            AutoPaytSearchPackageActivity.this.listView.setAdapter(AutoPaytSearchPackageActivity.this.adapter);
            AutoPaytSearchPackageActivity.this.listView.setOnItemClickListener(AutoPaytSearchPackageActivity.this);
          }
        }
        else
        {
          // Error codes 112, 111, 102 and 900 mean the session has expired
          if ((!localListPackageResponse.getErrorCode().equalsIgnoreCase("112")) && (!localListPackageResponse.getErrorCode().equalsIgnoreCase("111")) && (!localListPackageResponse.getErrorCode().equalsIgnoreCase("102")) && (!localListPackageResponse.getErrorCode().equalsIgnoreCase("900")))
          {
            MessageDialog localMessageDialog2 = new MessageDialog(AutoPaytSearchPackageActivity.this);
            if (localMessageDialog2.button != null)
            {
              localMessageDialog2.button.setText("Bỏ qua");
              localMessageDialog2.button.setVisibility(View.VISIBLE);
            }
            localMessageDialog2.setTitle(AutoPaytSearchPackageActivity.this.getString(com.telviren.idg.sdk.R.string.app_name));
            // Shows the server's description when present, else the generic busy text.
            localMessageDialog2.setMessage(localListPackageResponse.getErrorDescription() != null ? localListPackageResponse.getErrorDescription() : str);
            // Here this is the task, not the activity, so the callbacks receive the
            // PackageListTask.
            SearchPackageCloseCallback localSearchPackageCloseCallback = new SearchPackageCloseCallback(this);
            View.OnClickListener localOnClickListener = new MessageDialog.DialogButtonListener(localMessageDialog2, localSearchPackageCloseCallback);
            localMessageDialog2.button.setOnClickListener(localOnClickListener);
            localMessageDialog2.show();
          }
          else
          {
            // Logs the session out before the dialog appears, so the session ends even if the
            // button is never tapped.
            SessionManager.getInstance(AutoPaytSearchPackageActivity.this).setLoggedIn(false);
            MessageDialog localMessageDialog1 = new MessageDialog(AutoPaytSearchPackageActivity.this);
            localMessageDialog1.setButtonText(AutoPaytSearchPackageActivity.this.getString(R.string.bus_exceed_choose_accept));
            localMessageDialog1.setTitle(AutoPaytSearchPackageActivity.this.getString(R.string.phone_ban_dialog_title));
            localMessageDialog1.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            SessionTimeoutCallback localSessionTimeoutCallback = new SessionTimeoutCallback(this);
            View.OnClickListener localOnClickListener = new MessageDialog.DialogButtonListener(localMessageDialog1, localSessionTimeoutCallback);
            localMessageDialog1.button.setOnClickListener(localOnClickListener);
            localMessageDialog1.show();
          }
        }
      }
      else
      {
        MessageDialog localMessageDialog4 = new MessageDialog(AutoPaytSearchPackageActivity.this);
        localMessageDialog4.setButtonText(AutoPaytSearchPackageActivity.this.getString(R.string.dialog_ok_button));
        localMessageDialog4.setTitle(AutoPaytSearchPackageActivity.this.getString(com.telviren.idg.sdk.R.string.app_name));
        localMessageDialog4.setMessage("Hệ thống đang bận, vui lòng thử lại!");
        SearchPackageExitCallback localSearchPackageExitCallback = new SearchPackageExitCallback(this);
        View.OnClickListener localOnClickListener = new MessageDialog.DialogButtonListener(localMessageDialog4, localSearchPackageExitCallback);
        localMessageDialog4.button.setOnClickListener(localOnClickListener);
        localMessageDialog4.show();
      }
    }
    
    @Override
    public void onPreExecute()
    {
      this.progress.show();
    }
  }
}
