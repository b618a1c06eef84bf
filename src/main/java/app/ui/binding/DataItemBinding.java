/*
 * Binds a row layout with two text views and checks that both exist before it builds the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.R;

public final class DataItemBinding implements ViewBinding {
    public final TextView dataView;
    public final TextView viewMoreView;
    public final ConstraintLayout rootView;

    public DataItemBinding(ConstraintLayout rootView, TextView rate, TextView service) {
        this.rootView = rootView;
        this.dataView = rate;
        this.viewMoreView = service;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up tvData, then tvViewMore, and throws NullPointerException naming the first id that
     * is missing. For example, with tvData present but tvViewMore absent, idView ends as
     * tvViewMore and the message names that resource. The root must be a ConstraintLayout, or the
     * cast throws ClassCastException.
     */
    public static DataItemBinding bind(View rootView) {
        int idView;
        TextView rate = rootView.findViewById(R.id.tvData);
        if (rate != null) {
            TextView service = rootView.findViewById(R.id.tvViewMore);
            if (service != null) {
                // dataView is bound to tvData and viewMoreView to tvViewMore.
                return new DataItemBinding((ConstraintLayout) rootView, rate, service);
            }
            idView = R.id.tvViewMore;
        } else {
            idView = R.id.tvData;
        }
        String resNameView = rootView.getResources().getResourceName(idView);
        throw new NullPointerException("Missing required view with ID: ".concat(resNameView));
    }

}
