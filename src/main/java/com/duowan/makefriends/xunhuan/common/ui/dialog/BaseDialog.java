/*
 * Base for dialog fragments that show inside a given fragment's child fragment manager and size
 * and set up their window when started. An optional Builder supplies cancel flags, a width and a
 * cancel listener. Without a Builder the window gets 80% of the screen width and wrap-content
 * height. The showing flag is set by show and cleared by the dismiss and cancel paths. onStart
 * applies the builder flags and resolves the cancel listener each time the dialog starts.
 */
package com.duowan.makefriends.xunhuan.common.ui.dialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.xunhuan.R;

import java.io.Serializable;
import java.util.Random;

public abstract class BaseDialog extends SafeDialogFragment {
    /**
     * Read in onCreate for the cancel flag and in onStart for size, flags and listener, so it must
     * be assigned before those run; null means defaults.
     */
    protected Builder builder;
    /**
     * Resolved size; 0 means not yet resolved, and onStart fills the width only once, so a later
     * builder width change is ignored.
     */
    private int dialogWidth, dialogHeight;
    private final Random random = new Random();
    private boolean showing = false;

    /**
     * Reads the "title" entry of the fragment arguments; arguments must have been set, and a
     * missing key yields null.
     */
    protected String getDialogTitle() {
        return getArguments().getString("title");
    }

    public static class Builder implements Serializable {
        /*
         * 是否可以取消
         */
        protected boolean cancelable = true;

        /*
         * 点击对话框外部是否可以取消
         */
        protected boolean canceledOnTouchOutside = true;


        /**
         * 0 means no explicit width; onStart then falls back to 80% of the screen width.
         */
        protected int width;

        protected Integer theme = 0;


        /**
         * Private, but BaseDialog reads it directly; when set it wins over the target fragment and
         * the activity.
         */
        private DialogInterface.OnCancelListener  cancelListener;

   }

    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        // A paused PauseAble host is skipped silently, so nothing is shown and showing stays
        // false.
        if (fragment instanceof PauseAble && ((PauseAble) fragment).isPaused()) {
            return;
        }

        String tag = getTag();
        if (tag == null) {
            // Fallback tag is a random int as text, for example "-1834920144"; it is not checked
            // for duplicates.
            tag = random.nextInt() + "";
        }

        SLog.info("BaseDialog", "dialog tag %s", tag);

        show(fragment.getChildFragmentManager(), tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set only after super.show returns, so an exception there leaves it false.
        showing = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        showing = false;
    }

    @Override
    public void dismiss() {
        // Errors from the superclass are logged and swallowed; showing is cleared only when
        // dismissal did not throw.
        try {
            super.dismiss();
            showing = false;
        } catch (Exception e) {
            SLog.e("BaseDialog", "dismiss dialog, error " + e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
            showing = false;
        } catch (Exception e) {
            SLog.e("BaseDialog", "dismissAllowingStateLoss dialog error " + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setStyle(STYLE_NO_TITLE, R.style.xh_DialogFragmentStyleOver11);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.xh_Translucent_NoTitle);
        }

        // Applied again to the Dialog object in onStart, together with canceledOnTouchOutside.
        if (builder != null) {
            setCancelable(builder.cancelable);
        }
    }

    /**
     * Lookup order is the builder listener, then p() if it implements the interface. getActivity() is used
     * only when p() is null. A non-null p() that does not implement the interface gives null, with
     * no fallback to getActivity().
     */
    protected DialogInterface.OnCancelListener getOnCancelListener() {
        if (builder != null && builder.cancelListener != null) {
            return builder.cancelListener;
        }

        // Uses the target fragment set on this dialog; the activity is asked only when there is no
        // target.
        Fragment callerFragment = getTargetFragment();
        if (callerFragment != null) {
            if (callerFragment instanceof DialogInterface.OnCancelListener) {
                return (DialogInterface.OnCancelListener) callerFragment;
            }
        } else {
            if (getActivity() instanceof DialogInterface.OnCancelListener) {
                return (DialogInterface.OnCancelListener) getActivity();
            }
        }

        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;

        if (dialogWidth == 0) {
            if (builder != null && builder.width != 0) {
                dialogWidth = builder.width;
            } else {
                // Example: a 1080-pixel-wide screen with no builder width gives 1080 * 0.8 = 864.
                dialogWidth = (int) (DimensionUtil.getScreenWidth(getActivity()) * 0.8);
            }
        }
        if (dialogHeight == 0) {
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        if (builder != null) {
            getDialog().setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            getDialog().setCancelable(builder.cancelable);
        }
        // Runs on every start, so a null result clears any listener set before.
        getDialog().setOnCancelListener(getOnCancelListener());
    }

    /**
     * Hosts implement this so that showFragment skips showing while isPaused() returns true.
     */
    public interface PauseAble {

        boolean isPaused();
    }
}
