/*
 * Binds the plays of one audition chapter, each row showing a title prefixed by a tag image, the
 * duration in minutes, the instructor with a one-character badge, and the play name again.
 * CenteredImageSpan draws the tag image vertically centred on the text line instead of on the
 * baseline. A tap on a row calls the listener given through setListener with the play and its row
 * position; the parent CourseAuditionAdapter sets that listener right after creating each
 * instance.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.utils.DensityUtil;
import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.course.AuditionBean;

import app.util.DateUtil;

import java.util.List;

public class CourseAuditionTwoAdapter extends RecyclerView.Adapter {

    public List<AuditionBean.DataBean.PlayClBean> items;
    public Context context;

    public CourseAuditionTwoAdapter(List<AuditionBean.DataBean.PlayClBean> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public OnPlayItemClickListener listener;

    public CourseAuditionTwoAdapter setListener(OnPlayItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static OnPlayItemClickListener getListener(CourseAuditionTwoAdapter adapter) {
        return adapter.listener;
    }

    public interface ItemClickListener {

    }

    public void setOnItemClickListener(ItemClickListener listener) {

    }

    /**
     * Holds the tag image loaded by the most recent bind.
     */
    public Drawable drawable;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayViewHolder playViewHolder = (PlayViewHolder) holder;
        AuditionBean.DataBean.PlayClBean play = items.get(position);
        // The raw play_duration goes through DateUtil.toMinutes and the whole minutes are shown
        // after the label.
        int duration = DateUtil.toMinutes(play.getPlay_duration());
        playViewHolder.durationView.setText("时长：" + duration + "分钟");
        // A null or empty instructor hides both the name and the badge.
        if (play.getPlay_instructor() == null || play.getPlay_instructor().length() == 0) {
            playViewHolder.instructorView.setVisibility(View.GONE);
            playViewHolder.instructorBadge.setVisibility(View.GONE);
        } else {
            String name = play.getPlay_instructor();
            if (name.length() > 0) {
                // The badge shows the last character of the name; for a three-character name such
                // as "ABC" it shows "C".
                String tag = name.substring(name.length() - 1);
                playViewHolder.instructorView.setVisibility(View.VISIBLE);
                playViewHolder.instructorBadge.setVisibility(View.VISIBLE);
                playViewHolder.instructorBadge.setText(tag);
                // Both views are made visible again here because a recycled holder may have hidden
                // them for a row without an instructor.
                playViewHolder.instructorBadge.setBackgroundResource(R.drawable.bg_shap_oval_main);
                playViewHolder.instructorView.setText(play.getPlay_instructor());
            }
        }
        drawable = context.getResources().getDrawable(R.drawable.course_play_tag);
        int width = DensityUtil.dp2px(context,40);
        int height = DensityUtil.dp2px(context,16);
        // The two leading spaces give the span a character to replace: the image covers index 0,
        // and the second space separates it from the name.
        String tag = "  " + play.getPlay_name();
        SpannableString spannableString = new SpannableString(tag);
        // Bounds of 40 by 16 dp fix the image size in pixels; CenteredImageSpan uses the bottom
        // bound as the image height.
        drawable.setBounds(0, 0, width,height);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
        playViewHolder.titleView.setLineSpacing(12,1f);
        playViewHolder.titleView.setText(spannableString);
        playViewHolder.hiddenView.setVisibility(View.GONE);
        playViewHolder.nameView.setText(play.getPlay_name());
        playViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is this row's index inside the chapter's play list.
                listener.onPlayItemClick(play, position);
            }
        });
    }

    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the image on the midpoint between ascent and descent around baseline y; for
            // y=100, ascent=-30, descent=8 and a 48-pixel-high image, (108+70)/2 - 24 = 65, then
            // the translate lifts it 3 more pixels to 62.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            // Save and restore keep the translation from affecting text drawn after the image.
            canvas.save();
            canvas.translate(x, transY-3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_play_adapter_child, parent, false);
        return new PlayViewHolder(itemView);
    }

    public interface OnPlayItemClickListener {
        void onPlayItemClick(AuditionBean.DataBean.PlayClBean play, int index);
    }

    public final class PlayViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView durationView;
        public TextView instructorBadge;
        public TextView instructorView;
        public TextView nameView;
        public TextView hiddenView;

        public PlayViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.course_play_child_name);
            durationView = itemView.findViewById(R.id.course_play_child_duration);
            ImageView handImageView = itemView.findViewById(R.id.course_audition_hand_img);
            instructorBadge = itemView.findViewById(R.id.course_play_child_badge);
            instructorView = itemView.findViewById(R.id.course_play_child_instructor);
            nameView = itemView.findViewById(R.id.course_play_copyright_des);
            hiddenView = itemView.findViewById(R.id.course_play_copyright_hidden);
        }
    }

}
