/*
 * An abstract BaseAdapter subclass that adds no members or behaviour of its own.
 */
package app.adapter;

import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {
}
