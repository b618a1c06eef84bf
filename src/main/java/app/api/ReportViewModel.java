package app.api;

import androidx.lifecycle.MutableLiveData;

public class ReportViewModel extends BaseViewModel {

    public ReportViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    /**
     * Empty marker. DataCallback casts it to CategoryRequestCallback.
     */
    public interface ReportListener {

    }
}
