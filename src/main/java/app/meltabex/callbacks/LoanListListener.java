package app.meltabex.callbacks;

/**
 * Loan list listener interface.
 */
public interface LoanListListener {
}
