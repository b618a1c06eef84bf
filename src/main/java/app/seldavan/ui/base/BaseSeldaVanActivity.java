/*
 * Base activity for the signing flow. onCreate caps the font scale, builds a LoadToast progress
 * indicator, then calls the subclass's initViews followed by initData. onResume reapplies the font
 * cap. onStepClick moves the indicator to success, error or hidden. startActivityForResult copies
 * the request code into the intent.
 */
package app.seldavan.ui.base;

import net.steamcrafted.loadtoast.LoadToast;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivinia.soft.vn.smartdealer.R;

public abstract class BaseSeldaVanActivity extends AppCompatActivity {
    public LoadToast progressDialog;

    public abstract void initData();

    public abstract void initViews();

    public final void initProgressDialog() {
        // Half the screen height in pixels. On a 1920-pixel-tall display, the toast is translated
        // down by 960.
        int heightPixels = getResources().getDisplayMetrics().heightPixels / 2;
        this.progressDialog = new LoadToast(this);
        this.progressDialog
                .setBackgroundColor(Color.parseColor("#2C92F3"));
        this.progressDialog
                .setProgressColor(getResources().getColor(R.color.white_seldaVan));
        this.progressDialog
                .setTextColor(getResources().getColor(R.color.white_seldaVan));
        this.progressDialog.setTranslationY(heightPixels);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration());
        if (this.progressDialog == null) {
            initProgressDialog();
        }
        // initViews runs before initData, and both run after progressDialog is built. Data loading
        // can therefore use views and the indicator.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustFontScale(getResources().getConfiguration());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Switches the progress dialog to the given state (1 or 2; any other
     * value resets it).
     *
     * @param state the progress state
     */
    public void onStepClick(int state, View view) {
        // Builds the indicator lazily in case this is called before onCreate has created it.
        if (this.progressDialog == null) {
            initProgressDialog();
        }
        switch (state) {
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

    /**
     * Caps the font scale at 1.0 so text does not grow with the user's
     * device font setting.
     */
    public void adjustFontScale(Configuration configuration) {
        // Only scales above 1.0 are changed. For a user scale of 1.3 on a density of 3.0,
        // scaledDensity becomes 1.0 × 3.0 = 3.0, so sp sizes render like dp.
        if (configuration.fontScale > 1.0f) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Refreshes the metrics from the default display before using them to update the
            // resources.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Stores the request code under "REQUEST_CODE" so the started activity can read it from
        // its intent.
        intent.putExtra("REQUEST_CODE", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    public interface BaseActivityMarker {}

    /**
     * Callback implemented by fragments of the signing flow.
     */
    public interface OnActionListener {
        void onCancel();
    }
}
