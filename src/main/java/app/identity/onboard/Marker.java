package app.identity.onboard;

/**
 * Declares no methods; implementing it adds nothing to a class.
 */
public interface Marker {
}
