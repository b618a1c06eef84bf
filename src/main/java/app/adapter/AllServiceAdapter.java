/*
 * Shows one row per service group: a localized title above a nested four-column grid of that
 * group's HomeItem entries. Each outer bind builds a fresh ServiceGridAdapter for the group and
 * attaches it to the row's inner RecyclerView; the layout manager and spacing decoration are added
 * only the first time a holder is bound. The inner adapter parses each item's additional-info JSON
 * to colour and maybe show a note badge, loads the icon with Glide, and attaches a click listener
 * holding the item. The click listener given to the outer adapter is handed unchanged to every
 * inner adapter.
 */
package app.adapter;
import app.text.LocalizedText;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceAdditionInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.context.WalletApplication;
import app.promotion.list.GridSpacingDecorationFour;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.util.ArrayList;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

public class AllServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public ArrayList<AllServiceItem> services;
  public Context context;
  public OnServiceClickListener listener;

  public AllServiceAdapter(ArrayList<AllServiceItem> services, Context context, OnServiceClickListener listener) {
    this.services = services;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // services must be non-null; an empty list simply shows no rows.
    return this.services.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses one layout and one holder type, so viewType is ignored.
    return new ServiceHeaderViewHolder(PaymentHelper.inflateView(parent,
        R.layout.layout_all_service_recycle_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ServiceHeaderViewHolder serviceHolder = (ServiceHeaderViewHolder) holder;
    AllServiceItem item = services.get(position);

    serviceHolder.titleText.setText(LocalizedText.localize(item.getServiceName()));

    // A new inner adapter is created on every bind, so a recycled row never keeps the previous
    // group's items; its constructor resolves colours from context, so context must be usable
    // here.
    ServiceGridAdapter serviceGridAdapter = new ServiceGridAdapter(item.getServiceItemArrayList(), context, listener);

    // Setup runs once per holder; an inner grid without a decoration has not been set up yet.
    if (serviceHolder.servicesList.getItemDecorationCount() == 0) {
      // Four columns per row; auto-measure lets the grid size itself to its content inside the
      // outer list.
      RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this.context, 4);
      ((GridLayoutManager) layoutManager).setAutoMeasureEnabled(true);

      serviceHolder.servicesList.setLayoutManager(layoutManager);
      // With nested scrolling off, the inner grid does not scroll on its own and scrolling is left
      // to the outer list.
      serviceHolder.servicesList.setNestedScrollingEnabled(false);

      // Falls back to the application context when this adapter was built without one.
      GridSpacingDecorationFour spaceDecoration = new GridSpacingDecorationFour(this.context == null
          ? WalletApplication.getAppContext()
          : this.context, R.dimen.dimen_5dp);
      // Adding the decoration also marks the holder as set up for the check above; adding it again
      // on a later bind would stack the spacing.
      serviceHolder.servicesList.addItemDecoration(spaceDecoration);
    }

    // Replaces whatever inner adapter a recycled holder had before.
    serviceHolder.servicesList.setAdapter(serviceGridAdapter);
  }

  public class ServiceHeaderViewHolder extends RecyclerView.ViewHolder {

    public UIV3TextView titleText;
    public RecyclerView servicesList;

    public ServiceHeaderViewHolder(View itemView) {
      super(itemView);

      titleText = (UIV3TextView) itemView.findViewById(R.id.text_all_service_header);
      servicesList = (RecyclerView) itemView.findViewById(R.id.recycler_all_service);
    }
  }

  public class ServiceGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<HomeItem> items;
    public Context context;
    public OnServiceClickListener listener;
    /**
     * Badge background colours, resolved once per inner adapter rather than per bind.
     */
    public int colorOne;
    public int colorTwo;
    public int colorThree;

    public ServiceGridAdapter(ArrayList<HomeItem> items, Context context, OnServiceClickListener listener) {
      this.items = items;
      this.context = context;
      this.listener = listener;
      this.colorOne = ContextCompat.getColor(context, R.color.home_color_1);
      this.colorTwo = ContextCompat.getColor(context, R.color.home_color_2);
      this.colorThree = ContextCompat.getColor(context, R.color.home_color_3);
    }

    @Override
    public int getItemCount() {
      return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.layout_service_grid, parent, false);
      return new ServiceGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ServiceGridViewHolder serviceHolder = (ServiceGridViewHolder) holder;
      HomeItem item = items.get(position);

      // Hidden first on each bind so a recycled cell does not keep a badge from an earlier item;
      // only status "1" makes it visible again.
      serviceHolder.noteText.setVisibility(View.GONE);
      try {
        if(!TextUtils.isEmpty(item.getAdditionalInfo())) {
          // Malformed JSON or a null type or status throws, and the empty catch leaves the badge
          // hidden. Type "1", "2" or "3" picks the matching colour; any other type, for example
          // "5", falls back to colorTwo.
          ServiceAdditionInfo info = new Gson().fromJson(item.getAdditionalInfo(), ServiceAdditionInfo.class);
          GradientDrawable shapeDrawable = new GradientDrawable();
          shapeDrawable.setColor(
              info.getType().equalsIgnoreCase("1")? colorOne : (
                  info.getType().equalsIgnoreCase("2")? colorTwo : (
                      info.getType().equalsIgnoreCase("3")? colorThree : colorTwo)));
          // 6dp rounded corners with a 1dp white border.
          shapeDrawable.setCornerRadius(AppUtils.dpToPx(6, context));
          shapeDrawable.setStroke(AppUtils.dpToPx(1, context), Color.WHITE);
          serviceHolder.noteText.setBackground(shapeDrawable);
          // Any status other than "1" leaves the badge in the hidden state set above.
          if(info.getStatus().equalsIgnoreCase("1")) serviceHolder.noteText.setVisibility(View.VISIBLE);
          else if(info.getStatus().equalsIgnoreCase("0")) {

          } else if (info.getStatus().equalsIgnoreCase("3")) {

          }
          // The text is set even when the badge stays hidden.
          serviceHolder.noteText.setText(info.getText());
        }
      } catch (Exception e) {}

      Glide.with(context).load(items.get(position).getImgUrl())
          .placeholder(R.drawable.fenbeno_wallet)
          .into(serviceHolder.iconImage);

      serviceHolder.nameText.setText(item.getName());
      // A new listener per bind carries this adapter and the bound item.
      serviceHolder.itemLayout.setOnClickListener(new ServiceItemClickListener(this, item));
    }

    public class ServiceGridViewHolder extends RecyclerView.ViewHolder {

      public UIV3TextView nameText;
      public ImageView iconImage;
      public RelativeLayout itemLayout;
      public UIV3TextView noteText;

      public ServiceGridViewHolder(View itemView) {
        super(itemView);

        this.nameText = (UIV3TextView) itemView.findViewById(R.id.text_service_name_grid);
        this.iconImage = (ImageView) itemView.findViewById(R.id.image_icon_grid);
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.all_service_grid_item_layout);
        this.noteText = (UIV3TextView) itemView.findViewById(R.id.tvNote);
      }
    }
  }

  /**
   * Declares no methods; it is only passed through to the inner grids.
   */
  public interface OnServiceClickListener {
  }

}
