/*
 * Turns a list of strings into tag labels, one layout_feed_tag view per string; FeedListAdapter
 * builds one of these for each feed row from the comma-split type field. The list is kept by
 * reference and must not be null, since getItemCount reads its size directly.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;

import java.util.List;

public class FeedItemAdapter  extends RecyclerView.Adapter{

    public Context context;
    public List<String> items;

    public FeedItemAdapter(Context context, List<String> tags) {
        this.context = context;
        this.items = tags;

    }


    @Override
    public int getItemCount() {

        return items.size();

    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myholder, final int position) {

        // Every holder comes from onCreateViewHolder, so this check always passes; it only guards
        // the cast from the untyped holder.
        if (myholder instanceof FeedItemAdapter.FeedItemViewHolder) {

            FeedItemAdapter.FeedItemViewHolder holder = (FeedItemAdapter.FeedItemViewHolder) myholder;

            holder.getTextView().setText(items.get(position));

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_feed_tag, parent, false);
        return new FeedItemAdapter.FeedItemViewHolder(convertView,viewType);

    }

    public class FeedItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set once in the constructor, and null if the inflated layout has no txt_tag_name view.
         */
        public final TextView textView;

        public FeedItemViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_tag_name);
        }

        public TextView getTextView() {
            return textView;
        }

    }

    public void setOnItemClickListener(FeedItemAdapter.FeedItemClickListener listener) {

    }

    public interface FeedItemClickListener{

    }

}
