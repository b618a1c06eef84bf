/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package app.bill.history;

public interface ListenerMarker {
}
