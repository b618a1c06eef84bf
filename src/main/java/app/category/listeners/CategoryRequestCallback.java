/*
 * Report listener holding the products LiveData; CategoryViewModel wraps it in a DataCallback for
 * every request.
 */
package app.category.listeners;

import androidx.lifecycle.MutableLiveData;

import app.api.ReportViewModel;

public final class CategoryRequestCallback implements ReportViewModel.ReportListener {

    public final MutableLiveData viewModel;

    public CategoryRequestCallback(MutableLiveData viewModel) {
        this.viewModel = viewModel;
    }
}
