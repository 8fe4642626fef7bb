package com.duowan.makefriends.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper for screens as a phone shows them (a test with {@code qualifiers = "w360dp-h740dp"} and native
 * graphics): prints each shown view's place and size, saves a picture of the screen, and touches a control at its
 * middle as a finger does, failing where the control is 0 px, off the screen or not reached by the touch.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** Prints each shown view under the activity's window: class, id, place and size on the screen, text. */
    public static void dump(Activity activity) {
        System.out.println("[layout] " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "");
    }

    /** Prints each shown view under root (e.g. a dialog's window, dialog.getWindow().getDecorView()). */
    public static void dump(View root) {
        System.out.println("[layout] " + name(root));
        dump(root, "");
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = place(view);
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + name(view) + " " + r.left + "," + r.top
                + " " + r.width() + "x" + r.height() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** Saves a picture of the activity's window as target/screens/name.png. */
    public static void snap(Activity activity, String name) {
        snap(activity.getWindow().getDecorView(), name);
    }

    /** Saves a picture of root (e.g. a dialog's window) as target/screens/name.png. */
    public static void snap(View root, String name) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Checks that the control shows on the screen with a size, then touches its middle (down, a tap's wait, up)
     * through the window, and checks that the touch reached it (it, or the parent that takes its clicks, is pressed).
     */
    public static void touch(View control) {
        assertShown(control);
        View root = control.getRootView();
        Rect r = place(control);
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        StartedProgram.later(ViewConfiguration.getTapTimeout() + 10);
        View target = control;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        boolean reached = target.isPressed();
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        StartedProgram.idle();
        assertTrue(name(control) + " at " + r.toShortString() + " is covered: the touch did not reach it", reached);
    }

    /** Fails where the view is not shown, is 0 px, or (outside a scrolling list) lies off the screen. */
    public static void assertShown(View view) {
        assertTrue(name(view) + " is not shown", view.isShown());
        Rect r = place(view);
        assertTrue(name(view) + " is 0 px: " + r.toShortString(), r.width() > 0 && r.height() > 0);
        View root = view.getRootView();
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        assertTrue(name(view) + " at " + r.toShortString() + " is off the screen " + screen.toShortString(),
                scrolls(view) || screen.contains((int) r.exactCenterX(), (int) r.exactCenterY()));
    }

    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView
                    || p instanceof android.support.v4.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "#" + Integer.toHexString(view.getId());
        }
    }
}
