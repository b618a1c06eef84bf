package app.electric.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * Type token for deserializing a list of {@link BillDetail}.
 */
@SuppressWarnings({"UnusedParameters", "unused"})
public class BillDetailListType extends TypeToken<List<BillDetail>> {
}
