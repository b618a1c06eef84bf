/*
 * Observes detail-order responses and fills the DetailOrderFragment's info rows from them. A
 * response counts only when it is non-null, reports success and carries data; otherwise an error
 * toast with the response_null string is shown. A non-zero error code in the data shows the
 * server's error message and leaves the rows untouched. On success each row gets its content from
 * the order item. The status row also gets a text colour and background chosen by status, and the
 * price and status rows get the same title padding.
 */
package g.v.a.a.c.d.e.detailorder;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.order.DetailOrder;
import com.brivinia.soft.vn.model.response.DetailOrderResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.InfoOrder;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailorder.DetailOrderFragment;

import app.enums.ChannelType;
import app.enums.StatusType;
import app.ui.decoration.SpacingItemDecoration;
import app.util2.AppUtils;

import java.util.Objects;

public final class DetailOrderResponseCallback implements Observer {
    public final DetailOrderFragment fragment;

    public DetailOrderResponseCallback(DetailOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        DetailOrderResponse response = (DetailOrderResponse) it;
        // Fails at once with NullPointerException if the listener was built without a fragment,
        // before any binding is touched.
        Objects.requireNonNull(fragment);
        if (response != null && response.isSuccess() && response.getData() != null) {
            // Checked before the item is read, so an error response never writes partial data into
            // the rows; 0 is the only code treated as success.
            if (response.getData().getErrorCode() != 0) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
                return;
            }

            DetailOrder detailOrder = response.getData().getItem();

            fragment.binding.orderIdInfo.setContent(detailOrder.getId());
            fragment.binding.productNameInfo.setContent(detailOrder.getProduct_name());
            fragment.binding.phoneInfo.setContent(detailOrder.getPhone_number());
            // The formatted amount is followed directly by the text_vnd string, with no separator
            // added here.
            fragment.binding.priceInfo.setContent(AppUtils.formatAmount(detailOrder.getPrice()) + fragment.getString(R.string.text_vnd));
            InfoOrder priceInfo = fragment.binding.priceInfo;
            // 8 dp horizontally and 4 dp vertically, converted to pixels for the current screen
            // density; the status row repeats the same values below.
            int priceHorizontalPadding = SpacingItemDecoration.dpToPx(8.0F);
            int priceVerticalPadding = SpacingItemDecoration.dpToPx(4.0F);
            priceInfo.binding.titleView.setPadding(priceHorizontalPadding, priceVerticalPadding, priceHorizontalPadding, priceVerticalPadding);
            fragment.binding.createdAtInfo.setContent(detailOrder.getCreated_at());

            // only the first six channels show their label
            ChannelType channel = detailOrder.getChannel();
            // Example: a channel with ordinal 6 or higher writes an empty string, so the row shows
            // no label instead of keeping an earlier one.
            fragment.binding.channelInfo.setContent(channel.ordinal() <= 5 ? channel.label : "");

            // only the first thirteen statuses show their label
            StatusType status = detailOrder.getStatus();
            // A status past ordinal 12 gets an empty label but still goes through the colour
            // switch below.
            fragment.binding.statusInfo.setContent(status.ordinal() <= 12 ? status.label : "");
            // The status backgrounds for create, processing, clicked, incomplete, sent invite,
            // unconfirmed and confirmed pair with black text, and success, both overdue states and
            // fail pair with white text. A status with no case here keeps whatever colour and
            // background the row already had.
            switch (detailOrder.getStatus()) {
                case STATUS_CREATE:
                    fragment.binding.statusInfo.setTextColorContent(Color.BLACK);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_create);
                    break;
                case STATUS_SUCCESS:
                    fragment.binding.statusInfo.setTextColorContent(Color.WHITE);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_success);
                    break;
                case STATUS_PROCESSING:
                    fragment.binding.statusInfo.setTextColorContent(Color.BLACK);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_processing);
                    break;
                case STATUS_OVERDUE_COMPLETE:
                    fragment.binding.statusInfo.setTextColorContent(Color.WHITE);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_overdue_complete);
                    break;
                case STATUS_OVERDUE_SUCCESS:
                    fragment.binding.statusInfo.setTextColorContent(Color.WHITE);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_overdue_success);
                    break;
                case STATUS_CLICKED:
                    fragment.binding.statusInfo.setTextColorContent(Color.BLACK);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_clicked);
                    break;
                case STATUS_INCOMPLETE:
                    fragment.binding.statusInfo.setTextColorContent(Color.BLACK);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_incomplete);
                    break;
                case STATUS_FAILS:
                    fragment.binding.statusInfo.setTextColorContent(Color.WHITE);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_fail);
                    break;
                case STATUS_SENT_INVITE:
                    fragment.binding.statusInfo.setTextColorContent(Color.BLACK);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_send_invite);
                    break;
                case STATUS_UN_CONFIRM:
                    fragment.binding.statusInfo.setTextColorContent(Color.BLACK);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_un_confirm);
                    break;
                case STATUS_CONFIRM:
                    fragment.binding.statusInfo.setTextColorContent(Color.BLACK);
                    fragment.binding.statusInfo.setBackgroundContent(R.drawable.bg_status_confirm);
                    break;
            }
            // Gives the status row's title view the same 8 dp by 4 dp padding as the price row,
            // after its colours are set.
            InfoOrder statusInfo = fragment.binding.statusInfo;
            int statusHorizontalPadding = SpacingItemDecoration.dpToPx(8.0F);
            int statusVerticalPadding = SpacingItemDecoration.dpToPx(4.0F);
            statusInfo.binding.titleView.setPadding(statusHorizontalPadding, statusVerticalPadding, statusHorizontalPadding, statusVerticalPadding);

        } else
            ToastyUtil.showToastError(
                    fragment.context,
                    fragment.getString(R.string.response_null));

    }
}
