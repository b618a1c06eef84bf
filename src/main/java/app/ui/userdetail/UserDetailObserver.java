/*
 * Fills the user detail screen from a DetailUserResponse. On success with error code 0 and an
 * item, it loads the avatar and copies several item fields into static AppConfig fields. It then
 * uses those fields to pick the contract-status text, fills the profile, address, wallet and
 * manager views, and stores the item in fragment.userItem. AppConfig is written before the status
 * block reads it, so those steps must keep their order. CreateWalletClickListener later reads
 * userItem, and a non-zero error code shows the server message instead.
 */
package app.ui.userdetail;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.UserAddressUpdate;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

import app.enums.AppConfig;
import app.util.PaymentHelper;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

public final class UserDetailObserver implements Observer {
    public final UserDetailFragment fragment;

    public UserDetailObserver(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onChanged(Object o) {
        final DetailUserResponse response = (DetailUserResponse) o;
        // Show an error toast when the response is null
        if (response != null) {
            // All three conditions gate the screen update; if any fails, control goes to the error
            // branch at the end.
            if (response.isSuccess() && response.getData() != null && PaymentHelper.getUserErrorCode(response) == 0) {
                // A successful response with no item changes nothing on screen.
                if (response.getData().getItem() != null) {
                    // Placeholder and error both use ic_avatar_default, and circleCrop rounds the
                    // image before it goes into imageOne; the casts restore RequestBuilder after
                    // the BaseRequestOptions methods.
                    BaseRequestOptions avatarRequest = Glide.with(fragment.context).load(response.getData().getItem().getImg_avatar());
                    Context context = fragment.context;
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) avatarRequest.placeholder(context.getDrawable(R.drawable.ic_avatar_default)))
                            .error(fragment.context.getDrawable(R.drawable.ic_avatar_default)))
                            .circleCrop())
                            .into(fragment.binding.imageOne);
                    // Each AppConfig field takes the item field the code names, with nulls
                    // replaced as coded; e.g. a null status gives userType -999, which matches no
                    // branch in the status block below.
                    AppConfig.refreshToken = response.getData().getItem().getRef_code() != null ? response.getData().getItem().getRef_code() : "";
                    AppConfig.sessionId = response.getData().getItem().getRef_message() != null ? response.getData().getItem().getRef_message() : "";
                    AppConfig.phoneNumber = PaymentHelper.getUserFullName(response) != null ? PaymentHelper.getUserFullName(response) : "";
                    // Types of 1 or less become 0; e.g. type 2 stays 2 and type 1 becomes 0, so
                    // only 2 and 4 reach the pageIndex branches.
                    AppConfig.pageIndex = response.getData().getItem().getType() > 1 ? response.getData().getItem().getType() : 0;
                    AppConfig.pageSize = response.getData().getItem().getRequest_upgrade();
                    AppConfig.lastSyncTime = response.getData().getItem().getId() != null ? response.getData().getItem().getId() : 0;
                    AppConfig.userType = response.getData().getItem().getStatus() != null ? response.getData().getItem().getStatus() : -999;
                    AppConfig.userName = response.getData().getItem().getSeldavan_file() != null ? response.getData().getItem().getSeldavan_file() : "";
                    AppConfig.retryCount = response.getData().getItem().getSeldavan_type();
                    //Kiểm tra ví
                    if (response.getData().getItem().getFenbeno_acc() != null) {
                        boolean checkWallet = response.getData().getItem().getFenbeno_acc() == null;
                    }
                    //Kiểm tra trạng thái và hiện thị đk kí hợp đồng chi hộ
                    if (fragment.isPremiumRole()) {
                        // Premium-role users see the contract status, whose text is chosen from
                        // userType, then pageIndex, pageSize, userName and retryCount. Any
                        // combination not matched below, such as pageIndex 0, sets no text, so the
                        // view keeps its earlier text.
                        fragment.binding.tvContractStatus.setVisibility(View.VISIBLE);
                        // userType 3 overrides every other field and shows the lock_account text.
                        if (AppConfig.userType == 3) {
                            fragment.binding.tvContractStatus.setText(fragment.getString(R.string.lock_account));
                        } else {
                            // With pageIndex 2 and userType 1, pageSize decides: 0 shows
                            // not-confirmed, and 1 shows pending only when userName is non-empty.
                            // Other sizes leave the previous text untouched.
                            if (AppConfig.pageIndex == 2) {
                                if (AppConfig.userType == 1) {
                                    switch (AppConfig.pageSize) {
                                        case 0:
                                            fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_not_confirm));
                                            break;
                                        case 1:
                                            if (!AppConfig.userName.isEmpty()) {
                                                fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_pending));
                                            } else {
                                                fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_not_confirm));
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (AppConfig.userType == 2) {
                                    // userType 2 needs a non-empty userName. Then pageSize 0 shows
                                    // text_confirm_ctv, and pageSize 1 defers to retryCount, where
                                    // 1 shows not-confirmed and 2 shows pending; an empty userName
                                    // sets nothing.
                                    if (AppConfig.pageSize == 0 && !AppConfig.userName.isEmpty()) {
                                        fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_confirm_ctv));
                                    } else if (AppConfig.pageSize == 1 && !AppConfig.userName.isEmpty()) {
                                        switch (AppConfig.retryCount) {
                                            case 1:
                                                fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_not_confirm));
                                                break;
                                            case 2:
                                                fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_pending));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            } else if (AppConfig.pageIndex == 4) {
                                // With pageIndex 4, userType 1 shows pending or not-confirmed
                                // depending on userName, and userType 2 always shows
                                // text_confirm_ctv, whatever the pageSize.
                                if (AppConfig.userType == 1) {
                                    if (!AppConfig.userName.isEmpty()) {
                                        fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_pending));
                                    } else {
                                        fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_not_confirm));
                                    }
                                } else if (AppConfig.userType == 2) {
                                    fragment.binding.tvContractStatus.setText(fragment.getString(R.string.text_confirm_ctv));
                                }
                            }
                        }
                    } else {
                        fragment.binding.tvContractStatus.setVisibility(View.GONE);
                    }

                    //Mức điểm thưởng
                    int pointUser = response.getData().getItem().getPoint();
                    // The point value fills the zero string resource as a format argument and is
                    // then parsed as HTML, so markup in that resource styles the number; e.g. 150
                    // points is passed as "150".
                    fragment.binding.valueFour.setText(Html.fromHtml(fragment.getString(R.string.zero, String.valueOf(pointUser))));
                    // A new listener is attached on every update, and setOnClickListener replaces
                    // the previous one.
                    fragment.binding.valueFour.setOnClickListener(new RewardClickListener(fragment));

                    // Stored before the views below read it; CreateWalletClickListener later reads
                    // the full name from this item.
                    fragment.userItem = response.getData().getItem();
                    // While isUpdateUser is true, the existing addressUpdate is kept, so values
                    // set during editing survive a refresh.
                    if (!fragment.isUpdateUser) {
                        fragment.addressUpdate = UserAddressUpdate.builder()
                                .address(fragment.resolveAddress(fragment.userItem.getAddress()))
                                .cityName(fragment.userItem.getCity_name())
                                .idCity(fragment.userItem.getCity_id())
                                .districtName(fragment.userItem.getDistrict_name())
                                .idDistrict(fragment.userItem.getDistrict_id())
                                .wardName(fragment.userItem.getWard_name())
                                .idWard(fragment.userItem.getWard_id())
                                .build();
                    }
                    fragment.binding.valueEleven.setText(fragment.userItem.getFull_name() != null ? fragment.userItem.getFull_name() : "");
                    fragment.binding.namePosition.setText(fragment.userItem.getGroup_name() != null ? fragment.userItem.getGroup_name() : "");
                    fragment.binding.labelNine.setText(fragment.userItem.getRef_code() != null ? fragment.userItem.getRef_code() : "");
                    fragment.binding.labelOne.setText(fragment.userItem.getJoin_date() != null ? fragment.userItem.getJoin_date() : "");
                    fragment.binding.valueNine.setText(fragment.userItem.getPhone_number() != null ? fragment.userItem.getPhone_number() : "");
                    fragment.binding.valueFive.setText(fragment.userItem.getEmail() != null ? fragment.userItem.getEmail() : "");
                    // Both address labels, labelSix here and labelFive below, are built from
                    // addressUpdate rather than userItem, so in edit mode they show the kept
                    // address; a null city becomes a single space.
                    fragment.binding.labelSix.setText(fragment.joinAddress(fragment.resolveAddress(fragment.addressUpdate.getAddress() != null ? fragment.addressUpdate.getAddress() : ""),
                            fragment.addressUpdate.getCityName() != null ? fragment.addressUpdate.getCityName() : " ",
                            fragment.getDistrictLabel(), fragment.getWardLabel()));

                    // For premium roles, rank ids 1 to 5 pick a badge drawable, and any other id
                    // leaves imageThree unchanged.
                    int rankUser = fragment.userItem.getRank_id();
                    if (fragment.isPremiumRole()) {
                        switch (rankUser) {
                            case 5:
                                fragment.binding.imageThree.setImageResource(R.drawable.ic_diamond_member);
                                break;
                            case 4:
                                fragment.binding.imageThree.setImageResource(R.drawable.ic_gold_member);
                                break;
                            case 3:
                                fragment.binding.imageThree.setImageResource(R.drawable.ic_platinum_member);
                                break;
                            case 2:
                                fragment.binding.imageThree.setImageResource(R.drawable.ic_silver_member);
                                break;
                            case 1:
                                fragment.binding.imageThree.setImageResource(R.drawable.ic_close_member);
                                break;
                            default:
                                break;
                        }
                    }

                    // The editable fields use fragment.userData when it is non-null, so its values
                    // win over the server item; otherwise they fall back to item values or empty
                    // strings.
                    fragment.binding.inputTwo.setText(fragment.userData != null ? fragment.userData.getName() :
                            fragment.userItem.getFull_name() != null ? fragment.userItem.getFull_name() : "");

                    fragment.binding.inputOne.setText(fragment.userData != null ? fragment.userData.getEmail() :
                            fragment.userItem.getEmail() != null ? fragment.userItem.getEmail() : "");

                    fragment.binding.labelFive.setText(fragment.joinAddress(fragment.resolveAddress(fragment.addressUpdate.getAddress() != null ? fragment.addressUpdate.getAddress() : ""),
                            fragment.addressUpdate.getCityName() != null ? fragment.addressUpdate.getCityName() : " ", fragment.getDistrictLabel(), fragment.getWardLabel()));

                    // inputThree gets the wallet number and is the phone field
                    // CreateWalletClickListener reads, so an empty value here makes that click
                    // skip the remote check.
                    fragment.binding.inputThree.setText(fragment.userData != null ? fragment.userData.getNumberPay() :
                            fragment.userItem.getFenbeno_acc() != null ? fragment.userItem.getFenbeno_acc() : "");

                    // Premium roles fill the manager views; other roles fill their views with the
                    // user's own name, email and phone plus the Pbh, Ttkd and Hrm_code fields.
                    if (fragment.isPremiumRole()) {
                        fragment.binding.valueThree.setText(fragment.userItem.getManager().getFullname() != null ? fragment.userItem.getManager().getFullname() : "");
                        fragment.binding.labelSeven.setText(fragment.userItem.getManager().getEmail() != null ? fragment.userItem.getManager().getEmail() : "");
                        fragment.binding.valueTen.setText(fragment.userItem.getManager().getPhone_number() != null ? fragment.userItem.getManager().getPhone_number() : "");
                        fragment.binding.labelThree.setText(fragment.userItem.getManager().getDepartment() != null ? fragment.userItem.getManager().getDepartment() : "");
                    } else {
                        fragment.binding.valueSeven.setText(fragment.userItem.getFull_name() != null ? fragment.userItem.getFull_name() : "");
                        fragment.binding.valueOne.setText(fragment.userItem.getEmail() != null ? fragment.userItem.getEmail() : "");
                        fragment.binding.valueEight.setText(fragment.userItem.getPhone_number() != null ? fragment.userItem.getPhone_number() : "");
                        fragment.binding.labelTwo.setText(fragment.userItem.getPbh() != null ? fragment.userItem.getPbh() : "");
                        fragment.binding.valueTwelve.setText(fragment.userItem.getTtkd() != null ? fragment.userItem.getTtkd() : "");
                        fragment.binding.valueTwo.setText(fragment.userItem.getHrm_code() != null ? fragment.userItem.getHrm_code() : "");
                    }
                    //Thông tin ví
                    fragment.binding.titleView.setText(fragment.userItem.getFenbeno_acc() != null ? fragment.userItem.getFenbeno_acc() : "");
                }
            } else {
                // A failure without data returns silently. With data, a non-zero error code shows
                // the server message, while a code of 0 on an unsuccessful response shows nothing.
                if (response.getData() == null) return;
                if (PaymentHelper.getUserErrorCode(response) != 0) {
                    ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
                }
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
