/*
 * Routes bottom-navigation tab taps from the home fragment to other screens. Positions 1 and 2
 * open the promotion and help screens directly. Positions 3 and 4 open transaction history and
 * profile only when the fragment's session reports a login; otherwise they show a two-button
 * dialog whose confirm action opens WelcomeActivity for login. Every launch goes through the
 * shared HomeFragment2, so results come back to that fragment's onActivityResult under the request
 * code used: 16 for position 3 and 1 for position 4.
 */
package app.home.actions;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.common.HelpActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.brivinia.soft.vn.smartdealer.R;


public class MainNavListener implements AHBottomNavigation.OnTabSelectedListener{
	/**
	 * The fragment supplies the context, the session check and every startActivity call, so it
	 * must be attached whenever a tab is tapped.
	 */
	public final HomeFragment2 fragment;


	@Override
	public boolean onTabSelected(int position, boolean wasSelected) {
                            // Position 0 and any position above 4 fall through every branch and
                            // only return false.
                            if (position == 1) {
                                Intent intent = new Intent(fragment.getActivity(), PromotionActivity.class);
                                fragment.startActivity(intent);
                            } else if (position == 2) {
                                Intent intent = new Intent(fragment.getActivity(), HelpActivity.class);
                                fragment.startActivity(intent);
                            } else if (position == 3) {
                                // Login state is read on each tap, so the same tab shows the
                                // dialog before login and opens the screen directly after it.
                                if (fragment.session.isLoggedIn()) {
                                    Intent intent = new Intent(fragment.getActivity(), TransactionHistoryActivity.class);
                                    // Request code 16 is shared with the login path below, so the
                                    // fragment receives the same code whether history or login
                                    // finished.
                                    fragment.startActivityForResult(intent, 16);
                                } else {
                                    // Not logged in: the skip button closes the dialog, the accept button opens the login screen
                                    final TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(fragment.getActivity());
                                    // Title and confirm label come from string resources, while
                                    // the message and skip label are literal strings.
                                    dialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
                                    dialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                    if (dialog.cancelButton != null)
                                        dialog.cancelButton.setText("Bỏ qua");
                                    dialog.setConfirmText(fragment.getActivity().getString(R.string.bus_exceed_choose_accept));
                                    dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, new NoOpAcceptA()));
                                    dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            final Intent intent = new Intent(fragment.getActivity(), WelcomeActivity.class);
                                            // The same two true extras are set by
                                            // WelcomeSessionAction and its sibling callbacks, so
                                            // the login screen is opened the same way from each
                                            // entry point.
                                            intent.putExtra("loginForView", true);
                                            intent.putExtra("sessionTimeOut",true);
                                            fragment.startActivityForResult(intent, 16);
                                        }
                                    }));
                                    dialog.show();
                                }
                            } else if (position == 4) {
                                if (fragment.session.isLoggedIn()) {
                                    final Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
                                    // Profile and its login fallback both use request code 1,
                                    // unlike the history tab's 16.
                                    fragment.startActivityForResult(intent, 1);
                                } else {
                                    // Not logged in: the skip button closes the dialog, the accept button opens the login screen
                                    final TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(fragment.getActivity());
                                    dialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
                                    dialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                    if (dialog.cancelButton != null)
                                        dialog.cancelButton.setText("Bỏ qua");
                                    dialog.setConfirmText(fragment.getActivity().getString(R.string.bus_exceed_choose_accept));
                                    // NoOpAcceptB is used here instead of NoOpAcceptA; both have
                                    // empty onAction bodies, so skipping does nothing beyond the
                                    // cancel listener on either tab.
                                    dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, new NoOpAcceptB()));
                                    dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            final Intent intent = new Intent(fragment.getActivity(), WelcomeActivity.class);
                                            intent.putExtra("loginForView", true);
                                            intent.putExtra("sessionTimeOut",true);
                                            fragment.startActivityForResult(intent, 1);
                                        }
                                    }));
                                    dialog.show();
                                }
                            }
                            // False is returned for every position, including those that launched
                            // a screen or showed a dialog.
                            return false;
    }

	    public MainNavListener(HomeFragment2 fragment) {
                this.fragment = fragment;
            }
}
