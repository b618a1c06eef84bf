/*
 * Marker type with no methods; MultipartBody implements it.
 */
package app.wallet.api;

public interface RequestBody {
}
