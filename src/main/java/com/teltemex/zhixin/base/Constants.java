/*
 * Holds fixed strings, static fields that any class may overwrite at run time, and the preference
 * keys under which PrefsHelper stores values. BaseActivity and BaseFragment read the session token
 * under token. BaseApp starts its SDKs only when the int under yinsi is 1, and
 * BaseActivity.networkMessage looks for hostError inside exception text.
 */
package com.teltemex.zhixin.base;

import android.app.Activity;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.zhixin.bean.topic.ProjectNewBean;

import java.util.List;

/**
 * App-wide constants: preference keys, fixed strings, and a few shared mutable references.
 */
public class Constants {

    // Fixed strings
    public static final String BASEURL = "https://api.school.example/";
    /**
     * Passed to WXAPIFactory and registerApp in BaseApp.initAbs, and copied into WX_PAY_APP_ID
     * when the class loads.
     */
    public static final String WX_APP_ID = "wx0000000000000000";
    /** Text carried by the exception message when the host name cannot be resolved (no network). */
    public static final String hostError = "Unable to resolve host";

    // Shared mutable state
    public static Activity Activity;
    /**
     * Static and non-final: each is null until some class assigns it, and whatever is assigned
     * stays reachable until replaced, so readers must check for null.
     */
    public static FragmentTabHost TAB_HOST;
    public static ViewPager ORDERPAGER;
    public static List<ProjectNewBean.DataBean> listIndexData;
    /** Support phone; replaced by the value from the server settings. */
    public static String PHONE = "400-000-0000";
    public static String PHONES = "010-00000000";
    /** Complaints phone; replaced by the value from the server settings. */
    public static String PHONETS = "400-000-0001";
    /**
     * Starts equal to WX_APP_ID but, being non-final, can be pointed at another id at run time.
     */
    public static String WX_PAY_APP_ID = WX_APP_ID;

    // Preference keys: user and session
    public static final String token = "token";
    /**
     * Each key's value equals its field name; changing a value makes the app read a different
     * stored entry, so data saved under the old key is no longer found.
     */
    public static final String is_stu = "is_stu";
    public static final String user_info = "user_info";
    public static final String userphone = "userphone";
    public static final String stu_id = "stu_id";
    public static final String stu_name = "stu_name";
    public static final String nickname = "nickname";
    public static final String stu_file = "stu_file";
    public static final String stu_email = "stu_email";
    public static final String wxopenid = "wxopenid";
    public static final String wxnikename = "wxnikename";
    public static final String fddtoken = "fddtoken";
    public static final String isFirst = "isFirst";
    /**
     * BaseApp.onCreate starts the consent-gated SDKs only when PrefsHelper returns 1 for this key;
     * any other value leaves them unstarted at launch.
     */
    public static final String yinsi = "yinsi";
    public static final String tongzhiDay = "tongzhiDay";
    public static final String logAppVersion = "logAppVersion";
    public static final String fourphone = "fourphone";
    public static final String tsphone = "tsphone";
    public static final String refsh = "refsh";
    public static final String UPDATEANDROID = "UPDATEANDROID";

    // Preference keys: projects and subjects
    public static final String pro_list = "pro_list";
    public static final String like_list = "like_list";
    public static final String PROJECTLIST = "PROJECTLIST";
    public static final String inte_pid = "inte_pid";
    public static final String indexHomePid = "indexHomePid";
    public static final String indexHomePame = "indexHomePame";
    public static final String indexHomeCrmPid = "indexHomeCrmPid";
    public static final String new_pid = "new_pid";
    public static final String new_pname = "new_pname";
    public static final String new_sid = "new_sid";
    public static final String new_sname = "new_sname";
    public static final String new_index_pid = "new_index_pid";
    public static final String new_index_name = "new_index_name";
    public static final String tiSelectSid = "tiSelectSid";
    public static final String tiSelectSname = "tiSelectSname";
    public static final String STUSELECT = "STUSELECT";
    public static final String SUBJECT = "SUBJECT";
    public static final String trial = "trial";
    public static final String trialPid = "trialPid";
    public static final String num = "num";

    // Preference keys: courses, downloads and live
    public static final String courseId = "courseId";
    public static final String courseSelectSid = "courseSelectSid";
    public static final String courseSelectSname = "courseSelectSname";
    public static final String COURSESELECTSUBJECTJSON = "COURSESELECTSUBJECTJSON";
    public static final String course_home_select_pid = "course_home_select_pid";
    public static final String course_home_select_sid = "course_home_select_sid";
    public static final String course_downloading_proid = "course_downloading_proid";
    public static final String course_downloading_proname = "course_downloading_proname";
    public static final String course_downloading_sname = "course_downloading_sname";
    public static final String class_type = "class_type";
    public static final String class_url = "class_url";
    public static final String DOWNYEAR = "DOWNYEAR";
    public static final String SHOWdirect = "SHOWdirect";
    public static final String liveuid = "liveuid";
    public static final String liveroomid = "liveroomid";
    public static final String liveusername = "liveusername";
    public static final String livepassword = "livepassword";
}
