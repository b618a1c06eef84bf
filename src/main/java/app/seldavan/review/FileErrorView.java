package app.seldavan.review;

import java.io.File;

/**
 * UI contract for fragments that receive the saved contract file or an
 * error message.
 */
public interface FileErrorView {
    /**
     * FileSavedCallback delivers the saved contract file to fragments implementing this.
     */
    void onFileError(String message);
    void onFileReady(File file);
}
