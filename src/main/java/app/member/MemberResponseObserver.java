/*
 * Applies each member response to the fragment's list and empty-state labels. A non-empty page
 * hides both labels and sets loading so scrolling can ask for more. It replaces the list on the
 * first page and appends otherwise. An empty result, a null response or an error toast leaves
 * loading false, which stops further paging until setupListeners reloads.
 */
package app.member;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.MemberItem;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.MemberResponse;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public final class MemberResponseObserver implements Observer {

    public final MemberListFragment fragment;

    public MemberResponseObserver(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MemberResponse response = (MemberResponse) t;
        if (response == null) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        } else if (response.isSuccess() && response.getData() != null && response.getData().getErrorCode() == 0
                && response.getData().getItems() != null) {
            if (response.getData().getItems().size() > 0) {
                ArrayList<MemberItem> data = response.getData().getItems();
                fragment.binding.firstLabel.setVisibility(View.GONE);
                fragment.binding.secondLabel.setVisibility(View.GONE);
                fragment.loading = true;
                if (fragment.firstPage) {
                    fragment.adapter.setList(data);
                } else {
                    fragment.adapter.addData(data);
                }
                return;
            } else if (fragment.page == 1) {
                // On an empty page 1, secondLabel is shown while searching and firstLabel
                // otherwise, and the other label is hidden. The list is cleared only when
                // firstPage is set.
                TextView label = fragment.searching ? fragment.binding.secondLabel : fragment.binding.firstLabel;
                label.setVisibility(View.VISIBLE);
                label = fragment.searching ? fragment.binding.firstLabel : fragment.binding.secondLabel;
                label.setVisibility(View.GONE);
                if (fragment.firstPage) fragment.adapter.setList(new ArrayList<>());
            }
        } else {
            // A failed response whose data is missing or whose error code is 0 returns here
            // without a toast and leaves loading as it was.
            if (response.getData() == null || response.getData().getErrorCode() == 0) {
                return;
            }
            ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
        }
        fragment.loading = false;
    }
}
