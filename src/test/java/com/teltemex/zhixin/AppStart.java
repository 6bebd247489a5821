package com.teltemex.zhixin;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): launches the app from its launcher against the backend stand-in, then taps the
 * texts given in -Dclicks (comma separated; @name taps the view with that id, @name=text
 * types the text into it), and after each step prints the top activity, its visible texts and a
 * PNG of the screen under target/screens/. Not part of the test run (its name is not a test's).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        launch();
        show(0);
        String clicks = System.getProperty("clicks", "");
        int step = 0;
        for (String text : clicks.split(",")) {
            if (text.isEmpty()) continue;
            if (text.startsWith("@") && text.contains("=")) {
                String[] idValue = text.substring(1).split("=", 2);
                type(app().getResources().getIdentifier(idValue[0], "id", app().getPackageName()), idValue[1]);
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
        System.out.println("   screen: " + png.getPath());
    }
}
