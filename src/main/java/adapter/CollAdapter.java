/*
 * Feeds a two-level expandable list from chapter beans: each chapter is a group row with its name
 * and question count, and each section in the chapter's list is a child row. Rows are inflated
 * only when the list view offers no recycled view, and their texts are rebound on every call. Ids
 * are plain positions and hasStableIds is false. A child tap builds an Intent from the section's
 * id plus constant extras and starts DoExActivity from the owning activity.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.subject.DoCollActivity;
import com.teltemex.zhixin.activity.subject.DoExActivity;
import com.teltemex.zhixin.bean.topic.CollSubjectBean;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

import java.util.List;
import java.util.Map;

/**
 * Collected questions by chapter: a group per chapter, an entry per section with its count. An
 * entry tap opens that section's collected questions in DoExActivity (t_dotype 2).
 */
public class CollAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, so changes made to this list show only after notifyDataSetChanged.
     */
    public final List<CollSubjectBean.DataBean> chapters;
    /**
     * Serves both as the inflation context and as the component that starts DoExActivity.
     */
    public final DoCollActivity activity;

    /** The list view, page and token are the screen's; the chapters already carry their sections. */
    public CollAdapter(List<CollSubjectBean.DataBean> chapters, DoCollActivity activity, XExpandableListView listView, int page, Map<String, Object> token) {
        this.chapters = chapters;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CollSubjectBean.DataBean.ListBean> list = chapters.get(groupPosition).getList();
        // A chapter with a null section list counts as having no children, so the list view never
        // asks getChild for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public CollSubjectBean.DataBean getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public CollSubjectBean.DataBean.ListBean getChild(int groupPosition, int childPosition) {
        // No null check here: it relies on getChildrenCount having reported zero for a chapter
        // without a list.
        return chapters.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions; with hasStableIds false the list view does not carry them across data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflate only on first use; a recycled row keeps its layout and has every text
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_expand_group, parent, false);
        }
        CollSubjectBean.DataBean chapter = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_expand_group_name)).setText(chapter.getName());
        ((TextView) convertView.findViewById(R.id.tv_expand_group_count)).setText(chapter.getCount() + "道");
        ((ImageView) convertView.findViewById(R.id.iv_expand_group_indicator)).setImageResource(isExpanded ? R.mipmap.iv_docolls_zhan : R.mipmap.iv_docolls_he);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_expand_child, parent, false);
        }
        // Final so the click listener captures the section this row shows at this bind.
        final CollSubjectBean.DataBean.ListBean section = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_expand_child_name)).setText(section.getName());
        ((TextView) convertView.findViewById(R.id.tv_expand_child_count)).setText(section.getCount() + "道");
        // The listener is replaced on every bind, so a recycled row opens the section it currently
        // displays, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoExActivity.class);
                intent.putExtra("type", 2);
                // Only tq_id varies per row; the other extras are constants that every section
                // passes.
                intent.putExtra("tq_id", section.getId());
                intent.putExtra("t_dotype", 2);
                intent.putExtra("s_type", "[-1]");
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take selection; the tap itself is handled by the row's
        // own click listener.
        return true;
    }
}
