package app.seldavan.review;

/**
 * Marker interface for the view held by {@link SigningPresenter}.
 */
public interface ContractHost {}
