/*
 * Adapter callback that passes a notification's action request to the fragment, which shows the
 * action dialog for it; it keeps no state besides the fragment.
 */
package app.notify;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

import app.ui.adapter.NotifyAdapter;

public final class NotifyDialogBinder implements NotifyAdapter.NotifyListener {

    public final NotifyFragment fragment;

    public NotifyDialogBinder(NotifyFragment notifyFragment) {
        fragment = notifyFragment;
    }

    @Override
    public final void showActionDialog(Notify notify) {
        this.fragment.showNotifyDialog(notify);
    }
}
