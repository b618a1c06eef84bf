/*
 * Keeps the order-completion view model in two final fields so auth callbacks can post results
 * through either.
 */
package app.ui.ordercompletion;

import app.api.AuthViewModel;
import app.ordercompletion.OrderCompletionViewModel;

/**
 * The order-completion view model's listener: each API callback posts its result into one of the
 * view model's LiveData, reached as outer or owner (both the same view model).
 */
public final class OrderCompletionListener implements AuthViewModel.AuthListener {
    public final OrderCompletionViewModel outer;
    public final OrderCompletionViewModel owner;

    /**
     * Both fields are set from the one argument, so outer and owner always refer to the same view
     * model.
     */
    public OrderCompletionListener(OrderCompletionViewModel viewModel) {
        this.outer = viewModel;
        this.owner = viewModel;
    }
}
