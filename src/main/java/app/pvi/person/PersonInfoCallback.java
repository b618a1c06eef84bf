/*
 * Declares no methods; the listeners cast it to UIV3PVIThirdActivity.UpdateContinueCallback before
 * calling it.
 */
package app.pvi.person;

public interface PersonInfoCallback {
}
