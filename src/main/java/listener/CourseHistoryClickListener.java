package listener;

import com.teltemex.zhixin.adapter.course.course.CourseHistroyAdapter;

/**
 * Action listener that CourseHistoryFragment hands to its history adapter.
 */
public class CourseHistoryClickListener implements CourseHistroyAdapter.ActionListener {
}
