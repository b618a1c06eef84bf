// Stands for Spotlight's OnTargetStateChangedListener (com.takusemba:spotlight 1.x, not served): told as a target is shown and left.
package com.takusemba.spotlight;

public interface OnTargetStateChangedListener<T> {
    void onStarted(T target);

    void onEnded(T target);
}
