/*
 * Stops the user from dragging the app bar itself, so the bar moves only when the content below it
 * scrolls.
 */
package app.home.actions;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarScrollBehavior extends AppBarLayout.Behavior.DragCallback {
    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return false; // Return false to disable manual scrolling
    }
}
