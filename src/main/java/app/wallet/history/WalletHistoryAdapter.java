/*
 * Turns a list of TransactionHistory records into rows of a RecyclerView. Each row shows a title,
 * a subtitle, a signed amount, a coloured status label, a shortened time and an icon.
 * onCreateViewHolder inflates one row layout and wraps it in HistoryViewHolder, which looks up the
 * six views once; onBindViewHolder passes each position to bindItem. bindItem works out every text
 * from the record's type, status, detail and moreInfo strings, the session phone number and the
 * lookup tables in ApiConstants, then writes the chosen title back into the record. A row click
 * sends that record to a detail activity, reaching the hosting fragment through the listener given
 * to the constructor.
 */
package app.wallet.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.history.detail.GroupAdapter;
import app.history.detail.HistoryFragmentListener;
import app.history.detail.InnerGroupListener;
import app.session.SessionManager;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so the bind callback receives a plain ViewHolder and casts
 * it. That cast holds only because onCreateViewHolder is the sole source of holders and always
 * builds a HistoryViewHolder.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the context's layout inflater service in the constructor and reused for every
     * row.
     */
    public LayoutInflater inflater;
    /**
     * The caller's list itself is stored, not a copy; getItemCount, bindItem and the click handler
     * all index this same list by position.
     */
    public List<TransactionHistory> histories;
    public Context context;
    /**
     * Only tested for null on click and then cast to InnerGroupListener, so a listener of any
     * other HistoryClickListener type fails with a ClassCastException when a row is tapped.
     */
    public HistoryClickListener listener;
    /**
     * Groups whole numbers in threes with no decimal part, e.g. 1234567 becomes 1,234,567 with the
     * default locale's grouping separator. The one instance is shared by every bound row.
     */
    public DecimalFormat df = new DecimalFormat("###,###");

    /**
     * The context serves three purposes: getting the inflater, resolving colours, and looking up
     * the SessionManager phone number during binding.
     */
    public WalletHistoryAdapter(Context context, List<TransactionHistory> histories, HistoryClickListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.histories = histories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts the stored list directly, so the list must not be null.
        return histories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses the same layout. attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.view_wallet_history_item_new_sdk, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new HistoryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is delegated so bindItem can take the typed holder.
        bindItem((HistoryViewHolder) holder, position);
    }

    /**
     * Sets the row in a fixed order: clear the title, then time, amount and status, then title,
     * subtitle and icon inside one catch-all block, then the click handler. Only the title is
     * reset up front. The subtitle and icon keep whatever an earlier bind of this recycled holder
     * set until a branch below overwrites them, and an exception inside the large block stops it
     * silently at that point.
     */
    public void bindItem(HistoryViewHolder holder, int position) {
        TransactionHistory history = histories.get(position);
        // Clearing here is what leaves the title empty on every branch below that never sets one.
        holder.title.setText("");

        // set time
        String time = history.getCreateDate();
        // A value with a space is read as two parts, and the first five characters of each are
        // kept around a fixed word. For example, a first part of 10:15:30 contributes 10:15. A
        // null value, or a part shorter than five characters, throws inside this try, and the
        // catch then shows the value unchanged.
        try {
            if (time.contains(" ")){
                String str[] = time.split(" ");
                time = str[0].substring(0,5) + " ng\u00e0y " + str[1].substring(0,5);
                holder.time.setText(time);
            } else {
                holder.time.setText(time);
            }
        } catch (Exception e) {
            holder.time.setText(time);
        }

        // set amount. finalAmount is formatted when it parses as a whole number; any other value
        // is shown as given, and a null one as empty.
        String amountText = PaymentHelper.formatAmountOrRaw(df, history.getFinalAmount());
        // Received records (getSendMoney false) always get a plus sign. Sent records get a minus
        // sign except for the self-transfer case below. getType is called here outside any try, so
        // a sent record must have a non-null type.
        if (history.getSendMoney()) {
            if (history.getType().indexOf("TRANSFER") >= 0) {
                // The sender is compared with the session phone ignoring case; the session phone
                // must be non-null here.
                if (SessionManager.getInstance(context).getPhone().equalsIgnoreCase(history.getSendWalletUser())) {

                    // A transfer from the session user to the same user shows "+" when the
                    // receiving side has account type "5", and "-" otherwise.
                    if (history.getSendWalletUser().equalsIgnoreCase(history.getReceiveWalletUser())) {
                        if (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                            holder.money.setText("+" + amountText + " \u0111");
                        } else {
                            holder.money.setText("-" + amountText + " \u0111");
                        }
                    } else {
                        holder.money.setText("-" + amountText + " \u0111");
                    }

                } else {
                    holder.money.setText("-" + amountText + " \u0111");
                }
            } else {
                holder.money.setText("-" + amountText + " \u0111");
            }

        } else {
            holder.money.setText("+" + amountText + " \u0111");
        }

        // set state
        if (!history.getTransactionStatus().equalsIgnoreCase("1")) {
            if (history.getTransactionStatus().equalsIgnoreCase("2")) {
                holder.state.setText("X\u1eed l\u00fd th\u1ea5t b\u1ea1i");
                holder.state.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
            } else if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                holder.state.setText("Th\u00e0nh c\u00f4ng");
                holder.state.setTextColor(context.getResources().getColor(R.color.green));
            } else if (history.getTransactionStatus().equalsIgnoreCase("-2")
                    || history.getTransactionStatus().equalsIgnoreCase("-45")
                    || history.getTransactionStatus().equalsIgnoreCase("-85")
                    || (history.getType() != null && history.getType().contains("CASH_OUT_CASH") && history.getTransactionStatus().equalsIgnoreCase("-65"))) {
                // "-65" counts as pending only when the type contains CASH_OUT_CASH. For any other
                // type it falls through to the final failure label.
                holder.state.setText(R.string.history_pending);
                holder.state.setTextColor(context.getResources().getColor(R.color.sematic_warning_600));
            } else {
                holder.state.setText("Th\u1ea5t b\u1ea1i");
                holder.state.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
            }
        } else {
            holder.state.setText("X\u1eed l\u00fd th\u00e0nh c\u00f4ng");
            holder.state.setTextColor(context.getResources().getColor(R.color.green));
        }

        // Every exception from here to the setTiltle call is swallowed. Title, subtitle and icon
        // then stay as far as the code got, and the title is not written back into the record.
        try {

            boolean check_vetc = false;
            // The limit of -1 keeps trailing empty fields. For example, "53#a#" splits into three
            // parts, "53", "a" and "", where a plain split would give two. That count decides the
            // route below. A null detail throws and skips the whole block.
            String[] detail_other = history.getDetail().split("#", -1);
            if (detail_other.length > 0) {
                // A first field of "53" sends the record down the service-payment route even when
                // the detail has fewer than three fields.
                if (detail_other[0].equalsIgnoreCase("53"))
                    check_vetc = true;
            }
            // Because && binds tighter than ||, this reads as (fewer than three fields and not
            // "53") or one of the four credit/refund type markers. Those four types therefore
            // always take this branch, whatever the detail length. For example, "7#x" takes this
            // branch, while "7#x#y" and "53#x" go to the service-payment route.
            if (detail_other.length < 3 && !check_vetc
                    || history.getType().contains("ADDITIONAL_CREDIT")
                    || history.getType().contains("VOID_REFUND")
                    || history.getType().contains("REFUND_FULL")
                    || history.getType().contains("REFUND_PARTIAL")) {

                // The branches test substrings in order, so a more specific marker must come
                // before any marker it contains. TRANSFER_IBFT comes before TRANSFER, the
                // _FROM_SMCS and _AT_COUNTER types before the generic CASH_IN and CASH_OUT, and
                // CASH_OUT_TO_LOAN_FROM_BANK before CASH_OUT_TO_LOAN.
                if (history.getType().contains("ADDITIONAL_CREDIT")) {
                    holder.icon.setImageResource(R.drawable.ic_history_group_another);
                    // The title starts with the numeric bank id. The loop below swaps in the
                    // bank's code when an entry in ApiConstants.banks has that id; with no match,
                    // the number stays.
                    holder.title.setText("N\u1ea1p b\u00f9 t\u1eeb " + history.getBankId());
                    String collectionName = "V\u00ed Example Wallet";
                    // The second subtitle label is chosen when either the send or the receive
                    // account type equals "5", ignoring case. If both are null, the default label
                    // is kept. The same test is repeated in most branches below.
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("\u0110\u1ebfn " + collectionName);
                    try {
                        // Stops at the first matching id. The catch also covers a banks list that
                        // is null or fails while being iterated, leaving the numeric title.
                        for (Bank b : ApiConstants.banks) {
                            if (b.getId() == history.getBankId()) {
                                String bankName = b.getCode();
                                holder.title.setText("N\u1ea1p b\u00f9 t\u1eeb " + bankName);
                                break;
                            }
                        }
                    } catch (Exception ex) {

                    }
                } else if (history.getType().contains("VOID_REFUND")) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("\u0110\u1ebfn " + collectionName);

                    // The first '#' field of moreInfo picks the title source: cash-out and IBFT
                    // markers use a bank, DEBIT uses the service named by the detail's first
                    // field, and anything else leaves the title cleared. A null moreInfo throws
                    // and ends the block.
                    if (history.getMoreInfo().split("#")[0].contains("CASH-OUT") || history.getMoreInfo().split("#")[0].contains("CASH_OUT") || history.getMoreInfo().split("#")[0].contains("TRANSFER_IBFT")) {
                        int bankID = history.getBankId();
                        try {
                            // The seventh '#' field of moreInfo, when present and numeric,
                            // replaces the record's bank id. For example, "CASH_OUT#a#b#c#d#e#17"
                            // gives 17. A missing or non-numeric field keeps getBankId.
                            bankID = Integer.parseInt(history.getMoreInfo().split("#")[6]);
                        } catch (Exception ex) {

                        }
                        holder.title.setText("B\u00f9 ti\u1ec1n t\u1eeb " + bankID);
                        try {
                            for (Bank b : ApiConstants.banks) {
                                if (b.getId() == bankID) {
                                    String bankName = b.getCode();
                                    holder.title.setText("B\u00f9 ti\u1ec1n t\u1eeb " + bankName);
                                    break;
                                }
                            }
                        } catch (Exception ex) {

                        }
                    } else if (history.getMoreInfo().split("#")[0].contains("DEBIT")) {
                        // Refund-type records reach this point with any number of detail fields.
                        // Code "110" reads fields 2 and 3, and a detail too short for them throws
                        // and ends the block with the title still empty.
                        String nameService = detail_other[0];
                        if (nameService.equalsIgnoreCase("56")) { // QRCODE
                            nameService = "Thanh to\u00e1n QR Code";
                        } else if (nameService.equalsIgnoreCase("110")) { // Mirea
                            if (detail_other[2].equalsIgnoreCase("MAFC"))
                                nameService = "Thanh to\u00e1n d\u1ecbch v\u1ee5 Mirae Asset";
                            else
                                nameService = "Thanh to\u00e1n d\u1ecbch v\u1ee5 " + detail_other[3];
                        } else if (nameService.equalsIgnoreCase("112")) { // VNTT
                            nameService = "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng VNTT";
                        } else if (nameService.equalsIgnoreCase("118")) { // VETC
                            nameService = "Thu ph\u00ed t\u1ef1 \u0111\u1ed9ng VETC";
                        } else {
                            // All other codes are looked up in ApiConstants.serviceNames; a code
                            // missing from the map gives a null name.
                            nameService = ApiConstants.serviceNames.get(nameService);
                        }
                        holder.title.setText("B\u00f9 ti\u1ec1n t\u1eeb " + nameService);
                    }
                    // Every void-refund row uses the same generic icon, whatever its status.
                    holder.icon.setImageResource(R.drawable.ic_history_group_another);
                } else if (history.getType().contains("REFUND_FULL")
                        || history.getType().contains("REFUND_PARTIAL")) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("\u0110\u1ebfn " + collectionName);

                    // Only a DEBIT marker in moreInfo produces a title here; any other marker
                    // leaves the title cleared, while the subtitle and icon are still set.
                    if (history.getMoreInfo().split("#")[0].contains("DEBIT")) {
                        String nameService = detail_other[0];
                        if (nameService.equalsIgnoreCase("56")) { // QRCODE
                            nameService = "Thanh to\u00e1n QR Code";
                        } else if (nameService.equalsIgnoreCase("110")) { // Mirea
                            if (detail_other[2].equalsIgnoreCase("MAFC"))
                                nameService = "Thanh to\u00e1n d\u1ecbch v\u1ee5 Mirae Asset";
                            else
                                nameService = "Thanh to\u00e1n d\u1ecbch v\u1ee5 " + detail_other[3];
                        } else if (nameService.equalsIgnoreCase("112")) { // VNTT
                            nameService = "Thanh to\u00e1n d\u1ecbch v\u1ee5 VNTT";
                        } else if (nameService.equalsIgnoreCase("118")) { // VETC
                            nameService = "Thu ph\u00ed t\u1ef1 \u0111\u1ed9ng VETC";
                        } else {
                            nameService = ApiConstants.serviceNames.get(nameService);
                        }
                        holder.title.setText("Ho\u00e0n ti\u1ec1n t\u1eeb " + nameService);
                    }
                    holder.icon.setImageResource(R.drawable.ic_history_group_another);
                } else if (history.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("\u0110\u1ebfn " + collectionName);
                    String mes = history.getDescription();
                    // Statuses "0", "-2", "-45" and "-85" get the received-success icon. "1" is
                    // not in this list, so it gets the inactive icon here, unlike the TRANSFER
                    // branch below.
                    if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_received_success);
                    else
                        holder.icon.setImageResource(R.drawable.ic_wallet_received_inactive);

                    // A description containing '#' is cut at the first '#', e.g. "Shop#x" shows
                    // Shop. A description with no '#' is shown whole after the fixed prefix.
                    if (TextUtils.isEmpty(mes) || !mes.contains("#"))
                        holder.title.setText("Nh\u1eadn ti\u1ec1n t\u1eeb " + mes);
                    else {
                        String[] jsonDescription = mes.split("#");
                        // A description made only of '#' characters splits into an empty array
                        // (for example "#" gives length 0), so this guard leaves the title
                        // cleared.
                        if (jsonDescription.length >= 1)
                            holder.title.setText("Nh\u1eadn ti\u1ec1n t\u1eeb " + jsonDescription[0]);
                    }
                } else if (history.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    String mes = history.getDescription();
                    if (TextUtils.isEmpty(mes) || !mes.contains("#")) {
                        holder.title.setText("Nh\u1eadn ti\u1ec1n t\u1eeb " + mes);
                    } else {
                        String[] jsonDescription = mes.split("#");
                        // The first field is used only when at least two fields survive the split,
                        // and a non-empty fourth field replaces the whole title. For example,
                        // "A#B#C#D" shows D, "A#B" shows the prefix plus A, and "A#" (one field
                        // after trailing empties are dropped) leaves the title cleared.
                        if (jsonDescription.length >= 2) {
                            holder.title.setText("Nh\u1eadn ti\u1ec1n t\u1eeb " + jsonDescription[0]);
                        }
                        if (jsonDescription.length >= 4 && !TextUtils.isEmpty(jsonDescription[3])) {
                            holder.title.setText(jsonDescription[3]);
                        }
                    }

                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("\u0110\u1ebfn " + collectionName);

                    if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_received_success);
                    else
                        holder.icon.setImageResource(R.drawable.ic_wallet_received_inactive);
                } else if (history.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    // A title is set only when the session user is the sender; otherwise it stays
                    // cleared.
                    if (SessionManager.getInstance(context).getPhone().equalsIgnoreCase(history.getSendWalletUser())) {
                        // The title is built from moreInfo: the second field as the name, then
                        // "****" followed by the last four characters of the first field. For
                        // example, "123456789#NAME" gives NAME ****6789. A first field shorter
                        // than four characters, or no second field, throws and falls back to the
                        // fixed title in the catch.
                        String[] jsons = history.getMoreInfo().split("#");
                        String tail = "****";
                        try {
                            if (!TextUtils.isEmpty(jsons[0])) {
                                tail += jsons[0].substring(jsons[0].length() - 4);
                            }
                            holder.title.setText("Chuy\u1ec3n ti\u1ec1n \u0111\u1ebfn " + jsons[1] + " " + tail);
                        } catch (Exception ex) {
                            holder.title.setText("Chuy\u1ec3n ti\u1ec1n 24/7");
                        }
                    }

                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("T\u1eeb " + collectionName);
                    // Unlike the organization transfer branch, status "1" also counts as success
                    // for the icon here.
                    if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1") || history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                } else if (history.getType().indexOf("TRANSFER") >= 0) {
                    // The case is chosen by the session phone. If it differs from the sender, the
                    // row is an incoming transfer titled with the sender's name, and the alternate
                    // subtitle depends only on the receiving account type. Otherwise it is an
                    // outgoing or self transfer, handled below.
                    if (!SessionManager.getInstance(context).getPhone().equalsIgnoreCase(history.getSendWalletUser())) {
                        holder.title.setText("Nh\u1eadn ti\u1ec1n t\u1eeb " + history.getSentName());

                        String collectionName = "V\u00ed Example Wallet";
                        if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                                ((history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                            collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                        }
                        holder.content.setText("V\u00e0o " + collectionName);

                        if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1") || history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                            holder.icon.setImageResource(R.drawable.ic_history_received_success);
                        else
                            holder.icon.setImageResource(R.drawable.ic_wallet_received_inactive);

                    } else {
                        // For an outgoing transfer to another user, the alternate subtitle depends
                        // only on the sending account type.
                        if (!history.getSendWalletUser().equalsIgnoreCase(history.getReceiveWalletUser())) {
                            holder.title.setText("Chuy\u1ec3n ti\u1ec1n \u0111\u1ebfn " + history.getReceiveName());

                            String collectionName = "V\u00ed Example Wallet";
                            if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                                    ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")))) {
                                collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                            }
                            holder.content.setText("T\u1eeb " + collectionName);
                            if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1") || history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")) {
                                holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                            } else {
                                holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                            }
                        } else {

                            // In a transfer to oneself, the side whose account type is "5" decides
                            // between a cash-in style row and a cash-out style row. If neither
                            // side is "5", it is a plain transfer whose subtitle shows the
                            // receiving user.
                            if (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                holder.content.setText("V\u00e0o Ti\u1ec1n Di \u0110\u1ed9ng");
                                holder.title.setText("N\u1ea1p ti\u1ec1n t\u1eeb V\u00ed Example Wallet");
                                // Only status "0" gets the success icon. The pending codes and
                                // every other status get the same fail icon.
                                if (history.getTransactionStatus().equalsIgnoreCase("0"))
                                    holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                                else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                                    holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                                else
                                    holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                            } else if (history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                holder.content.setText("T\u1eeb Ti\u1ec1n Di \u0110\u1ed9ng");
                                holder.title.setText("R\u00fat ti\u1ec1n v\u1ec1 V\u00ed Example Wallet");
                                if (history.getTransactionStatus().equalsIgnoreCase("0"))
                                    holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                                else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                                    holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                                else
                                    holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);

                            } else {
                                holder.content.setText("\u0110\u1ebfn " + history.getReceiveWalletUser());

                                holder.title.setText("Chuy\u1ec3n ti\u1ec1n");
                                if (history.getTransactionStatus().equalsIgnoreCase("0"))
                                    holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                                else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                                    holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                                else
                                    holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);

                            }
                        }
                    }

                } else if (history.getType().indexOf("CASH_IN_MOBILE_MONEY_FROM_SMCS") >= 0) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("\u0110\u1ebfn " + collectionName);
                    // The title is fixed; the description is read into a local but not shown.
                    holder.title.setText("N\u1ea1p ti\u1ec1n t\u1ea1i \u0111i\u1ec3m giao d\u1ecbch/CTV/\u0110L");
                    if (history.getTransactionStatus().equalsIgnoreCase("0"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                } else if (history.getType().indexOf("CASH_IN_AT_COUNTER") >= 0) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("\u0110\u1ebfn " + collectionName);
                    String titleCinOut = history.getDescription();
                    holder.title.setText("N\u1ea1p ti\u1ec1n t\u1ea1i \u0111i\u1ec3m giao d\u1ecbch/CTV/\u0110L");
                    if (history.getTransactionStatus().equalsIgnoreCase("0"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                } else if (history.getType().indexOf("CASH_OUT_MOBILE_MONEY_FROM_SMCS") >= 0) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("T\u1eeb " + collectionName);
                    String titleCinOut = history.getDescription();
                    holder.title.setText("R\u00fat ti\u1ec1n m\u1eb7t t\u1ea1i \u0111i\u1ec3m giao d\u1ecbch/CTV/\u0110L");
                    if (history.getTransactionStatus().equalsIgnoreCase("0"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                    else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                } else if (history.getType().indexOf("CASH_OUT_AT_COUNTER") >= 0) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("T\u1eeb " + collectionName);
                    String titleCinOut = history.getDescription();
                    holder.title.setText("R\u00fat ti\u1ec1n m\u1eb7t t\u1ea1i \u0111i\u1ec3m giao d\u1ecbch/CTV/\u0110L");
                    if (history.getTransactionStatus().equalsIgnoreCase("0"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                    else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                } else if (history.getType().indexOf("CASH_OUT_CASH") >= 0) {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    holder.content.setText("T\u1eeb " + collectionName);
                    String titleCinOut = history.getDescription();
                    holder.title.setText("R\u00fat ti\u1ec1n m\u1eb7t t\u1ea1i \u0111i\u1ec3m giao d\u1ecbch/CTV/\u0110L");
                    if (history.getTransactionStatus().equalsIgnoreCase("0"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                    else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                } else if (history.getType().indexOf("CASH-IN") >= 0 || history.getType().indexOf("CASH_IN") >= 0) {
                    // string lay tu  getBankId
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    // Loan disbursement gets a fixed title and subtitle. Other cash-in types get a
                    // bank-based title, resolved like the ADDITIONAL_CREDIT branch.
                    if (history.getType().indexOf("CASH_IN_FROM_LOAN") >= 0) {
                        holder.title.setText("Gi\u1ea3i ng\u00e2n");
                        holder.content.setText("T\u1eeb t\u00e0i kho\u1ea3n li\u00ean k\u1ebft");
                    } else {
                        holder.content.setText("V\u00e0o " + collectionName);
                        String titleCinIn = "N\u1ea1p ti\u1ec1n t\u1eeb " + history.getBankId();
                        holder.title.setText(titleCinIn);
                        try {
                            for (Bank b : ApiConstants.banks) {
                                if (b.getId() == history.getBankId()) {
                                    String bankName = b.getCode();
                                    holder.title.setText("N\u1ea1p ti\u1ec1n t\u1eeb " + bankName);
                                    break;
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                    // For cash-in, statuses "0", "1" and the three pending codes all get the
                    // success icon; any other status gets the fail icon.
                    if (history.getTransactionStatus().equalsIgnoreCase("0"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    else if (history.getTransactionStatus().equalsIgnoreCase("1")) {
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    } else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);

                } else if (history.getType().indexOf("CASH-OUT") >= 0 || history.getType().indexOf("CASH_OUT") >= 0) {
                    // CASH_OUT_TO_LOAN_FROM_BANK is tested first because it also contains
                    // CASH_OUT_TO_LOAN. Swapping these two tests would give scheduled repayments
                    // the early-repayment title.
                    if (history.getType().indexOf("CASH_OUT_TO_LOAN_FROM_BANK") >= 0) {
                        holder.title.setText("Tr\u1ea3 n\u1ee3 \u0111\u1ecbnh k\u1ef3");
                        holder.content.setText("T\u1eeb V\u00ed Example Wallet");
                    } else if (history.getType().indexOf("CASH_OUT_TO_LOAN") >= 0) {
                        holder.title.setText("Tr\u1ea3 n\u1ee3 tr\u01b0\u1edbc h\u1ea1n");
                        holder.content.setText("T\u1eeb V\u00ed Example Wallet");
                    } else {
                        String collectionName = "V\u00ed Example Wallet";
                        if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                                ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                            collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                        }
                        holder.content.setText("T\u1eeb " + collectionName);
                        String titleCinOut = "R\u00fat ti\u1ec1n v\u1ec1 " + history.getBankId();
                        holder.title.setText(titleCinOut);
                        try {
                            for (Bank b : ApiConstants.banks) {
                                if (b.getId() == history.getBankId()) {
                                    String bankName = b.getCode();
                                    holder.title.setText("R\u00fat ti\u1ec1n v\u1ec1 " + bankName);
                                    break;
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                    // For cash-out, statuses "0", "1" and the three pending codes get the success
                    // icon; anything else gets the fail icon.
                    if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1")) {
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                    } else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                } else {
                    // A type that matches no marker shows an empty title and subtitle, with only a
                    // status-based service icon.
                    holder.content.setText("");
                    holder.title.setText("");
                    if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1") || history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                        holder.icon.setImageResource(R.drawable.ic_history_service_success);
                    else
                        holder.icon.setImageResource(R.drawable.ic_history_service_fail);
                }
            } else {

                // This route is taken for details with three or more fields, or a first field of
                // "53". A one-field "53" detail throws on the second field and skips everything
                // below.
                String serviceCode = detail_other[0];
                String bankCode = detail_other[1];
                String other_info = "";
                if (detail_other.length >= 3)
                    other_info = detail_other[2];

                String transaction_id_merchant = "";
                // Only a detail of exactly four fields fills this; three or five fields leave it
                // empty.
                if (detail_other.length == 4)
                    transaction_id_merchant = detail_other[3];

                // bank payments of these services carry one more field in the detail
                boolean isBank = false;
                // isBank is true only when the type equals BANK_PAYMENT, ignoring case, and the
                // service code is one of the listed cases. Any other code or type leaves it false,
                // which moves field positions used later, such as those for "110".
                if (history.getType() != null && history.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                    switch (serviceCode) {
                        case "51":
                        case "52":
                        case "54":
                        case "53":
                        case "110": // Mirea
                        case "56": // QRcode
                        case "1":
                        case "2":
                        case "7":
                        case "3":
                        case "8":
                        case "9":
                        case "100":
                        case "102":
                        case "104":
                        case "112": // vntt
                        case "220":
                        case "10":
                        case "17":
                        case "14":
                        case "118":
                        case "225":
                        case "20":
                        case "21":
                        case "22":
                        case "55":
                        case "111":
                        case "221":
                        case "222":
                        case "223":
                        case "230":
                            isBank = true;
                            break;

                        default:
                    }
                }

                // reads the service specific fields; a too short detail throws and skips the rest
                String serviceInfo = "";
                // The detail field read per code when isBank is true: field 3 for "10", "17", "1",
                // "2" and "20"; field 2 for "14", "55" and "220"; field 1 for "221", "222" and
                // "51"; field 10 for "9" with a guard. The excluded and unlisted codes leave it
                // empty. When isBank is false, "13" reads field 14 with a guard, "53" reads field
                // 1 and "55" and "104" read field 2.
                if (isBank) {
                    if (!serviceCode.equalsIgnoreCase("21") && !serviceCode.equalsIgnoreCase("100") && !serviceCode.equalsIgnoreCase("102")) {
                        if (serviceCode.equalsIgnoreCase("13")) {
                            try {
                                serviceInfo = detail_other[14];
                            } catch (Exception ex) {

                            }
                        } else if (serviceCode.equalsIgnoreCase("10")) {
                            serviceInfo = detail_other[3];
                        } else if (serviceCode.equalsIgnoreCase("17")) {
                            serviceInfo = detail_other[3];
                        } else if (!serviceCode.equalsIgnoreCase("3")) {
                            if (serviceCode.equalsIgnoreCase("9")) {
                                try {
                                    serviceInfo = detail_other[10];
                                } catch (Exception ex) {

                                }
                            } else if (serviceCode.equalsIgnoreCase("14")) {
                                serviceInfo = detail_other[2];
                            } else if (serviceCode.equalsIgnoreCase("1") || serviceCode.equalsIgnoreCase("2")) {
                                serviceInfo = detail_other[3];
                            } else if (!serviceCode.equalsIgnoreCase("56") && !serviceCode.equalsIgnoreCase("52")) {
                                if (serviceCode.equalsIgnoreCase("53")) {
                                    // The pipe is escaped because split takes a regular
                                    // expression. For example, a second field of "ABC|123" gives
                                    // ABC.
                                    serviceInfo = detail_other[1].split("\\|")[0];
                                } else if (serviceCode.equalsIgnoreCase("55")) {
                                    serviceInfo = detail_other[2];
                                } else if (serviceCode.equalsIgnoreCase("20")) {
                                    serviceInfo = detail_other[3];
                                } else if (!serviceCode.equalsIgnoreCase("110") && !serviceCode.equalsIgnoreCase("112")
                                        && !serviceCode.equalsIgnoreCase("104") && !serviceCode.equalsIgnoreCase("118")) {
                                    if (serviceCode.equalsIgnoreCase("220")) {
                                        serviceInfo = detail_other[2];
                                    } else if (serviceCode.equalsIgnoreCase("221")) {
                                        serviceInfo = detail_other[1];
                                    } else if (serviceCode.equalsIgnoreCase("222")) {
                                        serviceInfo = detail_other[1];
                                    } else if (serviceCode.equalsIgnoreCase("51")) {
                                        serviceInfo = detail_other[1];
                                    }
                                }
                            }
                        }
                    }
                } else if (serviceCode.equalsIgnoreCase("13")) {
                    // Field 14 is read inside its own try, so a shorter detail leaves serviceInfo
                    // empty instead of ending the block.
                    try {
                        serviceInfo = detail_other[14];
                    } catch (Exception ex) {

                    }
                } else if (serviceCode.equalsIgnoreCase("53")) {
                    serviceInfo = detail_other[1].split("\\|")[0];
                } else if (serviceCode.equalsIgnoreCase("55")) {
                    serviceInfo = detail_other[2];
                } else if (serviceCode.equalsIgnoreCase("104")) {
                    serviceInfo = detail_other[2];
                }

                // For card payments, the subtitle is the international-card text when the bank
                // code contains either tested card network name or the channel id is "3", and the
                // domestic-card text otherwise. A null bank code throws here and leaves the
                // subtitle unchanged.
                if (history.getType() != null && history.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                    try {
                        if (history.getBankCode().contains("MASTERCARD") ||
                                history.getBankCode().contains("VISA") ||
                                (history.getChannelId() != null && history.getChannelId().equalsIgnoreCase("3"))) {
                            holder.content.setText("T\u1eeb Th\u1ebb qu\u1ed1c t\u1ebf");
                        } else {
                            holder.content.setText("T\u1eeb Th\u1ebb n\u1ed9i \u0111\u1ecba");
                        }
                    } catch (Exception ex) {

                    }
                } else {
                    String collectionName = "V\u00ed Example Wallet";
                    if ((history.getReceiveWalletAccountType() != null || history.getSendWalletAccountType() != null) &&
                            ((history.getSendWalletAccountType() != null && history.getSendWalletAccountType().equalsIgnoreCase("5")) || (history.getReceiveWalletAccountType() != null && history.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        collectionName = "Ti\u1ec1n Di \u0110\u1ed9ng";
                    }
                    try {
                        holder.content.setText("T\u1eeb " + collectionName);
                    } catch (Exception ex) {

                    }
                }

                // For code "19", the third field chooses the string resource: "1" gives
                // history_title_pvi_person, and any other value gives history_title_pvi_hospital.
                if (serviceCode.equalsIgnoreCase("19")) {
                    if (detail_other[2].equalsIgnoreCase("1"))
                        holder.title.setText(R.string.history_title_pvi_person);
                    else
                        holder.title.setText(R.string.history_title_pvi_hospital);
                } else if (serviceCode.equalsIgnoreCase("56")) {
                    String nameService = "Thanh to\u00e1n QR Code";
                    holder.title.setText(nameService);
                } else if (serviceCode.equalsIgnoreCase("110")) { // Mirea
                    String nameService;
                    // Bank payments carry one extra detail field, so the partner marker and name
                    // sit one position later. Fields 3 and 4 are read instead of 2 and 3.
                    if (isBank) {
                        if (detail_other[3].equalsIgnoreCase("MAFC")) {
                            nameService = "Thanh to\u00e1n D\u1ecbch v\u1ee5 Mirae Asset";
                        } else {
                            nameService = detail_other[4];
                            nameService = "Thanh to\u00e1n D\u1ecbch v\u1ee5 " + nameService;
                        }
                    } else {
                        if (detail_other[2].equalsIgnoreCase("MAFC")) {
                            nameService = "Thanh to\u00e1n D\u1ecbch v\u1ee5 Mirae Asset";
                        } else {
                            nameService = detail_other[3];
                            nameService = "Thanh to\u00e1n D\u1ecbch v\u1ee5 " + nameService;
                        }
                    }
                    holder.title.setText(nameService);
                } else if (serviceCode.equalsIgnoreCase("112")) { // VNTT
                    String nameService = "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng VNTT";
                    if (isBank) {
                        nameService = detail_other[4];
                    } else {
                        nameService = detail_other[3];
                    }
                    nameService = "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng VNTT";
                    holder.title.setText(nameService);
                } else if (serviceCode.equalsIgnoreCase("118")) { // VETC
                    String nameService = "Thanh to\u00e1n Thu ph\u00ed t\u1ef1 \u0111\u1ed9ng VETC";
                    holder.title.setText(nameService);
                } else if (serviceCode.equalsIgnoreCase("220")) {
                    String nameService = "Thanh to\u00e1n \u0110\u0103ng k\u00fd g\u00f3i c\u01b0\u1edbc VNP";
                    holder.title.setText(nameService);
                } else if (serviceCode.equalsIgnoreCase("221")) {
                    String nameService = "Thanh to\u00e1n H\u1ecdc ph\u00ed VinaID";
                    holder.title.setText(nameService);
                } else {
                    try {
                        // All remaining codes take their title from ApiConstants.providerMap. A
                        // code missing from the map gives null, which leaves the title empty.
                        holder.title.setText(ApiConstants.providerMap.get(serviceCode));
                    } catch (Exception exe) {

                    }
                }

                // Success, processed and the three pending codes share the service-success icon;
                // every other status gets the fail icon.
                if (history.getTransactionStatus().equalsIgnoreCase("0") || history.getTransactionStatus().equalsIgnoreCase("1")) {
                    holder.icon.setImageResource(R.drawable.ic_history_service_success);
                } else if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85"))
                    holder.icon.setImageResource(R.drawable.ic_history_service_success);
                else
                    holder.icon.setImageResource(R.drawable.ic_history_service_fail);
            }

            try {
                // Stores the displayed title on the record that the click handler later passes to
                // the detail screen. It runs only if the block above did not throw.
                history.setTiltle(holder.title.getText().toString());
            } catch (Exception ex) {

            }
        } catch (Exception ex) {

        }

        // The tag is rewritten on every bind, so a recycled view always reports the position it
        // was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position back from the tag; the tag holds an Integer set at bind time.
                int pos = (int) v.getTag();
                if (listener != null) {
                    TransactionHistory ht = histories.get(pos);
                    // The click path depends on concrete types: listener must be an
                    // InnerGroupListener, and its owner's listener must be a
                    // HistoryFragmentListener with a fragment. A null group listener skips
                    // navigation; a listener of any other type fails with a ClassCastException.
                    GroupAdapter.GroupListener gListener = ((InnerGroupListener) listener).owner.listener;
                    if (gListener != null) {
                        HistoryFragmentListener fragmentListener = (HistoryFragmentListener) gListener;
                        Intent intent = new Intent(fragmentListener.fragment.getContext(), UIV3HistoryActivityDetail.class);
                        Bundle bundle = new Bundle();
                        // The record travels as a Serializable under the key "history" inside a
                        // Bundle stored under the extra key "bundle". The detail activity must
                        // read both keys.
                        bundle.putSerializable("history", ht);
                        intent.putExtra("bundle", bundle);
                        fragmentListener.fragment.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Each holder looks up its six views once when the row is inflated, so binding never searches
     * the view tree again.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public UIV3TextView title, state, money;
        public UIV3TextView time, content;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivService);
            title = itemView.findViewById(R.id.tvService);
            state = itemView.findViewById(R.id.tvState);
            money = itemView.findViewById(R.id.tvMoney);
            time = itemView.findViewById(R.id.tvTime);
            content = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Declares no methods; the adapter only stores it and casts it to InnerGroupListener when a
     * row is clicked.
     */
    public interface HistoryClickListener {
    }
}
