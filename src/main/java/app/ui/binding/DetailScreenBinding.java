/*
 * Holds the views of a detail screen: two images, a recycler, a nested toolbar and five text
 * fields under a root ConstraintLayout. The constructor assigns each field once, and getRoot
 * exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
    public final ImageView avatar;
    public final ImageView coverImage;
    public final TextView dateText;
    public final TextView priceText;
    public final RecyclerView recycler;
    public final ConstraintLayout root;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ToolbarBinding toolbar;

    /**
     * Many arguments share a type, so order decides the mapping. The first ConstraintLayout is the
     * root, the first ImageView is avatar and the second is coverImage. The fourth, sixth,
     * seventh, eighth and ninth TextView arguments become titleText, subtitleText, priceText,
     * statusText and dateText.
     */
    public DetailScreenBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RecyclerView recyclerView, ToolbarBinding toolbarBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view) {
        this.root = constraintLayout;
        this.avatar = imageView;
        this.coverImage = imageView2;
        this.recycler = recyclerView;
        this.toolbar = toolbarBinding;
        this.titleText = textView4;
        this.subtitleText = textView6;
        this.priceText = textView7;
        this.statusText = textView8;
        this.dateText = textView9;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
