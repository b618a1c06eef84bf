/*
 * Callback interface with one no-argument method, onAction, for action events.
 */
package ui.fragment.listener;

public interface ActionListener {

  void onAction();

}
