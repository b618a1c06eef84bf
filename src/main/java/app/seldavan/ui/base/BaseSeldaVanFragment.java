/*
 * Base fragment for the signing flow. It keeps the attached Context, builds a LoadToast progress
 * indicator, and calls the subclass's initViews once the activity is created. Subclasses bracket
 * long work with two calls. showLoading disables a control and shows the indicator. updateState
 * re-enables the control and shows success or error, or hides the indicator. showErrorDialog shows
 * a message in a custom dialog that only its own button can close.
 */
package app.seldavan.ui.base;

import net.steamcrafted.loadtoast.LoadToast;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.PaymentHelper;

import androidx.appcompat.app.AlertDialog;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.Objects;

public abstract class BaseSeldaVanFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    public Context context;
    public LoadToast progressDialog;

    public abstract void initViews();

    public interface BaseFragmentMarker {}

    public static final int NO_ACTION = 0;

    public final void initProgressDialog() {
        int heightPixels = getResources().getDisplayMetrics().heightPixels / 2;
        // Uses the stored context and getResources, so this must run while the fragment is
        // attached.
        this.progressDialog = new LoadToast(this.context);
        this.progressDialog
                .setBackgroundColor(Color.parseColor("#2C92F3"));
        this.progressDialog
                .setProgressColor(
                        getResources().getColor(R.color.white_seldaVan));
        this.progressDialog
                .setTextColor(
                        getResources().getColor(R.color.white_seldaVan));
        this.progressDialog.setTranslationY(heightPixels);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // A clickable root consumes touches on empty areas, so they do not fall through to
            // views beneath this fragment.
            getView().setClickable(true);
        }
        if (this.progressDialog == null) {
            initProgressDialog();
        }
        // Runs after onCreateView and after the indicator is built. Subclasses can therefore find
        // views in the inflated layout and show progress.
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showLoading(String title, View control) {
        if (this.progressDialog == null) {
            initProgressDialog();
        }
        this.progressDialog.hide();
        this.progressDialog.setText(title);
        // A null control is allowed; in that case only the indicator changes.
        if (control != null) {
            control.setFocusable(false);
            control.setClickable(false);
        }
        this.progressDialog.show();
    }

    public void updateState(int status, View control) {
        // Re-enables the control that showLoading disabled. Status 1 shows success and 2 shows
        // error; any other value, such as 0, only hides the indicator.
        if (control != null) {
            control.setFocusable(true);
            control.setClickable(true);
        }
        if (this.progressDialog == null) {
            initProgressDialog();
        }
        switch (status) {
            case 1:
                this.progressDialog.success();
                break;
            case 2:
                this.progressDialog.error();
                break;
            default:
                this.progressDialog.hide();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This puts the same request code extra as BaseSeldaVanActivity does.
        intent.putExtra("REQUEST_CODE", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a non-cancelable error dialog showing the given message.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder alertBuilder =
                new AlertDialog.Builder(requireContext());
        View inflate = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.dialog_seldavan_thongbao_loi, null);
        TextView title = (TextView) inflate.findViewById(R.id.tvContent);
        Button closeButton = (Button) inflate.findViewById(R.id.btnDong);
        alertBuilder.setView(inflate);
        AlertDialog create_ = alertBuilder.show();
        // Back presses and outside touches cannot dismiss the dialog. If the layout has no btnDong
        // button, nothing in this method closes it.
        create_.setCancelable(false);
        PaymentHelper.setWindowBackgroundColor(0,
                Objects.requireNonNull(create_.getWindow()));
        if (title != null) {
            title.setText(message);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new DismissClickListener(create_));
        }
    }

}
