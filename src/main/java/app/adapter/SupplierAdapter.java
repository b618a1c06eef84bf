/*
 * Feeds a grid of supplier icons whose cells are SupplierGridItem views reused across positions.
 * Icons are read once from a resource array and matched to suppliers by position. Each cell's
 * background depends on whether its position is in the selected list and whether the supplier's
 * value is a key in valueMap.
 */
package app.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class SupplierAdapter extends BaseAdapter {
  public Activity activity;
  public List<SupplierValue> suppliers;

  public Drawable[] icons;
  public HashMap<Integer, Integer> valueMap;
  /**
   * Raw list of selected positions; getView tests it with contains(position), so entries must be
   * Integer positions.
   */
  public List selected;

  public SupplierAdapter(List<SupplierValue> suppliers,
      HashMap<Integer, Integer> valueMap, Activity activity, List selected) {
    this.suppliers = suppliers;
    this.activity = activity;
    this.selected = new ArrayList<Integer>();
    this.selected = new ArrayList<Integer>();
    // The caller's list is kept by reference, so changes made to it show on the next redraw.
    this.selected = selected;
    this.valueMap = valueMap;

    // Entry i is the icon for position i; an entry without a resource id leaves a null slot.
    TypedArray ta = this.activity.getResources().obtainTypedArray(R.array.ld_supplierIcons);
    Drawable[] drawables = new Drawable[ta.length()];
    for (int i = 0; i < ta.length(); i++) {
      int id = ta.getResourceId(i, 0);
      if (id != 0) {
        drawables[i] = activity.getDrawable(id);
      }
    }

    // The TypedArray is released once all drawables are read.
    ta.recycle();
    this.icons = drawables;
  }

  @Override
  public int getCount() {
    return suppliers.size();
  }

  @Override
  public Object getItem(int position) {
    return suppliers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    SupplierGridItem supplierGridItem;
    if (view == null) supplierGridItem = new SupplierGridItem(activity);
    else supplierGridItem = (SupplierGridItem) view;

    // icons must have at least as many entries as suppliers, or this index throws.
    Drawable icon = this.icons[i];
    boolean isSelected = selected.contains(i);
    // Mapping is keyed by the supplier's value, not by its position.
    boolean isMapped = valueMap.containsKey(suppliers.get(i).getValue());

    // The resource icon for this position is passed to Glide as the placeholder.
    Glide.with(supplierGridItem.getContext()).asDrawable().load("").placeholder(icon)
        .centerCrop()
        .fitCenter()
        .into(supplierGridItem.icon);

    supplierGridItem.updateBackground(isSelected, isMapped);

    return supplierGridItem;
  }
}
