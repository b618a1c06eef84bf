/*
 * Implements CategoryListener around a live data instance given at construction.
 * ProductDetailViewModel passes its detailResponse, so both refer to the same holder.
 */
package app.detail.product.listener;

import androidx.lifecycle.MutableLiveData;

import app.api.CategoryViewModel;

/**
 * Adapter for CategoryListener interface
 */
public final class ResponseCallbackAdapter implements CategoryViewModel.CategoryListener {

    public final MutableLiveData liveData;

    public ResponseCallbackAdapter(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }
}
