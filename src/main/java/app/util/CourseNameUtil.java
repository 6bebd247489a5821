/*
 * Looks up product names from a product list cached as JSON in preferences, and records details of
 * the course being downloaded into the same preferences.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;

import java.util.List;

/**
 * 课程相关工具类
 */
public class CourseNameUtil {

    /**
     * 根据产品ID获取产品名称
     */
    public static String getProductName(Context context, int proId) {
        // The result stays "" when nothing is cached, the JSON yields no list, or no entry has
        // proId. When ids repeat, the first match wins.
        String productName = "";
        String proListJson = PrefsHelper.getInstance(context).getString(Constants.pro_list);
        
        if (!TextUtils.isEmpty(proListJson)) {
            List<CourseProlistBean.DataBean> proList = JsonUtils.parseList(proListJson, CourseProlistBean.DataBean.class);
            if (proList != null && proList.size() > 0) {
                for (int i = 0; i < proList.size(); i++) {
                    if (proList.get(i).getId() == proId) {
                        productName = proList.get(i).getName();
                        break;
                    }
                }
            }
        }
        
        return productName;
    }


    /**
     * 保存下载信息到SP
     */
    public static void saveDownloadInfo(Context context,int courseId, String classUrl,
                                                 int proId, String proName, String speCourseName) {
        // The course id is always written, stored as a string (e.g. 42 → "42").
        PrefsHelper.getInstance(context).putString(Constants.courseId, "" + courseId);

        // A value of "-" (or a null URL) keeps whatever class URL was stored before. proId 0 and
        // proName "-" below are treated the same way, while speCourseName is always overwritten.
        if (classUrl != null && !classUrl.equals("-")) {
            PrefsHelper.getInstance(context).putString(Constants.class_url, classUrl);
        }

        if (proId != 0) {
            PrefsHelper.getInstance(context).putString(Constants.course_downloading_proid, "" + proId);
        }

        if (!proName.equals("-")) {
            PrefsHelper.getInstance(context).putString(Constants.course_downloading_proname, proName);
        }

        PrefsHelper.getInstance(context).putString(Constants.course_downloading_sname, speCourseName);
    }
}
