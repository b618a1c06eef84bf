/*
 * Binds a list of wallet transaction records to RecyclerView rows. Each row shows an icon, a
 * title, a content line, a time, a signed amount and a status. onCreateViewHolder inflates a row
 * and caches its views in a TransactionViewHolder, and onBindViewHolder passes each row to
 * bindTransaction. bindTransaction builds every label from one record's create date, status code,
 * type string and '#'-separated detail and more-info fields. Bank and service names come from the
 * lookup tables in ApiConstants, and the phone stored by SessionManager decides which side of a
 * transfer the user is on. Tapping a row hands its record to the listener given to the
 * constructor.
 */
package app.wallet.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Reads every value from the transactions list by adapter position, so the list must stay non-null
 * and keep the order the rows were bound with.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {
    /**
     * Callback for a tapped row; it receives the record at the tapped position.
     */
    public interface OnItemClickListener {
        void onItemClick(TransactionHistory transactionHistory);
    }

    /**
     * Holds the six views of one row so that binding does not look them up again each time the row
     * is recycled.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public UIV3TextView title, content, time, amount, status;

        public TransactionViewHolder(View view) {
            super(view);
            // Each field is found by id in the inflated row, so the layout must contain all six
            // ids or the field stays null and binding fails on it.
            this.icon = view.findViewById(R.id.ivService);
            this.title = view.findViewById(R.id.tvService);
            this.status = view.findViewById(R.id.tvState);
            this.amount = view.findViewById(R.id.tvMoney);
            this.time = view.findViewById(R.id.tvTime);
            this.content = view.findViewById(R.id.tvContent);
        }
    }

    /**
     * Used to read colors for the status text during binding.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * The constructor stores the caller's list reference as given, so the caller and the adapter
     * see the same list.
     */
    public List<TransactionHistory> transactions;
    /**
     * The pattern has grouping but no fraction part, so a whole amount gets a separator every
     * three digits.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * May be null, and the click handler checks it before calling.
     */
    public OnItemClickListener listener;

    public TransactionHistoryAdapter(Context context, List<TransactionHistory> transactions, OnItemClickListener listener) {
        this.context = context;
        // The inflater is taken once from the context's system service and reused for every row
        // created.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactions = transactions;
        this.listener = listener;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes false for attachToRoot because RecyclerView adds the row to its parent itself.
        return new TransactionViewHolder(inflater.inflate(R.layout.view_wallet_history_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder transactionHistoryHolder, int i) {
        // All binding logic lives in bindTransaction, which takes the same position.
        bindTransaction(transactionHistoryHolder, i);
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return transactions.size();
    }

    /**
     * Fills one recycled row from the record at position. Several paths below set only some of the
     * labels, so a label is always written here only when a step sets it on that path.
     */
    public void bindTransaction(TransactionViewHolder holder, int position) {
        // The title is cleared first because a recycled holder still shows the previous record's
        // title, and some branches below never set one.
        TransactionHistory transactionHistory = transactions.get(position);

        holder.title.setText("");
        String s[];
        // Splits the create date at its spaces. When the date contains a space, the row shows the
        // first five characters of the first token, the literal word " ngày ", and the first five
        // characters of the second token. For example, "AAAAAxx BBBBByy" becomes "AAAAA ngày
        // BBBBB".
        String time = transactionHistory.getCreateDate();
        try {
            if (time.contains(" ")) {
                s = time.split(" ");
                holder.time.setText(new StringBuilder(s[0].substring(0, 5)).append(" ngày ").append(s[1].substring(0, 5)));
            } else {
                holder.time.setText(time);
            }
        } catch (Exception e) {
            // A token shorter than five characters makes substring throw, and a null date makes
            // contains throw. Either failure lands here and shows the raw value.
            holder.time.setText(time);
        }

        // The amount is parsed outside the try below. A final amount that is not a whole number
        // is shown as given, unformatted, and a null one as empty. For example, a sent amount of
        // "1500000" shows as "-1,500,000 đ" in a locale that groups with commas.
        String amountText = PaymentHelper.formatAmountOrRaw(amountFormat, transactionHistory.getFinalAmount());
        // The sign comes only from getSendMoney: "-" when money was sent and "+" otherwise,
        // followed by the formatted amount and the currency suffix.
        holder.amount.setText(((transactionHistory.getSendMoney() ? "-" : "+") + amountText) + " đ");
        // Status codes map to a label and a color. "1" and "0" show a success label in green, and
        // "2" shows a failure label in the error color. "-2", "-45" and "-85" show the pending
        // string resource in the warning color. Any other code shows a failure label in the error
        // color. The status is read outside the try block, so it must be non-null here.
        if (transactionHistory.getTransactionStatus().equalsIgnoreCase("1")) {
            holder.status.setText("Xử lý thành công");
            holder.status.setTextColor(context.getResources().getColor(R.color.green));
        } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("2")) {
            holder.status.setText("Xử lý thất bại");
            holder.status.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
        } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
            holder.status.setText("Thành công");
            holder.status.setTextColor(context.getResources().getColor(R.color.green));
        } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
            holder.status.setText(R.string.history_pending);
            holder.status.setTextColor(context.getResources().getColor(R.color.sematic_warning_600));
        } else {
            holder.status.setText("Thất bại");
            holder.status.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
        }
        // This becomes true only for records of type BANK_PAYMENT whose first detail field is one
        // of the listed codes. It later moves the field indexes that some services read.
        boolean isServiceCode = false;
        // Any exception in this block is caught by the outer catch at its end. The row then keeps
        // whatever title, content and icon were set before the failure.
        try {
            // check code dịch vụ
            String[] s2 = transactionHistory.getDetail().split("#", -1);
            if ((transactionHistory.getType() != null) && transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                switch (s2[0]) {
                    case "1":
                    case "2":
                    case "3":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "14":
                    case "17":
                    case "20":
                    case "21":
                    case "22":
                    case "51":
                    case "52":
                    case "53":
                    case "54":
                    case "55":
                    case "56":
                    case "100":
                    case "102":
                    case "104":
                    case "110":
                    case "111":
                    case "112":
                    case "118":
                    case "220":
                    case "221":
                    case "222":
                    case "223":
                        isServiceCode = true;
                        break;
                }
            }

            // This is true only when the first detail field is "53". It sends such records to the
            // detail-parsing branch even when they have fewer than three fields.
            boolean isQrTransfer = false;
            if (s2.length > 0) {
                if (s2[0].equalsIgnoreCase("53")) {
                    isQrTransfer = true;
                } else {
                    isQrTransfer = false;
                }
            }

            // The first branch takes records with fewer than three detail fields, except the "53"
            // case, and records whose type names a credit, void refund or full or partial refund.
            // Every other record goes to the else branch, which reads service fields from the
            // detail.
            if ((s2.length < 3 && !isQrTransfer) || transactionHistory.getType().contains("ADDITIONAL_CREDIT")
                    || transactionHistory.getType().contains("VOID_REFUND")
                    || transactionHistory.getType().contains("REFUND_FULL")
                    || transactionHistory.getType().contains("REFUND_PARTIAL")) {
                // Type checks run in order, and each one matches by substring. More specific names
                // must therefore come before the general ones, such as TRANSFER_IBFT before
                // TRANSFER and the two TRANSFER_FROM types before both.
                if (transactionHistory.getType().contains("ADDITIONAL_CREDIT")) {
                    holder.title.setText("Nạp bù");
                    // The content first shows the numeric bank id. The loop below replaces it with
                    // the first matching bank's name, or with the bank's code when the name is
                    // empty. If there is no match or the lookup throws, the id stays.
                    holder.content.setText("Từ " + transactionHistory.getBankId());
                    try {
                        for (Bank b : ApiConstants.banks) {
                            if (b.getId() == transactionHistory.getBankId()) {
                                String name = b.getName();
                                if (TextUtils.isEmpty(name))
                                    name = b.getCode();
                                holder.content.setText("Từ " + name);
                                break;
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    holder.icon.setImageResource(R.drawable.ic_history_group_another);
                } else if (transactionHistory.getType().contains("VOID_REFUND")) {
                    holder.title.setText("Bù tiền");
                    // For a void refund, the first more-info field selects the source label. For a
                    // cash-out or 24/7 transfer, the bank id comes from the seventh field when it
                    // parses as an int, and otherwise from the record itself. For example,
                    // "CASH_OUT#a#b#c#d#e#12" gives bank 12.
                    s = transactionHistory.getMoreInfo().split("#");
                    if (s[0].contains("CASH-OUT") || s[0].contains("CASH_OUT") || s[0].contains("TRANSFER_IBFT")) {
                        int bankId = transactionHistory.getBankId();
                        try {
                            bankId = Integer.parseInt(s[6]);
                        } catch (Exception e) {
                        }
                        holder.content.setText("Từ " + bankId);
                        try {
                            for (Bank b : ApiConstants.banks) {
                                if (b.getId() == bankId) {
                                    String name = b.getName();
                                    if (TextUtils.isEmpty(name))
                                        name = b.getCode();
                                    holder.content.setText("Từ " + name);
                                    break;
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    } else if (s[0].contains("DEBIT")) {
                        // For a debit, the label comes from the first detail field. Service "110"
                        // chooses between a fixed label and the fourth field depending on the
                        // third field. Codes without a fixed label are looked up in
                        // ApiConstants.serviceNames.
                        String service = s2[0];
                        String name = "";
                        if (service.equalsIgnoreCase("56")) {
                            name = "Thanh toán QR Code";
                        } else if (service.equalsIgnoreCase("110")) {
                            if (!s2[2].equalsIgnoreCase("MAFC"))
                                name = "Thanh toán dịch vụ " + s2[3];
                            else
                                name = "Thanh toán dịch vụ Mirae Asset";
                        } else if (service.equalsIgnoreCase("112")) {
                            name = "Thanh toán cước viễn thông VNTT";
                        } else if (service.equalsIgnoreCase("118")) {
                            name = "Thu phí tự động VETC";
                        } else {
                            name = ApiConstants.serviceNames.get(service);
                        }
                        holder.content.setText("Từ " + name);
                    }
                    // Void refunds share the same generic icon whatever their status.
                    holder.icon.setImageResource(R.drawable.ic_history_group_another);
                } else if (transactionHistory.getType().contains("REFUND_FULL") || transactionHistory.getType().contains("REFUND_PARTIAL")) {
                    holder.title.setText("Hoàn tiền");
                    String info = transactionHistory.getMoreInfo();
                    // Only a first more-info field containing DEBIT sets the content, with the
                    // same service-name rules as the void refund above. Other refunds keep the
                    // content the recycled row already showed.
                    String[] arrs = info.split("#");
                    if (arrs[0].contains("DEBIT")) {
                        String service = s2[0];
                        String name = "";
                        if (service.equalsIgnoreCase("56")) {
                            name = "Thanh toán QR Code";
                        } else if (service.equalsIgnoreCase("110")) {
                            if (!s2[2].equalsIgnoreCase("MAFC"))
                                name = "Thanh toán dịch vụ " + s2[3];
                            else
                                name = "Thanh toán dịch vụ Mirae Asset";
                        } else if (service.equalsIgnoreCase("112")) {
                            name = "Thanh toán dịch vụ VNTT";
                        } else if (service.equalsIgnoreCase("118")) {
                            name = "Thu phí tự động VETC";
                        } else {
                            name = ApiConstants.serviceNames.get(service);
                        }
                        holder.content.setText("Từ " + name);
                    }
                    holder.icon.setImageResource(R.drawable.ic_history_group_another);
                } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    holder.title.setText("Nhận tiền đến ví");
                    // For this type and the internal-account type below, only "0", "-2", "-45" and
                    // "-85" count as success for the icon. Status "1" gets the fail icon even
                    // though its status text is green.
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {

                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                    String description = transactionHistory.getDescription();
                    // The sender is the part before the first '#' of the description. A
                    // description without '#' leaves the content unchanged.
                    if (!TextUtils.isEmpty(description) && description.contains("#")) {
                        String[] arr_i = description.split("#");
                        if (arr_i.length >= 1) {
                            holder.content.setText("Từ " + arr_i[0]);
                        }
                    }
                } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) { //Cash back
                    String description = transactionHistory.getDescription();
                    holder.title.setText("Hoàn tiền vào Ví");
                    // A description needs at least two '#' fields to set the sender. A non-empty
                    // fourth field replaces the default title.
                    if (!TextUtils.isEmpty(description) && description.contains("#")) {
                        String[] arr_i = description.split("#");
                        if (arr_i.length >= 2) {
                            holder.content.setText("Từ " + arr_i[0]);
                        }
                        if (arr_i.length >= 4 && !TextUtils.isEmpty(arr_i[3])) {
                            holder.title.setText(arr_i[3]);
                        }
                    }
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {

                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                } else if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    // Labels are set only when the signed-in phone is the sender. Otherwise the
                    // title and the content stay cleared.
                    holder.content.setText("");
                    // The outgoing check compares the signed-in phone with the sender's wallet
                    // user, ignoring case. The receiver shown is the second '#' field of the
                    // more-info.
                    if (SessionManager.getInstance(context).getPhone().equalsIgnoreCase(transactionHistory.getSendWalletUser())) {
                        String info = transactionHistory.getMoreInfo();
                        String[] info_i = info.split("#");
                        if (info_i.length >= 2 && info_i[1] != null) {
                            holder.content.setText("Đến " + info_i[1]);
                        }
                        holder.title.setText("Chuyển tiền 24/7");
                    }

                    // From here on, the success icons also include status "1", unlike the two
                    // incoming-transfer types above.
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") || transactionHistory.getTransactionStatus().equalsIgnoreCase("1") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                    }
                } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                    // The same record reads as outgoing or incoming depending on whether the
                    // signed-in phone matches the sender. The other party's wallet is shown in
                    // each case.
                    if (SessionManager.getInstance(context).getPhone().equalsIgnoreCase(transactionHistory.getSendWalletUser())) {
                        holder.content.setText("Đến Ví " + transactionHistory.getReceiveWalletUser());
                        holder.title.setText("Chuyển tiền từ Ví");
                    } else {
                        holder.content.setText("Từ Ví " + transactionHistory.getSendWalletUser());
                        holder.title.setText("Nhận tiền đến Ví");
                    }
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") || transactionHistory.getTransactionStatus().equalsIgnoreCase("1") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(R.drawable.ic_history_transfer_success);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_history_transfer_fail);
                    }
                } else if (transactionHistory.getType().indexOf("CASH-IN") >= 0 || transactionHistory.getType().indexOf("CASH_IN") >= 0) {
                    // The bank lookup is the same as above, with the "from" wording.
                    holder.content.setText("Từ " + transactionHistory.getBankId());
                    try {
                        for (Bank b : ApiConstants.banks) {
                            if (b.getId() == transactionHistory.getBankId()) {
                                String name = b.getName();
                                if (TextUtils.isEmpty(name))
                                    name = b.getCode();
                                holder.content.setText("Từ " + name);
                                break;
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // AUTO_CASH_IN and CASH_IN_FROM_LOAN both contain CASH_IN, so they are
                    // separated here after the shared bank lookup. The loan case overwrites the
                    // bank name with a fixed content label.
                    if (transactionHistory.getType().indexOf("AUTO_CASH_IN") >= 0) {
                        holder.title.setText("Nạp tiền tự động");
                    } else if (transactionHistory.getType().indexOf("CASH_IN_FROM_LOAN") >= 0) { //Nếu chuyển tiền của Khế ước thì hiện thị như này
                        holder.title.setText("Giải ngân");
                        holder.content.setText("Từ tài khoản liên kết");
                    } else {
                        holder.title.setText("Nạp tiền vào Ví");
                    }

                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") || transactionHistory.getTransactionStatus().equalsIgnoreCase("1") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_success);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                } else if (transactionHistory.getType().indexOf("CASH-OUT") >= 0 || transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
                    // The bank lookup is the same as for cash-in, with the "to" wording.
                    holder.content.setText("Đến " + transactionHistory.getBankId());
                    try {
                        for (Bank b : ApiConstants.banks) {
                            if (b.getId() == transactionHistory.getBankId()) {
                                String name = b.getName();
                                if (TextUtils.isEmpty(name))
                                    name = b.getCode();
                                holder.content.setText("Đến " + name);
                                break;
                            }
                        }
                    } catch (Exception ignore) {

                    }
                    // CASH_OUT_TO_LOAN_FROM_BANK must be tested before CASH_OUT_TO_LOAN because it
                    // contains it. Both loan cases replace the bank name with a fixed content
                    // label.
                    if (transactionHistory.getType().indexOf("CASH_OUT_TO_LOAN_FROM_BANK") >= 0) {
                        holder.title.setText("Trả nợ định kỳ");
                        holder.content.setText("Từ ngăn ví");
                    } else if (transactionHistory.getType().indexOf("CASH_OUT_TO_LOAN") >= 0) {
                        holder.title.setText("Trả nợ trước hạn");
                        holder.content.setText("Từ ngăn ví");
                    } else {
                        holder.title.setText("Rút tiền từ Ví");
                    }

                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") || transactionHistory.getTransactionStatus().equalsIgnoreCase("1") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_success);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_history_cashout_fail);
                    }
                } else {
                    // An unrecognised type clears both labels and picks only a service icon based
                    // on status.
                    holder.content.setText("");
                    holder.title.setText("");
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") || transactionHistory.getTransactionStatus().equalsIgnoreCase("1") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                            transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(R.drawable.ic_history_service_success);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_history_service_fail);
                    }
                }
            } else {
                // This branch is reached with at least three detail fields, or with a first field
                // of "53" at any count. A "53" record with only one field makes reading the second
                // field throw, and the outer catch handles it.
                String service = s2[0];
                String name = s2[1];
                String serviceName = "";

                if (s2.length >= 3)
                    serviceName = s2[2];
                if ((s2.length) == 4) {
                    String phone = s2[3];
                }
                // The detail defaults to the second field. The service code then selects another
                // field, and the choice differs between bank-payment service codes and other
                // records.
                String detail = name;
                if (isServiceCode) {
                    if (service.equalsIgnoreCase("21")) {
                        detail = serviceName;
                    } else if (service.equalsIgnoreCase("100")) {
                        detail = serviceName;
                    } else if (service.equalsIgnoreCase("102")) {
                        detail = serviceName;
                    } else if (service.equalsIgnoreCase("13")) {
                        try {
                            // Service "9" here and service "13" read fields that may not exist.
                            // When the index is out of range, the catch falls back to the second
                            // field.
                            detail = s2[14];
                        } catch (Exception ex) {
                            detail = name;
                        }
                    } else if (service.equalsIgnoreCase("10")) {
                        detail = s2[3];
                    } else if (service.equalsIgnoreCase("17")) {
                        detail = s2[3];
                    } else if (service.equalsIgnoreCase("3")) {
                        detail = s2[3];
                    } else if (service.equalsIgnoreCase("9")) {
                        try {
                            detail = s2[10];
                        } catch (Exception ex) {
                            detail = name;
                        }
                    } else if (service.equalsIgnoreCase("14")) {
                        detail = s2[2];
                    } else if (service.equalsIgnoreCase("1") || service.equalsIgnoreCase("2")) {
                        detail = s2[3];
                    } else if (service.equalsIgnoreCase("53")) {
                        // The detail is the second field up to its first '|'. For example,
                        // "53#ABC|xyz#..." gives "ABC".
                        String[] s3 = s2[1].split("\\|");
                        detail = s3[0];
                    } else if (service.equalsIgnoreCase("55")) {
                        detail = s2[2];
                    } else if (service.equalsIgnoreCase("56") || service.equalsIgnoreCase("52")) {
                        detail = "Qr Code";
                    } else if (service.equalsIgnoreCase("51")) {
                        detail = s2[3];
                    } else if (service.equalsIgnoreCase("104")) {
                        detail = s2[2];
                    } else if (service.equalsIgnoreCase("110") || service.equalsIgnoreCase("112")
                            || service.equalsIgnoreCase("118")) {
                        // these services show the third detail field
                        detail = serviceName;
                    } else if (service.equalsIgnoreCase("20")) {
                        detail = s2[3];
                    } else if (service.equalsIgnoreCase("220")) {
                        detail = s2[2];
                    } else if (service.equalsIgnoreCase("221")) {
                        detail = s2[1];
                    } else if (service.equalsIgnoreCase("222")) {
                        detail = s2[1];
                    } else if (service.equalsIgnoreCase("223")) {
                        detail = s2[1];
                    }
                } else {
                    // Outside bank payments, only services "53", "55", "13" and "104" change the
                    // default detail.
                    if (service.equalsIgnoreCase("53")) {
                        String[] s3 = detail.split("\\|");
                        detail = s3[0];
                    } else if (service.equalsIgnoreCase("55")) {
                        detail = s2[2];
                    } else if (service.equalsIgnoreCase("13")) {
                        try {
                            detail = s2[14];
                        } catch (Exception ex) {
                            detail = name;
                        }
                    } else if (service.equalsIgnoreCase("104")) {
                        detail = s2[2];
                    }
                }
                // The content is set by type first, with the same substring order as above, so
                // TRANSFER_IBFT is tested before TRANSFER.
                if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    holder.content.setText("Chuyển tiền 24/7");
                } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                    holder.content.setText("Chuyển tiền từ Ví");
                } else if (transactionHistory.getType().indexOf("CASH-IN") >= 0 || transactionHistory.getType().indexOf("CASH_IN") >= 0) {
                    if (transactionHistory.getType().indexOf("AUTO_CASH_IN") >= 0) {
                        holder.content.setText("Nạp tiền tự động");
                    } else {
                        holder.content.setText("Nạp tiền vào Ví");
                    }
                } else if (transactionHistory.getType().indexOf("CASH-OUT") >= 0 || transactionHistory.getType().indexOf("CASH_OUT") >= 0) { // rút từ Ví
                    holder.content.setText("Rút tiền từ Ví");
                } else {
                    // For types outside the ones above, the text set last is the chosen detail,
                    // which replaces the service label set just before it.
                    if (service.equalsIgnoreCase("56") || service.equalsIgnoreCase("52")) {
                        holder.content.setText("Thanh toán Qr Code");
                    } else {
                        holder.content.setText(ApiConstants.serviceNames.get(service));
                    }
                    try {
                        holder.content.setText(detail);
                    } catch (Exception e) {

                    }
                }

                // The title depends only on the service code. Codes without a fixed title are
                // looked up in ApiConstants.serviceNamesAlt.
                if (service.equalsIgnoreCase("19")) {
                    // Service "19" picks between two title resources by whether its third field is
                    // "1".
                    if (s2[2].equalsIgnoreCase("1")) {
                        holder.title.setText(R.string.history_title_pvi_person);
                    } else {
                        holder.title.setText(R.string.history_title_pvi_hospital);
                    }
                } else if (service.equalsIgnoreCase("56")) {
                    holder.title.setText("Thanh toán QR Code");
                } else if (service.equalsIgnoreCase("110")) {
                    // For bank-payment service codes, the "110" fields sit one place later. The
                    // marker is then the fourth field and the name the fifth, instead of the third
                    // and fourth.
                    if (isServiceCode) {
                        if (!s2[3].equalsIgnoreCase("MAFC"))
                            serviceName = s2[4];
                        else
                            serviceName = "Mirae Asset";

                        holder.title.setText("Thanh toán dịch vụ " + serviceName);
                    } else {
                        if (!s2[2].equalsIgnoreCase("MAFC"))
                            serviceName = s2[3];
                        else
                            serviceName = "Mirae Asset";

                        holder.title.setText("Thanh toán dịch vụ " + serviceName);
                    }

                } else if (service.equalsIgnoreCase("112")) {
                    if (isServiceCode) {
                        serviceName = s2[4];
                    } else {
                        serviceName = s2[3];
                    }
                    holder.title.setText("Thanh toán cước viễn thông VNTT");
                } else if (service.equalsIgnoreCase("118")) {
                    holder.title.setText("Thu phí tự động VETC");
                } else if (service.equalsIgnoreCase("220")) {
                    holder.title.setText("Đăng ký gói cước VNP");
                } else if (service.equalsIgnoreCase("221")) {
                    holder.title.setText("Học phí CylaZo");
                } else if (service.equalsIgnoreCase("222")) {
                    holder.title.setText("Nạp thẻ CylaZo");
                } else if (service.equalsIgnoreCase("51")) {
                    holder.title.setText("Bảo hiểm VietinBank");
                } else {
                    try {
                        holder.title.setText(ApiConstants.serviceNamesAlt.get(service));
                    } catch (Exception e) {
                    }
                }
                // The service icon's success set includes "1" together with "0" and the three
                // pending codes. Every other status gets the fail icon.
                if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0") || transactionHistory.getTransactionStatus().equalsIgnoreCase("1") ||
                        transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                        transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") ||
                        transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                    holder.icon.setImageResource(R.drawable.ic_history_service_success);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_history_service_fail);
                }
            }
        } catch (Exception e) {
            //ignore, bỏ qua giá trị lỗi
        }

        // The position is stored in the row's tag, and the click handler reads it back from the
        // tapped view. Each bind installs a new listener, which replaces the one a recycled row
        // had.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the position from the last bind. It indexes the same shared list
                // the adapter reads from, and nothing is called when no listener was given.
                int index = (int) view.getTag();
                if (listener != null)
                    listener.onItemClick(transactions.get(index));
            }
        });
    }
}
