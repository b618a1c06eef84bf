// Stands for PopTabView's OnPopTabSetListener (com.ccj.poptabview, not served): told the choice made in a filter tab.
package com.ccj.poptabview.listener;

public interface OnPopTabSetListener {
    void onPopTabSet(int index, String label, Object params, String value);
}
