/*
 * A pair of callbacks: the dialog calls one of them, depending on the button pressed.
 */
package ekyc.face.sdk.core.common;

/**
 * Answer to the permission explanation dialog of the scan screens.
 */
public interface PermissionCallback {
    void onCancel();

    void onConfirm();
}
