/*
 * Device stand-in: the program's start. It starts the backend stand-in on 127.0.0.1, points the
 * app's setting (jinshang.server) at it and launches the launcher activity under Robolectric, then
 * reads commands, one a line, from standard input and does the host's part: it follows the
 * activities the app starts and finishes, lets background work finish after each command (the
 * network, then the main looper, with the clock following real time) and prints the top screen,
 * the latest toast, open dialogs and popups, and each Intent handed to the host.
 * Commands: tap ID-or-TEXT, type ID TEXT, swipe PAGER next|prev, pick IMAGE-FILE, back, screen,
 * shot PNG-FILE, quit; a name may end in #N for the Nth such view on the screen.
 * TabHost and its TabSpec run their own Android code here, in place of Robolectric's shadows.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp", shadows = {Device.RealTabHost.class, Device.RealTabSpec.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    /** Lets TabHost run its own code, so its tabs sit in the TabWidget and take taps there. */
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Backend backend;
    private long clock;
    private int toasts;
    private Activity pickActivity;
    private Intent pickIntent;

    @Test
    public void session() throws Exception {
        backend = Backend.start();
        System.setProperty(com.nornevo.jinshang.net.RxRetrofitHelper.SERVER_PROPERTY, backend.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        clock = System.nanoTime();
        start(launch);
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !stack.isEmpty()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split(" ", 3);
            if (words[0].equals("quit")) {
                break;
            }
            try {
                command(words);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            settle();
            if (!words[0].equals("shot")) {
                print();
            }
        }
        backend.stop();
    }

    private void command(String[] words) throws Exception {
        switch (words[0]) {
            case "screen":
                break;
            case "tap":
                tap(find(line(words, 1)));
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "swipe":
                swipe(find(words[1]), words.length > 2 && words[2].equals("prev"));
                break;
            case "back":
                List<View> roots = roots();
                View top = roots.get(roots.size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "pick":
                pick(new File(line(words, 1)));
                break;
            case "shot":
                shot(new File(line(words, 1)));
                break;
            default:
                System.out.println("unknown command; use tap, type, swipe, pick, back, screen, shot, quit");
        }
    }

    private static String line(String[] words, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(words, from, words.length));
    }

    // Only the CLEAR_TOP and SINGLE_TOP flags of the Intent are honoured here; the manifest's
    // launchMode and all other flags are ignored, unlike Android, which applies them when it
    // places the activity in a task.
    private void start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // With single top the found activity stays and takes the intent, else it is made anew.
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getComponentName().equals(intent.getComponent())) {
                    boolean resumed = i == stack.size() - 1;
                    while (stack.size() > (singleTop ? i + 1 : i)) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    if (singleTop && resumed) {
                        stack.get(i).newIntent(intent);
                        return;
                    }
                    if (singleTop) {
                        stack.get(i).restart().newIntent(intent).resume();
                        return;
                    }
                    break;
                }
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    /** Starts the app's own activities, hands the others to the host, pops finished ones. */
    private boolean follow() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                start(intent);
                continue;
            }
            // An Intent for another app is only printed and nothing is started for it, unlike a
            // device, where the system would resolve it and launch the matching app.
            System.out.println("intent to host: " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
                    + (intent.getType() == null ? "" : " type " + intent.getType()));
            // Only a gallery pick or a camera capture can be answered later, through the pick
            // command; any other Intent handed to the host never returns a result to the activity
            // that asked.
            if (Intent.ACTION_PICK.equals(intent.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                pickActivity = top();
                pickIntent = intent;
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            changed = true;
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
        return changed;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the network and the main looper finish, the clock following real time. */
    private void settle() throws InterruptedException {
        int quiet = 0;
        int requests = -1;
        for (int round = 0; round < 800 && quiet < 6; round++) {
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
            clock = now;
            boolean busy = follow() | backend.inFlight.get() > 0 | backend.requests.get() != requests;
            frame();
            requests = backend.requests.get();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /** Draws each window, as a display would, so that scrolls and animations move on. */
    private void frame() {
        if (!stack.isEmpty()) {
            for (View root : roots()) {
                // The frame is recorded into a Picture that is then dropped, so nothing reaches a
                // display; it only lets drawing-driven scrolls and animations advance.
                root.draw(new android.graphics.Picture().beginRecording(root.getWidth(), root.getHeight()));
            }
        }
    }

    private void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's drag across two thirds of the view, to the left for the next page. */
    private void swipe(View view, boolean previous) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float y = location[1] + view.getHeight() / 2f;
        float from = location[0] + view.getWidth() * (previous ? 1 : 5) / 6f;
        float to = location[0] + view.getWidth() * (previous ? 5 : 1) / 6f;
        View root = view.getRootView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(),
                    step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        }
        for (int frame = 0; frame < 40; frame++) { // the page settles before the next command
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            frame();
        }
        clock = System.nanoTime();
    }

    private void pick(File file) throws Exception {
        if (pickIntent == null) {
            System.out.println("no gallery or camera request is waiting");
            return;
        }
        Intent result = new Intent();
        if (Intent.ACTION_PICK.equals(pickIntent.getAction())) {
            result.setData(Uri.fromFile(file.getAbsoluteFile()));
        } else {
            Uri output = pickIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(file.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(pickActivity).receiveResult(pickIntent, Activity.RESULT_OK, result);
        pickIntent = null;
    }

    private void shot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            if (root != decor) {
                // Every dialog or popup is drawn centred over a half-transparent dim, whatever its
                // gravity or offset, unlike Android, which places each window by its own layout
                // parameters.
                canvas.drawColor(0x80000000);
                canvas.save();
                canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            if (root != decor) {
                canvas.restore();
            }
        }
        File parent = file.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** The top activity's window, then the dialogs and popups shown over it. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        roots.add(decor);
        List<View> windows;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            windows = new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (View window : windows) {
            boolean activityWindow = false;
            for (ActivityController<? extends Activity> controller : stack) {
                activityWindow |= controller.get().getWindow().getDecorView() == window;
            }
            if (!activityWindow && window.isShown()) {
                roots.add(window);
            }
        }
        return roots;
    }

    /** The view with that id name or text in the topmost window that shows one; NAME#N: the Nth. */
    private View find(String name) {
        int nth = 1;
        java.util.regex.Matcher numbered = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(name);
        if (numbered.matches()) {
            name = numbered.group(1);
            nth = Integer.parseInt(numbered.group(2));
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), name, found);
            if (found.size() >= nth) {
                return found.get(nth - 1);
            }
            if (!found.isEmpty()) {
                throw new IllegalArgumentException("only " + found.size() + " views " + name + " on the screen");
            }
        }
        throw new IllegalArgumentException("no view " + name + " on the screen");
    }

    private void find(View view, String name, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        if (name.equals(idName(view)) || (view instanceof TextView && name.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), name, found);
            }
        }
    }

    /** Shown and inside the window; a WebView counts when shown, as Robolectric gives it no size. */
    private static boolean onScreen(View view) {
        return view.isShown() && (view instanceof android.webkit.WebView || view.getGlobalVisibleRect(new Rect()));
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() & 0xff000000) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<View> roots = roots();
        System.out.println("screen: " + top().getClass().getSimpleName());
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                System.out.println((roots.get(i).getClass().getName().contains("Popup") ? "popup" : "dialog") + ":");
            }
            print(roots.get(i));
        }
    }

    private void print(View view) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(text.getText());
            if (text.getText().length() == 0 && text.getHint() != null) {
                line.append("[").append(text.getHint()).append("]");
            }
        } else if (view instanceof android.webkit.WebView) {
            line.append(((android.webkit.WebView) view).getUrl());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line.append("<image>");
        } else if (id == null || !view.isClickable()) {
            line = null;
        }
        if (line != null && (id != null || line.length() > 0)) {
            if (!view.isEnabled()) {
                line.append(" (disabled)");
            }
            if (view.isSelected() || (view instanceof Checkable && ((Checkable) view).isChecked())) {
                line.append(" (selected)");
            }
            System.out.println("  " + (id == null ? line : line.length() == 0 ? id : id + ": " + line));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
