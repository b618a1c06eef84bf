/*
 * Inflates a read-only person row for a transaction summary. It exposes the text views and the
 * address, email, phone and ID rows as public fields for callers to fill, and the constructor sets
 * no text.
 */
package app.pvi.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class PersonTransactionItemView extends RelativeLayout {

    public View llAddress, llEmail, llPhone, llId;
    public UIV3TextView tvName, tvGen, tvAddress, tvEmail, tvPhone, tvId, tvBirthday;

    public PersonTransactionItemView(Context context) {
        super(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // containerView and this are the same object.
        View containerView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_pvi_person_transaction_item, this);
        llId = containerView.findViewById(R.id.llID);
        llAddress = containerView.findViewById(R.id.llAddress);
        llEmail = containerView.findViewById(R.id.llEmail);
        llPhone = containerView.findViewById(R.id.llPhone);
        // Each cast expects the layout to use UIV3TextView for that ID; any other widget type
        // throws ClassCastException here.
        tvName = (UIV3TextView) containerView.findViewById(R.id.tvName);
        tvBirthday = (UIV3TextView) containerView.findViewById(R.id.tvBirthday);
        tvGen = (UIV3TextView) containerView.findViewById(R.id.tvGen);
        tvId = (UIV3TextView) containerView.findViewById(R.id.tvId);
        tvAddress = (UIV3TextView) containerView.findViewById(R.id.tvAddress);
        tvEmail = (UIV3TextView) containerView.findViewById(R.id.tvEmail);
        tvPhone = (UIV3TextView) containerView.findViewById(R.id.tvPhone);
        ImageView imageView = (ImageView) containerView.findViewById(R.id.list_item_genre_arrow);
        containerView.findViewById(R.id.llContent);
    }
}
