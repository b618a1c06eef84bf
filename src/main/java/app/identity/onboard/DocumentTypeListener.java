/*
 * Receives 1 from NormalCardTypeSelectListener or 2 from PassportTypeSelectListener.
 */
package app.identity.onboard;

/**
 * Told which document type is picked in the identification type sheet.
 */
public interface DocumentTypeListener {
    void onTypeSelected(int type);
}
