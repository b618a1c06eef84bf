/*
 * Supplies ViewPager pages that each show one wallet's card in an active or inactive form, built
 * from SessionManager data and the shared ApiConstants.mmCheckResponse. The page count and page
 * widths come from walletStates. Each position's type comes from walletTypes and is then looked up
 * in walletStates, so the two collections must agree while the pager is shown. instantiateItem
 * creates a fresh WalletDetailView on every call, adds it to the container and returns it as the
 * page key. destroyItem removes that same view, and isViewFromObject links the two by identity.
 */
package app.wallet.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.ui.billing.WalletDetailView;

import androidx.viewpager.widget.PagerAdapter;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * walletTypes gives the wallet type for each position, and walletStates maps each type to its
 * active flag.
 */
public class WalletDetailPagerAdapter extends PagerAdapter {
    /**
     * These fields are public and are read on every page build. If walletStates is swapped or
     * resized, notifyDataSetChanged is needed so the pager re-reads getCount.
     */
    public Context context;
    /**
     * Its size, not the size of walletTypes, sets both the page count and the width pattern in
     * getPageWidth.
     */
    public Map<Integer, Boolean> walletStates;
    public List<Integer> walletTypes;

    public WalletDetailPagerAdapter(Context context, Map<Integer, Boolean> walletStates, List<Integer> walletTypes) {
        this.context = context;
        this.walletStates = walletStates;
        this.walletTypes = walletTypes;
    }

