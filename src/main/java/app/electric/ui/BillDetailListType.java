package app.electric.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

/**
 * Type token for deserializing a list of {@link BillDetail}.
 */
@SuppressWarnings({"UnusedParameters", "unused"})
public class BillDetailListType extends g.k.c.e0.a_2<List<BillDetail>> {
}
