/*
 * Exposes only the ConstraintLayout root and its ToolbarBinding from a layout. The constructor
 * also receives InfoOrder rows, layout containers, a text view and an edit text. getRoot returns
 * the root. None of the other views has a field in this binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.InfoOrder;

public final class OrderInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    public OrderInfoBinding(@NonNull ConstraintLayout rootView, @NonNull InfoOrder nhanTienThuNhien,
                            @NonNull InfoOrder phuongThucNhanHang, @NonNull ConstraintLayout cl,
                            @NonNull ConstraintLayout footerRoot, @NonNull AppCompatTextView view,
                            @NonNull InfoOrder view2, @NonNull AppCompatEditText view3,
                            @NonNull InfoOrder view4, @NonNull InfoOrder view5, @NonNull InfoOrder view6,
                            @NonNull InfoOrder view7, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        // toolbar is the last argument. It comes after seven InfoOrder values and the other views.
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
