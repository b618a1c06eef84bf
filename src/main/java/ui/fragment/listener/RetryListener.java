/*
 * Callback interface whose single onRetry method signals a retry request.
 */
package ui.fragment.listener;

public interface RetryListener {

  void onRetry();
}
