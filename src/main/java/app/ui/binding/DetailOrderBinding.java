/*
 * Keeps the root, seven InfoOrder sections and a nested ToolbarBinding passed in by the caller.
 * Each argument is stored in the field of the same name, with no checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.InfoOrder;

/**
 * Binding for an order detail screen made of seven InfoOrder sections plus a nested toolbar
 * binding.
 */
public final class DetailOrderBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;
@NonNull
public final InfoOrder orderIdInfo;
@NonNull
public final InfoOrder createdAtInfo;
@NonNull
public final InfoOrder channelInfo;
@NonNull
public final InfoOrder priceInfo;
@NonNull
public final InfoOrder phoneInfo;
@NonNull
public final InfoOrder productNameInfo;
@NonNull
public final InfoOrder statusInfo;
@NonNull
public final ToolbarBinding contentBinding;

/**
 * All seven InfoOrder parameters share one type. The compiler cannot catch a swapped pair, so
 * argument order must match the fields they are meant for.
 */
public DetailOrderBinding(@NonNull 
ConstraintLayout rootView, @NonNull InfoOrder orderIdInfo, @NonNull InfoOrder createdAtInfo, @NonNull InfoOrder channelInfo, @NonNull InfoOrder priceInfo, @NonNull InfoOrder phoneInfo, @NonNull InfoOrder productNameInfo, @NonNull InfoOrder statusInfo, @Nullable ToolbarBinding contentBinding) {
    // Plain reference stores, so the fields expose the very view objects the caller passed in.
    this.rootView = rootView;
    this.orderIdInfo = orderIdInfo;
    this.createdAtInfo = createdAtInfo;
    this.channelInfo = channelInfo;
    this.priceInfo = priceInfo;
    this.phoneInfo = phoneInfo;
    this.productNameInfo = productNameInfo;
    this.statusInfo = statusInfo;
    this.contentBinding = contentBinding;
}



@Override
@NonNull
public View getRoot() {
  // Returns the root passed to the constructor, as ViewBinding requires.
  return rootView;
}

}
