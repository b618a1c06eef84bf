/*
 * Loads the voucher list from the backend on a background task and shows each VoucherConfigDetail
 * in a vertical RecyclerView. onCreateView sets up the list and starts LoadPromotionsTask. The
 * task shows a LoadingDialog, fetches and parses JSON off the main thread, then either fills the
 * adapter or passes certain error codes to Utility.showSessionExpiredDialog. onDestroyView cancels
 * the task so its result never reaches a destroyed view, and onCancelled then closes the dialog.
 */
package app.promotion.draw;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.Utility;
import app.gift.ui.AsymmetricSpacingDecoration;
import app.gift.ui.VoucherSelectCallback;
import app.promotion.adapter.VoucherAdapter;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PromotionListFragment extends Fragment implements VoucherSelectCallback {

  public static final int DEFAULT_INDEX = 0;
  public RecyclerView recyclerView;
  /**
   * Kept so onDestroyView can cancel the running load; set to null once it has been cancelled.
   */
  private LoadPromotionsTask loadPromotionsTask;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.promotion_fragment, container, false);
    // Retains the fragment instance across configuration changes, so fields such as
    // loadPromotionsTask stay with the same object.
    setRetainInstance(true);

    ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
    ivBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            getActivity().onBackPressed();
          }
        });
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    AsymmetricSpacingDecoration itemDecoration =
        new AsymmetricSpacingDecoration(
            getContext(), R.dimen.distance_each_item_promotion, R.dimen.distance_each_item_promotion_top);
    recyclerView.addItemDecoration(itemDecoration);

    // A new task is created for each new view because an AsyncTask instance can only be executed
    // once.
    loadPromotionsTask = new LoadPromotionsTask();
    loadPromotionsTask.execute();
    return view;
  }

  @Override
  public void onDestroyView() {
    // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the old view's
    // recyclerView is not given an adapter after the view is gone.
    if (loadPromotionsTask != null) {
      loadPromotionsTask.cancel(true);
      loadPromotionsTask = null;
    }
    super.onDestroyView();
  }

  public class LoadPromotionsTask extends AsyncTask<String, Integer, ListVoucherResponse> {
    public LoadingDialog loadingDialog;

    @Override
    public void onPreExecute() {
      loadingDialog = new LoadingDialog(getActivity());
      loadingDialog.show();
    }

    @Override
    public ListVoucherResponse doInBackground(String... params) {
      // The request uses only fixed argument values and no account id, unlike the user-specific
      // request in VoucherListFragment.
      String response =
          AppUtils.fetchVoucher(
              new GetVoucherRequest(
                  "0",
                  "00",
                  "",
                  "",
                  "",
                  "99",
                  ""));
      Gson parser = new Gson();
      ListVoucherResponse resultResponse = null;
      // Gson returns null for a null response string and throws on malformed JSON. Either way
      // resultResponse stays null, and onPostExecute treats that as no data.
      try {
        resultResponse = parser.fromJson(response, ListVoucherResponse.class);
      } catch (Exception e) {
        Log.e("-----LOI: ", e.getMessage());
      }

      return resultResponse;
    }

    @Override
    public void onPostExecute(ListVoucherResponse response) {
      loadingDialog.dismiss();
      // Only a non-null error code equal, ignoring case, to 112, 111 or 900 reaches the else
      // branch. A null response, a null code or any other code takes the display path, so response
      // is known to be non-null in the else branch.
      if (response == null
          || response.getErrorCode() == null
          || !(response.getErrorCode().equalsIgnoreCase("112")
          || response.getErrorCode().equalsIgnoreCase("111")
          || response.getErrorCode().equalsIgnoreCase("900"))) {
        // With a null response or null data nothing is bound and the list stays empty.
        if (response != null
            && response.getData() != null ) {
          // A fresh list is always passed, so a null or empty config list gives the adapter an
          // empty list rather than null.
          ArrayList<VoucherConfigDetail> voucherConfigDetails = new ArrayList<>();
          if (response.getData().getVoucherConfigDetail() != null
              && response.getData().getVoucherConfigDetail().size() > 0) {
            voucherConfigDetails.addAll(response.getData().getVoucherConfigDetail());
          }
          Context context = getContext();
          getActivity();
          // The fragment itself is passed as the VoucherSelectCallback for item selection.
          VoucherAdapter voucherAdapter = new VoucherAdapter(context, voucherConfigDetails, PromotionListFragment.this);
          recyclerView.setAdapter(voucherAdapter);
        }
      } else {
        loadingDialog.dismiss();
        Utility.showSessionExpiredDialog(getActivity(), response.getErrorCode());
      }
    }

    @Override
    public void onCancelled() {
      // Closes the dialog opened in onPreExecute when onDestroyView cancels the task.
      loadingDialog.dismiss();
    }
  }


  @Override
  public void onVoucherSelected(VoucherConfigDetail voucher) {

  }
}
