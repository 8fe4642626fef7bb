/*
 * Static helpers with no shared state: builders for ViewGroup, FrameLayout and RelativeLayout
 * layout params, the app's own PackageInfo, a channel-based file copy that reports failure as
 * false, a dip-to-pixel conversion and a main-thread check.
 */
package com.duowan.makefriends.vl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/** Small helpers of the VL layer: layout params, package info, file copy, thread check. */
public class VLUtils {

    public static ViewGroup.LayoutParams paramsGroup(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    /** Frame layout params placed at (left, top) by margins. */
    public static FrameLayout.LayoutParams paramsFrame(int width, int height, int left, int top) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // With the frame's default top-start placement, the margins set the offset:
        // paramsFrame(100, 50, 20, 30) puts a 100x50 child 20 px from the left and 30 px from the
        // top.
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    /** Full-width relative layout params of the given height. */
    public static RelativeLayout.LayoutParams paramsRelative(int height) {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public static PackageInfo getSelfPackageInfo(Context context, int flags) {
        try {
            // Looks up the calling app's own package name; a NameNotFoundException is rethrown
            // unchecked, so callers never get null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Copies src to dst; false when the copy failed. */
    public static boolean copyFileByChannel(File src, File dst) {
        try {
            copy(src, dst);
            return true;
        } catch (IOException e) {
            // A failure to open, read or write is logged with the source file and turns into
            // false; dst may already exist, truncated or partly written.
            VLDebug.logE("copy %s failed: %s", src, e.getMessage());
            return false;
        }
    }

    private static void copy(File src, File dst) throws IOException {
        // The nested try blocks close the output before the input, and still close the input when
        // opening the output throws.
        FileInputStream in = new FileInputStream(src);
        try {
            FileOutputStream out = new FileOutputStream(dst);
            try {
                FileChannel inChannel = in.getChannel();
                // Copies channel to channel from position 0, for the source's size at the time of
                // the call.
                inChannel.transferTo(0, inChannel.size(), out.getChannel());
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Dips to whole pixels at the screen's density. */
    public static int dip2px(float dp) {
        return com.duowan.makefriends.framework.util.DimensionUtil.dipToPx(dp);
    }

    public static boolean threadInMain() {
        // True only when the calling thread's looper is the main looper; a thread without a looper
        // gets null from myLooper and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
