/*
 * Feeds an expandable help list in which each title in groups opens into exactly one body row.
 * Group rows show the title and an arrow, and both the arrow's rotation and the title's text style
 * follow the expanded state. The body row text comes from one of eight string resources, chosen by
 * group position and filled with a colored link fragment. It is then parsed as HTML into a span
 * with clickable links. The order of groups therefore has to match the order of those resources.
 */
package g.u.a.a.a.a.help;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashMap;
import java.util.List;

public class HelpGuideAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<String> groups;
    /**
     * Keyed by group title. getChild looks up the title at a position and returns its value here,
     * or null when the title is not a key.
     */
    public HashMap<String, String> children;

    public HelpGuideAdapter(Context context, List<String> groups, HashMap<String, String> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, so childPosition is always 0 in the methods
        // below.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String group = groups.get(groupPosition);
        return children.get(group);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, since each group has one child, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group = groups.get(groupPosition);
        // Inflates only when no recycled row is given. A recycled header is fully restyled below
        // in both branches, so no style from its previous group carries over.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.help_guide_header, parent, false);
        }
        CustomTextView tv = (CustomTextView) convertView.findViewById(R.id.header);
        ImageView iv = (ImageView) convertView.findViewById(R.id.arrow);
        tv.setText(group);
        // Both states use the same drawable; the 180-degree rotation flips the arrow for an
        // expanded group and 0 restores it.
        if (isExpanded) {
            tv.setTextAppearance(context, R.style.TextAppearance_BusDate);
            iv.setImageResource(R.drawable.arrow_down);
            iv.setRotation(180);
        } else {
            tv.setTextAppearance(context, R.style.TextAppearance_TvServiceItem);
            iv.setImageResource(R.drawable.arrow_down);
            iv.setRotation(0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String group = groups.get(groupPosition);
        String child = children.get(group);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.help_guide_child, parent, false);
        }
        // Stays empty for any position above 7, so extra groups get an empty body.
        String html = "";
        TextView tvContent = (CustomTextView) convertView.findViewById(R.id.help_child);
        String aContent;
        // The position picks both the resource and the link target, e.g. group 0 uses
        // guide_array_item1 and group 7 uses guide_array_item8. The link fragment fills the
        // resource's first %s, and String.format drops it if the resource has no placeholder.
        switch (groupPosition) {
            case 0:
                aContent = "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=GzeFkSD22Ds'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item1), aContent);
                break;
            case 1:
                aContent = "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=J1NpHe15HF8'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item2), aContent);
                break;
            case 2:
                aContent = "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=OFTWHGiEHq4'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item3), aContent);
                break;
            case 3:
                aContent = "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=__XGH3ggxg8'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item4), aContent);
                break;
            case 4:
                aContent = "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=_o-3Y0Xjikk'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item5), aContent);
                break;
            case 5:
                aContent = "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=f_LqnENlRwc'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item6), aContent);
                break;
            case 6:
                aContent = "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=-lQaQh18n8c'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item7), aContent);
                break;
            case 7:
                aContent = "<font color=#057aff><a href='fenbeno://pay.example/bill/help/quanlytk_account'>tại đây</font>";
                html = String.format(context.getResources().getString(R.string.guide_array_item8), aContent);
                break;
        }
        Spanned result = null;
        // Both branches set LinkMovementMethod so a tap on the anchor follows its href. Both also
        // turn newlines into <br/>, because HTML parsing collapses raw newlines into spaces. Only
        // the fromHtml overload differs, since the flags version exists from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            html = html.replace("\n", "<br/>");
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            html = html.replace("\n", "<br/>");
            result = Html.fromHtml(html);
        }
        // Replaces any text a recycled child row held before.
        tvContent.setText(result);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can be selected and clicked, which the list needs for child click callbacks.
        return true;
    }

}
