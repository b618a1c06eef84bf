package app.ui.passenger;

//Interface for item selection callback in dialogs
public interface ItemSelectedCallback {
    /**
     * The confirm listeners call this before dismissing their dialog.
     */
    void onItemSelected(String item, int position); //Triggers when an item is selected
}
