package app.category.listeners;

import c.r.p_2;

import app.api.ReportViewModel;

/**
 * Holds the productsLiveData that CategoryViewModel passes in.
 */
public final class CategoryRequestCallback implements ReportViewModel.ReportListener {

    public final p_2 viewModel;

    public CategoryRequestCallback(p_2 viewModel) {
        this.viewModel = viewModel;
    }
}
