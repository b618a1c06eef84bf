/*
 * Shows a list of bill details, one row per bill, each with a checkbox. Each row shows the period
 * id, the amount with thousands grouping, and a debt content and status read from the bill's JSON
 * addition info. The checked state is kept by adapter position in checkedPositions, so a recycled
 * view shows its own row's state. Each toggle updates that set first and then passes the change to
 * a ContractCheckListener for the row, which maintains the outer screen's selection.
 */
package app.raldador.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.UIV3HTVCMoreDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContractListAdapter extends RecyclerView.Adapter {
  /**
   * The pattern groups digits in threes and drops decimals, so 1500000 becomes "1,500,000", using
   * the grouping separator of the default locale.
   */
  public DecimalFormat amountFormat = new DecimalFormat("###,###");
  public List<BillDetail> billDetails;
  public Context context;
  /**
   * ContractSelectListener declares no methods. ContractCheckListener casts this field to the
   * handler type it actually needs.
   */
  public ContractSelectListener listener;
  /**
   * Checked state is tied to the row position, not to the view. A recycled holder would otherwise
   * keep the previous row's tick.
   */
  private final Set<Integer> checkedPositions = new HashSet<>();

  public class ContractViewHolder extends RecyclerView.ViewHolder {
    public UIV3TextView textCustomerId;
    public UIV3TextView textMoney;
    public UIV3TextView textContent;
    public UIV3TextView textStatus;
    public CheckBox checkBox;

    public ContractViewHolder(View itemView) {
      super(itemView);
      textCustomerId = itemView.findViewById(R.id.text_customer_id);
      textMoney = itemView.findViewById(R.id.text_money);
      textContent = itemView.findViewById(R.id.text_content);
      textStatus = itemView.findViewById(R.id.text_status);
      // The checkbox id comes from the com.telviren.idg.sdk resources, while the other ids come
      // from the app's R.
      checkBox = itemView.findViewById(com.telviren.idg.sdk.R.id.checkbox);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
    // gives the row its layout params.
    View itemView =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_htvc_contract_list, parent, false);

    return new ContractViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ContractViewHolder tmpHolder = (ContractViewHolder) holder;
    BillDetail bill = billDetails.get(position);

    tmpHolder.textCustomerId.setText(bill.getPeriodId());
    // periodAmount must be an integer string within int range. "250000" shows as "250,000". A
    // decimal, empty or null value throws NumberFormatException.
    tmpHolder.textMoney.setText(amountFormat.format(Integer.parseInt(bill.getPeriodAmount())));

    // A new Gson parses additionInfo on every bind. If additionInfo is null, fromJson returns null
    // and the next line throws NullPointerException.
    UIV3HTVCMoreDetail detail =
        new Gson().fromJson(bill.getAdditionInfo(), UIV3HTVCMoreDetail.class);
    tmpHolder.textContent.setText(detail.getDebtContent());
    tmpHolder.textStatus.setText(detail.getDebtStatus());

    // The old listener is cleared before setChecked. Restoring a recycled view's state would
    // otherwise fire the previous row's listener and change checkedPositions and the selection for
    // the wrong bill.
    tmpHolder.checkBox.setOnCheckedChangeListener(null);
    tmpHolder.checkBox.setChecked(checkedPositions.contains(position));
    final CompoundButton.OnCheckedChangeListener checkListener =
        new ContractCheckListener(this, position);
    tmpHolder.checkBox.setOnCheckedChangeListener(
        (button, isChecked) -> {
          if (isChecked) {
            checkedPositions.add(position);
          } else {
            // Set has no remove(int), so position is boxed and removed as a value, not as an
            // index.
            checkedPositions.remove(position);
          }
          checkListener.onCheckedChanged(button, isChecked);
        });
  }

  @Override
  public int getItemCount() {
    // billDetails must be non-null; the adapter never replaces it after construction.
    return billDetails.size();
  }

  public interface ContractSelectListener {}

  public ContractListAdapter(
      Context context, List<BillDetail> billDetails, ContractSelectListener listener) {
    this.context = context;
    this.billDetails = billDetails;
    this.listener = listener;
  }
}
