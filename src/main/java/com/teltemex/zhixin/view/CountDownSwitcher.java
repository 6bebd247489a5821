/*
 * Cycles through a list of countdown entries in a two-view ViewSwitcher, showing for each a label
 * and its remaining days as digit tiles. startCountDown posts a message to the handler. The
 * handler picks the next entry round-robin, fills the hidden view through updateNext, flips to it,
 * and reposts itself after delayMillis. setDataList must supply a non-empty list before
 * startCountDown is called. stop sets the flag that ends the loop, clears the list, drops pending
 * messages and shows an empty entry.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.topic.ProjectCountDownBean;

import java.util.List;

/**
 * Describe: 倒计时切换显示
 *
 */
public class CountDownSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    public Context context;
    public boolean stopped;
    public final long initialDelay = 1000;
    /**
     * Time between flips; starts at one second and is replaced by the argument to startCountDown.
     */
    public long delayMillis = initialDelay;
    public List<ProjectCountDownBean.DataBean> dataList;
    /**
     * Grows by one per tick and is reduced modulo the list size, so three entries are shown as
     * indices 0, 1, 2, 0, and so on.
     */
    public int currentIndex = 0;
    public int remainDays = 10;

    public CountDownSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registers makeView as the source of the two children the switcher alternates between.
        setFactory(this);
    }

    public CountDownSwitcher setDataList(List<ProjectCountDownBean.DataBean> dataList) {
        this.dataList = dataList;
        return this;
    }

    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // Once stop sets this flag, a delivered message neither updates the display nor
            // reposts, which ends the chain.
            if (stopped) return;

            int index = currentIndex % dataList.size();

            currentIndex++;

            updateNext(dataList.get(index).getType_name(), dataList.get(index).getRemain_day());

            setRemainDays(remainDays);

            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击回调未设置，不做处理
                }
            });

            // Reposting at the end keeps each entry on screen for delayMillis before the next
            // flip.
            sendEmptyMessageDelayed(0, delayMillis);
        }
    };

    /**
     * 开始计时
     */
    public void startCountDown(long delayMillis) {
        stopped = false;
        this.delayMillis = delayMillis;
        // The empty-list check runs after stopped and delayMillis are already set, and throws
        // before any message is posted.
        if (dataList == null || dataList.size() == 0) throw new RuntimeException("data is empty");
        handler.sendEmptyMessage(0);
    }

    /**
     * activity#onDestroy 时调用避免内存泄漏
     */
    public void stop() {
        stopped = true;
        if (dataList != null) {
            // setDataList keeps the caller's reference, so this empties the list that was passed
            // in.
            dataList.clear();
        }
        handler.removeCallbacksAndMessages(null);
        // Shows a final entry with an empty name and "000" days.
        updateNext("", 0);
    }

    public CountDownSwitcher setInAnimRes(int resId) {
        setInAnimation(AnimationUtils.loadAnimation(context, resId));
        return this;
    }

    public CountDownSwitcher setOutAnimRes(int resId) {
        setOutAnimation(AnimationUtils.loadAnimation(context, resId));
        return this;
    }

    /**
     * Fills the child that is not currently shown, then showNext flips to it, playing any in/out
     * animations set through setInAnimRes/setOutAnimRes.
     */
    public final void updateNext(String counterText, int remain_day) {
        View nextView = getNextView();
        ((TextView) nextView.findViewById(R.id.tv_counter_desc)).setText("\u8ddd\u79bb" + counterText + "\u8fd8\u6709");

        int textColor = ContextCompat.getColor(getContext(), R.color.color_ffffff);

        CountDownDayTextView countDownView = nextView.findViewById(R.id.job_tv_countdown);

        // Left-pads to three characters: 7 becomes "007", 42 becomes "042" and 365 stays "365";
        // larger values produce more tiles.
        if (remain_day < 10) {
            countDownView.setDigits("00" + remain_day, R.color.countdown_digit_bg, textColor, 14);
        } else if (remain_day < 100) {
            countDownView.setDigits("0" + remain_day, R.color.countdown_digit_bg, textColor, 14);
        } else {
            countDownView.setDigits("" + remain_day, R.color.countdown_digit_bg, textColor, 14);
        }
        showNext();
    }

    @Override
    public View makeView() {
        // Inflated without a parent; updateNext needs this layout to contain tv_counter_desc as a
        // TextView and job_tv_countdown as a CountDownDayTextView.
        return LayoutInflater.from(context).inflate(R.layout.item_quote_switcher, null);
    }

    public CountDownSwitcher setRemainDays(int remainDays) {
        this.remainDays = remainDays;
        return this;
    }

    public void setClick(ClickListener clickListener) {
    }

    public interface ClickListener {
    }

}
