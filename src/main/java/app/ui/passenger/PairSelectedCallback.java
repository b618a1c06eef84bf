package app.ui.passenger;

//Interface to handle pair selection events from dialogs
public interface PairSelectedCallback {
    /**
     * Receives both tag values as ints, before the dialog closes.
     */
    void onCountSelected(int firstValue, int secondValue); //Triggers when a pair of values is selected
}
