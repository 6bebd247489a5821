/*
 * Draws a one-month grid of a class's study days. The month field, pinned to day 1, is the shared
 * state: the prev and next buttons shift it, and refreshData turns it into the label, clears
 * studied and requests that month. onCalendarLoaded keeps only dates under the label's prefix and
 * stores seconds per day in studied. DayAdapter derives its leading blanks and cell count from
 * month and highlights days found in studied.
 */
package com.teltemex.zhixin.fragment.course.recode;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.CourseRecodeInfoLoader;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.CourseRecodeInfoActivity;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.ClassRecodeBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 学习日历：按月显示所选班级有学习记录的日期
 */
public class CourseRecodeInfoFragment extends BaseFragment {
    /**
     * Starts at the current time. initView then pins it to day 1 for the weekday offset and month
     * stepping.
     */
    public final Calendar month = Calendar.getInstance();
    /**
     * Seconds studied per day of the shown month, keyed by day of month.
     */
    public final Map<Integer, Integer> studied = new HashMap<>();
    public TextView tvMonth, tvSummary, textOne;
    public View netLin;
    public final DayAdapter adapter = new DayAdapter();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_recode_info;
    }

    @Override
    public void initView(View view) {
        // On day 1, DAY_OF_WEEK gives the weekday of the first. Adding months never clamps the
        // day, as stepping from a 31st would.
        month.set(Calendar.DAY_OF_MONTH, 1);
        tvMonth = view.findViewById(R.id.tv_month);
        tvSummary = view.findViewById(R.id.tv_calendar_summary);
        textOne = view.findViewById(R.id.text_one);
        netLin = view.findViewById(R.id.netLin);
        RecyclerView calendar = view.findViewById(R.id.rv_calendar);
        // Seven columns, one per weekday starting with Sunday, matching offset().
        calendar.setLayoutManager(new GridLayoutManager(getContext(), 7));
        calendar.setAdapter(adapter);
        view.findViewById(R.id.iv_month_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year, so stepping back from January gives December of the
                // previous year.
                month.add(Calendar.MONTH, -1);
                refreshData();
            }
        });
        view.findViewById(R.id.iv_month_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                refreshData();
            }
        });
        view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    @Override
    public void initData() {
        refreshData();
    }

    public void refreshData() {
        CourseRecodeInfoActivity activity = (CourseRecodeInfoActivity) getActivity();
        // Skips loading when the fragment is detached or the views are not created yet.
        if (activity == null || tvMonth == null) {
            return;
        }
        // MONTH is zero-based, hence the +1. %02d pads it, so month index 2 gives the two-digit
        // part 03. This label is later reused as the date prefix.
        String monthText = String.format(Locale.CHINA, "%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        tvMonth.setText(monthText);
        // Clearing before the request removes the old month's highlights and summary at once,
        // rather than when the reply lands.
        studied.clear();
        adapter.notifyDataSetChanged();
        tvSummary.setText("");
        Map<String, Object> params = new HashMap<>();
        params.put("class_id", activity.getClassId());
        params.put("month", monthText);
        new CourseRecodeInfoLoader(this).loadCalendar(returnToken(), params);
    }

    /**
     * data[].date is "yyyy-MM-dd"; only dates in the shown month count.
     */
    public void onCalendarLoaded(ClassRecodeBean bean) {
        // Any of these conditions returns without hiding netLin, so a retry panel already shown
        // stays visible.
        if (tvMonth == null || bean == null || bean.getCode() != 0 || bean.getData() == null) {
            return;
        }
        netLin.setVisibility(View.GONE);
        // The prefix comes from the label, not the request, so a late reply for a month the user
        // has already left adds no days.
        String prefix = tvMonth.getText() + "-";
        int total = 0;
        for (ClassRecodeBean.DataBean day : bean.getData()) {
            String date = day.getDate();
            // A date "<label>-07" leaves "07" after the prefix, which parses to day 7. Days with
            // zero or negative seconds are skipped. A non-numeric remainder would throw
            // NumberFormatException. A repeated date overwrites its map entry, while both amounts
            // still add to total.
            if (date != null && date.startsWith(prefix) && day.getSeconds() > 0) {
                studied.put(Integer.parseInt(date.substring(prefix.length())), day.getSeconds());
                total += day.getSeconds();
            }
        }
        if (total == 0 && !studied.isEmpty()) {
            return;
        }
        adapter.notifyDataSetChanged();
        // Counts distinct days and truncates to minutes, so 150 seconds shows as 2.
        tvSummary.setText("本月学习" + studied.size() + "天，共" + (total / 60) + "分钟");
    }

    /**
     * Only reveals the retry panel. The grid and summary stay as refreshData cleared them.
     */
    public void onCalendarLoadFailed(String msg) {
        if (netLin == null) {
            return;
        }
        textOne.setText("数据加载失败");
        netLin.setVisibility(View.VISIBLE);
    }

    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {
        /**
         * Blank cells before day 1, Sunday first.
         */
        public int offset() {
            // Calendar numbers Sunday as 1, so a first that falls on a Wednesday (4) gives 3 blank
            // cells.
            return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Shifts positions by the offset. With offset 3, positions 0 to 2 give days of 0 or
            // less and stay blank, and position 3 is day 1.
            int day = position - offset() + 1;
            boolean learned = studied.containsKey(day);
            holder.day.setText(day > 0 ? String.valueOf(day) : "");
            // Both branches set the text and background colours, so a recycled cell never keeps an
            // earlier highlight.
            holder.day.setTextColor(learned ? Color.WHITE : Color.parseColor("#333333"));
            holder.day.setBackgroundColor(learned ? Color.parseColor("#4972FF") : Color.TRANSPARENT);
        }

        @Override
        public int getItemCount() {
            // Blanks plus actual days, for example 3 + 31 = 34 cells. getActualMaximum gives 29
            // for a leap-year February.
            return offset() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView day;

            public Holder(View view) {
                super(view);
                day = view.findViewById(R.id.tv_day);
            }
        }
    }
}
