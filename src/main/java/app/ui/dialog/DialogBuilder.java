/*
 * Builder that inflates dialog_builder once in the constructor, keeps its views in final fields
 * and fills them through chained setters. create wraps that same root view in a new title-less
 * Dialog. Only the setters make a view VISIBLE, so any element never set keeps the visibility the
 * layout gives it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * Builds the sign-up dialogs: a title, a message or custom content in contentContainer, and up to
 * two buttons, each shown once it is given a text.
 */
public class DialogBuilder {

    public final Context context;
    public final int style;
    public final View rootView;
    public final TextView titleView;
    public final TextView messageView;
    public final ViewGroup contentContainer;
    public final Button positiveButton;
    public final Button negativeButton;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    /** style 1 is the single-button variant. */
    public DialogBuilder(Context context, int style) {
        this.context = context;
        this.style = style;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_builder, null);
        titleView = (TextView) rootView.findViewById(R.id.text_tittle);
        messageView = (TextView) rootView.findViewById(R.id.text_message);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        positiveButton = (Button) rootView.findViewById(R.id.button_positive);
        negativeButton = (Button) rootView.findViewById(R.id.button_negative);
    }

    /**
     * Takes a string resource id that setText resolves, so an unknown id throws
     * Resources.NotFoundException.
     */
    public DialogBuilder setTitle(int textId) {
        titleView.setText(textId);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setMessage(int textId) {
        messageView.setText(textId);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * backgroundId is a drawable resource applied as the button's background.
     */
    public DialogBuilder setPositiveButton(int textId, View.OnClickListener listener, int backgroundId) {
        return setButton(positiveButton, textId, listener, backgroundId);
    }

    public DialogBuilder setNegativeButton(int textId, View.OnClickListener listener, int backgroundId) {
        return setButton(negativeButton, textId, listener, backgroundId);
    }

    /**
     * Shared by both buttons: it sets text, listener and background, then makes the button
     * visible. The listener is set as given, so a null one leaves a visible button that does
     * nothing on click.
     */
    private DialogBuilder setButton(Button button, int textId, View.OnClickListener listener, int backgroundId) {
        button.setText(textId);
        button.setOnClickListener(listener);
        button.setBackgroundResource(backgroundId);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * rootView can have only one parent, so create should be called once per builder.
     */
    public Dialog create() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        return dialog;
    }
}
