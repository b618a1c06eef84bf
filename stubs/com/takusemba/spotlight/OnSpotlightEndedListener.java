// Stands for Spotlight's OnSpotlightEndedListener (com.takusemba:spotlight 1.x, not served): told when the guide closes.
package com.takusemba.spotlight;

public interface OnSpotlightEndedListener {
    void onEnded();
}
