/*
 * Wraps a layout whose one referenced child is the rvContent list. It is built either by the
 * constructor or by bind, which finds the list in an inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.R;

public final class RecyclerBinding implements ViewBinding {
    /**
     * recyclerView holds the rvContent list.
     */
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public RecyclerBinding(ConstraintLayout rootView, RecyclerView data) {
        this.rootView = rootView;
        this.recyclerView = data;
    }

    /**
     * Fails fast. A missing rvContent gives a NullPointerException whose message holds the full
     * resource name, and a root that is not a ConstraintLayout gives a ClassCastException.
     */
    public static RecyclerBinding bind(View rootView) {
        RecyclerView data = rootView.findViewById(R.id.rvContent);
        if (data != null) {
            return new RecyclerBinding((ConstraintLayout) rootView, data);
        }
        String resNameView = rootView.getResources().getResourceName(R.id.rvContent);
        throw new NullPointerException("Missing required view with ID: ".concat(resNameView));
    }

}
