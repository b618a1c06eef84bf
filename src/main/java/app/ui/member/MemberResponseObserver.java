/*
 * Applies a page of member search results to MemberFragment and keeps its hasMore flag in step
 * with paging. A non-empty page hides the empty-state text, sets hasMore and either replaces or
 * appends adapter rows depending on isFirstPage. An empty first page shows the empty-state text,
 * and errors show a toast. Every path except the non-empty page and two silent returns ends by
 * clearing hasMore, which stops MemberScrollListener from asking for more.
 */
package app.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.MemberItem;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.MemberResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

import java.util.ArrayList;

public final class MemberResponseObserver implements Observer {
    public final MemberFragment fragment;

    public MemberResponseObserver(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MemberResponse memberResponse = (MemberResponse) value;

        if (memberResponse != null) {
            if (memberResponse.isSuccess() && memberResponse.getData() != null) {
                if (memberResponse.getData().getErrorCode() == 0 && memberResponse.getData().getItems() != null) {
                    if (memberResponse.getData().getItems().size() > 0) {
                        ArrayList<MemberItem> items = memberResponse.getData().getItems();

                        //set Member
                        TextView view = fragment.hasKeyword ? fragment.binding.subtitleText : fragment.binding.titleText;
                        view.setVisibility(View.GONE);
                        fragment.hasMore = true;

                        if (fragment.isFirstPage) {
                            fragment.memberAdapter.setList(items);
                        } else {
                            fragment.memberAdapter.addData(items);
                        }
                        return;
                    } else {
                        // An empty page after page 1 changes nothing on screen; it only ends
                        // paging through the hasMore reset below.
                        if (fragment.page == 1) { //empty data
                            if (fragment.hasKeyword) {
                                fragment.binding.subtitleText.setVisibility(View.VISIBLE);
                                fragment.binding.titleText.setVisibility(View.GONE);
                            } else {
                                fragment.binding.titleText.setVisibility(View.VISIBLE);
                                fragment.binding.subtitleText.setVisibility(View.GONE);
                            }

                            if (fragment.isFirstPage)
                                fragment.memberAdapter.setList(new ArrayList<>());
                        }
                    }
                } else if (memberResponse.getData().getErrorCode() != 0) {
                    ToastyUtil.showToastError(fragment.context, memberResponse.getData().getErrorMessage());
                } else {
                    // No error code and no item list: return without touching hasMore.
                    return;
                }
            } else if (memberResponse.getData() != null && memberResponse.getData().getErrorCode() != 0) {
                ToastyUtil.showToastError(fragment.context, memberResponse.getData().getErrorMessage());
            } else {
                // A failed call without a nonzero error code is ignored and hasMore keeps its
                // value.
                return;
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
        fragment.hasMore = false;
    }
}