    @Override
    public int getCount() {
        // The count comes from walletStates, so walletTypes needs at least that many entries or
        // get(position) throws.
        return walletStates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WalletDetailView walletDetailView = new WalletDetailView(context);
        int walletType = walletTypes.get(position);
        // Unboxing to boolean throws if walletStates has no entry for this type.
        boolean active = walletStates.get(walletTypes.get(position));
        // The phone, wallet level and balances are read from the session when the page is built. A
        // page therefore shows those values as they were when it was instantiated, until the pager
        // recreates it.
        SessionManager sessionManager = SessionManager.getInstance(walletDetailView.getContext());
        // Only types 1 and 5 fill the view. Any other type adds a WalletDetailView left as
        // constructed.
        switch (walletType){
            case 1: // wallet
                walletDetailView.titleInactiveText.setText("Ví Acme");
                walletDetailView.titleActiveText.setText("Ví Acme");
                walletDetailView.errorInactiveText.setText("Tài khoản chưa kích hoạt");
                walletDetailView.activeIcon.setImageResource(R.drawable.ic_vnpt_home);
                walletDetailView.inactiveIcon.setImageResource(R.drawable.ic_vnpt_home);
                // An inactive wallet hides the balance card and shows only the formatted phone
                // number under the inactive title and error text.
                if(!active){
                    walletDetailView.activeLayout.setVisibility(View.GONE);
                    walletDetailView.inactiveLayout.setVisibility(View.VISIBLE);
                    walletDetailView.phoneInactiveText.setText(Utility.formatPhoneNumber(sessionManager.getPhone()));
                } else {
                    // Level "5", compared case-insensitively, picks the high-tier background. Any
                    // other level uses the standard one.
                    if(sessionManager.getWalletLevel2().equalsIgnoreCase("5")){
                        walletDetailView.activeLayout.setBackgroundResource(R.drawable.bkg_wallet_detail_active_high);
                    } else {
                        walletDetailView.activeLayout.setBackgroundResource(R.drawable.bkg_wallet_detail_active);
                    }

                    walletDetailView.activeLayout.setVisibility(View.VISIBLE);
                    walletDetailView.inactiveLayout.setVisibility(View.GONE);
                    String availableBalance = sessionManager.getAvailableBalancePrepaid();
                    // The balance string must parse as a long. "###,###" groups thousands with the
                    // default locale's separator, e.g. 1500000 shows as "Số dư: 1,500,000 đ" where
                    // that separator is a comma.
                    walletDetailView.amountText.setText(new StringBuilder("Số dư: ").append(new DecimalFormat("###,###").format(Long.parseLong((availableBalance)))).append(" đ").toString());
                }
                break;
            case 5: // mm
                walletDetailView.titleInactiveText.setText("Tiền Di Động");
                walletDetailView.titleActiveText.setText("Tiền Di Động");
                walletDetailView.errorInactiveText.setText("Chưa được đăng ký");
                walletDetailView.activeIcon.setImageResource(R.drawable.img_mm_detail);
                walletDetailView.inactiveIcon.setImageResource(R.drawable.img_mm_detail);
                // not active
                if(!sessionManager.isHasMM()){
                    // With no check response, the error text keeps the value set above.
                    if(ApiConstants.mmCheckResponse != null){
                        // Only registered and allowed-to-update, both 1, shows the "not updated"
                        // text. Missing data or any other combination shows "not registered".
                        if(ApiConstants.mmCheckResponse.getData() != null && ApiConstants.mmCheckResponse.getData().getIsRegistered() == 1L && ApiConstants.mmCheckResponse.getData().getAllowUpdate() == 1L){
                            walletDetailView.errorInactiveText.setText("Chưa cập nhật thông tin");
                        } else {
                            walletDetailView.errorInactiveText.setText("Chưa được đăng ký");
                        }
                    }
                    walletDetailView.activeLayout.setVisibility(View.GONE);
                    walletDetailView.inactiveLayout.setVisibility(View.VISIBLE);
                    walletDetailView.phoneInactiveText.setText(Utility.formatPhoneNumber(sessionManager.getPhone()));
                }
                // active
                else {
                    // Status 1 is the only one that shows the active card with the balance in
                    // amountText. As for type 1, the background depends on whether the wallet
                    // level is "5".
                    if(sessionManager.getStatusMM() == 1){//active
                        walletDetailView.stateText.setText("Tài khoản đang hoạt động");
                        if(sessionManager.getWalletLevel2().equalsIgnoreCase("5")){
                            walletDetailView.activeLayout.setBackgroundResource(R.drawable.bkg_mm_detail_active_high);
                        } else {
                            walletDetailView.activeLayout.setBackgroundResource(R.drawable.bkg_mm_detail_active);
                        }
                        walletDetailView.activeLayout.setVisibility(View.VISIBLE);
                        walletDetailView.inactiveLayout.setVisibility(View.GONE);
                        String availableBalance = sessionManager.getAvailableBalanceMM();
                        // Uses the same formatting as the type 1 balance. The string from
                        // getAvailableBalanceMM must parse as a long.
                        walletDetailView.amountText.setText(new StringBuilder("Số dư: ").append(new DecimalFormat("###,###").format(Long.parseLong((availableBalance)))).append(" đ").toString());
                    } else {
                        // Any status except 1 and 9 shows the inactive layout with the balance.
                        // Status 9 sets neither layout's visibility.
                        if(sessionManager.getStatusMM() != 9){ // suspended
                            walletDetailView.errorInactiveText.setText("Tài khoản tạm khóa");
                            walletDetailView.activeLayout.setVisibility(View.GONE);
                            walletDetailView.inactiveLayout.setVisibility(View.VISIBLE);
                            String availableBalance = sessionManager.getAvailableBalanceMM();
                            // Here the formatted balance is written into phoneInactiveText. The
                            // inactive card therefore shows the balance in the spot where the
                            // other inactive states show the phone number.
                            walletDetailView.phoneInactiveText.setText(new StringBuilder("Số dư: ").append(new DecimalFormat("###,###").format(Long.parseLong((availableBalance)))).append(" đ").toString());
                        }
                    }
                }
                break;
        }
        // The same instance is added and returned, so isViewFromObject() matches it and destroyItem() removes it.
        container.addView(walletDetailView);
        return walletDetailView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position. object is the
        // WalletDetailView returned there.
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Page width fractions: one page 1; two pages 0.97 each; three or more give 0.97 at both
        // ends and 0.95 between. For example, four pages give 0.97, 0.95, 0.95, 0.97.
        if(walletStates.size() == 1){
            return 1f;
        } else if(walletStates.size() == 2){
            // With exactly two pages, positions 0 and 1 both get 0.97. The final branch returns 1
            // for any other position, which getCount never produces with two entries.
            if (position == 0) {
                return 0.97f;
            } else if (position == 1) {
                return 0.97f;
            } else {
                return 1f;
            }
        } else {
            if (position == 0) {
                return 0.97f;
            } else if (position == walletStates.size() - 1) {
                return 0.97f;
            } else {
                return 0.95f;
            }
        }
    }
}
