/*
 * Shows a list of question entries, each row filled partly from the entry and partly from values
 * stored in SpHelper under the userphone, stu_name and stu_file keys. onBindViewHolder does all
 * the per-row work: it loads up to three attached pictures with Glide, prefixes the title with an
 * icon drawn by CenteredImageSpan, hands any replies to the row's FloorView, and makes each
 * picture open PhotoViewActivity at its own index. Because name and avatar come from SpHelper
 * rather than from the entry, every row shows the same name and avatar. The QuesListFragment
 * supplies context, resources, Glide's lifecycle and the activity for launches, so it has to be
 * attached while rows are bound or tapped.
 */
package com.teltemex.zhixin.adapter.mine;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.SpHelper;

import com.bokecc.livemodule.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.my.PhotoViewActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.QuestListBean;
import com.teltemex.zhixin.bean.SubComments;
import com.teltemex.zhixin.fragment.my.question.QuesListFragment;
import com.teltemex.zhixin.view.FloorView;
import com.teltemex.zhixin.view.SubFloorBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapters extends RecyclerView.Adapter<CommentAdapters.CommentViewHolder>{

    /**
     * Held by reference, not copied, so clear and addQuestions change the caller's list as well.
     */
    public List<QuestListBean.DataBean.QuesBean> questions;
    /**
     * Replaced with a new CommentItemsAdpater on every bind; setupItemClicks reads this field, so
     * it has to be assigned before that call.
     */
    public CommentItemsAdpater adapter;
    public QuesListFragment fragment;
    public int selectedPosition = 0;
    /**
     * Reassigned on each bind to the title icon with 22dp bounds, and that same Drawable is what
     * the span draws.
     */
    public Drawable drawable;

    public CommentAdapters(QuesListFragment fragment, List<QuestListBean.DataBean.QuesBean> questions) {
        this.fragment = fragment;
        this.questions = questions;
    }

    public static QuesListFragment getFragment(CommentAdapters adapters) {
        return adapters.fragment;
    }

    /**
     * Empties the list without any notify call, so the RecyclerView keeps its old rows until the
     * caller notifies it or addQuestions runs.
     */
    public void clear(){
        if (questions != null) {
            questions.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, final int position) {
        // Together with one view type per position, this keeps a holder from being rebound to
        // another entry. That matters because this method only ever disables picture slots and
        // only ever hides the reply container, never undoing either, so that state must stay with
        // its own row.
        holder.setIsRecyclable(false);
        QuestListBean.DataBean.QuesBean item = questions.get(position);
        String phone = SpHelper.getInstance(fragment.getContext()).getString(Constants.userphone);
        String stu_name = SpHelper.getInstance(fragment.getContext()).getString(Constants.stu_name);
        String stu_file = SpHelper.getInstance(fragment.getContext()).getString(Constants.stu_file);

        final List<String> imageUrls = item.getImage_urls();
        // A null or empty list leaves the container's visibility as inflated; a list longer than
        // three matches no branch, so the container is shown with nothing loaded.
        if (imageUrls != null && imageUrls.size() > 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            if (imageUrls.size() == 1) {
                // Disabled slots ignore taps, so an unfilled slot never fires its click listener
                // below.
                holder.secondImage.setEnabled(false);
                holder.thirdImage.setEnabled(false);
                Glide.with(fragment).load(imageUrls.get(0)).into(holder.firstImage);
            } else if (imageUrls.size() == 2) {
                holder.thirdImage.setEnabled(false);
                Glide.with(fragment).load(imageUrls.get(0)).into(holder.firstImage);
                Glide.with(fragment).load(imageUrls.get(1)).into(holder.secondImage);
            } else if (imageUrls.size() == 3) {
                Glide.with(fragment).load(imageUrls.get(0)).into(holder.firstImage);
                Glide.with(fragment).load(imageUrls.get(1)).into(holder.secondImage);
                Glide.with(fragment).load(imageUrls.get(2)).into(holder.thirdImage);
            }
        }

        if (stu_file.contains("http")) {
            Glide.with(fragment).load(stu_file).into(holder.avatar);
        } else {
            Glide.with(fragment).load("http://"+stu_file).into(holder.avatar);
        }

        holder.contentText.setText(item.getContent());
        // TextUtils.isEmpty treats null and an empty string alike, so the stored phone stands in
        // for any missing name.
        if (TextUtils.isEmpty(stu_name)) {
            holder.nameText.setText(phone);
        } else {
            holder.nameText.setText(stu_name);
        }
        holder.timeText.setText(DateUtil.formatDateTimeMinute(item.getAt()));
        holder.projectText.setText(item.getProject_name());
        holder.typeText.setText(item.getType_name());

        adapter = new CommentItemsAdpater(fragment.getContext());
        setupItemClicks();

        List<QuestListBean.DataBean.QuesBean.RepsBean> replis = item.getQa_list();
        // With replies present, the comments, row position, fragment and SubFloorBuilder are all
        // handed to the FloorView before expandComments is called; with none, the whole reply
        // container is hidden instead.
        if (replis != null && replis.size() > 0) {
            SubComments subComments = new SubComments(replis);
            if (holder.floorView != null) {
                holder.floorView.setComments(subComments);
                holder.floorView.setPosition(position);
                holder.floorView.setFragment(fragment);
                holder.floorView.setFactory(new SubFloorBuilder());
                holder.floorView.expandComments();
            }
        }else {
            holder.replyContainer.setVisibility(View.GONE);
        }

        holder.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getFragment(CommentAdapters.this).getActivity(), PhotoViewActivity.class);
                // The cast needs getImage_urls to return an ArrayList at runtime, otherwise the
                // tap throws ClassCastException. currentPosition picks the picture the viewer
                // opens on: 0, 1 or 2 for the first, second and third slot.
                intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                intent.putExtra("currentPosition", 0);
                intent.putExtra("type", 1);
                getFragment(CommentAdapters.this).getActivity().startActivity(intent);
            }
        });
        holder.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getFragment(CommentAdapters.this).getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                intent.putExtra("currentPosition", 1);
                intent.putExtra("type", 1);
                getFragment(CommentAdapters.this).getActivity().startActivity(intent);
            }
        });
        holder.thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getFragment(CommentAdapters.this).getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                intent.putExtra("currentPosition", 2);
                intent.putExtra("type", 1);
                getFragment(CommentAdapters.this).getActivity().startActivity(intent);
            }
        });

        // the leading blank is replaced by an icon drawn in front of the title
        String title = "  "+item.getTitle();
        // The span covers only index 0, so the first of the two leading spaces is drawn as the
        // icon and the second stays as a gap before the title text.
        SpannableString spannableString = new SpannableString(title);
        drawable = fragment.getResources().getDrawable(R.mipmap.iv_feed_wen);
        int width = DensityUtil.dp2px( fragment.getContext(), 22);
        int height = DensityUtil.dp2px(fragment.getContext(),22);
        drawable.setBounds(0, 0, width, height);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, 1);
        // Adds 12 pixels of extra spacing to every line with a multiplier of 1, giving wrapped
        // title lines room around the 22dp icon.
        holder.titleText.setLineSpacing(12, 1.0f);
        holder.titleText.setText(spannableString);
    }

    /**
     * ImageSpan whose drawing position is replaced so the icon sits on the middle of the text; the
     * space it reserves is still measured by ImageSpan itself.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        // draws the drawable vertically centered on the text line, shifted up by 5px
        @Override
        public void draw(
                @NonNull Canvas canvas,
                CharSequence text,
                int start,
                int end,
                float x,
                int top,
                int y,
                int bottom,
                @NonNull Paint paint) {

            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();

            // y is the baseline and ascent is negative, so (2y + descent + ascent) / 2 is the
            // middle of the text; subtracting half the drawable height gives its top. Example: y =
            // 100, ascent = -40, descent = 10 gives 85, and a 44px icon gives 85 - 22 = 63, drawn
            // at 58 after the shift.
            int transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;

            // save and restore keep the translation from carrying over to whatever is drawn next
            // on the same canvas.
            canvas.save();
            canvas.translate(x, transY-5);
            drawable.draw(canvas);
            canvas.restore();
        }
    }


    // every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Every view type inflates the same layout; the type is passed on to the holder constructor,
     * which does not use it.
     */
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        View convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_comment_item, parent, false);
        return new CommentViewHolder(convertView,viewType);

    }

    /**
     * Appends and redraws every row; unlike getItemCount, this needs questions to be non-null.
     */
    public void addQuestions(List<QuestListBean.DataBean.QuesBean> items) {
        questions.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }


    /**
     * Each child is looked up once per holder; an id missing from the layout leaves its field
     * null, and only floorView is null-checked when binding.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText, nameText, contentText, titleText, projectText, typeText;
        public CircleImageView avatar;
        public ImageView firstImage,secondImage,thirdImage;
        public LinearLayout imageContainer;
        public View replyContainer;
        public FloorView floorView;

        public CommentViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);
            nameText = itemView.findViewById(R.id.name_text);
            timeText = itemView.findViewById(R.id.time_text);
            titleText = itemView.findViewById(R.id.title_text);
            avatar = itemView.findViewById(R.id.avatar);
            projectText = itemView.findViewById(R.id.project_text);
            typeText = itemView.findViewById(R.id.type_text);
            floorView = itemView.findViewById(R.id.floor_view);
            firstImage = itemView.findViewById(R.id.iv_first);
            secondImage = itemView.findViewById(R.id.iv_second);
            thirdImage = itemView.findViewById(R.id.iv_third);
            imageContainer = itemView.findViewById(R.id.image_container);
            replyContainer= itemView.findViewById(R.id.ll_reply_container);
        }

    }

    /**
     * Registers an empty listener on the adapter created in the same bind; called while adapter is
     * still null it would throw NullPointerException.
     */
    public void setupItemClicks() {
        adapter.setOnItemClickListener(new CommentItemsAdpater.CommentItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }



}
