package app.promotion.draw;

import g.d.a.a.k.a_2;

/**
 * Skip-button handler; its body runs nothing beyond the dialog's own handling.
 */
public class SkipDialogCallback implements a_2 {
    public SkipDialogCallback() {
    }

    @Override
    public void a() {
    }
}
