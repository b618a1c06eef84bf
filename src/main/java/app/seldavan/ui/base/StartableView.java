package app.seldavan.ui.base;

/**
 * Something that can be started.
 */
public interface StartableView {
    /**
     * SignatureView extends this, so every signing presenter must also implement start.
     */
    void start();
}
