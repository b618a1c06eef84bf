package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
    public final EditText hintNotifyTitle;
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvTitleNotify;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView is a LinearLayout. tvTitle and tvTitleNotify share a type, so their order matters.
     */
    public InputBinding(LinearLayout rootView, TextView tvTitle, TextView tvTitleNotify, EditText hintNotifyTitle, LinearLayout container) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvTitleNotify = tvTitleNotify;
        this.hintNotifyTitle = hintNotifyTitle;
    }
}
