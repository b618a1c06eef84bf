/*
 * handle takes Object, so implementations must test or cast the result.
 */
package app.reactive;

/** Receives the result (or the error) of a reactive call. */
public interface ResultHandler {
    void handle(Object result);
}
