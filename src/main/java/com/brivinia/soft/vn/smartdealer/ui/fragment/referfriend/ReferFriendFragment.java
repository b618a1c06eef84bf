/*
 * Shows a full-screen refer-a-friend screen that draws its own toolbar and has no swipe refresh.
 * setupViews finds the share button, code layout, code text, toolbar and four labels by hand and
 * packs them into the public SummaryBinding. It then fills the title, two labels from AppConfig
 * and the notification badge. loadData attaches the back, notification and share click handlers
 * through binding, so it has to run after setupViews has assigned binding.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.referfriend;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.ui.binding.SummaryBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import referfriend.click.NotifyClickListener;
import referfriend.click.ReferActionClickListener;
import referfriend.click.ReferFriendViewModelFactory;
import referfriend.click.ShareClickListener;

public class ReferFriendFragment extends BaseFragment<ReferFriendViewModelFactory> {

    public SummaryBinding binding;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_refer_friend;
    }

    @Override
    public Class<ReferFriendViewModelFactory> getViewModelClass() {
        return ReferFriendViewModelFactory.class;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void setupViews() {
        // Without a view nothing is bound, and loadData would then meet a null binding.
        if (getView() != null) {
            View view = getView();
            // Views are bound by hand; missingId holds the id reported if a required view is absent.
            int missingId = R.id.btnShare;
            AppCompatTextView shareButton = (AppCompatTextView) view.findViewById(R.id.btnShare);
            if (shareButton != null) {
                // For the first four lookups, missingId moves forward just before each one. If
                // that lookup returns null, the id already points at the missing view and no else
                // branch is needed.
                missingId = R.id.clCode;
                ConstraintLayout codeLayout = (ConstraintLayout) view.findViewById(R.id.clCode);
                if (codeLayout != null) {
                    missingId = R.id.code;
                    AppCompatTextView codeView = (AppCompatTextView) view.findViewById(R.id.code);
                    if (codeView != null) {
                        missingId = R.id.toolBar;
                        View toolbarView = view.findViewById(R.id.toolBar);
                        if (toolbarView != null) {
                            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                            // From tvCode on, each failing branch sets missingId itself. For
                            // example, a null tvName lands in the else that records tvName.
                            AppCompatTextView codeLabel = (AppCompatTextView) view.findViewById(R.id.tvCode);
                            if (codeLabel != null) {
                                AppCompatTextView nameLabel = (AppCompatTextView) view.findViewById(R.id.tvName);
                                if (nameLabel != null) {
                                    AppCompatTextView referLabel = (AppCompatTextView) view.findViewById(R.id.tvRefer);
                                    if (referLabel != null) {
                                        AppCompatTextView viewLabel = (AppCompatTextView) view.findViewById(R.id.view);
                                        if (viewLabel != null) {
                                            // The argument order has to match the SummaryBinding
                                            // constructor. Most arguments share the
                                            // AppCompatTextView type, so a swap would still
                                            // compile and would bind the wrong view.
                                            binding = new SummaryBinding((ConstraintLayout) view, shareButton, codeLayout, codeView, toolbar, codeLabel, nameLabel,
                                                    referLabel, viewLabel);
                                            toolbar.titleText.setText(getResources().getString(R.string.text_refer_friend));
                                            binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                                            // secondLabel gets AppConfig.phoneNumber and
                                            // firstLabel gets AppConfig.refreshToken. Which
                                            // on-screen views these are depends on how
                                            // SummaryBinding maps its fields.
                                            binding.secondLabel.setText(AppConfig.phoneNumber);
                                            binding.firstLabel.setText(AppConfig.refreshToken);
                                            // This uses the same badge rule as the question
                                            // screen: "0" hides the badge, and values above 99
                                            // show text_count_plus. For example, "120" shows that
                                            // string and "5" shows 5. Non-numeric text throws
                                            // NumberFormatException.
                                            if (!AppConfig.defaultChannel.equals("0")) {
                                                binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                                                binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                                            }
                                            return;
                                        }
                                        missingId = R.id.view;
                                    } else {
                                        missingId = R.id.tvRefer;
                                    }
                                } else {
                                    missingId = R.id.tvName;
                                }
                            } else {
                                missingId = R.id.tvCode;
                            }
                        }
                    }
                }
            }
            // This is reached only when a required view was null. The exception names the resource
            // for the id left in missingId.
            String resourceName = view.getResources().getResourceName(missingId);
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
        // All three handlers are built with this fragment and reached through binding. Calling
        // this before setupViews, or after setupViews found no view, throws NullPointerException.
        binding.toolbar.backIcon.setOnClickListener(new ReferActionClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new NotifyClickListener(this));
        binding.titleView.setOnClickListener(new ShareClickListener(this));
    }
}
