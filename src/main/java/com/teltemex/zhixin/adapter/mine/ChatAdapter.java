/*
 * Shows a customer-service chat, with sent and received messages in different layouts chosen by
 * the isMine flag. A normal answer gets its related questions added as a numbered list. Each list
 * item is a clickable, underlined span that passes its question to MoreListClickListener. A
 * message whose id equals the fixed sentinel shows its answer as plain text.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.ChatMessageBean;
import com.teltemex.zhixin.bean.my.CustomerServiceAnswerBean;
import com.teltemex.zhixin.bean.my.CustomerServiceAnswerPostionBean;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    public Context context;
    /**
     * Kept by reference; each message has an isMine flag and an answer bean.
     */
    public List<ChatMessageBean> messages;
    /**
     * Gets taps on related-question links; set only through the constructor.
     */
    public MoreListClickListener listener;

    public ChatAdapter(Context context, List<ChatMessageBean> messages, MoreListClickListener listener) {

        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the user's own message and 0 a received one; onCreateViewHolder picks the sent
        // or received layout from this.
        return messages.get(position).isMine ? 1 : 0;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_sent_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_receive_layout, parent, false);
        }
        return new ChatViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        boolean isMine = messages.get(position).isMine;
        final CustomerServiceAnswerBean.DataBean dataBean = messages.get(position).dataBean;
        // A message with this exact id is shown as plain answer text, with no related-question
        // list or links.
        if (dataBean.getId() != -6546315) {
            StringBuilder moreList = new StringBuilder();
            moreList.append(dataBean.getAnswer());
            final List<CustomerServiceAnswerPostionBean> moreInfoPosition = new ArrayList<>();
            // A related-questions heading and numbered questions are added only when the
            // similarity list is non-empty.
            if (dataBean.getSimilarity_list().size() > 0) {
                moreList.append("\n相关推荐：");
                for (int moreNum = 0; moreNum < dataBean.getSimilarity_list().size(); moreNum++) {
                    // Each start is taken before the newline and number are appended, so the link
                    // covers them too. E.g. answer "Hi" plus the heading "\n相关推荐：" has length 8,
                    // so item "\n1.Q" spans 8 to 12.
                    int startPosition = moreList.length();
                    if (moreList.length() > 0) {
                        moreList.append(("\n" + (moreNum + 1) + ".") + dataBean.getSimilarity_list().get(moreNum).getQuestion());
                    } else {
                        moreList.append((moreNum + 1) + "." + dataBean.getSimilarity_list().get(moreNum).getQuestion());
                    }
                    CustomerServiceAnswerBean.DataBean.MoreListBean moreListBean = dataBean.getSimilarity_list().get(moreNum);
                    // Start, end and question are recorded together so the spans can be placed
                    // after the text is finished.
                    moreInfoPosition.add(new CustomerServiceAnswerPostionBean(startPosition, moreList.length(), moreListBean));
                }
            }
            SpannableString spannableString = new SpannableString(moreList);

            for (int numPosition = 0; numPosition < moreInfoPosition.size(); numPosition++) {

                final CustomerServiceAnswerPostionBean postionBean = moreInfoPosition.get(numPosition);
                // Tapping a question's text sends that question's bean to the listener.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onMoreClick(postionBean.getListBean());
                    }
                }, postionBean.getStart(), postionBean.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Covers the same range as the click span and draws it in #6A5ACD with an
                // underline.
                spannableString.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#6A5ACD"));
                        ds.setUnderlineText(true);
                    }
                }, postionBean.getStart(), postionBean.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.messageView.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the
            // links show but do nothing.
            holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // The sentinel message is set as plain text with no spans.
            holder.messageView.setText(dataBean.getAnswer());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView;

        public ChatViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            messageView = itemView.findViewById(R.id.item_chat_message_view);
        }
    }

    /**
     * Called with the related question the user tapped.
     */
    public interface MoreListClickListener {
        void onMoreClick(CustomerServiceAnswerBean.DataBean.MoreListBean listBean);
    }
}
