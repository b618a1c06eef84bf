/*
 * Supplies the cells of a home-screen service grid: each cell shows an item's icon and name, and
 * tapping it routes on the item's service code to a screen, a login prompt or a background task.
 * getCount and getItem read the shared items list, and getView builds a cell and attaches a click
 * handler that casts the listener to ServiceItemClickListener to reach its HomeFragment2. Most
 * screens are started through that fragment with startActivityForResult and a per-service request
 * code, so their results come back to the fragment. Several services check the fragment's session
 * first and otherwise show a dialog whose confirm action receives the handler. Icons are loaded
 * with Glide, which uses the item's image URL when it has one and the bundled drawable when it
 * does not.
 */
package app.home.actions;

import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.HomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.galmevik.GalmeVikActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import app.config.ApiConstants;
import app.config.DeviceUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Grid adapter over HomeItem entries. It holds no per-cell state of its own: every click is
 * resolved through the listener and the fragment it leads to.
 */
public class ServiceGridAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy, because the constructor assigns the reference.
     * getCount reads its size on each call, so changes the caller makes appear on the next redraw.
     * It may be null.
     */
    public ArrayList<HomeItem> items;
    public Context context;
    /**
     * May be null, and then taps do nothing. When set, it must be a ServiceItemClickListener,
     * because the click code casts it to that type and a different implementation would throw
     * ClassCastException on the first tap.
     */
    public ServiceClickListener listener;

    @Override
    public Object getItem(int position) {
        // The bounds checks turn an out-of-range position into null instead of an exception: with
        // 3 items, position 3 or -1 returns null. The instanceof test fails only for a null
        // element, so null entries also yield null.
        if (items != null && position < items.size() && position >= 0 && items.get(position) instanceof HomeItem) {
            return items.get(position);
        }
        return null;
    }


    /**
     * Stores the three arguments as given. The list is kept by reference and the listener is not
     * checked here, so a wrong listener type only shows up when a cell is tapped.
     */
    public ServiceGridAdapter(Context context, ArrayList<HomeItem> array, ServiceClickListener listener) {
        this.context = context;
        this.items = array;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot and not the item when the list
        // is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Each call inflates its own cell from item_service_layout and looks up its icon, label
        // and clickable square container.
        View cellView = LayoutInflater.from(context).inflate(R.layout.item_service_layout, null);
        ImageView iconService = cellView.findViewById(R.id.iconService);
        CustomTextView nameService = cellView.findViewById(R.id.nameService);

        SquareRelativeLayout itemServiceLayout = (SquareRelativeLayout) cellView.findViewById(R.id.itemServiceLayout);
        // The click goes on the square container, not on the icon or the label. The handler
        // captures the position and reads the item only when the tap happens, so it sees whatever
        // the list holds at that moment.
        itemServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    HomeItem item = items.get(position);
                    // the listener is always the home fragment's click handler
                    ServiceItemClickListener handler = (ServiceItemClickListener) listener;
                    if (item != null) {
                        // Every branch below starts activities, reads session state and builds
                        // dialogs through this fragment, so the handler's fragment field must be
                        // set before any tap.
                        HomeFragment2 fragment = handler.fragment;
                        if (fragment.getActivity() != null) {
                            Objects.requireNonNull((HomeActivity) fragment.getActivity());
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("serviceCode", item.getServiceCode());
                                bundle.putString("serviceName", item.getName());
                                // always fails; the exception is ignored
                                throw null;
                            } catch (Exception e) {
                            }
                        }
                        // The code is stored in a static field before the switch, so it is
                        // recorded even for codes that fall through to default. A null code would
                        // then throw NullPointerException in the string switch.
                        ApiConstants.emptyTextC = item.getServiceCode();
                        Intent intent;
                        switch (item.getServiceCode()) {
                            // Opens the full service list with startActivity, so nothing comes
                            // back to the fragment's result handling.
                            case "ALL_SERVICE":
                                fragment.startActivity(new Intent(fragment.getActivity(), AllServiceActivity.class));
                                return;
                            case "MYDATA":
                                // MYDATA has three outcomes. A logged-in user whose carrier check
                                // passes gets MydataActivity with code 17. A logged-in user who
                                // fails that check gets an information dialog. A user without a
                                // session gets a login prompt.
                                if (fragment.session.isLoggedIn()) {
                                    // this service is only for Vinaphone subscribers
                                    if (DeviceUtils.getCarrier(fragment.userPhone).equalsIgnoreCase("GPC")) {
                                        fragment.startActivityForResult(new Intent(fragment.getActivity(), MydataActivity.class), 17);
                                        return;
                                    }
                                    // The information dialog has a single button, which receives
                                    // the dialog and a MydataRedirectAction bound to the handler.
                                    MessageDialog noticeDialog = new MessageDialog(fragment.getActivity());
                                    if (noticeDialog.button != null) {
                                        noticeDialog.button.setText("\u0110\u00e3 Hi\u1ec3u");
                                        noticeDialog.button.setVisibility(View.VISIBLE);
                                    }
                                    if (noticeDialog.titleView != null) {
                                        noticeDialog.titleView.setText("Th\u00f4ng B\u00e1o");
                                    }
                                    noticeDialog.setMessage("D\u1ecbch v\u1ee5 n\u00e0y ch\u1ec9 d\u00e0nh cho thu\u00ea bao Vinaphone");
                                    noticeDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(noticeDialog, new MydataRedirectAction(handler)));
                                    noticeDialog.show();
                                    return;
                                }
                                // Login prompt for MYDATA. It is built from the fragment's
                                // context, while the PVI and AUTOPAY prompts use the fragment's
                                // activity. Its title and confirm label come from string resources
                                // and its message and cancel label are set inline.
                                TwoButtonMessageDialog mydataLoginDialog = new TwoButtonMessageDialog(fragment.getContext());
                                mydataLoginDialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                                mydataLoginDialog.setMessage("B\u1ea1n c\u1ea7n \u0111\u0103ng nh\u1eadp/\u0111\u0103ng k\u00fd v\u00ed \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5 n\u00e0y.");
                                if (mydataLoginDialog.cancelButton != null) {
                                    mydataLoginDialog.cancelButton.setText("B\u1ecf qua");
                                }
                                mydataLoginDialog.setConfirmText(fragment.getString(R.string.bus_exceed_choose_accept));
                                // Cancel and confirm each get their own wrapper built from the
                                // dialog and an action object. Only the confirm action receives
                                // the handler.
                                mydataLoginDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(mydataLoginDialog, new NoOpAcceptC()));
                                mydataLoginDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(mydataLoginDialog, new WelcomeSessionAction(handler)));
                                mydataLoginDialog.show();
                                return;
                            case "VNTRIP":
                                // Each service uses its own request code so the fragment's result
                                // handling can tell them apart. Codes 13 and 23 are each used by
                                // two services (see the FILM, WATER, GALMEVIK and ELECTRIC cases).
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), VnTripActivity.class), 18);
                                return;
                            case "TICKETGO":
                                // TICKETGO and DEALTODAY both open WebviewBankActivity. They
                                // differ only in the extra key ("ticketGo" or "dealToday"), the
                                // address passed under it and the request code (20 or 15).
                                intent = new Intent(fragment.getActivity(), WebviewBankActivity.class);
                                intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                                fragment.startActivityForResult(intent, 20);
                                return;
                            case "TELEVISION":
                                // TELEVISION reuses AllServiceActivity in group mode with the
                                // fragment's configJson. The "serviceCode" extra carries the
                                // item's subgroup id, not its service code.
                                intent = new Intent(fragment.getActivity(), AllServiceActivity.class);
                                intent.putExtra("all_service_data", fragment.configJson);
                                intent.putExtra("isGroup", true);
                                intent.putExtra("serviceCode", item.getSubGroupId());
                                fragment.startActivity(intent);
                                return;
                            case "PRUDENTIAL":
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), PrudentialActivity.class), 12);
                                return;
                            case "BILLPAYMENT":
                                // BILLPAYMENT starts no screen. It builds a BillHistoryTask, an
                                // inner class of the fragment, with a fixed argument, stores it in
                                // the fragment's billTask field and executes it.
                                fragment.billTask = fragment.new BillHistoryTask("1,2,7,8");
                                fragment.billTask.execute();
                                return;
                            case "ALITAXI":
                                // With a session, ALITAXI is handed to the fragment's
                                // requestVnTaxiUrl. Without one, WelcomeActivity is opened with
                                // loginForView and sessionTimeOut set, using code 24, so the
                                // fragment learns how the login ended.
                                if (fragment.session.isLoggedIn()) {
                                    fragment.requestVnTaxiUrl();
                                    return;
                                }
                                intent = new Intent(fragment.getActivity(), WelcomeActivity.class);
                                intent.putExtra("loginForView", true);
                                intent.putExtra("sessionTimeOut", true);
                                fragment.startActivityForResult(intent, 24);
                                return;
                            case "PVI":
                                // PVI and AUTOPAY follow the same pattern. A session opens the
                                // screen with code 21 or 19. Without one, a prompt is shown whose
                                // cancel and confirm actions are separate classes per service.
                                if (fragment.session.isLoggedIn()) {
                                    fragment.startActivityForResult(new Intent(fragment.getActivity(), PVIActivity.class), 21);
                                    return;
                                }
                                TwoButtonMessageDialog pviLoginDialog = new TwoButtonMessageDialog(fragment.getActivity());
                                pviLoginDialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
                                pviLoginDialog.setMessage("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                                if (pviLoginDialog.cancelButton != null) {
                                    pviLoginDialog.cancelButton.setText("B\u1ecf qua");
                                }
                                pviLoginDialog.setConfirmText(fragment.getActivity().getString(R.string.bus_exceed_choose_accept));
                                pviLoginDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(pviLoginDialog, new NoOpAcceptD()));
                                pviLoginDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(pviLoginDialog, new WelcomeSessionAltAction(handler)));
                                pviLoginDialog.show();
                                return;
                            case "FILM":
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), FilmActivity.class), 13);
                                return;
                            case "VIMO":
                                // VIMO opens train ticket booking with startActivity, so no result
                                // comes back.
                                fragment.startActivity(new Intent(fragment.getActivity(), BookingTrainTicketActivity.class));
                                return;
                            case "AUTOPAY":
                                if (fragment.session.isLoggedIn()) {
                                    fragment.startActivityForResult(new Intent(fragment.getActivity(), AutoPayActivity.class), 19);
                                    return;
                                }
                                TwoButtonMessageDialog autoPayLoginDialog = new TwoButtonMessageDialog(fragment.getActivity());
                                autoPayLoginDialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
                                autoPayLoginDialog.setMessage("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                                if (autoPayLoginDialog.cancelButton != null) {
                                    autoPayLoginDialog.cancelButton.setText("B\u1ecf qua");
                                }
                                autoPayLoginDialog.setConfirmText(fragment.getActivity().getString(R.string.bus_exceed_choose_accept));
                                autoPayLoginDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(autoPayLoginDialog, new NoOpAcceptE()));
                                autoPayLoginDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(autoPayLoginDialog, new WelcomeSessionRetryAction(handler)));
                                autoPayLoginDialog.show();
                                return;
                            case "DALLENOR":
                                // A blank config makes DALLENOR a silent no-op. Otherwise the
                                // config JSON is parsed with Gson and only its url field is
                                // forwarded as "URL". Malformed JSON makes fromJson throw, and
                                // that exception reaches the click callback.
                                if (!TextUtils.isEmpty(item.getConfig())) {
                                    new DallenorInstance();
                                    DallenorInstance instance = new Gson().fromJson(item.getConfig(), DallenorInstance.class);
                                    intent = new Intent(fragment.getActivity(), DallenorActivity.class);
                                    intent.putExtra("URL", instance.url);
                                    fragment.startActivity(intent);
                                }
                                return;
                            case "PLANE":
                                // PLANE uses code 5, TOPUP 3, BUYCARD 4 and BUSTICKET 7. These are
                                // among the per-service codes the fragment's result handling tells
                                // apart.
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), BookingFlightMainActivity.class), 5);
                                return;
                            case "TOPUP":
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), UIV3TopupActivity.class), 3);
                                return;
                            case "GALMEVIK":
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), GalmeVikActivity.class), 23);
                                return;
                            case "WATER":
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), WaterActivity.class), 13);
                                return;
                            case "FECREDIT":
                                intent = new Intent(fragment.getActivity(), FinanceServiceActivity.class);
                                // FECREDIT passes the whole HomeItem as an extra, so the finance
                                // screen works from this item's data.
                                intent.putExtra("serviceItem", item);
                                fragment.startActivityForResult(intent, 22);
                                return;
                            case "ELECTRIC":
                                intent = new Intent(fragment.getActivity(), EVNActivity.class);
                                Bundle bundle = new Bundle();
                                // putSerializable compiles only because HomeItem is Serializable.
                                // ELECTRIC passes the item under "DATA" through a Bundle and
                                // shares code 23 with GALMEVIK.
                                bundle.putSerializable("DATA", item);
                                intent.putExtras(bundle);
                                fragment.startActivityForResult(intent, 23);
                                return;
                            case "BUYCARD":
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), BuyCardActivity.class), 4);
                                return;
                            case "DEALTODAY":
                                intent = new Intent(fragment.getActivity(), WebviewBankActivity.class);
                                intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                                fragment.startActivityForResult(intent, 15);
                                return;
                            case "BUSTICKET":
                                fragment.startActivityForResult(new Intent(fragment.getActivity(), BookingBusTicketActivity.class), 7);
                                return;
                            // Unknown codes do nothing beyond the static code set earlier.
                            default:
                                return;
                        }
                    }
                }
            }
        });

        // The bundled drawable is shown at once and stays visible until the Glide request below
        // replaces it.
        iconService.setImageResource(items.get(position).getDrawable());

        String url = items.get(position).getImgUrl();
        final RequestBuilder imageRequestBuilder;
        // Only a null URL falls back to the drawable resource. An empty string still takes the URL
        // branch and is handed to Glide as given.
        if (url != null)
            imageRequestBuilder = Glide.with(context)
                    .load(items.get(position).getImgUrl());
        else {
            imageRequestBuilder = Glide.with(context)
                    .load(items.get(position).getDrawable());
        }
        ((RequestBuilder) imageRequestBuilder
                .placeholder(R.drawable.fenbeno_wallet))
                .into(iconService);
        // The label is set last, from the same list position as the icon.
        nameService.setText(items.get(position).getName());

        return cellView;
    }

    /**
     * Declares no methods. The click code casts it to ServiceItemClickListener, so passing it only
     * works with that subtype, or with null.
     */
    public interface ServiceClickListener {
    }
}
