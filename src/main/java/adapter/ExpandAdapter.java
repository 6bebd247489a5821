/*
 * Drives an expandable list whose group type T is one of three wrong-question menu beans; groupId,
 * groupName and groupCount pick the matching fields by instanceof. A group's entries are not
 * fetched here: a tap only reports to the Listener, and entries arrive through updateChildren,
 * stored in children by group position. A group with stored entries gets a single child row, a
 * RecyclerView that lists them all. The practice button in that list builds a query string from
 * projectId, the group's id, the entry name and the saved token, then starts DoWrongExActivity.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.zhixin.activity.subject.DoWrongExActivity;
import com.teltemex.zhixin.adapter.subject.wrong.Wrong1ItemAdapter;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.WrongMenuChildBean;
import com.teltemex.zhixin.bean.topic.WrongShiJuanMenuBean;
import com.teltemex.zhixin.bean.topic.WrongYueKaoMenuBean;
import com.teltemex.zhixin.bean.topic.WrongZhangJieMenuBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrong-question menu: groups are subjects (chapter tab) or paper types (paper and monthly-exam
 * tabs). A group tap goes to the Listener, which loads the group's entries and opens or closes it.
 * An opened group shows its entries in one child row (Wrong1ItemAdapter); an entry's practice
 * button opens its wrong questions in DoWrongExActivity.
 */
public class ExpandAdapter<T> extends BaseExpandableListAdapter {

    /**
     * The holder is passed so the callee can reach the tapped row's views, such as its indicator,
     * without looking them up again.
     */
    public interface Listener {
        /**
         * id comes from groupId, position is the group position, and expanded is the list view's
         * state at tap time, before any change.
         */
        void onGroupClick(GroupHolder holder, int id, int position, boolean expanded);
    }

    /**
     * Built once per inflated group row and kept in the view's tag.
     */
    public static class GroupHolder {
        public LinearLayout container;
        public TextView name, count;
        public ImageView indicator;
    }

    public final List<T> groups;
    public final Activity activity;
    /**
     * Used only to read whether a group is expanded at the moment it is tapped.
     */
    public final ExpandableListView listView;
    /**
     * Sent as pid in every practice query this adapter builds.
     */
    public final int projectId;
    /**
     * Keyed by group position, not group id, so keys follow the current order of groups; a missing
     * key means the group has zero child rows.
     */
    public final Map<Integer, List<WrongMenuChildBean.Data>> children = new HashMap<>();
    /**
     * While null, group taps do nothing.
     */
    public Listener listener;

    public ExpandAdapter(List<T> groups, Activity activity, ExpandableListView listView, int projectId) {
        this.groups = groups;
        this.activity = activity;
        this.listView = listView;
        this.projectId = projectId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * put replaces any earlier list for the position; storing null makes the group childless
     * again, because getChildrenCount tests the value for null.
     */
    public void updateChildren(int groupPosition, List<WrongMenuChildBean.Data> list) {
        children.put(groupPosition, list);
        notifyDataSetChanged();
    }

    /**
     * T must be one of the three beans: anything that is neither a chapter nor a paper bean goes
     * to the monthly-exam cast and throws ClassCastException.
     */
    public int groupId(T group) {
        if (group instanceof WrongZhangJieMenuBean.DataBean) return ((WrongZhangJieMenuBean.DataBean) group).getSubject_id();
        if (group instanceof WrongShiJuanMenuBean.DataBean) return ((WrongShiJuanMenuBean.DataBean) group).getType_id();
        return ((WrongYueKaoMenuBean.DataBean) group).getType_id();
    }

    /**
     * Same instanceof order as groupId, returning the name field.
     */
    public String groupName(T group) {
        if (group instanceof WrongZhangJieMenuBean.DataBean) return ((WrongZhangJieMenuBean.DataBean) group).getSubject_name();
        if (group instanceof WrongShiJuanMenuBean.DataBean) return ((WrongShiJuanMenuBean.DataBean) group).getType_name();
        return ((WrongYueKaoMenuBean.DataBean) group).getType_name();
    }

    /**
     * Returns the count as text; getGroupView appends the "道" suffix.
     */
    public String groupCount(T group) {
        if (group instanceof WrongZhangJieMenuBean.DataBean) return String.valueOf(((WrongZhangJieMenuBean.DataBean) group).getCount());
        if (group instanceof WrongShiJuanMenuBean.DataBean) return String.valueOf(((WrongShiJuanMenuBean.DataBean) group).getCount());
        return String.valueOf(((WrongYueKaoMenuBean.DataBean) group).getCount());
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // At most one child row per group, because all entries share one RecyclerView; a stored
        // empty list still yields that one row.
        return children.get(groupPosition) == null ? 0 : 1;
    }

    @Override
    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public List<WrongMenuChildBean.Data> getChild(int groupPosition, int childPosition) {
        // childPosition is ignored, since a group has only position 0.
        return children.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // The first inflation caches the views in a GroupHolder set as the tag; later calls read
        // that tag back.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_expand_group, parent, false);
            holder = new GroupHolder();
            holder.container = convertView.findViewById(R.id.ll_expand_group);
            holder.name = convertView.findViewById(R.id.tv_expand_group_name);
            holder.count = convertView.findViewById(R.id.tv_expand_group_count);
            holder.indicator = convertView.findViewById(R.id.iv_expand_group_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final T group = groups.get(groupPosition);
        holder.name.setText(groupName(group));
        holder.count.setText(groupCount(group) + "道");
        // The indicator follows the isExpanded flag the list view passes for this bind.
        holder.indicator.setImageResource(isExpanded ? R.mipmap.top : R.mipmap.down);
        // The listener is reset on every bind so it captures this position's group.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion is read from the list view at tap time instead of using isExpanded
                // from the bind, so the callee sees the current state even if the row was drawn
                // earlier.
                if (listener != null) listener.onGroupClick(holder, groupId(group), groupPosition, listView.isGroupExpanded(groupPosition));
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses a recycled RecyclerView when one is offered; the layout manager and a fresh
        // adapter are still set on every bind.
        final RecyclerView entries = convertView instanceof RecyclerView ? (RecyclerView) convertView : new RecyclerView(activity);
        entries.setLayoutManager(new LinearLayoutManager(activity));
        final T group = groups.get(groupPosition);
        // childPosition is always 0 here, so this is the group's whole stored list.
        final List<WrongMenuChildBean.Data> list = getChild(groupPosition, childPosition);
        Wrong1ItemAdapter adapter = new Wrong1ItemAdapter(R.layout.item_wrong_child, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the practice button reacts; clicks on other child views of an entry are
                // ignored.
                if (view.getId() != R.id.building1_cell_practice) return;
                // Chapter groups send subject_id and the other two kinds send type_id, in the same
                // split groupId uses for the value.
                String key = group instanceof WrongZhangJieMenuBean.DataBean ? "&subject_id=" : "&type_id=";
                String token = PrefsHelper.getInstance(activity).getString(Constants.token);
                Intent intent = new Intent(activity, DoWrongExActivity.class);
                // Example: projectId 7, a chapter group with subject 12 and an entry named "A B"
                // give "...&pid=7&subject_id=12&name=A%20B&token=..."; only the name is encoded.
                intent.putExtra("content", "&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid=" + projectId
                        + key + groupId(group) + "&name=" + Uri.encode(list.get(position).getName()) + "&token=" + token);
                activity.startActivity(intent);
            }
        });
        entries.setAdapter(adapter);
        return entries;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
