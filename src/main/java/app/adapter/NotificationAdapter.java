/*
 * Backs a notification list. Each row shows the title, the content and a formatted creation time,
 * alternates its background by position, and shows an arrow when the notification carries raw
 * data. When the raw data mentions an online user verification step, getView decodes two layers of
 * JSON. It then shows or hides a retry row whose button opens IdentificationActivity, and writes
 * an identify status to SessionManager. The list is held by reference and read on every call, so
 * it must not be null.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.Notification;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationIden;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.util.PaymentHelper;

import java.util.List;
import com.google.gson.Gson;

public class NotificationAdapter extends BaseAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    public List<Notification> notifications;

    /**
     * Keeps the caller's list itself rather than a copy. The inflater is not made here but on
     * first use in getView.
     */
    public NotificationAdapter(Activity activity, List<Notification> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int location) {
        return notifications.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is created lazily from the activity and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled without a view holder, so every child view is looked up again on each
        // bind.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_notification_row, null);

        UIV3TextView tvTitle = convertView.findViewById(R.id.tvTitle);
        UIV3TextView tvContent = convertView.findViewById(R.id.tvContent);
        UIV3TextView tvTime = convertView.findViewById(R.id.tvTime);
        ImageView ivLogo = convertView.findViewById(R.id.ivLogo);
        ImageView ivArrow = convertView.findViewById(R.id.arrow);

        LinearLayout lnRow = convertView.findViewById(R.id.lnRow);
        View rlAgain = convertView.findViewById(R.id.rlAgain);
        // Hidden first on every bind because a recycled row may still show the retry row from an
        // earlier notification.
        rlAgain.setVisibility(View.GONE);

        UIV3TextView tvAgain = convertView.findViewById(R.id.tvAgain);
        // The retry button always opens IdentificationActivity from the hosting activity,
        // whichever notification the row shows.
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, IdentificationActivity.class);
                activity.startActivity(intent);
            }
        });

        tvTitle.setText(notifications.get(position).getTitle());
        tvContent.setText(notifications.get(position).getContent());

        String createdDate = notifications.get(position).getCreatedDate();
        // createdDate holds space-separated parts, date first and time second; without a time part
        // only the date is shown. The text is built time first, then " - ", then the date part. For example, a
        // time part of "08:30:15" is cut to "08:30".
        if (createdDate != null && !createdDate.equalsIgnoreCase("")) {

            String[] arr = createdDate.trim().split(" ");
            StringBuilder sb = new StringBuilder();
            if (arr.length > 1)
                PaymentHelper.appendSubstring(arr[1], 0, 5, sb, " - ");
            tvTime.setText(sb.append(arr[0]).toString());
        } else {
            tvTime.setText("");
        }


        // Even positions get the shadow drawable and odd ones the neutral background. For example,
        // position 3 gets custom_bg_neutral_200.
        if (position % 2 == 0) {
            lnRow.setBackground(activity.getDrawable(R.drawable.uiv3_drop_shadow));
        } else {
            lnRow.setBackground(activity.getDrawable(R.drawable.custom_bg_neutral_200));
        }
        // The arrow appears only when raw data is neither null nor empty.
        if (notifications.get(position).getRawData() == null || "".equalsIgnoreCase(notifications.get(position).getRawData())) {
            ivArrow.setVisibility(View.GONE);
        } else
            ivArrow.setVisibility(View.VISIBLE);

        // The contains check is only a quick filter, and the step is acted on only after parsing.
        // Raw data must be JSON whose system is WALLET and whose typeCode is CSKH, both compared
        // ignoring case. Its data field is itself a JSON string, parsed again as NotificationIden.
        if (!TextUtils.isEmpty(notifications.get(position).getRawData()) && (notifications.get(position).getRawData().contains("verify_user_online_fail") || notifications.get(position).getRawData().contains("verify_user_online_success"))) {
            try {
                NotificationRawDataBig rawData = new Gson().fromJson(notifications.get(position).getRawData(), NotificationRawDataBig.class);
                if (rawData != null && rawData.system.equalsIgnoreCase("WALLET") && rawData.typeCode.equalsIgnoreCase("CSKH")) {
                    NotificationIden iden = new Gson().fromJson(rawData.data, NotificationIden.class);
                    if (iden != null && !TextUtils.isEmpty(iden.stepCode)) {

                        // A fail step shows the retry row and stores status 2, and a success step
                        // hides it and stores 1. The write happens each time such a row is bound,
                        // so the stored value follows the last matching row bound.
                        if (iden.stepCode.equalsIgnoreCase("verify_user_online_fail")) {
                            rlAgain.setVisibility(View.VISIBLE);
                            SessionManager.getInstance(activity).setIdentifyStatus(2);
                        } else if (iden.stepCode.equalsIgnoreCase("verify_user_online_success")) {
                            rlAgain.setVisibility(View.GONE);
                            SessionManager.getInstance(activity).setIdentifyStatus(1);
                        } else {
                            rlAgain.setVisibility(View.GONE);
                        }

                    } else {
                        rlAgain.setVisibility(View.GONE);
                    }
                } else {
                    rlAgain.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Malformed JSON, or a null system or typeCode, lands here and only hides the
                // retry row.
                rlAgain.setVisibility(View.GONE);
            }
        } else {
            rlAgain.setVisibility(View.GONE);
        }

        return convertView;
    }

}
