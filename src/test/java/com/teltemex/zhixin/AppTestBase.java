package com.teltemex.zhixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.teltemex.zhixin.model.ApiServiceManager;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.PrefsHelper;
import app.util.SystemPrefs;
import app.util.UserInfoSaver;
import stubs.backend.BackendServer;

/**
 * Drives the app as a user would under Robolectric, against the backend stand-in: starts activities the app itself
 * starts, clicks views by their text, waits for replies, reads what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /** The student account that the backend stand-in ships. */
    protected static final String PHONE = "13800138000", PASSWORD = "abc12345";
    protected static int port;
    protected final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent to other apps (dialler, chooser, installer…), in order. */
    protected final List<Intent> outside = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        port = BackendServer.start(port);
        System.setProperty("zhixin.backend", "http://127.0.0.1:" + port);
        // FileProvider keeps the folders of the first test's app for good; each test has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The app's HTTP clients (and their cache, keyed by URL only) are built once; each test gets new ones.
        Field api = ApiServiceManager.class.getDeclaredField("mManager");
        api.setAccessible(true);
        api.set(null, null);
    }

    @After
    public void closeActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
    }

    /** Signs the shipped student in through the backend and stores what the app stores after a login, with consent given. */
    protected void signIn() throws Exception {
        signIn(PHONE, PASSWORD);
    }

    protected void signIn(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/account/acc_login_v2").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("phone=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        UserDataBean data = new Gson().fromJson(reply.get("data"), UserDataBean.class);
        UserInfoSaver.save(Robolectric.buildActivity(Activity.class).create().get(), data, false);
        SystemPrefs.getInstance(app()).putInt(Constants.isFirst, 1);
        PrefsHelper.getInstance(app()).putInt(Constants.yinsi, 1);
    }

    /** Opens the home screen as the app does after a login, on the given tab (1..5). */
    protected HomeActivity home(int tab) {
        return start(HomeActivity.class, new Intent(app(), HomeActivity.class).putExtra("tab", tab));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity as the launcher would. */
    protected MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), MainActivity.class);
        return start(MainActivity.class, intent);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        idle();
        return c.get();
    }

    /** The activity on top, after starting whatever the app has asked to start. */
    protected Activity current() {
        follow();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** Starts, in order, every activity of the app it has asked to start since the last call; the others go to outside. */
    @SuppressWarnings("unchecked")
    protected void follow() {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                outside.add(next);
                continue;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                start(cls, next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Runs the main looper's due tasks and moves its clock a little. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the app's clock and the backend's replies go on until the condition holds (at most ten seconds). */
    protected boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            follow();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets the app run for this long in real time (its clock moves on meanwhile). */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits until the top activity is of this class. */
    protected <T extends Activity> T waitForActivity(Class<T> cls) {
        if (!waitFor(() -> cls.isInstance(current()))) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but the top is " + describe(current()));
        }
        return cls.cast(current());
    }

    static String describe(Activity a) {
        return a == null ? "nothing" : a.getClass().getSimpleName();
    }

    /** The window roots: the activities' decor views, dialogs and pop-ups, in the order they were added. */
    @SuppressWarnings("unchecked")
    protected static List<View> roots() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object g = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(g));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews (buttons and edits included) in every window, top window last. */
    protected static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected static boolean shows(String text) {
        for (String t : texts()) if (t.contains(text)) return true;
        return false;
    }

    /** Finds the visible view showing this text in the topmost window that has one. */
    protected static TextView find(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView v = find(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing this text (or its nearest clickable parent), as a tap would. */
    protected void click(String text) {
        TextView v = find(text);
        if (v == null) throw new AssertionError("no view shows '" + text + "'; the screen shows " + texts());
        click(v);
    }

    /** Clicks the visible view with this id in the topmost window that has one. */
    protected void clickId(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findId(roots.get(i), id);
            if (v != null) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no visible view with id " + app().getResources().getResourceEntryName(id));
    }

    static View findId(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findId(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected void click(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
    }

    /** Draws the topmost window into a PNG (needs @GraphicsMode(NATIVE) on the test). */
    protected static void screenshot(File file) throws Exception {
        List<View> roots = roots();
        Bitmap bitmap = null;
        for (View root : roots) {
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
            }
            Canvas canvas = new Canvas(bitmap);
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
        }
        if (bitmap == null) return;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
