/*
 * Shows a member's profile from a DetailItem passed in the fragment arguments; no request is made
 * here. initData reads the parcelable. setupViews binds the layout's views into a
 * ScrollDetailBinding, fills the toolbar badge, writes the item's fields, a joined address and a
 * status label into the bound text views, loads the avatar with Glide, and shows or hides a card
 * based on isTrialRole. loadData then attaches the back and notification listeners, and it relies
 * on the binding that setupViews created.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.memberinfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.brivinia.soft.vn.model.entities.DetailItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseFragment;
import app.enums.AppConfig;
import app.member.info.InfoMemberViewModel;
import app.member.info.NotifyButtonListener;
import app.member.info.RefreshButtonListener;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.ToolbarBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Both click listeners are handed this fragment instance.
 */
public class InfoMemberFragment extends BaseFragment<InfoMemberViewModel> {
    /**
     * Stays null unless initData finds a DETAIL_ITEM argument. When it is null, setupViews skips
     * all member text, the status styling and the avatar.
     */
    public DetailItem detailItem;

    /**
     * Set only once setupViews has found every required view, and loadData depends on that.
     */
    public ScrollDetailBinding binding;

    /**
     * Declare layout id
     **/
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_info_member;
    }

    /**
     * Declare view model class
     **/
    @Override
    public Class<InfoMemberViewModel> getViewModelClass() {
        return InfoMemberViewModel.class;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        if (viewModel != null) {
            // Read only when the view model is non-null. The value is taken with getParcelable, so
            // it must have been stored as a Parcelable DetailItem.
            if (getArguments() != null && getArguments().get("DETAIL_ITEM") != null) {
                detailItem = getArguments().getParcelable("DETAIL_ITEM");
            }
        }
    }

    @Override
    public void setupViews() {
        // With no root view nothing is bound, and binding stays unset.
        if (getView() != null) {
            View rootView = getView();
            int id;
            // Bind all required views; the first missing one is reported below
            missingId:
            {
                // id is updated before every lookup, so after a break it names the view that was
                // not found.
                id = R.id.address;
                TextView addressLabel = rootView.findViewById(id);
                if (addressLabel == null) break missingId;
                id = R.id.clAddress;
                ConstraintLayout clAddress = rootView.findViewById(id);
                if (clAddress == null) break missingId;
                id = R.id.clStatus;
                ConstraintLayout clStatus = rootView.findViewById(id);
                if (clStatus == null) break missingId;
                id = R.id.code;
                TextView code = rootView.findViewById(id);
                if (code == null) break missingId;
                id = R.id.date;
                TextView date = rootView.findViewById(id);
                if (date == null) break missingId;
                id = R.id.email;
                TextView email = rootView.findViewById(id);
                if (email == null) break missingId;
                id = R.id.glCenterVertical;
                Guideline glCenterVertical = rootView.findViewById(id);
                if (glCenterVertical == null) break missingId;
                id = R.id.ivAvatar;
                AppCompatImageView ivAvatar = rootView.findViewById(id);
                if (ivAvatar == null) break missingId;
                id = R.id.namePosition;
                TextView namePosition = rootView.findViewById(id);
                if (namePosition == null) break missingId;
                id = R.id.sdt;
                TextView sdt = rootView.findViewById(id);
                if (sdt == null) break missingId;
                id = R.id.status;
                TextView statusLabel = rootView.findViewById(id);
                if (statusLabel == null) break missingId;
                id = R.id.toolBar;
                View toolBar = rootView.findViewById(id);
                if (toolBar == null) break missingId;
                ToolbarBinding toolbar = ToolbarBinding.bind(toolBar);
                id = R.id.tvAddress;
                TextView tvAddress = rootView.findViewById(id);
                if (tvAddress == null) break missingId;
                id = R.id.tvCode;
                TextView tvCode = rootView.findViewById(id);
                if (tvCode == null) break missingId;
                id = R.id.tvDate;
                TextView tvDate = rootView.findViewById(id);
                if (tvDate == null) break missingId;
                id = R.id.tvDate_cmt;
                TextView tvDateCmt = rootView.findViewById(id);
                if (tvDateCmt == null) break missingId;
                id = R.id.tvName;
                AppCompatTextView tvName = rootView.findViewById(id);
                if (tvName == null) break missingId;
                id = R.id.tvPosition;
                TextView tvPosition = rootView.findViewById(id);
                if (tvPosition == null) break missingId;
                id = R.id.tvSdt;
                TextView tvSdt = rootView.findViewById(id);
                if (tvSdt == null) break missingId;
                id = R.id.tvStatus;
                TextView tvStatus = rootView.findViewById(id);
                if (tvStatus == null) break missingId;
                id = R.id.view;
                View view = rootView.findViewById(id);
                if (view == null) break missingId;
                id = R.id.view1;
                View view1 = rootView.findViewById(id);
                if (view1 == null) break missingId;
                id = R.id.view2;
                View view2 = rootView.findViewById(id);
                if (view2 == null) break missingId;
                id = R.id.view3;
                View view3 = rootView.findViewById(id);
                if (view3 == null) break missingId;
                id = R.id.view4;
                View view4 = rootView.findViewById(id);
                if (view4 == null) break missingId;
                id = R.id.view5;
                View view5 = rootView.findViewById(id);
                if (view5 == null) break missingId;

                // The root is cast to NestedScrollView, so the layout's top view must be one, or
                // this line throws ClassCastException.
                binding = new ScrollDetailBinding((NestedScrollView) rootView, addressLabel,
                        clAddress, clStatus, code, date, email,
                        glCenterVertical, ivAvatar, namePosition, sdt, statusLabel,
                        toolbar, tvAddress, tvCode, tvDate, tvDateCmt,
                        tvName, tvPosition, tvSdt, tvStatus, view,
                        view1, view2, view3, view4, view5);

                toolbar.searchIcon.setVisibility(View.INVISIBLE);

                // Uses the same badge rule as the detail screen: "0" leaves the badge alone, a
                // value over 99 shows text_count_plus, and a non-numeric value makes parseInt
                // throw.
                if (!AppConfig.defaultChannel.equals("0")) {
                    binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                    binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                }

                if (detailItem != null) {
                    binding.toolbar.titleText.setText(getString(R.string.info_member));
                    // A null getter value is replaced by an empty string in each of these fields.
                    binding.footerText.setText(detailItem.getFullname() != null ? detailItem.getFullname() : "");
                    binding.statusText.setText(detailItem.getGroup_name() != null ? detailItem.getGroup_name() : "");
                    binding.descText.setText(detailItem.getRef_code() != null ? detailItem.getRef_code() : "");
                    binding.dateText.setText(detailItem.getJoin_date() != null ? detailItem.getJoin_date() : "");
                    binding.noteText.setText(detailItem.getPhone_number() != null ? detailItem.getPhone_number() : "");
                    binding.amountText.setText(detailItem.getEmail() != null ? detailItem.getEmail() : "");

                    // Each of the four address parts is turned into a String, with an empty string
                    // standing in for null, so the joins below can compare with "".
                    String address = detailItem.getAddress() != null ? detailItem.getAddress() : "";
                    String ward = detailItem.getWard_name() != null ? "" + detailItem.getWard_name() : "";
                    String district = detailItem.getDistrict_name() != null ? "" + detailItem.getDistrict_name() : "";
                    String city = detailItem.getCity_name() != null ? "" + detailItem.getCity_name() : "";

                    // Joins the non-empty parts with commas. For example, address "12 A", ward "",
                    // district "D1" and city "" gives "12 A,D1": the empty ward adds nothing, and
                    // the builder already holds 4 characters when "D1" comes, so a comma precedes
                    // it.
                    StringBuilder note = new StringBuilder();
                    note.append(address.equals("") ? "" : address);
                    // The comma before the ward depends on address being empty. At this point that
                    // matches the builder's length, because only the address has been appended so
                    // far.
                    note.append(ward.equals("") ? "" : address.equals("") ? "" : ",").append(ward);
                    // Later parts check the builder's length, so a comma is placed only after
                    // earlier text. Address "", ward "", district "D1" and city "HN" gives
                    // "D1,HN".
                    note.append(district.equals("") ? "" : note.length() == 0 ? "" : ",").append(district);
                    note.append(city.equals("") ? "" : note.length() == 0 ? "" : ",").append(city);
                    binding.titleText.setText(note.toString());

                    // Status "1", "2" and "3" each map to a fixed label, and any other value or
                    // null shows an empty string.
                    binding.tagText.setText(detailItem.getStatus() != null ?
                            detailItem.getStatus().equals("1") ? "Chưa xác thực" : detailItem.getStatus().equals("2") ? "Xác thực" : detailItem.getStatus().equals("3") ? "Khóa" : ""
                            : "");

                    // Colour and background follow the same three codes. Any other value keeps the
                    // view's current styling.
                    if (detailItem.getStatus() != null) {
                        switch (detailItem.getStatus()) {
                            case "1":
                                binding.tagText.setTextColor(getResources().getColor(R.color.black));
                                binding.tagText.setBackgroundResource(R.drawable.bg_not_authenticated);
                                break;
                            case "2":
                                binding.tagText.setTextColor(getResources().getColor(R.color.white));
                                binding.tagText.setBackgroundResource(R.drawable.bg_activated);
                                break;
                            case "3":
                                binding.tagText.setTextColor(getResources().getColor(R.color.white));
                                binding.tagText.setBackgroundResource(R.drawable.bg_temp_locked);
                                break;
                        }
                    }

                    // Placeholder and error both use ic_avatar_default, so the default avatar
                    // shows while loading and when the load fails.
                    BaseRequestOptions request = Glide.with(context)
                            .load(detailItem.getImg_avatar() != null ? detailItem.getImg_avatar() : "");
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.placeholder(context.getDrawable(R.drawable.ic_avatar_default)))
                            .error(context.getDrawable(R.drawable.ic_avatar_default)))
                            .transform(new CenterCrop(), new RoundedCorners(1)))
                            .into(binding.iconView);
                }

                // Applied even when detailItem is null, so the card's visibility depends only on
                // isTrialRole.
                binding.cardLayout.setVisibility(isTrialRole() ? View.GONE : View.VISIBLE);
                return;
            }
            // Reached only through a break. The resource name of the missing view goes into the
            // exception message.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
        // Needs binding from setupViews, or this first line throws NullPointerException.
        binding.toolbar.backIcon.setOnClickListener(new RefreshButtonListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new NotifyButtonListener(this));
    }
}
