/*
 * Handles a tap on a notification row. It first sends status "3" unless the notification already
 * has it, then routes on the notification's type. Type "2" follows action_to_detail_user, type "3"
 * opens order detail with an OrderUI argument, and type "4" picks an authentication screen from
 * global AppConfig fields. Any other type only sends the status update.
 */
package app.notify;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.model.entities.dto.OrderUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

import app.enums.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class NotifyItemClickListener implements OnItemClickListener {

    public final NotifyFragment fragment;

    public NotifyItemClickListener(NotifyFragment notifyFragment) {
        fragment = notifyFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Ignores a tap that arrives while the adapter holds no data.
        if (adapter.getData().size() != 0) {
            Notify notify = (Notify) adapter.getData().get(position);
            // mark as read
            if (!notify.getStatus().equals("3")) {
                // The request is enqueued and runs asynchronously, so the navigation below does
                // not wait for it.
                fragment.viewModel.updateNotifyStatus(fragment.getAuthHeader(), notify.getId(), "3");
            }
            String type = notify.getType();
            switch (type) {
                case "2":
                    fragment.navigateTo(R.id.action_to_detail_user);
                    break;
                case "3":
                    // With no order id the tap opens nothing, though the status update has already
                    // gone out.
                    if (notify.getOrder_id() != null) {
                        Bundle bundle = new Bundle();
                        // The argument goes under the key "orderUI" and carries only the order id.
                        bundle.putParcelable("orderUI", OrderUI.builder().idOrder(notify.getOrder_id()).build());
                        fragment.navigateWithArgs(R.id.action_to_detail_order, bundle);
                    }
                    break;
                case "4":
                    // choose the authentication screen from the account state
                    int userType = AppConfig.pageIndex;
                    // Only pageIndex 2 and 4 navigate; any other value stays on this screen.
                    if (userType == 2) {
                        int accountType = AppConfig.userType;
                        if (accountType == 1) {
                            // With userType 1, authentication opens unless pageSize is 1 and
                            // userName is non-empty, so pageSize 0 with a name still navigates.
                            if (AppConfig.pageSize != 1 || AppConfig.userName.isEmpty()) {
                                fragment.navigateTo(R.id.action_to_authentic);
                            }
                        } else if (accountType == 2) {
                            // With userType 2, pageSize 0 with a name opens the info form, while
                            // pageSize 1 with a name opens authentication only when retryCount is
                            // 1; any other combination stays put.
                            if (AppConfig.pageSize == 0 && !AppConfig.userName.isEmpty()) {
                                fragment.navigateTo(R.id.action_to_authentic_info_fragment);
                            } else if (AppConfig.pageSize == 1 && !AppConfig.userName.isEmpty()
                                    && AppConfig.retryCount == 1) {
                                fragment.navigateTo(R.id.action_to_authentic);
                            }
                        }
                    } else if (userType == 4) {
                        int accountType = AppConfig.userType;
                        // With pageIndex 4, userType 1 opens authentication only for an empty
                        // userName, and userType 2 always opens the info form.
                        if (accountType == 1) {
                            if (AppConfig.userName.isEmpty()) {
                                fragment.navigateTo(R.id.action_to_authentic);
                            }
                        } else if (accountType == 2) {
                            fragment.navigateTo(R.id.action_to_authentic_info_fragment);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
