package com.teltemex.zhixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.teltemex.zhixin.model.ApiServiceManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.PrefsHelper;
import app.util.SystemPrefs;
import app.util.UserInfoSaver;
import stubs.backend.BackendServer;

/**
 * Drives the app as a user would under Robolectric, against the backend stand-in: keeps the activities the app starts
 * in a stack as the system does (results, pause, resume, Back), runs the services it starts, clicks views by their
 * text, waits for replies, reads what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /** The student account that the backend stand-in ships. */
    protected static final String PHONE = "13800138000", PASSWORD = "abc12345";
    protected static int port;
    protected final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity of the stack was started with (-1: no result asked). */
    final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The windows (its own, its dialogs and pop-ups) of each covered activity, hidden until it comes back. */
    final Map<Activity, List<View>> hidden = new HashMap<>();
    /** Intents the app sent to other apps (dialler, chooser, installer…), in order. */
    protected final List<Intent> outside = new ArrayList<>();
    /** The last request for a result sent to another app (not the system's permission dialog), who asked, with what code. */
    protected Intent asked;
    Activity asker;
    int askCode;
    /** The services the app has started and not stopped, by class name. */
    protected final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    int startId;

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
        // As on a phone: external storage is mounted and the media player knows the app's raw beep (read from the
        // resource file at its offset; the host's player names such a source by descriptor, new at each opening).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DataSource.setFileDescriptorTransform((fd, offset) -> "resources at " + offset);
        AssetFileDescriptor beep = app().getResources().openRawResourceFd(R.raw.beep);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beep.getFileDescriptor(), beep.getStartOffset(), beep.getLength()), new ShadowMediaPlayer.MediaInfo());
    }

    /** Restarts the backend stand-in with one piece of its data replaced. */
    protected void backendWith(String from, String to) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/data/backend.json")), StandardCharsets.UTF_8);
        if (!data.contains(from)) throw new AssertionError("the data holds no " + from);
        Path f = Files.createTempFile("backend", ".json");
        Files.write(f, data.replace(from, to).getBytes(StandardCharsets.UTF_8));
        System.setProperty("zhixin.backend.data", f.toString());
        try {
            BackendServer.start(port);
        } finally {
            System.clearProperty("zhixin.backend.data");
        }
    }

    @After
    public void closeActivities() {
        ActivityController<? extends Activity> top = top();
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                if (stack.get(i) == top) top.pause().stop();
                if (!stack.get(i).get().isDestroyed()) stack.get(i).destroy();
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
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
        return start(cls, intent, -1);
    }

    /** Starts an activity over the top one, which is paused and stopped (its windows hidden), as the system does. */
    <T extends Activity> T start(Class<T> cls, Intent intent, int requestCode) {
        ActivityController<? extends Activity> below = top();
        List<View> covered = roots();
        covered.removeIf(v -> v.getVisibility() != View.VISIBLE);
        if (below != null) below.pause();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) {
            below.stop();
            for (View v : covered) v.setVisibility(View.INVISIBLE);
            hidden.put(below.get(), covered);
        }
        stack.add(c);
        requestCodes.put(c.get(), requestCode);
        idle();
        return c.get();
    }

    /** The controller of the top activity: the last one not destroyed. */
    ActivityController<? extends Activity> top() {
        for (int i = stack.size() - 1; i >= 0; i--) if (!stack.get(i).get().isDestroyed()) return stack.get(i);
        return null;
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

    /**
     * Does what the system does with what the app asked since the last call: starts, in order, every activity of the
     * app it started (intents to other apps go to outside); when the top one has finished, hands its result to the one
     * below (if it was started for one), which is restarted and resumed; runs the services it started or stopped.
     */
    @SuppressWarnings("unchecked")
    protected void follow() {
        while (true) {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                int code = requestCode(next);
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app().getPackageName())) {
                    outside.add(next);
                    if (code >= 0 && top() != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        asked = next;
                        asker = top().get();
                        askCode = code;
                    }
                    continue;
                }
                try {
                    start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next, code);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            ActivityController<? extends Activity> top = top(), below = null;
            for (ActivityController<? extends Activity> c : stack) {
                if (c != top && c.get().isFinishing() && !c.get().isDestroyed()) c.destroy();
                if (c != top && !c.get().isDestroyed()) below = c;
            }
            if (top == null || !top.get().isFinishing()) break;
            top.pause();
            if (below != null) comeBack(below, requestCodes.get(top.get()), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            top.stop().destroy();
            idle();
        }
        runServices();
    }

    /** The request code the app started this intent with (-1: none), from the record of every start. */
    static int requestCode(Intent started) {
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(app()).getNextStartedActivityForResult()) != null) if (r.intent == started) return r.requestCode;
        return -1;
    }

    /** Brings back a stopped activity: restarted, handed the result it asked for (if any), resumed. */
    void comeBack(ActivityController<? extends Activity> c, int requestCode, int resultCode, Intent data) {
        c.restart();
        if (requestCode >= 0) shadowOf(c.get()).callOnActivityResult(requestCode, resultCode, data);
        List<View> windows = hidden.remove(c.get());
        if (windows != null) for (View v : windows) v.setVisibility(View.VISIBLE);
        c.resume();
    }

    /** Creates and starts the services the app started, and destroys those it stopped, as the system would. */
    @SuppressWarnings("unchecked")
    void runServices() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            if (i.getComponent() == null) continue;
            String name = i.getComponent().getClassName();
            try {
                if (!services.containsKey(name)) services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            services.get(name).withIntent(i).startCommand(0, ++startId);
        }
        while ((i = shadowOf(app()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> s = it.next();
            if (shadowOf(s.get()).isStoppedBySelf()) {
                it.remove();
                s.destroy();
            }
        }
    }

    /** The running service of this class, or null. */
    protected <S extends Service> S service(Class<S> cls) {
        follow();
        ServiceController<? extends Service> s = services.get(cls.getName());
        return s == null ? null : cls.cast(s.get());
    }

    /** Presses Back on the top window that takes keys: a showing dialog or pop-up first, else the top activity. */
    protected void back() {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.getVisibility() != View.VISIBLE || (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
            return;
        }
        throw new AssertionError("no window takes the Back key");
    }

    /** Answers the last request for a result sent to another app (a picker, a chooser) with this file, as the picker would. */
    protected void pick(File file) {
        if (asker == null) throw new AssertionError("the app has asked no other app for a result");
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() != asker) continue;
            if (c == top()) c.pause().stop();
            comeBack(c, askCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        }
        asker = null;
        idle();
    }

    /** WeChat answers the app's login request with this auth code: it starts the app's WXEntryActivity with a SendAuth.Resp. */
    protected void wechat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_cz_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        if (!MMessageActV2.send(app(), args)) throw new AssertionError("WeChat's answer did not reach the app");
        follow();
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

    /** Whether a screen's loading spinner (a dialog or popup window holding only a ProgressBar) is up. */
    protected static boolean spinning() {
        for (View root : roots()) {
            View content = root.findViewById(android.R.id.content);
            View v = content != null ? content : root;
            while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 1) v = ((ViewGroup) v).getChildAt(0);
            if (v instanceof ProgressBar && root.isShown()) return true;
        }
        return false;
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
        click(view(id));
    }

    /** The visible view with this id in the topmost window that has one. */
    protected static View view(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findId(roots.get(i), id);
            if (v != null) return v;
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

    /** Taps the view as a finger would: the nearest parent that takes taps clicks, or the list whose row it is in. */
    protected void click(View v) {
        View target = tapped(v, false);
        if (target.getParent() instanceof AdapterView && !target.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
        idle();
    }

    /** Long-presses the view showing this text (or its nearest parent that takes long presses) and lifts the finger: as on a phone, a long press that no listener consumes then ends in a tap. */
    protected void longClick(String text) {
        TextView v = find(text);
        if (v == null) throw new AssertionError("no view shows '" + text + "'; the screen shows " + texts());
        View target = tapped(v, true);
        if (!target.performLongClick() && target.isClickable()) target.performClick();
        idle();
    }

    /** The view that takes a tap (or long press) on v: v or its nearest parent that does, or the list row; it must be enabled. */
    static View tapped(View v, boolean longPress) {
        View target = v;
        while (!(longPress ? target.isLongClickable() : target.isClickable()) && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        for (View p = target; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (!p.isEnabled()) throw new AssertionError("a tap on " + label(v) + " does nothing: " + (p == target ? "it" : label(p) + " around it") + " is disabled");
        }
        return target;
    }

    static String label(View v) {
        return v instanceof TextView && ((TextView) v).getText().length() > 0 ? "'" + ((TextView) v).getText() + "'" : v.getClass().getSimpleName();
    }

    /** Types the text into the visible field with this id in the topmost window that has one. */
    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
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
