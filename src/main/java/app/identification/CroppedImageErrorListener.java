package app.identification;

import g.d.a.a.k.a_2;

/**
 * Passed with the no-network dialog in CroppedImageLoader. Its callback does nothing.
 */
public class CroppedImageErrorListener implements a_2 {
    @Override
    public void a() {
    }
}
