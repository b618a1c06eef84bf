package app.payment.listing.adapter;

// Row type of the list PaymentFragment keeps in a field; nothing is called on it.
public class ListItem {
}
