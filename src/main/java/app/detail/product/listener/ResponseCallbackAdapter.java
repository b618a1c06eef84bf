package app.detail.product.listener;

import c.r.p_2;

import app.api.CategoryViewModel;

/**
 * Adapter for CategoryListener interface
 */
public final class ResponseCallbackAdapter implements CategoryViewModel.CategoryListener {

    /**
     * This is the same instance the view model exposes as detailResponse.
     */
    public final p_2 liveData;

    public ResponseCallbackAdapter(p_2 mutableLiveData) {
        this.liveData = mutableLiveData;
    }
}
