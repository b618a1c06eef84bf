// Stands for Spotlight's SimpleTarget (com.takusemba:spotlight 1.x, not served): a circle around a view with a title and a description.
package com.takusemba.spotlight;

import android.app.Activity;
import android.view.View;

public class SimpleTarget {
    final float x;
    final float y;
    final float radius;
    final CharSequence title;
    final CharSequence description;
    final OnTargetStateChangedListener<SimpleTarget> listener;

    private SimpleTarget(Builder b) {
        int[] location = new int[2];
        if (b.point != null) {
            b.point.getLocationInWindow(location);
        }
        x = location[0] + (b.point != null ? b.point.getWidth() / 2f : 0);
        y = location[1] + (b.point != null ? b.point.getHeight() / 2f : 0);
        radius = b.radius;
        title = b.title;
        description = b.description;
        listener = b.listener;
    }

    public static class Builder {
        private View point;
        private float radius;
        private CharSequence title;
        private CharSequence description;
        private OnTargetStateChangedListener<SimpleTarget> listener;

        public Builder(Activity activity) {
        }

        /**
         * Only a view is taken here, while the library's builder also takes raw x and y
         * coordinates.
         */
        public Builder setPoint(View view) {
            point = view;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<SimpleTarget> listener) {
            this.listener = listener;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}
