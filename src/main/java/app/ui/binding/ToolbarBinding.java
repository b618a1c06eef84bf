/*
 * Binds a shared toolbar layout with back, edit, search and view icons, a notification layout with
 * a count icon and a count text, and a title. Other bindings hold it as a nested field. The static
 * bind method looks up eight required children in a fixed order and builds the binding only if all
 * are found. Otherwise it throws with the id of the first missing view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.R;

public final class ToolbarBinding implements ViewBinding {
    public final AppCompatImageView backIcon;
    public final ConstraintLayout notificationLayout;
    public final AppCompatImageView searchIcon;
    public final ConstraintLayout root;
    public final AppCompatImageView editIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView countText;
    public final AppCompatImageView notifyCountIcon;
    public final AppCompatImageView viewIcon;


    /**
     * Arguments are matched by position. The sixth and seventh become searchIcon and viewIcon, and
     * notificationLayout is the single inner ConstraintLayout argument.
     */
    public ToolbarBinding(ConstraintLayout root, AppCompatImageView backIcon, AppCompatImageView notifyCountIcon, AppCompatImageView editIcon, ConstraintLayout constraintLayout, AppCompatImageView search, AppCompatImageView view, AppCompatTextView titleText, AppCompatTextView countText) {
        this.root = root;
        this.backIcon = backIcon;
        this.notifyCountIcon = notifyCountIcon;
        this.editIcon = editIcon;
        this.notificationLayout = constraintLayout;
        this.searchIcon = search;
        this.viewIcon = view;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static ToolbarBinding bind(View view) {
        // missingId is updated before each lookup, so it always holds the id of the view that
        // failed. For example, if icBack and icCountNotify are found but icEdit is not, the
        // message names icEdit.
        int missingId = R.id.icBack;
        AppCompatImageView ivBack = view.findViewById(R.id.icBack);
        // Each lookup runs only if the one before it succeeded. The order here decides which
        // missing id is reported first.
        if (ivBack != null) {
            missingId = R.id.icCountNotify;
            AppCompatImageView icCountNotify = view.findViewById(R.id.icCountNotify);
            if (icCountNotify != null) {
                missingId = R.id.icEdit;
                AppCompatImageView btnEdit = view.findViewById(R.id.icEdit);
                if (btnEdit != null) {
                    missingId = R.id.icNotification;
                    // The view with id icNotification is assigned to a ConstraintLayout variable.
                    // A view of another type under that id would fail the implicit cast.
                    ConstraintLayout notification = view.findViewById(R.id.icNotification);
                    if (notification != null) {
                        missingId = R.id.icSearch;
                        AppCompatImageView search = view.findViewById(R.id.icSearch);
                        if (search != null) {
                            missingId = R.id.icView;
                            AppCompatImageView icView = view.findViewById(R.id.icView);
                            if (icView != null) {
                                // This lookup uses the id from com.telviren.idg.sdk.R rather than
                                // this app's R, so the layout's title view must carry that id.
                                missingId = com.telviren.idg.sdk.R.id.title;
                                AppCompatTextView title = view.findViewById(com.telviren.idg.sdk.R.id.title);
                                if (title != null) {
                                    missingId = R.id.tvCountNotify;
                                    AppCompatTextView tvCountNotify = view.findViewById(R.id.tvCountNotify);
                                    if (tvCountNotify != null) {
                                        // The root view is cast to ConstraintLayout, so bind
                                        // expects the toolbar layout's top-level view to be of
                                        // that type.
                                        return new ToolbarBinding((ConstraintLayout) view, ivBack, icCountNotify, btnEdit, notification, search, icView, title, tvCountNotify);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Reached on the first null lookup. getResourceName turns missingId into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
