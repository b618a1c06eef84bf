// Stands for Spotlight's OnSpotlightStartedListener (com.takusemba:spotlight 1.x, not served): told when the guide opens.
package com.takusemba.spotlight;

public interface OnSpotlightStartedListener {
    void onStarted();
}
