package com.teltemex.zhixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The start command (see README): launches the app from its launcher against the backend stand-in, then does the
 * steps given in -Dclicks (comma separated: a text taps the view showing it, long:TEXT long-presses it, @name taps
 * the view with that id, @name=text types the text into it, @name=sms:PHONE types the SMS code last sent to PHONE,
 * back presses Back, pick:FILE answers the app's picker request with FILE, wechat:CODE answers its WeChat login),
 * and after each step prints the top activity, its visible texts, the toasts shown and the intents sent to other
 * apps, and a PNG of the screen under target/screens/. Not part of the test run (its name is not a test's).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    int toasts, sent;

    @Test
    public void start() throws Exception {
        launch();
        show(0);
        String clicks = System.getProperty("clicks", "");
        int step = 0;
        for (String text : clicks.split(",")) {
            if (text.isEmpty()) continue;
            if (text.equals("back")) {
                back();
            } else if (text.startsWith("long:")) {
                waitFor(() -> find(text.substring(5)) != null);
                longClick(text.substring(5));
            } else if (text.startsWith("pick:")) {
                pick(new File(text.substring(5)));
            } else if (text.startsWith("wechat:")) {
                wechat(text.substring(7));
            } else if (text.startsWith("@") && text.contains("=")) {
                String[] idValue = text.substring(1).split("=", 2);
                String value = idValue[1].startsWith("sms:") ? BackendServer.smsCode(idValue[1].substring(4)) : idValue[1];
                if (value == null) throw new AssertionError("no SMS code was sent to " + idValue[1].substring(4));
                type(app().getResources().getIdentifier(idValue[0], "id", app().getPackageName()), value);
            } else if (text.startsWith("@")) {
                clickId(app().getResources().getIdentifier(text.substring(1), "id", app().getPackageName()));
            } else {
                waitFor(() -> find(text) != null);
                click(text);
            }
            show(++step);
        }
    }

    void show(int step) throws Exception {
        settle(Long.getLong("settle", 3000));
        Activity top = current();
        File png = new File("target/screens/step-" + step + ".png");
        screenshot(png);
        System.out.println("== step " + step + ": " + describe(top));
        System.out.println("   texts: " + texts());
        List<Toast> shown = shadowOf(app()).getShownToasts();
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        for (; toasts < shown.size(); toasts++) System.out.println("   toast: " + text.get(shadowOf(shown.get(toasts))));
        for (; sent < outside.size(); sent++) {
            Intent i = outside.get(sent);
            System.out.println("   outside: " + (i.getAction() != null ? i.getAction() : i.getComponent()) + (i.getData() != null ? " " + i.getData() : ""));
        }
        System.out.println("   screen: " + png.getPath());
    }
}
