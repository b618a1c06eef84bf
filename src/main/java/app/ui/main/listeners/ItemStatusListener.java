/*
 * Reacts to a choice in FilterBottomDialog by copying the chosen item's status into a shared
 * ItemStatusAndSearch object. It then posts that object on the default EventBus, so subscribers
 * get the new status along with the search state the object already holds.
 */
package app.ui.main.listeners;

import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import dialog.FilterBottomDialog;

import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class ItemStatusListener implements FilterBottomDialog.ItemSelectListener {
    public final MainActivity activity;
    public final ItemStatusAndSearch item;

    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom itemBottom, int position) {
        Objects.requireNonNull(activity);
        // The same instance is changed and posted again on every selection.
        item.setStatus(itemBottom.status);
        EventBus.getDefault().post(item);
        Timber.d("#%s: item bottom %s", activity, itemBottom.toString());
    }
    public ItemStatusListener(MainActivity mainActivity, ItemStatusAndSearch itemStatusAndSearch) {
        this.activity = mainActivity;
        this.item = itemStatusAndSearch;
    }
}
