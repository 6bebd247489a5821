/*
 * Builds the views for a reply thread from one shared item_evaluate_reply layout by toggling its
 * rt01 and rt02 sections. buildSubFloor fills rt01 for a reply, with a leading icon drawn through
 * CenteredImageSpan. Instructor replies show an image grid; other replies show the stored user's
 * avatar and name. buildEmptyFloor and buildSpacerFloor show rt02 instead. buildSubFloor stores
 * the chosen icon in the icon field.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.PrefsHelper;

import com.bokecc.livemodule.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.my.PhotoViewActivity;
import com.teltemex.zhixin.adapter.mine.MyImageAdapter;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.QuestListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SubFloorBuilder {

    /**
     * Inflated with a null parent, so the root layout params from the XML are not applied until
     * the caller adds the view.
     */
    public View buildSubFloor (QuestListBean.DataBean.QuesBean.RepsBean reps, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View subFloor = layoutInflater.inflate(R.layout.item_evaluate_reply, null);
        RelativeLayout question = subFloor.findViewById(R.id.rt01);
        RelativeLayout answer = subFloor.findViewById(R.id.rt02);
        question.setVisibility(View.VISIBLE);
        answer.setVisibility(View.GONE);
        TextView comment_time_text_view = subFloor.findViewById(R.id.comment_time_text_view);
        TextView question_content_text_view = subFloor.findViewById(R.id.question_content_text_view);
        TextView content_text_view = subFloor.findViewById(R.id.content_text_view);
        TextView qa_type_text_view = subFloor.findViewById(R.id.qa_type_text_view);
        CircleImageView avatar_circle_image_view = subFloor.findViewById(R.id.avatar_circle_image_view);
        RecyclerView rv_img = subFloor.findViewById(R.id.rv_img);



        new StringBuilder().append("buildSubFloor: ").append(reps.getImages())
                .append("==").append(reps.getContent());
        // reps.getAt() goes through DateUtil.formatDateTimeMinute for the timestamp text.
        comment_time_text_view.setText(DateUtil.formatDateTimeMinute(reps.getAt()));


        int role_type = reps.getQa_type();
        // Two leading spaces are added because the image span covers character 0, so the icon
        // takes the place of the first space.
        String question_content = "  "+reps.getContent();
        SpannableString spannableString = new SpannableString(question_content);
        // qa_type 1 marks an instructor reply: no avatar, a fixed label, the instructor icon and
        // optional images. Any other value is treated as the current user's own post.
        if (role_type == 1) {
            avatar_circle_image_view.setVisibility(View.GONE);
            qa_type_text_view.setText("问题回复");
            question_content_text_view.setText("");

            icon = parent.getContext().getResources().getDrawable(R.drawable.icon_instructor);
            if (reps.getImages() !=null)
            {
                // Images show in a three-column grid only when the image list is non-null.
                rv_img.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
                MyImageAdapter myImageAdapter = new MyImageAdapter(1,reps.getImages());
                rv_img.setAdapter(myImageAdapter);
                myImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // Only taps on the image child open the viewer, which gets the full list
                        // and the tapped position with type 2.
                        if (view.getId() == R.id.id_iv_image){
                            Intent intent = new Intent(parent.getContext(), PhotoViewActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) reps.getImages());
                            intent.putExtra("currentPosition", position);
                            intent.putExtra("type", 2);
                            parent.getContext().startActivity(intent);
                        }
                    }
                });
            }


        } else {
            qa_type_text_view.setText("");
            avatar_circle_image_view.setVisibility(View.VISIBLE);
            // Avatar and name come from saved preferences, not from the reply data.
            String nick_name = PrefsHelper.getInstance(parent.getContext()).getString(Constants.stu_name);
            String userphone = PrefsHelper.getInstance(parent.getContext()).getString(Constants.userphone);
            String head_url = PrefsHelper.getInstance(parent.getContext()).getString(Constants.stu_file);

            if (!TextUtils.isEmpty(head_url)) {
                if (head_url.contains("http")) {
                    Glide.with(parent.getContext()).load(head_url).into(avatar_circle_image_view);
                } else {
                    Glide.with(parent.getContext()).load("http://" + head_url).into(avatar_circle_image_view);
                }
            }

            // Falls back to the phone number when no nickname is stored.
            if (TextUtils.isEmpty(nick_name)) {
                question_content_text_view.setText(userphone);
            } else {
                question_content_text_view.setText(nick_name);
            }
            icon = parent.getContext().getResources().getDrawable(R.drawable.icon_complainer);
        }

        // Icon bounds are 20 dp square; CenteredImageSpan uses the bottom bound to center it.
        int w = DensityUtil.dp2px(parent.getContext(), 20);
        int h = DensityUtil.dp2px(parent.getContext(), 20);
        icon.setBounds(0, 0, w, h);
        ImageSpan imageSpan = new CenteredImageSpan(icon);
        spannableString.setSpan(imageSpan, 0, 1, 1);

        // Adds 12 px of extra spacing between lines with a multiplier of 1.
        content_text_view.setLineSpacing(12,1);
        content_text_view.setText(spannableString);
        return subFloor;
    }
    /**
     * Set by each buildSubFloor call and read later in that same call, so it holds the icon of the
     * latest call.
     */
    public Drawable icon;

    /**
     * Shows the rt02 section and hides its view1 child.
     */
    public View buildEmptyFloor(ViewGroup parent){
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View subFloor = layoutInflater.inflate(R.layout.item_evaluate_reply, null);
        RelativeLayout question = subFloor.findViewById(R.id.rt01);
        RelativeLayout answer = subFloor.findViewById(R.id.rt02);
        question.setVisibility(View.GONE);
        answer.setVisibility(View.VISIBLE);
        TextView no_comment_content_text_view = subFloor.findViewById(R.id.no_comment_content_text_view);
        View view1 = subFloor.findViewById(R.id.view1);
        view1.setVisibility(View.GONE);
        return subFloor;
    }

    /**
     * Like buildEmptyFloor but leaves view1 in its layout default state.
     */
    public View buildSpacerFloor(ViewGroup parent){
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View subFloor = layoutInflater.inflate(R.layout.item_evaluate_reply, null);
        RelativeLayout question = subFloor.findViewById(R.id.rt01);
        RelativeLayout answer = subFloor.findViewById(R.id.rt02);
        question.setVisibility(View.GONE);
        answer.setVisibility(View.VISIBLE);
        return subFloor;
    }
    /**
     * ImageSpan that centers the drawable on the text's vertical middle instead of the baseline.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();

            // 获取字体度量信息
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Midpoint between ascent and descent around the baseline, e.g. y 100, ascent -30,
            // descent 8 gives (−30 + 200 + 8)/2 = 89. A 60 px drawable then starts at 59, and the
            // next step draws it at 56.
            int bCenter = (fm.ascent + y + y + fm.descent )/2; //文字垂直方向的中点,用于对齐
            int cCenter = bCenter - drawable.getBounds().bottom/2; //图片居中时的顶部位置
            // save and restore keep the translation from shifting later drawing on this canvas.
            canvas.save();
            canvas.translate(x, cCenter-3);//向上微调
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
