/*
 * Builds its views in code with no layout file: a vertical LinearLayout with headerText above
 * contentLayout, and one horizontal label and value row per field added to the content in
 * constructor order. The value TextViews and row views are public so a caller fills in the values
 * and can show or hide single rows. The content starts visible, and the header's click handler
 * switches it between VISIBLE and GONE.
 */
package app.pvi.person.form;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Summary card for one insured person: a header with the name, and rows for birthday, gender, ID,
 * address, email and phone. Tapping the header shows or hides the rows.
 */
public class CollapsibleItemView extends LinearLayout {
    public TextView headerText;
    public LinearLayout contentLayout;
    /**
     * Each value view belongs to its row once added, so it cannot be added to another parent.
     */
    public TextView birthdayText, genderText, idText, addressText, emailText, phoneText;
    /**
     * Kept so a caller can hide or show a whole field, label included.
     */
    public View birthdayRow, genderRow, idRow, addressRow, emailRow, phoneRow;

    public CollapsibleItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        headerText = new TextView(context);
        addView(headerText);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        addView(contentLayout);
        // Each value view must exist before row is called, because row adds it to the new row.
        birthdayText = new TextView(context);
        birthdayRow = row("Ngày sinh", birthdayText);
        genderText = new TextView(context);
        genderRow = row("Giới tính", genderText);
        idText = new TextView(context);
        idRow = row("CMND/CCCD", idText);
        addressText = new TextView(context);
        addressRow = row("Địa chỉ", addressText);
        emailText = new TextView(context);
        emailRow = row("Email", emailText);
        phoneText = new TextView(context);
        phoneRow = row("Số điện thoại", phoneText);
        // GONE rather than INVISIBLE, so a collapsed card takes no space in its parent.
        headerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.setVisibility(contentLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    /** Adds a label and value row to the content and returns the row. */
    private View row(String label, TextView value) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        // Width 0 with weight 1 on both views splits the row into equal halves, e.g. 600 px gives
        // 300 px each, whatever the label length.
        row.addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentLayout.addView(row);
        return row;
    }
}
