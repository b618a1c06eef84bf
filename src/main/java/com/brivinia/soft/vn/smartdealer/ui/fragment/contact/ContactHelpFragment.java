/*
 * Shows the contact-and-help screen full screen, with no swipe refresh, no observers and no data
 * loading. setupViews binds the whole fragment view into a DetailBinding, titles the toolbar and
 * shows the notification badge. loadData then attaches a click listener to six areas, each built
 * with this fragment. loadData reads binding, so it depends on setupViews having found every
 * required view.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.contact;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.ui.binding.DetailBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ui.contacthelp.ContactBackListener;
import app.ui.contacthelp.ContactDialListener;
import app.ui.contacthelp.ContactEmailCopyListener;
import app.ui.contacthelp.ContactGuidelineListener;
import app.ui.contacthelp.ContactHelpViewModel;
import app.ui.contacthelp.ContactNotifyListener;
import app.ui.contacthelp.ContactQuestionListener;

public class ContactHelpFragment extends BaseFragment<ContactHelpViewModel> {

    /**
     * Null until setupViews finds every required view. loadData dereferences it without a check.
     */
    public DetailBinding binding;

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        // No swipe-to-refresh, since this screen loads nothing.
        return false;
    }

    @Override
    public boolean isFullScreen() {
        // Asks the base fragment for full-screen display.
        return true;
    }

    @Override
    public void setupViews() {
        // Without a fragment view, nothing is bound and the method returns quietly.
        if (getView() != null) {
            // The whole fragment view is the lookup root, and it is cast to ConstraintLayout when
            // the binding is built. A different root type would throw ClassCastException there.
            View rootView = getView();
            // Binds the views by hand; a missing view is reported by its resource name
            int missingId = R.id.clEmail;
            ConstraintLayout emailLayout = (ConstraintLayout) rootView.findViewById(R.id.clEmail);
            if (emailLayout != null) {
                missingId = R.id.clInformation;
                ConstraintLayout informationLayout = (ConstraintLayout) rootView.findViewById(R.id.clInformation);
                if (informationLayout != null) {
                    missingId = R.id.toolBar;
                    View toolbarView = rootView.findViewById(R.id.toolBar);
                    if (toolbarView != null) {
                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                        // From here on, missingId is set only in the else branches, and for view3
                        // just after its if. This way the exception still names the view whose
                        // lookup failed.
                        TextView callCenterText = (TextView) rootView.findViewById(R.id.tvCallCenter);
                        if (callCenterText != null) {
                            TextView dateText = (TextView) rootView.findViewById(R.id.tvDate_cmt);
                            if (dateText != null) {
                                AppCompatTextView guidelineText = (AppCompatTextView) rootView.findViewById(R.id.tvGuideline);
                                if (guidelineText != null) {
                                    AppCompatTextView questionText = (AppCompatTextView) rootView.findViewById(R.id.tvQa);
                                    if (questionText != null) {
                                        View firstDivider = rootView.findViewById(R.id.view1);
                                        if (firstDivider != null) {
                                            View secondDivider = rootView.findViewById(R.id.view2);
                                            if (secondDivider != null) {
                                                View thirdDivider = rootView.findViewById(R.id.view3);
                                                if (thirdDivider != null) {
                                                    // Only reached when all eleven lookups succeeded,
                                                    // including the three plain divider views.
                                                    binding = new DetailBinding((ConstraintLayout) rootView, emailLayout, informationLayout,
                                                            toolbar, callCenterText, dateText, guidelineText, questionText,
                                                            firstDivider, secondDivider, thirdDivider);
                                                    toolbar.titleText.setText(getResources().getString(R.string.text_contact_help));
                                                    // Only search is hidden. The back icon stays as the
                                                    // layout defines it, and loadData gives it a
                                                    // listener.
                                                    binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                                                    // Notification badge, capped at 99+
                                                    if (!AppConfig.defaultChannel.equals("0")) {
                                                        // For example, defaultChannel "120" shows
                                                        // text_count_plus and "5" shows "5". A non-numeric
                                                        // value makes Integer.parseInt throw
                                                        // NumberFormatException, and "0" leaves the badge
                                                        // untouched.
                                                        binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                                                        binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                                                    }
                                                    // Successful binding skips the exception below.
                                                    return;
                                                }
                                                missingId = R.id.view3;
                                            } else {
                                                missingId = R.id.view2;
                                            }
                                        } else {
                                            missingId = R.id.view1;
                                        }
                                    } else {
                                        missingId = R.id.tvQa;
                                    }
                                } else {
                                    missingId = R.id.tvGuideline;
                                }
                            } else {
                                missingId = R.id.tvDate_cmt;
                            }
                        } else {
                            missingId = R.id.tvCallCenter;
                        }
                    }
                }
            }
            // Reached only after a failed lookup. It names that view by its full resource name.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Left empty. All click handling for this screen is attached in loadData.
     */
    @Override
    public void setupListeners() {

    }

    /**
     * Nothing is observed, and this fragment never calls its view model.
     */
    @Override
    public void setupObservers() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contact_help;
    }

    @Override
    public Class<ContactHelpViewModel> getViewModelClass() {
        return ContactHelpViewModel.class;
    }

    @Override
    public void loadData() {
        // Each listener is built with this fragment, so the listener class can act on the screen.
        // Wiring here requires binding from setupViews.
        binding.toolbar.backIcon.setOnClickListener(new ContactBackListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new ContactNotifyListener(this));
        binding.footerRoot.setOnClickListener(new ContactDialListener(this));
        binding.contentRoot.setOnClickListener(new ContactEmailCopyListener(this));
        binding.secondLabel.setOnClickListener(new ContactQuestionListener(this));
        binding.firstLabel.setOnClickListener(new ContactGuidelineListener(this));
    }

}
