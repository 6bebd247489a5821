/*
 * Full-screen popup where the user picks a daily question count and a daily study time before
 * confirming. Tapping either field builds a fixed label list and opens a dropdown under that
 * field. A pick there maps the list position to a number in questionCount or studyMinutes and
 * copies the label into the field. The dropdown window is kept in the static sharedPopup so a pick
 * can close it. Confirm passes both numbers to OnSelectListener only when both are non-zero; the
 * popup does not show itself.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PracticeOptionPopup extends PopupWindow {

    public interface OnSelectListener {
        void onSelected(int questionCount, int studyMinutes);
    }

    public final TextView countText;
    public final TextView durationText;
    public View contentView;

    /**
     * Zero means nothing picked yet; the confirm handler rejects zero.
     */
    public int questionCount = 0;
    public int studyMinutes = 0;
    /**
     * Static, so it holds the most recently opened dropdown across all instances; each
     * showDropdown call replaces it.
     */
    public static PopupWindow sharedPopup;

    public Activity activity;

    public PracticeOptionPopup(final Activity activity, final OnSelectListener listener) {
        this.activity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.pop_practice_option, null);

        countText = contentView.findViewById(R.id.count_text);
        durationText = contentView.findViewById(R.id.duration_text);
        ImageView closeIcon = contentView.findViewById(R.id.close_icon);
        Button confirmButton = contentView.findViewById(R.id.btn_confirm);


        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.CustomPopAnimStyle);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> list = new ArrayList<>();
                // Label order must match the position-to-number mapping in showDropdown; for
                // example, index 4 here pairs with 30 there.
                list.add("每日5道题");
                list.add("每日 10 道题");
                list.add("每日 15 道题");
                list.add("每日 20 道题");
                list.add("每日 30 道题");
                list.add("每日 40 道题");
                list.add("每日 60 道题");
                list.add("每日 80 道题");
                list.add("每日 100 道题");
                showOptions(PracticeOptionPopup.this, true, list);
            }
        });
        durationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                // Seven labels, paired in order with positions 0 to 6 in the studyMinutes mapping.
                list.add("每日听课5分钟");
                list.add("每日听课10分钟");
                list.add("每日听课20分钟");
                list.add("每日听课40分钟");
                list.add("每日听课60分钟");
                list.add("每日听课80分钟");
                list.add("每日听课100分钟");
                showOptions(PracticeOptionPopup.this, false, list);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate selections
                if (questionCount == 0) {
                    ToastUtil.show(activity,"请选择做题数量");
                    return;
                }
                if (studyMinutes == 0) {
                    ToastUtil.show(activity,"请选择课程学习时长");
                    return;
                }
                // Notify listener and dismiss
                listener.onSelected(questionCount, studyMinutes);
                dismiss();
            }
        });

    }

    /**
     * Static entry point used by the field click handlers; it forwards to the instance method.
     */
    public static void showOptions(PracticeOptionPopup popup, boolean forQuestionCount, List list) {
        popup.showDropdown(forQuestionCount,list);
    }

    /**
     * Shows a list dropdown under the field being edited. forQuestionCount chooses whether a pick
     * sets questionCount and countText, or studyMinutes and durationText.
     */
    public final void showDropdown(boolean forQuestionCount, List<String> list)
    {
        // A new dropdown view and adapter are built on every open, so nothing is reused between
        // opens.
        View contentView = View.inflate(activity, R.layout.pop_company_hy_drop, null);
        RecyclerView rv = contentView.findViewById(R.id.drop_rv);
        LinearLayoutManager manager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        rv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL) );
        rv.setLayoutManager(manager);
        PopCompanyDropAdapter mAdapter = new PopCompanyDropAdapter(activity, list);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PopCompanyDropAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Position maps to a fixed number, e.g. position 4 gives questionCount 30; a
                // position above 8 leaves the old number but still copies that label.
                if(forQuestionCount)
                {
                    if(position ==0)
                    {
                        questionCount = 5;
                    }else if(position ==1)
                    {
                        questionCount= 10;
                    }
                    else if(position ==2)
                    {
                        questionCount= 15;
                    }
                    else if(position ==3)
                    {
                        questionCount= 20;
                    }
                    else if(position ==4)
                    {
                        questionCount= 30;
                    } else if(position ==5)
                    {
                        questionCount= 40;
                    }
                    else if(position ==6)
                    {
                        questionCount= 60;
                    }
                    else if(position ==7)
                    {
                        questionCount= 80;
                    }
                    else if(position ==8)
                    {
                        questionCount= 100;
                    }
                    countText.setText(list.get(position));
                }else
                {
                    // Minutes mapping, e.g. position 3 gives 40; positions above 6 leave
                    // studyMinutes unchanged.
                    if(position ==0)
                    {
                        studyMinutes = 5;
                    }else if(position ==1)
                    {
                        studyMinutes= 10;
                    }
                    else if(position ==2)
                    {
                        studyMinutes= 20;
                    }
                    else if(position ==3)
                    {
                        studyMinutes= 40;
                    }
                    else if(position ==4)
                    {
                        studyMinutes= 60;
                    } else if(position ==5)
                    {
                        studyMinutes= 80;
                    }
                    else if(position ==6)
                    {
                        studyMinutes= 100;
                    }
                    durationText.setText(list.get(position));
                }
                // Closes the dropdown after a pick; the main popup stays open.
                if (getSharedPopup() != null && getSharedPopup().isShowing()) {
                    getSharedPopup().dismiss();
                }
            }
        });

        // The dropdown is anchored to the field that was tapped and sized from the item count.
        showDropdownAt(contentView, forQuestionCount?countText:durationText, list.size());
    }

    public void showDropdownAt(View contentView, View anchor, int count) {
        // Posting defers the work until the anchor has been laid out, so its width and measured
        // height are set.
        anchor.post(() -> {
            int popupHeight;
            // For 1 to 5 items the height is the anchor height times the count plus 50, e.g. 100
            // px and 3 items give 350. Above 5 it is fixed at 400, and 0 gives WRAP_CONTENT. Both
            // lists built here have more than five items, so they get 400.
            if (count > 0 && count <=5 )
            {
                popupHeight = anchor.getMeasuredHeight()*count+50;
                new StringBuilder().append("showPopViewbb: ").append(popupHeight);
            }else
            {
                if (count >5 )
                {
                    popupHeight = 400;
                }else
                    popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // Width equals the anchor width; the true flag makes the dropdown focusable, so it
            // takes touches before the main popup.
            setSharedPopup( new PopupWindow(contentView,anchor.getWidth(), popupHeight,true));

            getSharedPopup().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getSharedPopup().setAnimationStyle(R.style.DropdownPopupAnimation);
            // On Android N and later the dropdown is placed by absolute window coordinates: the
            // anchor's x, and its y plus its height plus the status bar height. Older versions use
            // showAsDropDown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Get the position of the anchor view relative to the window
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                getSharedPopup().showAtLocation(contentView, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight()+ StatusBarUtil.getStatusBarHeight(getActivity(PracticeOptionPopup.this)));
            } else {
                getSharedPopup().showAsDropDown(anchor);
            }
        });

    }

    /**
     * Static accessors let the click callbacks read and replace the shared dropdown.
     */
    public static PopupWindow getSharedPopup() {
        return sharedPopup;
    }

    public static PopupWindow setSharedPopup(PopupWindow popup) {
        sharedPopup = popup;
        return popup;
    }

    public static Activity getActivity(PracticeOptionPopup popup) {
        return popup.activity;
    }

    public static TextView getCountText(PracticeOptionPopup popup) {
        return popup.countText;
    }

    public static TextView getDurationText(PracticeOptionPopup popup) {
        return popup.durationText;
    }
}
