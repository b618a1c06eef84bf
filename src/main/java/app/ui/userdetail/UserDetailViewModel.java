/*
 * Holds the user detail screen's LiveData streams and starts its requests. Each stream is paired
 * with a callback: two are method references to setValue, and the others are wrapper objects built
 * around the matching LiveData. A request given a callback therefore ends up updating the LiveData
 * the fragment observes. Requests are built on app.api.UserDetailViewModel with this model's
 * loading state and, for renderSeldaVan, sent through AppUtils.getConfig().
 */
package app.ui.userdetail;

import android.app.Application;

import app.api.RenderContractCallbackWrapper;
import app.api.UserDetailViewModel.UserCallbackA;
import app.api.UserDetailViewModel.UserCallbackB;
import app.api.UserDetailViewModel.UserCallbackD;
import app.api.ContractViewModel.ContractCallback;
import app.api.UserDetailViewModel.UserDetailCallback;
import app.api.UserDetailViewModel.UserDetailCallbackC;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.entities.seldaVan.SeldaVanData;
import com.brivinia.soft.vn.model.entities.seldaVan.ImageFileData;
import com.brivinia.soft.vn.model.response.CheckUserInfoResponse;
import com.brivinia.soft.vn.model.response.ConfigWalletResponse;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.model.response.RenderSeldaVanResponse;
import com.brivinia.soft.vn.model.response.SaveContractResponse;

public class UserDetailViewModel extends BaseViewModel {

    public final MutableLiveData<DetailUserResponse> userDetailUpdateData;
    public final UserDetailCallback userDetailUpdateCallback;
    public final MutableLiveData<DetailUserResponse> userDetailData = new MutableLiveData<>();
    public final MutableLiveData<CheckUserInfoResponse> checkUserInfoData;
    public final UserCallbackA checkUserInfoCallback;

    public final MutableLiveData<RenderSeldaVanResponse> renderSeldaVanData;
    public final UserCallbackD renderSeldaVanCallback;

    public final MutableLiveData<SaveContractResponse> saveContractData;
    public final ContractCallback saveContractCallback;

    public final MutableLiveData<ConfigWalletResponse> configWalletData;
    public final UserCallbackB configWalletCallback;
    public final UserDetailCallbackC userDetailCallback;

    public UserDetailViewModel(Application application) {
        super(application);
        // Delivering a response to this callback calls setValue on userDetailData directly, and
        // LiveData accepts setValue only on the main thread.
        userDetailCallback = userDetailData::setValue;

        checkUserInfoData = new MutableLiveData<>();
        checkUserInfoCallback = new CheckUserInfoBinder(checkUserInfoData);

        renderSeldaVanData = new MutableLiveData<>();
        renderSeldaVanCallback = new RenderSeldaVanBinder(renderSeldaVanData);

        saveContractData = new MutableLiveData<>();
        saveContractCallback = new LiveDataCallback(saveContractData);

        configWalletData = new MutableLiveData<>();
        configWalletCallback = new ConfigWalletBinder(configWalletData);

        userDetailUpdateData = new MutableLiveData<>();
        // Same pattern as userDetailCallback: a response handed to this callback becomes the new
        // value of userDetailUpdateData.
        userDetailUpdateCallback = userDetailUpdateData::setValue;
    }

    /**
     * Fetches the user detail for userId. The result lands in userDetailData through
     * userDetailCallback, and checkUserInfoData is not touched here.
     */
    public void checkUserInfo(String userId) {
        new app.api.UserDetailViewModel(loading).fetchUserDetail(userId, userDetailCallback);
    }


    /**
     * data and imageFile are read field by field while the call is built, so a null for either
     * throws before any request is sent. The response goes through RenderContractCallbackWrapper
     * into renderSeldaVanCallback and so into renderSeldaVanData.
     */
    public void renderSeldaVan(String userId, SeldaVanData data, ImageFileData imageFile) {
        app.api.UserDetailViewModel repository = new app.api.UserDetailViewModel(loading);
        // The arguments mix text fields and image fields in the order renderSeldaVan expects.
        // Keep that order if either list changes.
        AppUtils.getConfig().renderSeldaVan(userId, data.getFullname(), data.getBirthday(),
                data.getId_number(), data.getId_date(), data.getAddress(), data.getTax_number(),
                imageFile.getId_pic_front(), imageFile.getId_pic_back(), data.getDkkd_number(),
                imageFile.getDkkd_file(), data.getId_address())
                .enqueue(new ViewModelCallbackWrapper(repository, new RenderContractCallbackWrapper(renderSeldaVanCallback)));
    }
}
