/*
 * Wallet detail panel: the constructor inflates the wallet detail layout into this RelativeLayout
 * and keeps its child views in public fields, split into an active and an inactive section with
 * their own titles and icons. Callers fill texts and switch sections through those fields, since
 * nothing here sets text or visibility.
 */
package app.ui.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class WalletDetailView extends RelativeLayout {

  public View inactiveLayout;
  public View activeLayout;

  public UIV3TextView phoneInactiveText;
  public UIV3TextView amountText;
  public UIV3TextView titleInactiveText;
  public UIV3TextView titleActiveText;
  public UIV3TextView errorInactiveText;
  public UIV3TextView stateText;

  public ImageView activeIcon;
  public ImageView inactiveIcon;


  public WalletDetailView(Context context) {
    super(context);

    // Passing this as root attaches the layout, so view is this panel itself and the lookups below
    // search its children.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wallet_detail, this);

    inactiveLayout = view.findViewById(R.id.llInactive);
    activeLayout = view.findViewById(R.id.llActive);
    phoneInactiveText = view.findViewById(R.id.tvPhoneInActive);
    amountText = view.findViewById(R.id.tvAmount);
    titleInactiveText = view.findViewById(R.id.tvTitleInActive);
    titleActiveText = view.findViewById(R.id.tvTitleActive);
    errorInactiveText = view.findViewById(R.id.tvErrorInactive);
    activeIcon = view.findViewById(R.id.ivActive);
    inactiveIcon = view.findViewById(R.id.ivInactive);
    stateText = view.findViewById(R.id.tvState);


  }


}
