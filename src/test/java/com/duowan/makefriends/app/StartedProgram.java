package com.duowan.makefriends.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.SignalServer;

/**
 * Test helper for tests that go through the program's start (their class says
 * {@code @Config(application = MFTPatchApplication.class)}): a user signs in by SMS at the sign-in server, the
 * launcher splash hands over to the home screen, and the test goes on from there through the app's own navigation.
 */
public final class StartedProgram {

    /** The activities opened through this helper, destroyed by closeAll. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private StartedProgram() {
    }

    /** Runs what the main looper holds, giving the SDK's worker threads time between passes. */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the user of this phone number in (signing up on first use) and returns the user's uid. */
    public static long signIn(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    /** Signs in, starts the launcher and opens the screen it moves on to: the home screen. */
    public static HomeActivity home(String phone) {
        signIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        OPENED.add(Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup());
        idle();
        return open(HomeActivity.class);
    }

    /** Clicks the view and idles. */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /**
     * The next activity of this class that the app asked for; its requests for other screens (such as the home
     * screen's permission requests) are passed over.
     */
    public static Intent next(Class<? extends Activity> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("the app asked for no " + type.getSimpleName());
    }

    /** Starts the next activity of this class that the app asked for (closeAll destroys it). */
    public static <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, next(type)).setup();
        OPENED.add(controller);
        idle();
        return controller.get();
    }

    /** Destroys the activities opened here, so that their models and subscriptions end with the test. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyFinishedByTheApp) {
                // the app finished or destroyed it itself
            }
        }
        OPENED.clear();
        idle();
    }

    /** Lets the main looper's clock run on by ms (delayed posts fall due), then idles. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle();
    }

    /** Lets the app run until the condition holds, at most about 5 s of its clock. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            later(100);
        }
        return condition.getAsBoolean();
    }

    /** The first fragment of the type among the activity's fragments and their children (depth first), or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Clicks the home tab of this id (R.id.tab_game / tab_room / tab_msg / tab_me); returns the tabs' fragment. */
    public static HomeRootFragment tab(FragmentActivity home, int tabId) {
        HomeRootFragment root = find(home, HomeRootFragment.class);
        assertNotNull("no HomeRootFragment", root);
        click(root.getView().findViewById(tabId));
        return root;
    }

    /** Lays the activity's window out tall, so that lists bind all their rows, and idles. */
    public static void layout(Activity activity) {
        layOutTall(activity.getWindow().getDecorView());
        idle();
    }

    /**
     * The row that holds this text, of the list that root is or holds (every list under root, depth first), or
     * null; a RecyclerView is scrolled to each of its rows in turn, as a person would.
     */
    public static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
                if (holder != null && holds(holder.itemView, text)) {
                    return holder.itemView;
                }
            }
            return null;
        }
        if (root instanceof AdapterView) {
            ViewGroup list = (ViewGroup) root;
            layOutTall(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (holds(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out tall (all its rows bound) and returns its first row that holds a view of this id, or null. */
    public static View rowWith(ViewGroup list, int viewId) {
        layOutTall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(viewId) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Lays the list out tall (all its rows bound) and returns the row at this position. */
    public static View rowAt(ViewGroup list, int position) {
        layOutTall(list);
        return list.getChildAt(position);
    }

    /** Lays the view out tall and tells whether it shows this text. */
    public static boolean shows(View root, String text) {
        layOutTall(root);
        return withText(root, text) != null;
    }

    private static void layOutTall(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }

    /** The first view of the type under root (depth first), or null. */
    public static <T extends View> T view(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = view(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view under root with exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps what shows this text as a person would (scrolling the lists until it shows): a list row through its
     * list's item click, else the nearest view (itself or a parent) that listens for clicks.
     */
    public static void tap(View root, String text) {
        View shown = withText(root, text);
        for (int i = 0; shown == null && i < 10; i++) {
            // rows further down a list get views as it scrolls
            scrollLists(root);
            idle();
            shown = withText(root, text);
        }
        if (shown == null) {
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            throw new AssertionError("nothing shows '" + text + "'; shown:" + texts);
        }
        for (View v = shown; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            if (v.hasOnClickListeners()) {
                click(v);
                return;
            }
        }
        click(shown);
    }

    private static void scrollLists(View root) {
        if (root instanceof RecyclerView && root.isShown()) {
            root.scrollBy(0, Math.max(root.getHeight() / 2, 100));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollLists(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Types the text into the field one key at a time, as input filters and watchers expect. */
    public static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        idle();
    }

    /** Prints what the activity's screen shows: its visible texts, so a person can follow the run. */
    public static void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Closes the opened activities and signs out if somebody is signed in (for @After). */
    public static void signOut() {
        closeAll();
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }
}
