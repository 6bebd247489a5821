/*
 * Keeps one running list of day groups that later pages of items extend, so callers can update
 * only the rows named in the DiffResult. computeDiff files each item under the group whose key
 * matches its start day, and adds a group at the end when none matches; groupItems runs it and
 * returns a copy of the list. Every access to the list is synchronized, and reset empties it
 * before a fresh load.
 */
package app.util;

import com.teltemex.zhixin.bean.live.LivePlayBackTimeListBean;
import com.teltemex.zhixin.bean.live.LiveTimeItemBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Groups playback items by the day they started, in arrival order, and reports which day rows a
 * further page of items inserted or changed.
 */
public class TimeGroupHelper {

    public static class DiffResult {
        public final List<Integer> insertedPositions = new ArrayList<>();
        public final List<Integer> changedPositions = new ArrayList<>();

        public boolean hasChanges() {
            return !insertedPositions.isEmpty() || !changedPositions.isEmpty();
        }
    }

    private final List<LivePlayBackTimeListBean> groups = new ArrayList<>();

    public synchronized void reset() {
        groups.clear();
    }

    public synchronized List<LivePlayBackTimeListBean> getGroups() {
        return new ArrayList<>(groups);
    }

    public List<LivePlayBackTimeListBean> groupItems(List<LiveTimeItemBean> items) {
        computeDiff(items);
        return getGroups();
    }

    /** Adds the items to their day groups, creating groups for new days at the end. */
    public synchronized DiffResult computeDiff(List<LiveTimeItemBean> items) {
        DiffResult diff = new DiffResult();
        for (LiveTimeItemBean item : items) {
            long key = dayKey(item.getLive_at_start());
            int position = indexOf(key);
            if (position < 0) {
                LivePlayBackTimeListBean group = new LivePlayBackTimeListBean();
                group.setDayGroupKey(key);
                group.setFormattedDate(DateUtil.formatChineseDate(item.getLive_at_start()));
                group.setList(new ArrayList<LiveTimeItemBean>());
                groups.add(group);
                position = groups.size() - 1;
                diff.insertedPositions.add(position);
            } else if (!diff.insertedPositions.contains(position) && !diff.changedPositions.contains(position)) {
                diff.changedPositions.add(position);
            }
            groups.get(position).getList().add(item);
        }
        return diff;
    }

    private int indexOf(long key) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getDayGroupKey() == key) {
                return i;
            }
        }
        return -1;
    }

    /** yyyyMMdd of a seconds timestamp, e.g. 20240506. */
    private static long dayKey(int seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000L);
        // Multiplying by 1000L widens the seconds to long before the product, so large timestamps
        // do not overflow int; the day is taken in the device's default time zone.
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }
}
