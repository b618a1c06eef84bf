// Stands for MPAndroidChart's Description (not served): the text in a chart's corner; the callers only switch it off.
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike MPAndroidChart's Description, whose default text is "Description Label".
 */
public class Description extends ComponentBase {
}
