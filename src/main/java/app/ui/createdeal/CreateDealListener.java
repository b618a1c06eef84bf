/*
 * Holds one CreateDealViewModel for the two callback interfaces this class implements. The
 * constructor stores the same instance in both owner and outer, so either field reaches the same
 * state.
 */
package app.ui.createdeal;

import app.api.ListViewModel;
import app.api.UserNotFoundListener;
import app.createdeal.listeners.CreateDealViewModel;

/**
 * The create-deal view model's listener: each API callback posts its result into one of the view
 * model's LiveData, reached as owner or outer (both the same view model).
 */
public final class CreateDealListener implements ListViewModel.ListCallback, UserNotFoundListener.ListCallback {
    public final CreateDealViewModel owner;
    public final CreateDealViewModel outer;

    public CreateDealListener(CreateDealViewModel viewModel) {
        this.owner = viewModel;
        this.outer = viewModel;
    }
}
