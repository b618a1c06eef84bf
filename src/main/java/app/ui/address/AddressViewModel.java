package app.ui.address;

import android.app.Application;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.DetailUserResponse;

import app.base.BaseViewModel;
import app.data.AddressRepository;

import java.util.Objects;

/**
 * Holds one result holder per address level plus one for the user update, with a callback feeding
 * each level's holder.
 */
public class AddressViewModel extends BaseViewModel{
    public final p_2<DetailUserResponse> detailUserResult;
    public       p_2<AddressResponse> cityResult;
    public       p_2<AddressResponse> districtResult;
    public       p_2<AddressResponse> wardResult;
    public       AddressRepository.CityCallback cityCallback;
    public       AddressRepository.DistrictCallback districtCallback;
    public       AddressRepository.WardCallback wardCallback;

    public AddressViewModel(Application app) {
        super(app);

        // The holders must exist before the callbacks are built. A method reference on a null
        // field would throw here.
        this.cityResult = new p_2<>();
        this.districtResult = new p_2<>();
        this.wardResult = new p_2<>();
        this.detailUserResult = new p_2<>();

        // Each callback pushes the loaded response into its live data
        this.cityCallback = this.cityResult::i;
        this.districtCallback = this.districtResult::i;
        this.wardCallback = this.wardResult::i;

        Objects.requireNonNull(this.detailUserResult);
    }


}
