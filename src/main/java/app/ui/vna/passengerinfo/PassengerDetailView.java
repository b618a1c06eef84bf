/*
 * Builds a collapsible card for one passenger: a title, a name and label/value rows added under
 * contentLayout. The constructor inflates the layout and wires the expand icon to
 * PassengerDetailToggleListener. That listener shares the public expanded flag with both setters,
 * and each setter appends rows and then sets the flag and the visibility together, so the next tap
 * flips both consistently.
 */
package app.ui.vna.passengerinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.brivinia.soft.vn.smartdealer.R;

public class PassengerDetailView extends LinearLayout{

    public TextView titleText;
    public TextView nameText;
    public ImageView expandIcon;
    public LinearLayout contentLayout;

    /**
     * The toggle listener treats true as "hide on the next tap", so this flag pairs with the rows'
     * visibility rather than describing it directly.
     */
    public boolean expanded = true;

    public PassengerDetailView(Context context) {
        super(context);

        // Passing this as the root attaches the inflated children to this LinearLayout and returns
        // this layout, so the lookups below search its own subtree.
        View inflated = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_person_detail_fly, this);
        inflated.findViewById(R.id.llTitle);
        titleText = inflated.findViewById(R.id.tvTitle);
        nameText = inflated.findViewById(R.id.tvName);
        expandIcon = inflated.findViewById(R.id.ivCollapse);
        contentLayout = inflated.findViewById(R.id.llContent);

        expandIcon.setOnClickListener(new PassengerDetailToggleListener(this));

    }

    public void setPassengerInfo(String title,
                              String name,
                              String gender,
                              String birthday){
        titleText.setText(title);
        nameText.setText(name);

        // Rows are appended, not replaced; calling this twice leaves four rows, two of each label.
        UIV3TransactionInfoText tmpText = new UIV3TransactionInfoText(getContext());
        tmpText.setDataTextLeft("Giới tính");
        tmpText.setDataTextRight(gender);
        contentLayout.addView(tmpText);

        tmpText = new UIV3TransactionInfoText(getContext());
        tmpText.setDataTextLeft("Ngày sinh");
        tmpText.setDataTextRight(birthday);
        contentLayout.addView(tmpText);

        // The card always starts collapsed: rows hidden, icon at 90°, and the flag set to true so
        // the first tap shows the rows.
        expanded = true;
        expandIcon.setRotation(90f);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Adds gender, birthday, phone and email rows. Like setPassengerInfo, it appends without clearing
     * contentLayout.
     */
    public void setPassengerInfoWithContact(String title,
                             String name,
                             String gender,
                             String birthday,
                             String phone,
                             String email){

        titleText.setText(title);
        nameText.setText(name);

        UIV3TransactionInfoText tmpText = new UIV3TransactionInfoText(getContext());
        tmpText.setDataTextLeft("Giới tính");
        tmpText.setDataTextRight(gender);
        contentLayout.addView(tmpText);

        tmpText = new UIV3TransactionInfoText(getContext());
        tmpText.setDataTextLeft("Ngày sinh");
        tmpText.setDataTextRight(birthday);
        contentLayout.addView(tmpText);

        tmpText = new UIV3TransactionInfoText(getContext());
        tmpText.setDataTextLeft("Số điện thoại");
        tmpText.setDataTextRight(phone);
        contentLayout.addView(tmpText);

        tmpText = new UIV3TransactionInfoText(getContext());
        tmpText.setDataTextLeft("Email");
        tmpText.setDataTextRight(email);
        contentLayout.addView(tmpText);

        // Only the first adult passenger starts with its details shown
        if(title.equalsIgnoreCase("Người lớn 1"))
            expanded = false;
        else
            expanded = true;
        // Both views are set from the flag to keep them in step with the toggle listener. "Người
        // lớn 1" gives false, so its rows are shown at -90° and its first tap hides them; any
        // other title starts hidden.
        if(expanded)
        {
            expandIcon.setRotation(90f);
            contentLayout.setVisibility(View.GONE);
        } else {
            expandIcon.setRotation(-90f);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

}
