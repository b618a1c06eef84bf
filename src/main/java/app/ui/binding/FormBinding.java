package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView back;
    public final TextView desc;
    public final ConstraintLayout ltInfo;
    public final ConstraintLayout ltPhone;
    public final EditTextField tvFirstname;
    /**
     * phone is a plain EditText, while the other inputs are EditTextField.
     */
    public final EditText phone;
    public final EditTextField tvAddress;
    public final EditTextField email;
    public final ImageView imageView2;
    public final ImageView create;
    public final TextView tvTitle;
    public final LinearLayoutCompat createContainer;
    public final ImageView imgQr;
    public final TextView txtPhone;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Twenty arguments are bound by position, and many share TextView or ImageView, so the
     * caller's order must match exactly. Only the fifteen assigned below become fields.
     */
    public FormBinding(ConstraintLayout rootView,
            TextView back,
            TextView desc,
            ConstraintLayout ltInfo,
            ConstraintLayout ltPhone,
            EditTextField tvFirstname,
            EditText phone,
            EditTextField tvAddress,
            EditTextField email,
            ImageView imageView2,
            ImageView create,
            TextView tvTitle,
            LinearLayoutCompat createContainer,
            ImageView imgQr,
            TextView tvConnect,
            TextView tvParticipant,
            TextView txtCall,
            TextView txtPhone,
            TextView txtChoose,
            TextView tvCancel) {
        this.rootView = rootView;
        this.back = back;
        this.desc = desc;
        this.ltInfo = ltInfo;
        this.ltPhone = ltPhone;
        this.tvFirstname = tvFirstname;
        this.phone = phone;
        this.tvAddress = tvAddress;
        this.email = email;
        this.imageView2 = imageView2;
        this.create = create;
        this.tvTitle = tvTitle;
        this.createContainer = createContainer;
        this.imgQr = imgQr;
        this.txtPhone = txtPhone;
    }
}
