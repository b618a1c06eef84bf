package app.ui.vna.passengerinfo;

/**
 * Told when a passenger's information changes.
 */
public interface EmptyCallback {
    void onInformationUpdated();
}
