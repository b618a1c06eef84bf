/*
 * Shows reminder rows, each with a group name, customer code, a service icon and an on/off switch
 * image. Binding picks the icon by matching the row's service code to a home item's code and shows
 * either the app or the email reminder flag, depending on remindByApp. Switch taps are handled by
 * RemindSwitchClickListener, built per bind with the row's item and holder, and updateItem
 * replaces one row and redraws it.
 */
package app.bill.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.WalletApplication;
import app.session.SessionManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class RemindAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Chooses which flag every row's switch reflects: true shows isRemindApp, false shows
     * isRemindEmail.
     */
    public boolean remindByApp = true;
    /**
     * Backing list, held by reference as passed to the constructor; updateItem writes into it.
     */
    public ArrayList<RemindItem> remindItems;
    public SessionManager session;
    /**
     * Source of icon URLs, searched by service code on every bind.
     */
    public ArrayList<HomeItem> homeItems;
    /**
     * Stores both lists by reference; remindByApp stays fixed for the adapter's life.
     */
    public RemindAdapter(Context context, ArrayList<RemindItem> arrayList, boolean remindByApp, ArrayList<HomeItem> homeItems) {
        this.context = context;
        this.remindItems = arrayList;
        this.remindByApp = remindByApp;
        this.homeItems = homeItems;
        session = SessionManager.getInstance(context);
        String stringData;
        ConfigServiceResponse configServiceResponse;

        SharedPreferences sharedPref = WalletApplication.getAppContext().getSharedPreferences(
                "SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        if (sharedPref.getString("configService", null) != null &&
                !sharedPref.getString("configService", null).equalsIgnoreCase("")) {
            try {
                stringData = sharedPref.getString("configService", null);
                configServiceResponse = new ConfigServiceResponse();
                configServiceResponse = new Gson().fromJson(stringData, ConfigServiceResponse.class);

                List<ServiceGroup> serviceGroupList = configServiceResponse.getListServiceGroup();

                if (serviceGroupList != null && !serviceGroupList.isEmpty()) {
                    for (ServiceGroup serviceGroup : serviceGroupList) {
                        for (ServiceConfig service : serviceGroup.getListService()) {

                            if (service.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                if(service.getImgUrl().contains(".")){
                                    int pos = service.getImgUrl().lastIndexOf(".");
                                    String[] temp =  {service.getImgUrl().substring(0, pos),
                                            service.getImgUrl().substring(pos + 1)};

                                    temp[0].toString();
                                    temp[1].toString();
                                } else {
                                    service.getImgUrl().toString(); // Link
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // An unreadable config is ignored
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is not consulted.
        return new RemindViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_nhac_no_cuoc_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((RemindViewHolder)viewHolder).titleText.setText(remindItems.get(i).getGroupName());
        ((RemindViewHolder)viewHolder).customerCodeText.setText(remindItems.get(i).getCustomerCode());



        RemindItem remindItem = remindItems.get(i);
        // Icon mapping: code 1 takes the INTERNET_VNPT home item, 112 takes VNTT, 2 takes
        // POSTPAID_PHONE, and 32 with provider MBP also takes INTERNET_VNPT; each loop stops at
        // its first match, and a code matching none leaves itemImage untouched by this bind.
        if (remindItem.getServiceCode().equalsIgnoreCase("1")) {
            for (HomeItem homeItem : homeItems) {
                if (homeItem.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
                    // The placeholder drawable shows while the home item's URL loads.
                    Glide.with(context).load(homeItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(((RemindViewHolder)viewHolder).itemImage);
                    break;
                }
            }

        }
        if (remindItem.getServiceCode().equalsIgnoreCase("112")) {
            for (HomeItem homeItem : homeItems) {
                if (homeItem.getServiceCode().equalsIgnoreCase("VNTT")) {
                    Glide.with(context).load(homeItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(((RemindViewHolder)viewHolder).itemImage);
                    break;
                }
            }

        }
        if (remindItem.getServiceCode().equalsIgnoreCase("2")) {
            for (HomeItem homeItem : homeItems) {
                if (homeItem.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                    Glide.with(context).load(homeItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(((RemindViewHolder)viewHolder).itemImage);
                    break;
                }
            }

        }
        // Both code and provider must match, so code 32 with any other provider gets no icon from
        // this block.
        if (remindItem.getServiceCode().equalsIgnoreCase("32") && remindItem.getServiceProviderCode().equalsIgnoreCase("MBP")) {
            for (HomeItem homeItem : homeItems) {
                if (homeItem.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
                    Glide.with(context).load(homeItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(((RemindViewHolder)viewHolder).itemImage);
                    break;
                }
            }

        }
        // A flag of 1 shows the enabled switch image and any other value the disabled one, for
        // either mode.
        if (remindByApp) {
            if (remindItems.get(i).getIsRemindApp() == 1) {
                ((RemindViewHolder)viewHolder).switchImage.setImageResource(R.drawable.ic_uiv3_switch_enable);
            } else {
                ((RemindViewHolder)viewHolder).switchImage.setImageResource(R.drawable.ic_uiv3_switch_disable);
            }
        } else if (remindItems.get(i).getIsRemindEmail() == 1) {
            ((RemindViewHolder)viewHolder).switchImage.setImageResource(R.drawable.ic_uiv3_switch_enable);
        } else {
            ((RemindViewHolder)viewHolder).switchImage.setImageResource(R.drawable.ic_uiv3_switch_disable);
        }
        ((RemindViewHolder)viewHolder).switchImage.setOnClickListener(new RemindSwitchClickListener(this, remindItem, (RemindViewHolder) viewHolder));
    }

    @Override
    public int getItemCount() {
        // The count tracks remindItems directly, so a change made to the list outside updateItem
        // needs its own notify call before the view reflects it.
        return this.remindItems.size();
    }

    /**
     * Replaces the item at position and redraws only that row; position must lie in 0 to size
     * minus 1, or ArrayList.set throws.
     */
    public void updateItem(int position, RemindItem item) {
        remindItems.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Caches the four views of one row so binding avoids repeated findViewById lookups.
     */
    public class RemindViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public ImageView switchImage;
        public UIV3TextView titleText;
        public UIV3TextView customerCodeText;

        public RemindViewHolder(View itemView) {
            super(itemView);
            this.itemImage = itemView.findViewById(R.id.image_item2);
            this.switchImage = itemView.findViewById(R.id.image_switch);
            this.titleText = itemView.findViewById(R.id.tittle);
            this.customerCodeText = itemView.findViewById(R.id.text_customer_id);
        }
    }
}
