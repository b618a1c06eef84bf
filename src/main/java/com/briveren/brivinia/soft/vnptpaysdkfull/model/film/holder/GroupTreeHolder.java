/*
 * Builds the header row for a top-level group in the tree. The row has a name label, a logo that
 * Glide loads from the item's icon string, and an arrow that rotates when the node's active state
 * changes. createNodeView must run before toggle, because toggle uses the arrow view that
 * createNodeView stores in a field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;

public class GroupTreeHolder extends TreeNode.BaseNodeViewHolder<GroupTreeHolder.IconTreeItem> {
    private CustomTextView tvValue;
    private ImageView arrow;
    private ImageView logo;
    private Context mContext;
    /**
     * Group payload. The name is shown as text, and the icon string is passed straight to Glide's
     * load.
     */
    public static class IconTreeItem {
        public String name;
        public String icon;

        public IconTreeItem(String icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }

    public GroupTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        logo = (ImageView) view.findViewById(R.id.logo);
        tvValue = (CustomTextView) view.findViewById(R.id.name);
        tvValue.setText(value.name);

        // Glide loads asynchronously, so the logo may appear after the view has been returned.
        Glide
                .with(mContext)
                .load(value.icon)
                .centerCrop()
                .fitCenter()
                .into(logo);
        return view;
    }

    /**
     * Both states set the same down-arrow drawable and differ only in rotation. At 180 degrees
     * (active) the arrow points up; at 0 it is restored.
     */
    @Override
    public void toggle(boolean active) {
        if(active){
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            arrow.setRotation(180);
        }
        else {
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            arrow.setRotation(0);
        }
    }
}
