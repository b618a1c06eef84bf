package app.ui.vna.passengerinfo;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface EmptyCallback {
}
