/*
 * Both answers are abstract, so every implementer must handle accept and decline.
 */
package payment.ui.listeners;

/**
 * Answer of a yes/no confirmation: the user accepted or declined.
 */
public interface AcceptDeclineCallback {
    void onAccept();

    void onDecline();
}
