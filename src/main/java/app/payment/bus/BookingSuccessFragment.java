package app.payment.bus;

/**
 * Receipt for a bus booking, from the "bookingBusSuccess" argument.
 */
public class BookingSuccessFragment extends app.booking.payment.BookingSuccessFragment {
}
