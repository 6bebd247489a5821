package com.teltemex.zhixin;

import com.teltemex.zhixin.activity.course.audition.AuditionCourseActivity;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.base.Constants;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.util.PrefsHelper;
import app.util.SystemPrefs;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisualProbe extends AppTestBase {
    @Test
    public void login() throws Exception {
        SystemPrefs.getInstance(app()).putInt(Constants.isFirst, 1);
        PrefsHelper.getInstance(app()).putInt(Constants.yinsi, 1);
        launch();
        waitForActivity(LoginActivity.class);
        settle(1000);
        screenshot(new File("target/screens/login.png"));
        System.out.println("LOGIN " + texts());
    }

    @Test
    public void tabs() throws Exception {
        signIn();
        for (int i = 1; i <= 5; i++) {
            home(i);
            settle(3000);
            screenshot(new File("target/screens/home" + i + ".png"));
            System.out.println("HOME" + i + " " + texts());
            closeActivities();
        }
    }

    @Test
    public void player() throws Exception {
        signIn();
        home(1);
        waitFor(() -> shows("试听"));
        click("试听");
        waitForActivity(AuditionCourseActivity.class);
        settle(2000);
        screenshot(new File("target/screens/audition.png"));
        clickId(R.id.course_audition_item_audition_action);
        waitForActivity(NewSpeedPlayActivity.class);
        settle(3000);
        screenshot(new File("target/screens/player.png"));
        System.out.println("PLAYER " + texts());
    }
}
