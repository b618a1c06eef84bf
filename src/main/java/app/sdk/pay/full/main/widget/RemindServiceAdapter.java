/*
 * Shows the promotion service kinds from AppUtils.getPromotionServices() as a RecyclerView list of
 * plain text rows, one row per PromotionService. Each row is a TextView built in code rather than
 * inflated, so no layout resource is involved. A tap on a row first dismisses the bottom sheet
 * held in the ServiceOptions and then passes that row's service kind to the options' callback. The
 * list is taken once, when the adapter is created.
 */
package app.sdk.pay.full.main.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;

import java.util.List;

import app.util2.AppUtils;

/** Lists the promotion service kinds; a tap closes the sheet and reports the kind. */
public class RemindServiceAdapter extends RecyclerView.Adapter<RemindServiceAdapter.Holder> {
    /**
     * Used only to build the row TextViews and to convert the padding from dp to pixels.
     */
    public final Context context;
    public final ServiceOptions options;
    /**
     * Fetched once at construction, so getItemCount and binding always see this same list; a later
     * change to the source list is not picked up unless a new adapter is created.
     */
    public final List<PromotionService> services = AppUtils.getPromotionServices();

    public RemindServiceAdapter(Context context, ServiceOptions options) {
        this.context = context;
        this.options = options;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // A padding of 16 dp is turned into pixels for the current screen and used on all four
        // sides.
        int pad = AppUtils.dpToPx(16, context);
        view.setPadding(pad, pad, pad, pad);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PromotionService service = services.get(position);
        holder.name.setText(service.getName());
        // The listener is set again on every bind, so a recycled row reports the service at its
        // new position, not the one it showed before.
        holder.name.setOnClickListener(v -> {
            // The sheet is closed before the callback runs, so whatever the callback opens is not
            // shown behind the closing sheet.
            options.sheet.dismiss();
            options.callback.onSelected(service.getEnumService());
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }
}
