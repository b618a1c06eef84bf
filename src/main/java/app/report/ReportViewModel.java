/*
 * Fetches report data for the report screen and publishes it through LiveData. Each load method
 * wraps the inherited loading state in a new NotifyViewModel and wraps the matching adapter
 * listener in a RevenueReportCallback. It then enqueues a call from AppUtils.getConfig() with a
 * ViewModelCallbackWrapper that combines the two. Each listener is bound at construction to one
 * MutableLiveData.
 */
package app.report;

import android.app.Application;

import com.brivinia.soft.vn.model.response.RevenueReportResponse;
import com.brivinia.soft.vn.model.response.TypeReportResponse;

import app.api.NotifyViewModel;
import app.api.RevenueReportCallback;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;
import androidx.lifecycle.MutableLiveData;

public class ReportViewModel extends BaseViewModel {
    
    public final MutableLiveData<TypeReportResponse> typeReportLiveData = new MutableLiveData<>();
    public final MutableLiveData<RevenueReportResponse> revenueLiveData = new MutableLiveData<>();
    public final MutableLiveData<RevenueReportResponse> primaryRevenueLiveData = new MutableLiveData<>();
    public final MutableLiveData<RevenueReportResponse> secondaryRevenueLiveData = new MutableLiveData<>();
    
    public final NotifyViewModel.TypeReportListener typeCallback;
    public final NotifyViewModel.RevenueReportListener revenueCallback;
    public final NotifyViewModel.RevenueReportListener primaryRevenueCallback;
    public final NotifyViewModel.RevenueReportListener secondaryRevenueCallback;

    public ReportViewModel(Application application) {
        super(application);
        
        // Field initializers run before this body, so each adapter receives a non-null LiveData.
        this.typeCallback = new TypeResponseCallbackAdapter(typeReportLiveData);
        this.revenueCallback = new RevenueResponseCallbackAdapter(revenueLiveData);
        this.primaryRevenueCallback = new RevenueResponseCallbackAdapter(primaryRevenueLiveData);
        this.secondaryRevenueCallback = new RevenueResponseCallbackAdapter(secondaryRevenueLiveData);
    }

    /**
     * Development-report results go to revenueLiveData through revenueCallback; type is the filter
     * value as a string.
     */
    public void loadRevenue(String token, String type) {
        // Each request gets its own NotifyViewModel, but all of them share the same loading state.
        NotifyViewModel notifyViewModel = new NotifyViewModel(loading);
        RevenueReportCallback notifyCallback = new RevenueReportCallback(revenueCallback);
        AppUtils.getConfig().getDevelopmentReport(token, type)
            .enqueue(new ViewModelCallbackWrapper(notifyViewModel, notifyCallback));
    }

    /**
     * The pairing does not follow the names: interaction-report results go to
     * secondaryRevenueLiveData.
     */
    public void loadCommission(String token, String type) {
        NotifyViewModel notifyViewModel = new NotifyViewModel(loading);
        RevenueReportCallback notifyCallback = new RevenueReportCallback(secondaryRevenueCallback);
        AppUtils.getConfig().getInteractionReport(token, type)
            .enqueue(new ViewModelCallbackWrapper(notifyViewModel, notifyCallback));
    }

    /**
     * Revenue-report results go to primaryRevenueLiveData through primaryRevenueCallback.
     */
    public void loadPrimaryRevenue(String token, String type) {
        NotifyViewModel notifyViewModel = new NotifyViewModel(loading);
        RevenueReportCallback notifyCallback = new RevenueReportCallback(primaryRevenueCallback);
        AppUtils.getConfig().getRevenueReport(token, type)
            .enqueue(new ViewModelCallbackWrapper(notifyViewModel, notifyCallback));
    }
}
