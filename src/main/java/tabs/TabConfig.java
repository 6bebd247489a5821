/*
 * Supplies the titles, unselected icon ids and selected icon ids for five tabs as three
 * index-aligned arrays, where entry i of each array describes the same tab.
 */
package tabs;

import com.teltemex.zhixin.R;

public class TabConfig {

    /**
     * 获取tab文本
     */
    public static String[] getTabTitles() {
        // Returns a fresh array on every call, so callers may modify it. Its order must match both
        // icon arrays.
        return new String[]{
                "首页",
                "学习",
                "题库",
                "课堂",
                "我的"
        };
    }

    /**
     * 获取tab默认未选中图标
     */
    public static int[] getTabIconIds() {
        return new int[]{
                R.mipmap.home_icon_un_select,
                R.mipmap.study_icon_un_select,
                R.mipmap.question_icon_un_select,
                R.mipmap.classroom_icon_un_select,
                R.mipmap.my_icon_un_select,
        };
    }

    /**
     * 获取tab默认选中图标
     */
    public static int[] getTabSelectedIconIds() {
        return new int[]{
                R.mipmap.home_icon_select,
                R.mipmap.study_icon_select,
                R.mipmap.question_icon_select,
                R.mipmap.classroom_icon_select,
                R.mipmap.my_icon_select,
        };
    }
}
