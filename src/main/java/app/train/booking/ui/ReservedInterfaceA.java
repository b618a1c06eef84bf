/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package app.train.booking.ui;

public interface ReservedInterfaceA {
}
