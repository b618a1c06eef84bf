package app.payment.vimo;

/**
 * Receipt for a train ticket paid through VIMO, from the "historyDetail" and "dataSeachTrain" arguments.
 */
public class VimoSuccessFragment extends app.train.booking.ui.BookingSuccessFragment {
}
