/*
 * Shows law categories and their documents in one flat RecyclerView by keeping rows, a list of
 * {group, child} pairs, derived from groups and the expanded set. buildRows recomputes rows from
 * scratch and must run whenever expansion changes, because view types, counts and binding all read
 * rows. A group tap toggles the group in expanded, rebuilds rows and refreshes the whole list. A
 * document tap passes its title and url to WebViewActivity.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.bean.home.LiteratureBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Law categories that open and close on tap; a document row opens its url in WebViewActivity.
 */
public class LiteratureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<LiteratureBean.DataBean> groups;
    /**
     * Positions of the open groups; it starts empty, so every category starts closed.
     */
    public final Set<Integer> expanded = new HashSet<>();
    /** One entry per visible row: {group, child}, child -1 for a group row. */
    public final List<int[]> rows = new ArrayList<>();

    public LiteratureAdapter(Activity activity, List<LiteratureBean.DataBean> groups) {
        this.activity = activity;
        this.groups = groups;
        buildRows();
    }

    /**
     * Example: group 0 open with two documents and group 1 closed give {0,-1},{0,0},{0,1},{1,-1}.
     * An open group whose list is null still gets only its header row.
     */
    public final void buildRows() {
        rows.clear();
        for (int g = 0; g < groups.size(); g++) {
            rows.add(new int[]{g, -1});
            List<LiteratureBean.DataBean.ListBean> children = groups.get(g).getList();
            if (expanded.contains(g) && children != null) {
                for (int c = 0; c < children.size(); c++) rows.add(new int[]{g, c});
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a group row and type 1 a document row; onCreateViewHolder picks the layout
        // from this.
        return rows.get(position)[1] < 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_literature_group : R.layout.item_literature_child;
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up by id at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the group click listener captures this row's group position.
        final int group = rows.get(position)[0];
        int child = rows.get(position)[1];
        TextView title = holder.itemView.findViewById(R.id.tv_literature_title);
        if (child < 0) {
            title.setText(groups.get(group).getName());
            ImageView arrow = holder.itemView.findViewById(R.id.iv_literature_arrow);
            // The arrow turns 180 degrees while its group is open.
            arrow.setRotation(expanded.contains(group) ? 180 : 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the group was closed, so one call both closes an
                    // open group and opens a closed one.
                    if (!expanded.remove(group)) expanded.add(group);
                    // Rows are rebuilt before notifying so getItemCount and getItemViewType
                    // already match the new state.
                    buildRows();
                    notifyDataSetChanged();
                }
            });
        } else {
            // Safe to index, because buildRows only makes child rows for groups whose list is
            // non-null.
            final LiteratureBean.DataBean.ListBean item = groups.get(group).getList().get(child);
            title.setText(item.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("type", 3);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
