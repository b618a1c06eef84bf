package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds a contact row's views, looked up once when the holder is created.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder{

    public  TextView nameView;
    public TextView phoneView;
    public TextView iconView;
    public CircleImageView avatarView;
    public RelativeLayout rowLayout;

    public ContactViewHolder(View itemView) {
        super(itemView);

        iconView = (TextView) itemView.findViewById(R.id.tvIcon);
        nameView = (TextView) itemView.findViewById(R.id.tvName);
        phoneView = (TextView) itemView.findViewById(R.id.tvPhoneNumber);
        avatarView = (CircleImageView) itemView.findViewById(R.id.ivIconFenbeNo);
        // This id comes from the com.telviren.idg.sdk R class, not the app's own R. If the row
        // layout has no such view, rowLayout is null.
        rowLayout = (RelativeLayout) itemView.findViewById(com.telviren.idg.sdk.R.id.layout);
    }


}
