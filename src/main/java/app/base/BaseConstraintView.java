/*
 * Base for compound views: the constructor inflates getLayoutID() into this layout, then calls
 * readAttributes, then initViews, so child views already exist when attributes are applied.
 */
package app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintView extends ConstraintLayout {

    public abstract int getLayoutID();

    public abstract void readAttributes(final Context context, final AttributeSet attrs);

    public abstract void initViews();

    /**
     * The abstract methods run inside the superclass constructor, before subclass field
     * initializers, so subclass fields assigned at declaration still hold default values there.
     */
    public BaseConstraintView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutID(), this);
        readAttributes(context, attrs);
        initViews();
    }
}
