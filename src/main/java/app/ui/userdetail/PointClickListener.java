/*
 * Opens the history screen in points mode: each click builds a bundle with isPoint set to true and
 * navigates with the NavController found from the clicked view.
 */
package app.ui.userdetail;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.brivinia.soft.vn.smartdealer.R;

public final class PointClickListener implements View.OnClickListener {

    /**
     * The listener keeps no state, so one shared instance serves every view.
     */
    public static final PointClickListener instance = new PointClickListener();

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPoint", true);
        Navigation.findNavController(v).navigate(R.id.historyInfoUserFragment, bundle);
    }
}
