// Stands for MPAndroidChart's IPieDataSet (not served): a data set drawn as pie slices.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Empty here, though the library's version declares the pie's slice settings.
 */
public interface IPieDataSet extends IDataSet {
}
