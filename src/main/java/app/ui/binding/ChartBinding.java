/*
 * Holds direct references to views of one layout under a ConstraintLayout root, so callers can
 * reach them without looking them up. getRoot returns the root passed to the constructor. The
 * header field is itself a RecyclerBinding, nested inside this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final RecyclerBinding header;

    @NonNull
    public final TextView captionView;

    public ChartBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
                        @NonNull ConstraintLayout footerRoot, @NonNull ImageView iconView,
                        @NonNull RecyclerBinding header, @NonNull TextView captionView) {
        this.rootView = rootView;
        // contentRoot takes the second argument, cl. It does not take footerRoot or the root, even
        // though all three are ConstraintLayout.
        this.contentRoot = cl;
        this.header = header;
        this.captionView = captionView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
