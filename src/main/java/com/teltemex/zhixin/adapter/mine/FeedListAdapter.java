/*
 * Shows feed entries, each with folding content text, a timestamp, a grid of tags and up to three
 * pictures. onBindViewHolder splits the entry's comma-separated type into strings for a nested
 * FeedItemAdapter and drives the three picture slots, resetting their state on every bind because
 * holders here are recycled. Tapping a picture opens PhotoViewActivity on the whole URL list at
 * that slot's index, started from the adapter's Context. The feeds list is kept by reference and
 * must not be null.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.bumptech.glide.Glide;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.my.PhotoViewActivity;
import com.teltemex.zhixin.bean.my.FeedListBean;
import com.teltemex.zhixin.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter{

    public Context context;
    public List<FeedListBean.DataBean> feeds;

    public FeedListAdapter(Context context, List<FeedListBean.DataBean> feeds) {
        this.context = context;
        this.feeds = feeds;

    }

    /**
     * Static helper that the anonymous click listeners use to reach the adapter's Context.
     */
    public static Context getContext(FeedListAdapter adapter) {
        return adapter.context;
    }


    @Override
    public int getItemCount() {

        return feeds.size();

    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myholder, final int position) {

        if (myholder instanceof FeedListAdapter.FeedViewHolder) {

            FeedListAdapter.FeedViewHolder holder = (FeedListAdapter.FeedViewHolder) myholder;

            // The three-line cap is set before setFoldContent on every bind, so a recycled view
            // gets the same limit whatever it showed before.
            holder.getContentView().setMaxLines(3);
            holder.getContentView().setFoldContent(this.feeds.get(position).getContent());

            holder.getDateText().setText(DateUtil.formatDateTimeSecond(this.feeds.get(position).getAt()));

            FeedListBean.DataBean item = this.feeds.get(position);

            // String.split drops trailing empty strings but keeps the others, so "a,b," gives two
            // tags, "a,,b" gives three with an empty middle one, and an empty type gives one empty
            // tag. A null type throws NullPointerException.
            String[] tags = item.getType().split(",");
            List<String> items = new ArrayList<>();
            for (int i = 0; i < tags.length; i++) {
                items.add(tags[i]);
            }

            // A new FeedItemAdapter and a four-column GridLayoutManager are created on every bind,
            // replacing whatever the recycled holder's tag list held.
            FeedItemAdapter adapter = new FeedItemAdapter(context, items);
            holder.getTagList().setLayoutManager(new GridLayoutManager(context, 4));
            holder.getTagList().setAdapter(adapter);

            final List<String> imageUrls = item.getUrls();
            if (imageUrls != null && imageUrls.size() > 0) {

                holder.imageContainer.setVisibility(View.VISIBLE);
                // Both later slots are re-enabled first so that a holder last bound to a one- or
                // two-picture entry does not stay disabled; each size then disables the slots it
                // leaves empty.
                holder.getSecondImage().setEnabled(true);
                holder.getThirdImage().setEnabled(true);
                if (imageUrls.size() == 1) {
                    holder.getSecondImage().setEnabled(false);
                    holder.getThirdImage().setEnabled(false);
                    // Clearing cancels any pending load and empties the view, so a picture from
                    // the holder's previous entry does not linger in an unused slot; disabled
                    // slots also ignore taps.
                    Glide.with(context).clear(holder.getSecondImage());
                    Glide.with(context).clear(holder.getThirdImage());
                    Glide.with(context).load(imageUrls.get(0)).into(holder.getFirstImage());
                } else if (imageUrls.size() == 2) {
                    holder.getThirdImage().setEnabled(false);
                    Glide.with(context).clear(holder.getThirdImage());
                    Glide.with(context).load(imageUrls.get(0)).into(holder.getFirstImage());
                    Glide.with(context).load(imageUrls.get(1)).into(holder.getSecondImage());
                } else if (imageUrls.size() == 3) {
                    Glide.with(context).load(imageUrls.get(0)).into(holder.getFirstImage());
                    Glide.with(context).load(imageUrls.get(1)).into(holder.getSecondImage());
                    Glide.with(context).load(imageUrls.get(2)).into(holder.getThirdImage());
                }

            }else {

                // While the container is gone, the click listeners below are still attached but
                // their views cannot be tapped.
                holder.imageContainer.setVisibility(View.GONE);

            }

            holder.getFirstImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(FeedListAdapter.this), PhotoViewActivity.class);
                    // The cast needs getUrls to return an ArrayList at runtime, otherwise the tap
                    // throws ClassCastException; currentPosition is 0, 1 or 2 by slot.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("type", 1);
                    getContext(FeedListAdapter.this).startActivity(intent);
                }
            });
            holder.getSecondImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(FeedListAdapter.this), PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                    intent.putExtra("currentPosition", 1);
                    intent.putExtra("type", 1);
                    getContext(FeedListAdapter.this).startActivity(intent);
                }
            });
            holder.getThirdImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(FeedListAdapter.this), PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                    intent.putExtra("currentPosition", 2);
                    intent.putExtra("type", 1);
                    getContext(FeedListAdapter.this).startActivity(intent);
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_feed_item, parent, false);
        return new FeedListAdapter.FeedViewHolder(convertView,viewType);

    }

    /**
     * Each child is looked up once per holder, and imageContainer is the only field that is not
     * final.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {

        public final ExpandTextView contentView;
        public final TextView dateText;
        public final RecyclerView tagList;
        public final ImageView  firstImage, secondImage, thirdImage;
        public LinearLayout imageContainer;

        public FeedViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            contentView =  itemView.findViewById(R.id.content_view);
            firstImage = itemView.findViewById(R.id.first_image);
            secondImage = itemView.findViewById(R.id.second_image);
            thirdImage = itemView.findViewById(R.id.third_image);
            tagList = itemView.findViewById(R.id.tag_list);
            dateText = itemView.findViewById(R.id.date_text);
            imageContainer = itemView.findViewById(R.id.image_container);
        }

        public ExpandTextView getContentView() {
            return contentView;
        }

        public TextView getDateText() {
            return dateText;
        }

        public RecyclerView getTagList() {
            return tagList;
        }

        public ImageView getSecondImage() {
            return secondImage;
        }

        public ImageView getThirdImage() {
            return thirdImage;
        }

        public ImageView getFirstImage() {
            return firstImage;
        }

    }

    public void setOnItemClickListener(FeedListAdapter.FeedListItemListener listener) {

    }

    public interface FeedListItemListener{

    }

}
