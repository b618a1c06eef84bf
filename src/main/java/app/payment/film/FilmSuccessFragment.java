package app.payment.film;

/**
 * Receipt for film tickets, from the "confirmOrderFilmResponse" and "createOrderFilmRequest" arguments.
 */
public class FilmSuccessFragment extends app.film.booking.PaymentSuccessFragment {
}
