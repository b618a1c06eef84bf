/*
 * Groups the views of a scrolling content screen. It nests the bindings of a data-item footer, a
 * recycler block, a search bar and a toolbar under one root ConstraintLayout. All fields are set
 * once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentScrollBinding implements ViewBinding {
    public final DataItemBinding bottomBar;
    public final TextView emptyView;
    public final RecyclerBinding content;
    public final ConstraintLayout root;
    public final ScrollView scroll;
    public final SearchBarBinding searchBar;
    public final ToolbarBinding toolbar;

    /**
     * The arguments are positional. The first ConstraintLayout is the root, infoLayout becomes
     * bottomBar, and the trailing TextView becomes emptyView, so callers must keep this order.
     */
    public ContentScrollBinding(ConstraintLayout constraintLayout, ConstraintLayout layout, DataItemBinding infoLayout, RecyclerBinding recyclerBinding, ScrollView scrollView, SearchBarBinding searchBarBinding, ToolbarBinding toolbarBinding, TextView textView) {
        this.root = constraintLayout;
        this.bottomBar = infoLayout;
        this.content = recyclerBinding;
        this.scroll = scrollView;
        this.searchBar = searchBarBinding;
        this.toolbar = toolbarBinding;
        this.emptyView = textView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
