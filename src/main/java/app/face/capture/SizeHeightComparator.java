package app.face.capture;

import android.util.Size;

import java.util.Comparator;

/**
 * Comparator based on height of the size
 */
public class SizeHeightComparator implements Comparator<Size> {
    @Override
    public int compare(Size lhs, Size rhs) {
        // Sorts ascending by height. Subtraction is fine for positive pixel heights.
        return lhs.getHeight() - rhs.getHeight();
    }
}
