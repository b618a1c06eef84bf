/*
 * Scroll listener that asks the view model for the next commission history page when the last list
 * item is fully visible. It bumps the page on the fragment's shared request and relies on
 * GarleVoObserver to set canLoadMore again when a page with items arrives.
 */
package app.garlevo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.model.request.GarleVoRequest;
import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

public class GarleVoScrollListener extends RecyclerView.OnScrollListener {
    public final GarleVoFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        
    }
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // load the next page once the last item comes into view
        if (fragment.canLoadMore && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.adapter.getData().size() - 1) {
            // no further page requests until this one has been answered
            fragment.canLoadMore = false;
            GarleVoRequest request = fragment.request;
            // The page changes on the request object the fragment keeps, so page 3 becomes 4 for
            // this fetch and every later one.
            request.setPage(request.getPage() + 1);
            fragment.viewModel.fetchHistory(fragment.request);
        }
    }
    
    public GarleVoScrollListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
