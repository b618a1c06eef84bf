package app.home.handlers;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;

import com.brivinia.soft.vn.model.entities.HomeIcon;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.ObservableGridManager;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

import app.enums.AppConfig;
import app.ui.adapter.HomeIconAdapter;
import app.util.ResponseHelper;
import app.util2.AppUtils;


import java.util.ArrayList;
import timber.log.Timber;

/**
 * fetch user information response.
 *
 * @see Observer
 */
public final class UserDetailCallback implements Observer {
    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public UserDetailCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        final DetailUserResponse response = (DetailUserResponse) value;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (ResponseHelper.getUserErrorCode(response) == 0 && response.getData().getItem() != null) {
                Glide.with(fragment.context).load(response.getData().getItem().getImg_avatar())
                        .error(fragment.context.getDrawable(R.drawable.ic_avatar_default))
                        .placeholder(fragment.context.getDrawable(R.drawable.ic_avatar_default))
                        .circleCrop().into(fragment.binding.avatarImage);
                AppConfig.refreshToken = response.getData().getItem().getRef_code() != null ? response.getData().getItem().getRef_code() : "";
                AppConfig.sessionId = response.getData().getItem().getRef_message() != null ? response.getData().getItem().getRef_message() : "";
                AppConfig.phoneNumber = ResponseHelper.getUserFullName(response) != null ? ResponseHelper.getUserFullName(response) : "";
                AppConfig.pageIndex = response.getData().getItem().getType() > 1 ? response.getData().getItem().getType() : 0;
                AppConfig.pageSize = response.getData().getItem().getRequest_upgrade();
                AppConfig.lastSyncTime = response.getData().getItem().getId() != null ? response.getData().getItem().getId().longValue() : 0L;
                AppConfig.userType = response.getData().getItem().getStatus() != null ? response.getData().getItem().getStatus().intValue() : -999;
                AppConfig.userName = response.getData().getItem().getSeldavan_file() != null ? response.getData().getItem().getSeldavan_file() : "";
                AppConfig.retryCount = response.getData().getItem().getSeldavan_type();
                if (response.getData().getItem().getFenbeno_acc() != null)
                    response.getData().getItem().getFenbeno_acc();

                // account status 3 is locked, 1 is not yet confirmed
                if (AppConfig.userType == 3) {
                    fragment.binding.statusText.setText(fragment.getString(R.string.lock_account));
                    fragment.binding.statusText.setVisibility(View.VISIBLE);
                } else if (AppConfig.userType == 1) {
                    if (AppConfig.userName.isEmpty()) {
                        fragment.binding.statusText.setText(R.string.text_confirm_account);
                        SpannableString spannableString = new SpannableString(fragment.binding.statusText.getText().toString());
                        ClickableSpan clickableSpan = new ConfirmAccountSpan(fragment);
                        spannableString.setSpan(clickableSpan, fragment.binding.statusText.getText().toString().indexOf("xác thực ngay"), fragment.binding.statusText.getText().toString().indexOf("xác thực ngay") + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fragment.binding.statusText.setText(spannableString);
                        fragment.binding.statusText.setMovementMethod(LinkMovementMethod.getInstance());
                        fragment.binding.statusText.setLinkTextColor(fragment.getResources().getColor(R.color.red));
                        fragment.binding.statusText.setVisibility(View.VISIBLE);
                    }
                } else if (AppConfig.pageSize == 1 && !AppConfig.userName.isEmpty()) {
                    if (AppConfig.retryCount == 1) {
                        fragment.binding.statusText.setText(R.string.text_confirm_account_upgrade);
                        SpannableString spannableString = new SpannableString(fragment.binding.statusText.getText().toString());
                        ClickableSpan clickableSpan = new ReconfirmAccountSpan(fragment);
                        spannableString.setSpan(clickableSpan, fragment.binding.statusText.getText().toString().indexOf("xác thực lại"), fragment.binding.statusText.getText().toString().indexOf("xác thực lại") + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fragment.binding.statusText.setText(spannableString);
                        fragment.binding.statusText.setMovementMethod(LinkMovementMethod.getInstance());
                        fragment.binding.statusText.setLinkTextColor(fragment.getResources().getColor(R.color.red));
                        fragment.binding.statusText.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.binding.statusText.setVisibility(View.INVISIBLE);
                }
                fragment.binding.nameText.setText(ResponseHelper.getUserFullName(response) != null ? ResponseHelper.getUserFullName(response) : "");
                fragment.binding.balanceText.setText(response.getData().getItem().getBalance() != null ? AppUtils.formatAmount(response.getData().getItem().getBalance()) + fragment.getString(R.string.text_vnd) : fragment.getString(R.string.text_normal_vnd));
                fragment.binding.orderCountText.setText(response.getData().getItem().getTotal_order() != null ? response.getData().getItem().getTotal_order() + " đơn hàng" : fragment.getString(R.string.zero_order));
                if (fragment.isTrialRole()) {
                    fragment.binding.memberClickText.setText(response.getData().getItem().getTotal_member() != null ? response.getData().getItem().getTotal_member() + " CTV" : fragment.getString(R.string.zero_ctv));
                } else {
                    fragment.binding.memberClickText.setText(response.getData().getItem().getTotal_click() != null ? response.getData().getItem().getTotal_click() + " click" : fragment.getString(R.string.zero_click));
                }

                switch (response.getData().getItem().getRank_id()) {
                    case 1:
                        fragment.binding.rankImage.setImageResource(R.drawable.ic_close_member);
                        break;
                    case 2:
                        fragment.binding.rankImage.setImageResource(R.drawable.ic_silver_member);
                        break;
                    case 3:
                        fragment.binding.rankImage.setImageResource(R.drawable.ic_platinum_member);
                        break;
                    case 4:
                        fragment.binding.rankImage.setImageResource(R.drawable.ic_gold_member);
                        break;
                    case 5:
                        fragment.binding.rankImage.setImageResource(R.drawable.ic_diamond_member);
                        break;
                }

                final ArrayList<HomeIcon> list = new ArrayList<>();

                if (fragment.isPremiumRole()) {
                    fragment.binding.rankImage.setVisibility(View.VISIBLE);
                    list.add(new HomeIcon(R.drawable.ic_sell, fragment.getString(R.string.title_1)));
                    list.add(new HomeIcon(R.drawable.ic_invite_user, fragment.getString(R.string.title_2)));
                    list.add(new HomeIcon(R.drawable.ic_item_product, fragment.getString(R.string.title_3)));
                    list.add(new HomeIcon(R.drawable.ic_item_member, fragment.getString(R.string.title_4)));
                    list.add(new HomeIcon(R.drawable.ic_item_order, fragment.getString(R.string.title_5)));
                    list.add(new HomeIcon(R.drawable.ic_item_report, fragment.getString(R.string.title_6)));
                    list.add(new HomeIcon(R.drawable.ic_item_customer, fragment.getString(R.string.title_7)));

                } else if (fragment.isTrialRole()) {
                    fragment.binding.rankImage.setVisibility(View.INVISIBLE);
                    list.add(new HomeIcon(R.drawable.ic_item_product, fragment.getString(R.string.title_3)));
                    list.add(new HomeIcon(R.drawable.ic_item_member, fragment.getString(R.string.title_4)));
                    list.add(new HomeIcon(R.drawable.ic_item_order, fragment.getString(R.string.title_5)));
                    list.add(new HomeIcon(R.drawable.ic_item_report, fragment.getString(R.string.title_6)));
                }
                fragment.helper = new HomeIconAdapter(list);
                fragment.binding.iconList.setLayoutManager(new ObservableGridManager(fragment.context, 3));
                fragment.binding.iconList.setAdapter(fragment.helper);
                fragment.binding.iconList.setNestedScrollingEnabled(false);
                fragment.helper.setOnItemClickListener(fragment.lifecycleListener);
                Timber.d("#%s: user type %s , user id %s", fragment, AppConfig.pageIndex, AppConfig.lastSyncTime);

            } else
                Timber.d("#%s: data not found", fragment);
        } else {
            Timber.d("#%s: response not success or data not found", fragment);
            fragment.binding.nameText.setText("");
            fragment.binding.balanceText.setText(fragment.getString(R.string.zero_point));
            fragment.binding.orderCountText.setText(fragment.getString(R.string.zero_order));
            fragment.binding.memberClickText.setText(fragment.getString(R.string.zero_click));
        }
    }
}
