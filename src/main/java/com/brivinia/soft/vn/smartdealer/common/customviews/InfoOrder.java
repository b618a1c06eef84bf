/*
 * Labelled row built on BaseConstraintView. getLayoutID supplies the layout, readAttributes stores
 * colour, divider, caps, background and content values, and initViews looks up three child views,
 * bundles them in a TextItemBinding and applies those values. The later setters work through
 * binding, so initViews must have run first.
 */
package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseConstraintView;
import app.ui.binding.TextItemBinding;
import app.ui.widgets.StyleableIds;

public class InfoOrder extends BaseConstraintView {

    public TextItemBinding binding;

    public int textColor;

    public boolean showDivider;

    public boolean allCaps;

    public int backgroundResId;

    public String contentText;

    public InfoOrder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.custom_layout_info_order;
    }

    @Override
    public void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Indices follow StyleableIds.INFO_ORDER: 1 text colour (default text_primary), 3
            // divider (default true), 2 all caps (default false), 0 background (default 0) and 4
            // content.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.INFO_ORDER);

            textColor = typedArray.getColor(1, context.getResources().getColor(R.color.text_primary));
            showDivider = typedArray.getBoolean(3, true);
            allCaps = typedArray.getBoolean(2, false);
            backgroundResId = typedArray.getResourceId(0, 0);
            contentText = typedArray.getString(4);

            typedArray.recycle();
        }
    }

    @Override
    public void initViews() {
        // missingId always names the lookup in progress, so the exception reports the first absent
        // view; with content found but title missing, it gives title's resource name.
        int missingId = R.id.content;
        TextView contentView = findViewById(R.id.content);
        if (contentView != null) {
            missingId = R.id.title;
            TextView titleTextView = findViewById(R.id.title);
            if (titleTextView != null) {
                missingId = R.id.view;
                View dividerView = findViewById(R.id.view);
                if (dividerView != null) {
                    binding = new TextItemBinding(this, contentView, titleTextView, dividerView);

                    // INVISIBLE keeps the divider's space, and a background id of 0 clears the
                    // title's background.
                    dividerView.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
                    binding.titleView.setAllCaps(allCaps);
                    binding.titleView.setTextColor(textColor);
                    binding.titleView.setBackgroundResource(backgroundResId);
                    binding.valueView.setText(contentText);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setBackgroundContent(int resBackground) {
        binding.titleView.setBackgroundResource(resBackground);
    }

    public void setContent(String content) {
        // Writes to binding.titleView, whereas the initial content from attributes went to
        // binding.valueView.
        binding.titleView.setText(content);
    }

    public void setTextColorContent(int colorResource) {
        // The argument goes straight to setTextColor as a colour value, so a resource id must be
        // resolved to a colour before it is passed.
        binding.titleView.setTextColor(colorResource);
    }

}
