/*
 * Keeps four of the fourteen views passed in: the root, the RecyclerView and the two labels named
 * tvMessageEmpty and tvMessageSearchEmpty. getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list screen with a RecyclerView and two labels.
 */
public final class CustomerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvMessageEmpty;

    @NonNull
    public final AppCompatTextView tvMessageSearchEmpty;

    /**
     * The five LinearLayoutCompat arguments, nsvContent and view, view2, view5 and view6 are
     * accepted but not stored, so nothing in this binding can reach them. They still count toward
     * each argument's position.
     */
    public CustomerListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat llTotalPayment,
                        @NonNull LinearLayoutCompat llCurrentDebt,
                        @NonNull LinearLayoutCompat llTotalServiceFeeIncurred,
                        @NonNull LinearLayoutCompat llServiceFeePaid,
                        @NonNull LinearLayoutCompat llServiceFeeUnpaid, @NonNull ConstraintLayout nsvContent,
                        @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView view,
                        @NonNull AppCompatTextView view2, @NonNull AppCompatTextView view3,
                        @NonNull AppCompatTextView view4, @NonNull AppCompatTextView view5,
                        @NonNull AppCompatTextView view6) {
        this.rootView = rootView;
        // The eighth argument, after the root, the five linear layouts and nsvContent.
        this.recyclerView = recyclerView;
        // tvMessageEmpty and tvMessageSearchEmpty are the third and fourth of the six AppCompatTextView
        // arguments, view3 and view4, not the first two. All six share a type, so reordering them
        // compiles and shows values in the wrong labels.
        this.tvMessageEmpty = view3;
        this.tvMessageSearchEmpty = view4;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as the first constructor argument.
        return rootView;
    }

}
