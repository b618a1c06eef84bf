/*
 * Pairs the bottom sheet that shows a service list with the callback given the chosen kind; the
 * adapter dismisses the one, then calls the other.
 */
package app.sdk.pay.full.main.widget;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The sheet a service list is shown in and who is told the choice. */
public class ServiceOptions {
    public final BottomSheetDialog sheet;
    public final PromotionServiceCallback callback;

    public ServiceOptions(BottomSheetDialog sheet, PromotionServiceCallback callback) {
        this.sheet = sheet;
        this.callback = callback;
    }
}
