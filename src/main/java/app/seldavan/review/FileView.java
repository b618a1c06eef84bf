package app.seldavan.review;

import java.io.File;

/**
 * UI contract for the file viewer used during the seldaVan review step.
 */
public interface FileView {
    /**
     * Callbacks call onFileLoading after a signature response and onFileError on failure.
     */
    void onFileReady(File file);
    void onFileError(String message);
    void onFileLoading();
}
