/*
 * Turns a list of wallet transaction records into RecyclerView rows, each with an icon, a title, a
 * subtitle, a status label, a signed amount and a time. RecyclerView inflates rows through
 * onCreateViewHolder and fills them through onBindViewHolder, which hands each row to
 * bindHistoryItem. That method formats the time and amount and picks the status label. It then
 * sorts the record by its type text and its '#'-separated detail into title, subtitle and icon,
 * using the bank list and service-name map in ApiConstants and the signed-in phone from
 * SessionManager. Finally it copies the shown title back into the record and makes a tap open a
 * detail activity that carries the record.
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
import app.session.SessionManager;
import app.history.detail.HistoryScreen;
import app.history.detail.InnerRecordListener;
import app.history.detail.TransactionHistoryAdapter;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so the framework hands holders over typed as the base ViewHolder and
 * onBindViewHolder casts them. Every row uses one layout and one holder type, which keeps that
 * cast from failing.
 */
public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used for the inflater, the SessionManager lookup of the signed-in phone and resource
     * colours. The constructor dereferences it at once, so it must not be null.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied. The adapter reads this exact list in getItemCount, in binding
     * and on clicks, and bindHistoryItem writes the displayed title back into its elements. A
     * caller that changes the list therefore changes what the adapter shows once RecyclerView
     * rebinds the rows.
     */
    public List<TransactionHistory> transactions;
    /**
     * listener is only null-checked and cast in the click handler. amountFormat groups digits in
     * threes with the default locale's separator and shows no fraction, so 1500000 prints as
     * 1,500,000 where that separator is a comma.
     */
    public HistoryClickListener listener;public DecimalFormat amountFormat = new DecimalFormat("###,###");
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One layout serves every viewType. attachToRoot is false because RecyclerView adds
            // the row to its parent itself. The parent is still passed so that the layout params
            // of the XML root are applied.
            View view = inflater.inflate(R.layout.view_wallet_history_item_new, parent,false);
            return new HistoryViewHolder(view);
    }

    /**
     * Resolves the LayoutInflater once from the system service, so onCreateViewHolder does not
     * look it up for every row.
     */
    public HistoryAdapter(Context context, List<TransactionHistory> transactions, HistoryClickListener listener){
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactions = transactions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size on every call and nothing is cached, so
        // the list must stay non-null for the adapter's whole life.
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns HistoryViewHolder.
        bindHistoryItem((HistoryAdapter.HistoryViewHolder) holder, position);
    }

    /**
     * Fills every view of one row from the record at pos, in a fixed order. Time, amount and state
     * come first because they need no classification. One large try block then chooses title,
     * content and icon, and the click handler is attached last. Only the title is reset up front.
     * An exception partway through the try therefore leaves the content and icon that a recycled
     * holder showed for an earlier record.
     */
    public void bindHistoryItem(HistoryAdapter.HistoryViewHolder holder, int pos) {
        final TransactionHistory history = transactions.get(pos);
        // Cleared first because several branches below set no title at all. One example is a
        // VOID_REFUND whose first more-info field has no DEBIT marker. Without this reset the
        // recycled row would keep the previous record's title.
        holder.title.setText("");
        try {
            // A date string with a space is split into two halves, each cut to its first five
            // characters, with the literal ' ngày ' between them. A value shaped like hh:mm:ss
            // followed by dd/MM/yyyy therefore shows as hh:mm then dd/MM. A half shorter than five
            // characters throws, and the catch shows the raw text unchanged. Parts after a second
            // space are dropped.
            if(history.getCreateDate().contains(" ")) {
                String[] strings = history.getCreateDate().split(" ");
                holder.time.setText(new StringBuilder(strings[0].substring(0,5)).append(" ngày ").append(strings[1].substring(0,5)).toString());
            }else {
                holder.time.setText(history.getCreateDate());
            }
        }catch (Exception e){
            holder.time.setText(history.getCreateDate());
        }

        // finalAmount is formatted when it parses as a whole number within long range. Any other
        // value, such as one with a decimal point, is shown as given, and a null one as empty.
        String amountText = PaymentHelper.formatAmountOrRaw(amountFormat, history.getFinalAmount());
        if (!history.getSendMoney()){
            // Incoming money gets a "+" sign.
            holder.amount.setText(new StringBuilder("+").append(amountText).append(" đ").toString());
        }else{
            // Outgoing money gets "-". The exception is a transfer between the user's own
            // accounts, where sender and receiver both equal the signed-in phone, compared
            // ignoring case. There a receiving side of account type "5" gives "+", and anything
            // else gives "-".
            if(history.getType().indexOf("TRANSFER") >= 0){
                // The sender is the argument here, so a null sender compares false and falls to
                // '-'. The session phone itself must be non-null, because this code runs outside
                // any try.
                if(SessionManager.getInstance(context).getPhone().equalsIgnoreCase(history.getSendWalletUser())){
                    //minh là người gửi
                    if(history.getSendWalletUser().equalsIgnoreCase(history.getReceiveWalletUser())){
                        // Checking for null first keeps a missing account type on the '-' path
                        // instead of throwing.
                        if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5")){
                            holder.amount.setText(new StringBuilder("+").append(amountText).append(" đ").toString());
                        }else{
                            holder.amount.setText(new StringBuilder("-").append(amountText).append(" đ").toString());
                        }
                    }else{
                        holder.amount.setText(new StringBuilder("-").append(amountText).append(" đ").toString());
                    }
                }else{
                    holder.amount.setText(new StringBuilder("-").append(amountText).append(" đ").toString());
                }
            }else{
                holder.amount.setText(new StringBuilder("-").append(amountText).append(" đ").toString());
            }
        }

        // The state label comes from transactionStatus alone, matched as exact strings. '1' and
        // '0' give two success texts in green and '2' gives a failure text. '-2', '-45' and '-85'
        // give the pending string in the warning colour, and '-65' is pending only when the type
        // contains CASH_OUT_CASH. Every other value, including '-65' on other types, gets the
        // generic failure text. The icons below use their own status lists, so '-2' can show a
        // warning label beside a success icon.
        if (history.getTransactionStatus().equalsIgnoreCase("1")) {
            holder.state.setText("Xử lý thành công");
            holder.state.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            if (history.getTransactionStatus().equalsIgnoreCase("2")) {
                holder.state.setText("Xử lý thất bại");
                holder.state.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
            }else {
                if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                    holder.state.setText("Thành công");
                    holder.state.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    // The null check on type only guards the '-65' case. The three plain codes are
                    // pending for any type.
                    if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85") ||
                            (history.getType() != null && history.getType().contains("CASH_OUT_CASH") && history.getTransactionStatus().equalsIgnoreCase("-65"))
                    ) {
                        holder.state.setText(R.string.history_pending);
                        holder.state.setTextColor(context.getResources().getColor(R.color.sematic_warning_600));

                    } else {
                        holder.state.setText("Thất bại");
                        holder.state.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
                    }
                }
            }
        }

        // Everything that depends on the type and the detail text runs inside this try. Any
        // exception stops it where it stands and skips setTiltle below, leaving whatever title,
        // content and icon were already set. The click handler after the catch is still attached.
        try {
            // The limit -1 keeps trailing empty fields, so the field count reflects every
            // separator. '1#abc#' gives three fields here, where plain split would give two and
            // send the record to the type-driven branch.
            String[] strings = history.getDetail().split("#", -1);
            boolean isBankQRCode = false;
            // Only BANK_PAYMENT records can be flagged. For them the leading detail field is
            // matched against this fixed list of codes, and any code outside it leaves the flag
            // false. The flag later chooses a separate field-picking table and shifts which detail
            // fields are read for codes 110 and 112.
            if(history.getType() != null && history.getType().equalsIgnoreCase("BANK_PAYMENT")){
                switch (strings[0]){
                    case "1":
                        isBankQRCode = true;
                        break;
                    case "2":
                        isBankQRCode = true;
                        break;
                    case "3":
                        isBankQRCode = true;
                        break;
                    case "7":
                        isBankQRCode = true;
                        break;
                    case "8":
                        isBankQRCode = true;
                        break;
                    case "9":
                        isBankQRCode = true;
                        break;
                    case "10":
                        isBankQRCode = true;
                        break;
                    case "14":
                        isBankQRCode = true;
                        break;
                    case "17":
                        isBankQRCode = true;
                        break;
                    case "20":
                        isBankQRCode = true;
                        break;
                    case "21":
                        isBankQRCode = true;
                        break;
                    case "22":
                        isBankQRCode = true;
                        break;
                    case "51":
                        isBankQRCode = true;
                        break;
                    case "52":
                        isBankQRCode = true;
                        break;
                    case "53":
                        isBankQRCode = true;
                        break;
                    case "54":
                        isBankQRCode = true;
                        break;
                    case "55":
                        isBankQRCode = true;
                        break;
                    case "56":
                        isBankQRCode = true;
                        break;
                    case "100":
                        isBankQRCode = true;
                        break;
                    case "102":
                        isBankQRCode = true;
                        break;
                    case "104":
                        isBankQRCode = true;
                        break;
                    case "110":
                        isBankQRCode = true;
                        break;
                    case "111":
                        isBankQRCode = true;
                        break;
                    case "112":
                        isBankQRCode = true;
                        break;
                    case "118":
                        isBankQRCode = true;
                        break;
                    case "220":
                        isBankQRCode = true;
                        break;
                    case "221":
                        isBankQRCode = true;
                        break;
                    case "222":
                        isBankQRCode = true;
                        break;
                    case "223":
                        isBankQRCode = true;
                        break;
                    case "225":
                        isBankQRCode = true;
                        break;
                    case "230":
                        isBankQRCode = true;
                        break;
                    default:
                        isBankQRCode = false;
                }
            }

            // Set from the leading field alone, whatever the type. split returns at least one
            // element, so strings[0] exists even for an empty detail. A code of 53 lets a detail
            // with fewer than three fields still reach the service branch below.
            boolean isVETCQRCode = false;
            if (strings.length > 0 && strings[0].equalsIgnoreCase("53")){
                isVETCQRCode = true;
            }

            // Picks one of two layouts. The type-driven branch takes details with fewer than three
            // fields, unless the code is 53, and takes every credit and refund type whatever its
            // field count. Everything else goes to the detail-driven service branch after the
            // else. For a type without those four keywords, detail '19#a' lands here, while
            // '19#a#b' and '53#a' go to the service branch.
            if((strings.length < 3 && !isVETCQRCode) || history.getType().contains("ADDITIONAL_CREDIT") || history.getType().contains("VOID_REFUND") || history.getType().contains("REFUND_FULL") || history.getType().contains("REFUND_PARTIAL")){
                // Type tests throughout use contains or indexOf, so a type only needs to include
                // the keyword, and the first keyword tested decides. A type holding
                // ADDITIONAL_CREDIT alongside a refund keyword is therefore shown as a credit.
                if(history.getType().contains("ADDITIONAL_CREDIT")) {
                    // The title starts with the numeric bank id, so a record whose bank is missing
                    // from ApiConstants.banks keeps the number. The loop below replaces it with
                    // the bank's code on the first id match.
                    holder.title.setText("Nạp bù từ "+history.getBankId());
                    // Chooses the wallet label from the two account types. Both null gives the
                    // first label. A sending type of '5' is checked before the receiving one and
                    // gives the second label, then a receiving '5' does the same, and anything
                    // else falls back to the first label. The same choice recurs in most branches
                    // below, with only the 'Đến', 'Từ' or 'Vào' prefix differing.
                    String strData = "";
                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                        strData = "Ví VNPT Pay";
                    else{
                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                            strData = "Tiền Di Động";
                        else{
                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                strData = "Tiền Di Động";
                            else
                                strData = "Ví VNPT Pay";
                        }
                    }
                    holder.content.setText("Đến "+strData);

                    try {
                        // A null bank list throws inside this try and is swallowed, leaving the
                        // numeric title. The break makes the first matching id win.
                        for (Bank bank : ApiConstants.banks){
                            if(bank.getId() == history.getBankId()){
                                String strname = bank.getCode();
                                holder.title.setText("Nạp bù từ "+strname);
                                break;
                            }
                        }
                    }catch (Exception e){
                        //
                    }
                    holder.icon.setImageResource(R.drawable.ic_history_group_another);

                }else {
                    if (history.getType().contains("VOID_REFUND")) {
                        String strData = "";
                        if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                            strData = "Ví VNPT Pay";
                        else{
                            if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                strData = "Tiền Di Động";
                            else{
                                if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    strData = "Tiền Di Động";
                                else
                                    strData = "Ví VNPT Pay";
                            }
                        }
                        holder.content.setText("Đến "+strData);
                        // Uses plain split, so trailing empty fields are dropped, unlike the
                        // detail split above. Only the first more-info field decides the title.
                        // Cash-out and IBFT markers route to the bank lookup, and a DEBIT marker
                        // routes to a service name taken from the detail's leading code. Anything
                        // else leaves the title empty. A null more-info throws and ends the
                        // binding.
                        String[] _strings = history.getMoreInfo().split("#");
                        if(!_strings[0].contains("CASH-OUT") && !_strings[0].contains("CASH_OUT") && !_strings[0].contains("TRANSFER_IBFT")){
                            if(_strings[0].contains("DEBIT")){
                                String name;
                                // strings[0] here is the detail's code, not the more-info one. For
                                // code 110 the name comes from detail field 3 unless field 2 holds
                                // the marker tested, so '110#v#X#Name' gives 'Name'. Refund
                                // records reach this point whatever their field count, so a detail
                                // too short for these reads throws and ends the binding.
                                String serviceCode = strings[0];
                                if(serviceCode.equalsIgnoreCase("56")){
                                    name = "Thanh toán QR Code";
                                }else if(serviceCode.equalsIgnoreCase("110")){
                                    if(strings[2].equalsIgnoreCase("MAFC")){
                                        name = "Thanh toán dịch vụ Mirae Asset";
                                    }else {
                                        name = "Thanh toán dịch vụ "+strings[3];
                                    }
                                } else if (serviceCode.equalsIgnoreCase("112")) {
                                    name = "Thanh toán cước viễn thông VNTT";
                                }else if (serviceCode.equalsIgnoreCase("118")) {
                                    name = "Thu phí tự động VETC";
                                }else {
                                    // Codes without a fixed text are looked up in
                                    // ApiConstants.serviceNames. A null map throws here and ends
                                    // the binding, because this lookup has no local catch, unlike
                                    // the one in the service branch.
                                    name = ApiConstants.serviceNames.get(serviceCode);
                                }
                                holder.title.setText("Bù tiền từ "+name);
                            }
                        }else {
                            // More-info field 6 overrides the record's bank id when it is present
                            // and numeric. A missing field or a non-number keeps getBankId(). For
                            // 'CASH_OUT#a#b#c#d#e#12' the id becomes 12, and the title shows 12
                            // until the lookup finds a matching bank code.
                            int bankId = history.getBankId();
                            try {
                                bankId = Integer.parseInt(_strings[6]);
                            }catch (Exception e){}
                            holder.title.setText("Bù tiền từ "+bankId);
                            try {
                                for (Bank bank : ApiConstants.banks){
                                    if(bank.getId() == bankId){
                                        String strname = bank.getCode();
                                        holder.title.setText("Bù tiền từ "+strname);
                                        break;
                                    }
                                }
                            }catch (Exception e){
                                //
                            }
                        }
                        holder.icon.setImageResource(R.drawable.ic_history_group_another);
                    } else if (history.getType().contains("REFUND_FULL") || history.getType().contains("REFUND_PARTIAL")) {
                        // Works like the void-refund case but without the cash-out and IBFT
                        // routing. Only a DEBIT marker in the first more-info field sets a title.
                        // It uses the refund prefix and the same code-to-name rules, with a
                        // different fixed text for 112.
                        String strData = "";
                        if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                            strData = "Ví VNPT Pay";
                        else{
                            if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                strData = "Tiền Di Động";
                            else{
                                if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    strData = "Tiền Di Động";
                                else
                                    strData = "Ví VNPT Pay";
                            }
                        }

                        holder.content.setText("Đến "+strData);
                        String[] _strings = history.getMoreInfo().split("#");
                        if(_strings[0].contains("DEBIT")){
                            String name;
                            String serviceCode = strings[0];
                            if(serviceCode.equalsIgnoreCase("56")){
                                name = "Thanh toán QR Code";
                            }else if(serviceCode.equalsIgnoreCase("110")){
                                // Needs at least three detail fields, and four when field 2 is not
                                // the marker. A shorter detail throws here and ends the binding.
                                String strProvide = strings[2];
                                String strServicename;
                                if(strProvide.equalsIgnoreCase("MAFC")){
                                    strServicename = "Thanh toán dịch vụ Mirae Asset";
                                }else {
                                    strServicename = "Thanh toán dịch vụ "+strings[3];
                                }
                                name = strServicename;
                            } else if (serviceCode.equalsIgnoreCase("112")) {
                                name = "Thanh toán dịch vụ VNTT";
                            }else if (serviceCode.equalsIgnoreCase("118")) {
                                name = "Thu phí tự động VETC";
                            }else {
                                name = ApiConstants.serviceNames.get(serviceCode);
                            }
                            holder.title.setText("Hoàn tiền từ "+name);
                        }
                        holder.icon.setImageResource(R.drawable.ic_history_group_another);
                    } else {
                        // Tested before the generic TRANSFER case below because this type name
                        // also contains TRANSFER. The same holds for the internal-account and IBFT
                        // checks that follow. Here statuses '0', '-2', '-45' and '-85' give the
                        // received-success icon, and '1' is not in that list.
                        if(history.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                            String strData = "";
                            if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                strData = "Ví VNPT Pay";
                            else{
                                if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    strData = "Tiền Di Động";
                                else{
                                    if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        strData = "Tiền Di Động";
                                    else
                                        strData = "Ví VNPT Pay";
                                }
                            }

                            holder.content.setText("Đến "+strData);
                            if(history.getTransactionStatus().equalsIgnoreCase("0") ||
                                    history.getTransactionStatus().equalsIgnoreCase("-2") ||
                                    history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                    history.getTransactionStatus().equalsIgnoreCase("-85")
                            ){
                                holder.icon.setImageResource(R.drawable.ic_history_received_success);
                            }else{
                                holder.icon.setImageResource(R.drawable.ic_wallet_received_inactive);
                            }

                            String description = history.getDescription();
                            // Without a '#', the whole description goes after the prefix. With
                            // one, only the text before the first '#' is used. The length test
                            // matters because a description of just '#' splits into zero elements,
                            // and then the title stays empty.
                            if(TextUtils.isEmpty(description) || !description.contains("#")) {
                                holder.title.setText("Nhận tiền từ " + description);
                            }else {
                                String[] tmp = description.split("#");
                                if (tmp.length >= 1) {
                                    String name = tmp[0];
                                    holder.title.setText("Nhận tiền từ " + name);
                                }
                            }

                        }else {
                            if(history.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                                String description = history.getDescription();
                                if(TextUtils.isEmpty(description) || !description.contains("#")) {
                                    holder.title.setText("Nhận tiền từ " + description);
                                }else {
                                    // Two or more parts give the prefix plus the first part. Four
                                    // or more parts with a non-empty fourth part replace that with
                                    // the fourth part alone. So 'A#B#C#D' shows 'D' and 'A#B'
                                    // shows the prefix and 'A'. 'A#' splits into one element, so
                                    // the title stays empty.
                                    String[] tmp = description.split("#");
                                    if(tmp.length >= 2)
                                        holder.title.setText("Nhận tiền từ " + tmp[0]);
                                    if(tmp.length >= 4){
                                        if(!TextUtils.isEmpty(tmp[3]))
                                            holder.title.setText(tmp[3]);
                                    }
                                }
                                String strData = "";
                                if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                    strData = "Ví VNPT Pay";
                                else{
                                    if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                        strData = "Tiền Di Động";
                                    else{
                                        if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                            strData = "Tiền Di Động";
                                        else
                                            strData = "Ví VNPT Pay";
                                    }
                                }

                                holder.content.setText("Đến "+strData);
                                if(history.getTransactionStatus().equalsIgnoreCase("0") ||
                                        history.getTransactionStatus().equalsIgnoreCase("-2") ||
                                        history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                        history.getTransactionStatus().equalsIgnoreCase("-85")
                                ){
                                    holder.icon.setImageResource(R.drawable.ic_history_received_success);
                                }else{
                                    holder.icon.setImageResource(R.drawable.ic_wallet_received_inactive);
                                }

                            }
                            else {
                                if(history.getType().indexOf("TRANSFER_IBFT") >= 0) {
                                    // Only the sender gets an account title, and a received IBFT
                                    // record keeps an empty title. More-info field 0 is masked to
                                    // its last four characters, so '0123456789' becomes
                                    // '****6789', and field 1 goes before it. A field 0 shorter
                                    // than four characters, or a missing field 1, throws into the
                                    // catch, which sets a fixed fallback title. The split runs
                                    // before that try, so a null more-info ends the whole binding.
                                    if (SessionManager.getInstance(context).getPhone().equalsIgnoreCase(history.getSendWalletUser())) {
                                        String moreInfo = history.getMoreInfo();
                                        String[] _strings = moreInfo.split("#");
                                        try {
                                            String strData = "****";
                                            if (!TextUtils.isEmpty(_strings[0])) {
                                                strData = _strings[0].substring(_strings[0].length() - 4);
                                                strData = "****" + strData;
                                            }

                                            holder.title.setText("Chuyển tiền đến " + _strings[1] + " " + strData);
                                        } catch (Exception e) {
                                            holder.title.setText("Chuyển tiền 24/7");
                                        }
                                    }
                                    String strData = "";
                                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                        strData = "Ví VNPT Pay";
                                    else{
                                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                            strData = "Tiền Di Động";
                                        else{
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                strData = "Tiền Di Động";
                                            else
                                                strData = "Ví VNPT Pay";
                                        }
                                    }
                                    holder.content.setText("Từ "+strData);
                                    // IBFT, together with the outgoing and incoming transfer cases
                                    // below, counts '1' as success for the icon alongside '0' and
                                    // the pending codes. The organization and internal-account
                                    // cases above do not, and own-account moves below accept only
                                    // '0'.
                                    if(history.getTransactionStatus().equalsIgnoreCase("0") ||
                                            history.getTransactionStatus().equalsIgnoreCase("1") ||
                                            history.getTransactionStatus().equalsIgnoreCase("-2") ||
                                            history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                            history.getTransactionStatus().equalsIgnoreCase("-85")
                                    ){
                                        holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                                    }else{
                                        holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                                    }
                                }
                                else if (history.getType().indexOf("TRANSFER") >= 0) {
                                    // Three cases depend on the signed-in phone. If it is both
                                    // sender and receiver, the row is an own-account move labelled
                                    // by which side has account type '5'. If it is the sender
                                    // only, the title uses the receiver's name. If it is not the
                                    // sender, the title uses the sender's name. Sender matching
                                    // ignores case, as in the amount sign above.
                                    if (SessionManager.getInstance(context).getPhone().equalsIgnoreCase(history.getSendWalletUser())) {
                                        if(history.getSendWalletUser().equalsIgnoreCase(history.getReceiveWalletUser())){
                                            // Own-account moves are told apart by account type. A
                                            // receiving '5' shows a top-up with cash-in icons.
                                            // Otherwise a sending '5' shows a withdrawal with
                                            // cash-out icons, and anything else shows a plain
                                            // transfer. In all three cases only status '0' earns
                                            // the success icon, and every other status, pending
                                            // codes included, gets the fail icon.
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5")){
                                                holder.content.setText("Vào Tiền Di Động");
                                                holder.title.setText("Nạp tiền từ Ví VNPT Pay");
                                                if(history.getTransactionStatus().equalsIgnoreCase("0")){
                                                    holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                                                }else{
                                                    if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")){

                                                    }
                                                    holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                                                }
                                            }else{
                                                if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                                    holder.content.setText("Từ Tiền Di Động");
                                                    holder.title.setText("Rút tiền về Ví VNPT Pay");
                                                    if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                                                    } else {
                                                        if (history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")) {

                                                        }
                                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                                                    }
                                                }else{
                                                    // The receiver's wallet id, not a name, follows the
                                                    // prefix here.
                                                    holder.content.setText("Đến "+history.getReceiveWalletUser());
                                                    holder.title.setText("Chuyển tiền");
                                                    if(history.getTransactionStatus().equalsIgnoreCase("0")){
                                                        holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                                                    }else{
                                                        if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")){

                                                        }
                                                        holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                                                    }
                                                }
                                            }
                                    }else{
                                            // Content depends only on the sending account type
                                            // here. The both-null case of the shared wallet-label
                                            // choice does not apply.
                                            holder.title.setText("Chuyển tiền đến "+history.getReceiveName());
                                            if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5")){
                                                holder.content.setText("Từ Tiền Di Động");
                                            }else{
                                                holder.content.setText("Từ Ví VNPT Pay");
                                            }
                                            if(history.getTransactionStatus().equalsIgnoreCase("0") ||
                                                    history.getTransactionStatus().equalsIgnoreCase("1") ||
                                                    history.getTransactionStatus().equalsIgnoreCase("-2") ||
                                                    history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                                    history.getTransactionStatus().equalsIgnoreCase("-85")
                                            ){
                                                holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                                            }else{
                                                holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                                            }
                                        }
                                    } else {
                                        // Content depends on the receiving account type, and a
                                        // null type falls to the wallet label.
                                        holder.title.setText("Nhận tiền từ "+history.getSentName());
                                        if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5")){
                                            holder.content.setText("Vào Tiền Di Động");
                                        }else{
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5")){
                                                holder.content.setText("Vào Tiền Di Động");
                                            }else{
                                                holder.content.setText("Vào Ví VNPT Pay");
                                            }
                                        }
                                        if(history.getTransactionStatus().equalsIgnoreCase("0") ||
                                                history.getTransactionStatus().equalsIgnoreCase("1") ||
                                                history.getTransactionStatus().equalsIgnoreCase("-2") ||
                                                history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                                history.getTransactionStatus().equalsIgnoreCase("-85")
                                        ){
                                            holder.icon.setImageResource(R.drawable.ic_history_received_success);
                                        }else{
                                            holder.icon.setImageResource(R.drawable.ic_wallet_received_inactive);
                                        }
                                    }
                                }
                                else if (history.getType().indexOf("CASH_IN_MOBILE_MONEY_FROM_SMCS") >= 0) {
                                    // The two counter cash-in types share one title and one
                                    // content rule. Only status '0' gives the success icon, and
                                    // pending codes show the fail icon.
                                    holder.title.setText("Nạp tiền tại điểm giao dịch/CTV/ĐL");
                                    String strData = "";
                                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                        strData = "Ví VNPT Pay";
                                    else{
                                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                            strData = "Tiền Di Động";
                                        else{
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                strData = "Tiền Di Động";
                                            else
                                                strData = "Ví VNPT Pay";
                                        }
                                    }

                                    holder.content.setText("Đến "+strData);
                                    if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                                    } else {
                                        if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")){

                                        }
                                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                                    }
                                }
                                else if (history.getType().indexOf("CASH_IN_AT_COUNTER") >= 0) {
                                    String description = history.getDescription();
                                    holder.title.setText("Nạp tiền tại điểm giao dịch/CTV/ĐL");
                                    String strData = "";
                                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                        strData = "Ví VNPT Pay";
                                    else{
                                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                            strData = "Tiền Di Động";
                                        else{
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                strData = "Tiền Di Động";
                                            else
                                                strData = "Ví VNPT Pay";
                                        }
                                    }
                                    holder.content.setText("Đến "+strData);
                                    if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                                    } else {
                                        if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")){

                                        }
                                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                                    }
                                }
                                else if (history.getType().indexOf("CASH_OUT_MOBILE_MONEY_FROM_SMCS") >= 0) {
                                    // The three counter cash-out cases use the 'Từ' prefix and
                                    // cash-out icons, again with success only on '0'.
                                    // CASH_OUT_CASH is matched after the two longer names. A
                                    // record of that type with status '-65' that lands here shows
                                    // the pending label above but the fail icon.
                                    String description = history.getDescription();
                                    holder.title.setText("Rút tiền mặt tại điểm giao dịch/CTV/ĐL");
                                    String strData = "";
                                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                        strData = "Ví VNPT Pay";
                                    else{
                                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                            strData = "Tiền Di Động";
                                        else{
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                strData = "Tiền Di Động";
                                            else
                                                strData = "Ví VNPT Pay";
                                        }
                                    }
                                    holder.content.setText("Từ "+strData);
                                    if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                                    } else {
                                        if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")){

                                        }
                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                                    }
                                }
                                else if (history.getType().indexOf("CASH_OUT_AT_COUNTER") >= 0) {
                                    String description = history.getDescription();
                                    holder.title.setText("Rút tiền mặt tại điểm giao dịch/CTV/ĐL");
                                    String strData = "";
                                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                        strData = "Ví VNPT Pay";
                                    else{
                                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                            strData = "Tiền Di Động";
                                        else{
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                strData = "Tiền Di Động";
                                            else
                                                strData = "Ví VNPT Pay";
                                        }
                                    }
                                    holder.content.setText("Từ "+strData);
                                    if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                                    } else {
                                        if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")){

                                        }
                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                                    }
                                }
                                else if (history.getType().indexOf("CASH_OUT_CASH") >= 0) {
                                    String description = history.getDescription();
                                    holder.title.setText("Rút tiền mặt tại điểm giao dịch/CTV/ĐL");
                                    String strData = "";
                                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                        strData = "Ví VNPT Pay";
                                    else{
                                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                            strData = "Tiền Di Động";
                                        else{
                                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                strData = "Tiền Di Động";
                                            else
                                                strData = "Ví VNPT Pay";
                                        }
                                    }
                                    holder.content.setText("Từ "+strData);
                                    if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                                    } else {
                                        if(history.getTransactionStatus().equalsIgnoreCase("-2") || history.getTransactionStatus().equalsIgnoreCase("-45") || history.getTransactionStatus().equalsIgnoreCase("-85")){

                                        }
                                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                                    }
                                }
                                else if (history.getType().indexOf("CASH-IN") >= 0 || history.getType().indexOf("CASH_IN") >= 0) {
                                    // Reached only by types that none of the more specific cash-in
                                    // checks above caught, since all of those contain CASH_IN.
                                    // CASH_IN_FROM_LOAN gets fixed texts. Any other cash-in names
                                    // the bank by code and falls back to the number, so bank id 7
                                    // with no matching entry shows '7' after the prefix.
                                    if (history.getType().indexOf("CASH_IN_FROM_LOAN") >= 0) {
                                        holder.title.setText("Giải ngân");
                                        holder.content.setText("Từ tài khoản liên kết");
                                    }
                                    else {
                                        String strData = "";
                                        if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                            strData = "Ví VNPT Pay";
                                        else{
                                            if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                                                strData = "Tiền Di Động";
                                            else{
                                                if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                    strData = "Tiền Di Động";
                                                else
                                                    strData = "Ví VNPT Pay";
                                            }
                                        }
                                        holder.content.setText("Vào "+strData);
                                        String strBankName = String.valueOf(history.getBankId());
                                        try {
                                            for (Bank bank : ApiConstants.banks){
                                                if(bank.getId() == history.getBankId()){
                                                    String strname = bank.getCode();
                                                    strBankName = strname;
                                                    break;
                                                }
                                            }
                                        }catch (Exception e){
                                            //
                                        }
                                        holder.title.setText("Nạp tiền từ "+strBankName);
                                    }
                                    if (history.getTransactionStatus().equalsIgnoreCase("0")  ||
                                            history.getTransactionStatus().equalsIgnoreCase("1")  ||
                                            history.getTransactionStatus().equalsIgnoreCase("-2")  ||
                                            history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                            history.getTransactionStatus().equalsIgnoreCase("-85") ) {
                                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                                    } else {
                                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                                    }
                                }
                                else if (history.getType().indexOf("CASH-OUT") >= 0 || history.getType().indexOf("CASH_OUT") >= 0) {
                                        // The FROM_BANK variant is tested first because its name
                                        // also contains CASH_OUT_TO_LOAN. Swapping the two checks
                                        // would give it the other title.
                                        if (history.getType().indexOf("CASH_OUT_TO_LOAN_FROM_BANK") >= 0) {
                                            holder.title.setText("Trả nợ định kỳ");
                                            holder.content.setText("Từ Ví VNPT Pay");
                                        }
                                        else if (history.getType().indexOf("CASH_OUT_TO_LOAN") >= 0) {
                                            holder.title.setText("Trả nợ trước hạn");
                                            holder.content.setText("Từ Ví VNPT Pay");
                                        }
                                        else {
                                            String strData = "";
                                            if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                                                strData = "Ví VNPT Pay";
                                            else{
                                                if((history.getSendWalletAccountType() != null) && (history.getSendWalletAccountType().equalsIgnoreCase("5")))
                                                    strData = "Tiền Di Động";
                                                else{
                                                    if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                                        strData = "Tiền Di Động";
                                                    else
                                                        strData = "Ví VNPT Pay";
                                                }
                                            }
                                            holder.content.setText("Từ "+strData);
                                            // The title starts with the numeric id and is
                                            // overwritten on the first bank match. A missing or
                                            // null bank list keeps the number.
                                            String strBankName = String.valueOf(history.getBankId());
                                            holder.title.setText("Rút tiền về "+strBankName);

                                            try {
                                                for (Bank bank : ApiConstants.banks){
                                                    if(bank.getId() == history.getBankId()){
                                                        String strname = bank.getCode();
                                                        holder.title.setText("Rút tiền về "+strname);
                                                        break;
                                                    }
                                                }
                                            }catch (Exception e){
                                                //
                                            }
                                        }
                                        if (history.getTransactionStatus().equalsIgnoreCase("0") ||
                                                history.getTransactionStatus().equalsIgnoreCase("1") ||
                                                history.getTransactionStatus().equalsIgnoreCase("-2") ||
                                                history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                                history.getTransactionStatus().equalsIgnoreCase("-85") ) {

                                            holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                                        }
                                        else {
                                            holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                                        }
                                }
                                else {
                                    // Any other type that reaches the type-driven branch gets an
                                    // empty title and content, for example a short detail with an
                                    // unrecognised type. Its service icon is chosen by the
                                    // five-status success list.
                                    holder.content.setText("");
                                    holder.title.setText("");
                                    if (history.getTransactionStatus().equalsIgnoreCase("0") ||
                                            history.getTransactionStatus().equalsIgnoreCase("1") ||
                                            history.getTransactionStatus().equalsIgnoreCase("-2") ||
                                            history.getTransactionStatus().equalsIgnoreCase("-45") ||
                                            history.getTransactionStatus().equalsIgnoreCase("-85")) {
                                        holder.icon.setImageResource(R.drawable.ic_history_service_success);
                                    } else {
                                        holder.icon.setImageResource(R.drawable.ic_history_service_fail);
                                    }

                                }
                            }
                        }
                    }
                }
            }else {
                // Reached with at least three detail fields, or with code 53 at any count.
                // serviceInfo defaults to field 2 and becomes field 3 only when there are exactly
                // four fields: '5#a#b#c' gives 'c', while '5#a#b#c#d' keeps 'b'.
                String serviceCode = strings[0];
                String serviceValue = strings[1];
                String serviceInfo = "";
                if (strings.length >= 3)
                    serviceInfo = strings[2];
                if (strings.length == 4)
                    serviceInfo = strings[3];
                // these reads abort the binding when the detail lacks the expected fields
                if (isBankQRCode) {
                    // Bank-payment records pick their field from a table keyed by code. Codes 10,
                    // 17, 20, 1 and 2 take field 3. Codes 14, 55 and 220 take field 2, and 51, 221
                    // and 222 take field 1. Code 53 takes field 1 up to the first '|', and 9 takes
                    // field 10 if it exists. Every other listed code keeps the default. Only the
                    // read for 9 is guarded, so '1#v#x' throws while '1#v#x#y' gives 'y'.
                    if (!serviceCode.equalsIgnoreCase("21") && !serviceCode.equalsIgnoreCase("100") && !serviceCode.equalsIgnoreCase("102")) {
                        if (serviceCode.equalsIgnoreCase("13")) {
                            try {
                                serviceInfo = strings[14];
                            } catch (Exception e) {}
                        } else if (serviceCode.equalsIgnoreCase("10")) {
                            serviceInfo = strings[3];
                        } else if (serviceCode.equalsIgnoreCase("17")) {
                            serviceInfo = strings[3];
                        } else if (!serviceCode.equalsIgnoreCase("3")) {
                            if (serviceCode.equalsIgnoreCase("9")) {
                                try {
                                    serviceInfo = strings[10];
                                } catch (Exception e) {}
                            } else if (serviceCode.equalsIgnoreCase("14")) {
                                serviceInfo = strings[2];
                            } else if (!serviceCode.equalsIgnoreCase("1") && !serviceCode.equalsIgnoreCase("2")) {
                                if (!serviceCode.equalsIgnoreCase("56") && !serviceCode.equalsIgnoreCase("52")) {
                                    if (serviceCode.equalsIgnoreCase("53")) {
                                        // The pipe is escaped because split takes a regular
                                        // expression. Field 1 'abc|def' yields 'abc', and a field
                                        // with no pipe is kept whole.
                                        serviceInfo = strings[1].split("\\|")[0];
                                    } else if (serviceCode.equalsIgnoreCase("55")) {
                                        serviceInfo = strings[2];
                                    } else if (serviceCode.equalsIgnoreCase("20")) {
                                        serviceInfo = strings[3];
                                    } else if (!serviceCode.equalsIgnoreCase("110") && !serviceCode.equalsIgnoreCase("112")
                                            && !serviceCode.equalsIgnoreCase("104") && !serviceCode.equalsIgnoreCase("118")) {
                                        if (serviceCode.equalsIgnoreCase("220")) {
                                            serviceInfo = strings[2];
                                        } else if (serviceCode.equalsIgnoreCase("221")) {
                                            serviceInfo = strings[1];
                                        } else if (serviceCode.equalsIgnoreCase("222")) {
                                            serviceInfo = strings[1];
                                        } else if (serviceCode.equalsIgnoreCase("51")) {
                                            serviceInfo = strings[1];
                                        }
                                    }
                                }
                            } else {
                                serviceInfo = strings[3];
                            }
                        }
                    }
                } else if (serviceCode.equalsIgnoreCase("13")) {
                    // This case and the three else-if cases after it form the table for records
                    // outside the bank list. Code 13 reads field 14 if it exists, 53 the part of
                    // field 1 before '|', and 55 and 104 field 2. Every other code keeps the
                    // default.
                    try {
                        serviceInfo = strings[14];
                    } catch (Exception e) {}
                } else if (serviceCode.equalsIgnoreCase("53")) {
                    serviceInfo = strings[1].split("\\|")[0];
                } else if (serviceCode.equalsIgnoreCase("55")) {
                    serviceInfo = strings[2];
                } else if (serviceCode.equalsIgnoreCase("104")) {
                    serviceInfo = strings[2];
                }

                if (history.getType() != null && history.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                    try {
                        // A bank code containing neither card-scheme marker counts as a domestic
                        // card, provided the channel is not '3'. Either marker, or channel '3',
                        // gives the international label. A null bank code throws into this local
                        // catch, and content keeps its previous value.
                        if (!history.getBankCode().contains("MASTERCARD") && !history.getBankCode().contains("VISA")
                                && (history.getChannelId() == null || !history.getChannelId().equalsIgnoreCase("3"))) {
                            holder.content.setText("Từ Thẻ nội địa");
                        } else {
                            holder.content.setText("Từ Thẻ quốc tế");
                        }
                    } catch (Exception e) {}
                } else {
                    // Other service payments reuse the shared wallet-label choice, with the 'Từ'
                    // prefix.
                    String strData = "";
                    if(history.getReceiveWalletAccountType() == null && history.getSendWalletAccountType() == null)
                        strData = "Ví VNPT Pay";
                    else{
                        if((history.getSendWalletAccountType() != null) && history.getSendWalletAccountType().equalsIgnoreCase("5"))
                            strData = "Tiền Di Động";
                        else{
                            if((history.getReceiveWalletAccountType() != null) && history.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                strData = "Tiền Di Động";
                            else
                                strData = "Ví VNPT Pay";
                        }
                    }
                    try {
                        holder.content.setText("Từ "+strData);
                    } catch (Exception e) {}
                }

                // Code 19 needs a third field: '1' there picks one string resource and anything
                // else picks the other. The codes are matched in order, and the first hit sets the
                // title.
                if (serviceCode.equalsIgnoreCase("19")) {
                    if (strings[2].equalsIgnoreCase("1")) {
                        holder.title.setText(R.string.history_title_pvi_person);
                    } else {
                        holder.title.setText(R.string.history_title_pvi_hospital);
                    }
                } else if (serviceCode.equalsIgnoreCase("56")) {
                    holder.title.setText("Thanh toán QR Code");
                } else if (serviceCode.equalsIgnoreCase("110")) {
                    // Bank-payment details carry one extra field before the marker for code 110,
                    // so the marker and the name are read one index later. '110#v#X#Name', and
                    // '110#v#w#X#Name' as a bank payment, give the same title.
                    if (isBankQRCode) {
                        if (!strings[3].equalsIgnoreCase("MAFC")) {
                            holder.title.setText("Thanh toán Dịch vụ " + strings[4]);
                        } else {
                            holder.title.setText("Thanh toán Dịch vụ Mirae Asset");
                        }
                    } else if (!strings[2].equalsIgnoreCase("MAFC")) {
                        holder.title.setText("Thanh toán Dịch vụ " + strings[3]);
                    } else {
                        holder.title.setText("Thanh toán Dịch vụ Mirae Asset");
                    }
                } else if (serviceCode.equalsIgnoreCase("112")) {
                    // serviceInfo is read from field 4 for bank payments and from field 3
                    // otherwise. A detail without that field throws before the title line, so the
                    // title stays empty.
                    if (isBankQRCode) {
                        serviceInfo = strings[4];
                    } else {
                        serviceInfo = strings[3];
                    }
                    holder.title.setText("Thanh toán cước viễn thông VNTT");
                } else if (serviceCode.equalsIgnoreCase("118")) {
                    holder.title.setText("Thanh toán Thu phí tự động VETC");
                } else if (serviceCode.equalsIgnoreCase("220")) {
                    holder.title.setText("Thanh toán Đăng ký gói cước VNP");
                } else if (serviceCode.equalsIgnoreCase("221")) {
                    holder.title.setText("Thanh toán Học phí CylaZo");
                } else {
                    // Codes without a fixed title are looked up in ApiConstants.serviceNames. If
                    // the map is null, the lookup throws and is ignored, keeping whatever title
                    // was set before.
                    try {
                        holder.title.setText(ApiConstants.serviceNames.get(serviceCode));
                    } catch (Exception e) {}
                }

                // Service rows count '0', '1' and the three pending codes as success for the icon.
                if (history.getTransactionStatus().equalsIgnoreCase("0") ||
                        history.getTransactionStatus().equalsIgnoreCase("1") ||
                        history.getTransactionStatus().equalsIgnoreCase("-2") ||
                        history.getTransactionStatus().equalsIgnoreCase("-45") ||
                        history.getTransactionStatus().equalsIgnoreCase("-85")) {
                    holder.icon.setImageResource(R.drawable.ic_history_service_success);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_history_service_fail);
                }
            }

            // Reached only when nothing above threw, so a failed binding leaves the record's
            // stored title as it was. The record written here is the same object the click handler
            // later serializes into the Intent.
            history.setTiltle(holder.title.getText().toString());
        } catch (Exception e) {
        }
        // The index is stored on the row view because the listener is created per bind and reads
        // the index back at click time. Each rebind overwrites it with the new position.
        holder.itemView.setTag(pos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the Integer set above and reads the live list, so the item is whatever
                // sits at that index when the tap happens.
                int position = (int) v.getTag();
                if (listener != null) {
                    TransactionHistory item = transactions.get(position);
                    // The listener must be an InnerRecordListener, and its owner's
                    // listener must be a HistoryScreen. Any other
                    // implementation throws ClassCastException on click. A null listener
                    // makes the click do nothing.
                    TransactionHistoryAdapter.HistoryListener callback = ((InnerRecordListener) listener).owner.listener;
                    if (callback != null) {
                        HistoryScreen opener = (HistoryScreen) callback;
                        // The callback is cast once more to reach its owner, which supplies both
                        // the context and startActivity. The record travels inside a nested
                        // Bundle, under key 'bundle' on the Intent and key 'history' inside it.
                        // Reading the record back takes both keys.
                        Intent intent = new Intent(opener.owner.getContext(), UIV3HistoryActivityDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("history", item);
                        intent.putExtra("bundle", bundle);
                        opener.owner.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Declares no methods. The adapter stores it, tests it for null and casts it to
     * InnerRecordListener when a row is tapped.
     */
    public interface HistoryClickListener {}

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It looks up the
     * six views once when the row is inflated, and bindHistoryItem then writes to these fields on
     * every rebind.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public UIV3TextView title, state, amount, time, content;
        public HistoryViewHolder(View view){
            super(view);
            // Every id must exist in the row layout that onCreateViewHolder inflates. A missing id
            // leaves its field null, and the first write to that field during binding throws.
            icon = view.findViewById(R.id.ivService);
            title = view.findViewById(R.id.tvService);
            state = view.findViewById(R.id.tvState);
            amount = view.findViewById(R.id.tvMoney);
            time = view.findViewById(R.id.tvTime);
            content = view.findViewById(R.id.tvContent);
        }
    }

}
