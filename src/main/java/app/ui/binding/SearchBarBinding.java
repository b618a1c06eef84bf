/*
 * Binds a search bar made of an edit field and a close icon inside a ConstraintLayout. The static
 * bind method looks up the child views by id on an inflated view and builds the binding. If a
 * required child is missing, it throws and names that child's id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.R;

public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final AppCompatEditText edtSearch;
    public final AppCompatImageView ivClose;
    public final ConstraintLayout root;

    /**
     * root and container are separate parameters, but bind passes the same layout for both.
     */
    public SearchBarBinding(ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.edtSearch = appCompatEditText;
        this.ivClose = appCompatImageView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static SearchBarBinding bind(View view) {
        // i tracks the id being looked up, so that when a lookup fails the exception names the
        // first missing view.
        int i = R.id.edtSearch;
        AppCompatEditText appCompatEditText = view.findViewById(R.id.edtSearch);
        if (appCompatEditText != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = view.findViewById(R.id.ivClose);
            if (appCompatImageView != null) {
                // The cast requires the passed view itself to be a ConstraintLayout. Any other
                // type throws ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                // The same layout is passed as both root and container.
                return new SearchBarBinding(constraintLayout, appCompatEditText, appCompatImageView, constraintLayout);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
