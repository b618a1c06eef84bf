/*
 * Binds order entries to item_order rows. After checking that seven views exist, it fills the name
 * according to the shared AppConfig.pageIndex. It writes the id, msisdn, date and seller lines,
 * the last three through HTML-formatted string resources. It then maps the order's status enum to
 * a text color and background, and its channel enum to a fixed method label. Null optional fields
 * show as empty text. Status and channel are read without a null check, so both must be set.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.enums.AppConfig;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.dto.OrderUI;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class OrderAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OrderUI, BaseViewHolder> {

    public OrderAdapter(List<OrderUI> data) {
        // The base adapter inflates item_order for every row and keeps the list as its data.
        super(R.layout.item_order, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderUI item) {
        TextView dateItem = helper.itemView.findViewById(R.id.date);
        TextView idItem = helper.itemView.findViewById(R.id.idItem);
        TextView ctvIdItem = helper.itemView.findViewById(R.id.ctvId);
        TextView methodItem = helper.itemView.findViewById(R.id.method);
        TextView msisdnUserItem = helper.itemView.findViewById(R.id.msisdnUser);
        TextView statusItem = helper.itemView.findViewById(R.id.status);
        TextView nameItem = helper.itemView.findViewById(R.id.nameItem);

        // Fail on the first required view that the layout lacks
        int missingId = 0;
        if (ctvIdItem == null) {
            missingId = R.id.ctvId;
        } else if (dateItem == null) {
            missingId = R.id.date;
        } else if (idItem == null) {
            missingId = R.id.idItem;
        } else if (methodItem == null) {
            missingId = R.id.method;
        } else if (msisdnUserItem == null) {
            missingId = R.id.msisdnUser;
        } else if (nameItem == null) {
            missingId = R.id.nameItem;
        } else if (statusItem == null) {
            missingId = R.id.status;
        }
        if (missingId != 0) {
            // The first missing view in the order above, starting with ctvId, is the one named in
            // the exception.
            String resourceName = helper.itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) helper.itemView;

        // Pages 2 and 4 show the order name and page 3 shows the category name. On any other page
        // this bind does not write the name view.
        switch (AppConfig.pageIndex) {
            case 2:
            case 4:
                nameItem.setText(item.getNameOrder() != null ? item.getNameOrder() : "");
                break;
            case 3:
                nameItem.setText(item.getCategoryName() != null ? item.getCategoryName() : "");
                break;
        }
        idItem.setText(item.getIdOrder() != null ? item.getIdOrder() : "");
        // Each value is inserted into its string resource and the result is parsed with
        // Html.fromHtml, so markup in the resource, and any in the value, is rendered as styled
        // text.
        msisdnUserItem.setText(item.getMsisdnUser() != null ? Html.fromHtml(getContext().getString(R.string.msisdn_user, item.getMsisdnUser())) : "");
        dateItem.setText(item.getDate() != null ? Html.fromHtml(getContext().getString(R.string.date_sell, item.getDate())) : "");
        // Shown only when both seller name and seller ID are present, although the ID itself is
        // not displayed. The text is the name, " - ", then the ref code. For example, name "A"
        // with no ref code gives "A - ".
        ctvIdItem.setText(item.getSellerName() != null && item.getSellerId() != null ? Html.fromHtml(getContext().getString(R.string.ctv_id, item.getSellerName().concat(" - ").concat(item.getRefCode() != null ? item.getRefCode() : ""))) : "");
        // The status enum supplies its own label field; the switch below only chooses color and
        // background.
        statusItem.setText(item.getStatus().label);
        // The processing, incomplete, create, confirm, un-confirm, invite and clicked statuses use
        // black text. The fail, success and overdue statuses use white text. A status without a
        // case keeps the text color and background the recycled view already had.
        switch (item.getStatus()) {
            case STATUS_PROCESSING:
                statusItem.setTextColor(Color.BLACK);
                statusItem.setBackgroundResource(R.drawable.bg_status_processing);
                break;
            case STATUS_INCOMPLETE:
                statusItem.setTextColor(Color.BLACK);
                statusItem.setBackgroundResource(R.drawable.bg_status_incomplete);
                break;
            case STATUS_CREATE:
                statusItem.setTextColor(Color.BLACK);
                statusItem.setBackgroundResource(R.drawable.bg_status_create);
                break;
            case STATUS_CONFIRM:
                statusItem.setTextColor(Color.BLACK);
                statusItem.setBackgroundResource(R.drawable.bg_status_confirm);
                break;
            case STATUS_UN_CONFIRM:
                statusItem.setTextColor(Color.BLACK);
                statusItem.setBackgroundResource(R.drawable.bg_status_un_confirm);
                break;
            case STATUS_SENT_INVITE:
                statusItem.setTextColor(Color.BLACK);
                statusItem.setBackgroundResource(R.drawable.bg_status_send_invite);
                break;
            case STATUS_CLICKED:
                statusItem.setTextColor(Color.BLACK);
                statusItem.setBackgroundResource(R.drawable.bg_status_clicked);
                break;
            case STATUS_FAILS:
                statusItem.setTextColor(Color.WHITE);
                statusItem.setBackgroundResource(R.drawable.bg_status_fail);
                break;
            case STATUS_SUCCESS:
                statusItem.setTextColor(Color.WHITE);
                statusItem.setBackgroundResource(R.drawable.bg_success);
                break;
            case STATUS_OVERDUE_SUCCESS:
                statusItem.setTextColor(Color.WHITE);
                statusItem.setBackgroundResource(R.drawable.bg_status_overdue_success);
                break;
            case STATUS_OVERDUE_COMPLETE:
                statusItem.setTextColor(Color.WHITE);
                statusItem.setBackgroundResource(R.drawable.bg_status_overdue_complete);
                break;
        }
        // Each channel maps to a fixed literal label that is passed as the argument of
        // method_sell, not to a string resource.
        switch (item.getChannel()) {
            case CHANNEL_QR_CODE:
                methodItem.setText(Html.fromHtml(getContext().getString(R.string.method_sell, "Qua QR Code")));
                break;
            case CHANNEL_TOTAL:
                methodItem.setText(Html.fromHtml(getContext().getString(R.string.method_sell, "Tất cả")));
                break;
            case CHANNEL_SMS:
                methodItem.setText(Html.fromHtml(getContext().getString(R.string.method_sell, "Mời qua SMS")));
                break;
            case CHANNEL_FORM:
                methodItem.setText(Html.fromHtml(getContext().getString(R.string.method_sell, "Điền form thông tin đơn hàng")));
                break;
            case CHANNEL_NOT_FOUND:
                methodItem.setText(Html.fromHtml(getContext().getString(R.string.method_sell, "Không xác định")));
                break;
            case CHANNEL_LINK:
                methodItem.setText(Html.fromHtml(getContext().getString(R.string.method_sell, "Qua link affiliate")));
                break;
        }
    }
}
