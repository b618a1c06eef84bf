/*
 * Shows toasts through the Toasty library in four styles: error and success build custom toasts
 * with their own icon and colors, while info and tutorial use Toasty's info style. Each method
 * builds its toast, moves it to bottom gravity with a 60-pixel vertical offset, and shows it at
 * once, so callers need no setup.
 */
package com.brivinia.soft.vn.model.entities;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.brivinia.soft.vn.smartdealer.R;

import es.dmoral.toasty.Toasty;

public class ToastyUtil {
    public static void showToastError(Context context, String message) {
        // Tints the background with errorColor and uses the clear icon with defaultTextColor text;
        // the two trailing true flags turn on the icon and the tint.
        Toast toast = Toasty.custom(context, message,
                AppCompatResources.getDrawable(context, R.drawable.ic_clear_white_24dp),
                ContextCompat.getColor(context, R.color.errorColor),
                ContextCompat.getColor(context, R.color.defaultTextColor),
                1000, true, true);
        // A y offset of 60 lifts the toast 60 pixels above the bottom edge instead of resting on
        // it.
        toast.setGravity(Gravity.BOTTOM, 0, 60);
        toast.show();
    }

    public static void showToastSuccess(Context context, String message) {
        Toast toast = Toasty.custom(context, message,
                AppCompatResources.getDrawable(context, R.drawable.ic_check_white_24dp),
                ContextCompat.getColor(context, R.color.successColor),
                ContextCompat.getColor(context, R.color.defaultTextColor),
                1000, true, true);
        toast.setGravity(Gravity.BOTTOM, 0, 60);
        toast.show();
    }

    public static void showToastInfo(Context context, String message) {
        Toast toast = Toasty.info(context, message, 1000, true);
        toast.setGravity(Gravity.BOTTOM, 0, 60);
        toast.show();
    }
    public static void showToastInfoTutorial(Context context, String message) {
        // Same as showToastInfo except it passes 3000 rather than 1000 as the duration argument.
        Toast toast = Toasty.info(context, message, 3000, true);
        toast.setGravity(Gravity.BOTTOM, 0, 60);
        toast.show();
    }
}
