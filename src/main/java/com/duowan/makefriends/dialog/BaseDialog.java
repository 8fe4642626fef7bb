package com.duowan.makefriends.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.duowan.makefriends.SafeDialogFragment;

import java.io.Serializable;

/**
 * Base of the older dialog fragments. A dialog is made by its Builder (kept in builder) and shown
 * on an activity or inside a fragment; a host that is PauseAble and paused gets no dialog.
 */
public abstract class BaseDialog extends SafeDialogFragment {

    /** A host that can say it is paused. */
    public interface PauseAble {
        boolean isPaused();
    }

    /**
     * The dialog's settings: requestCode is handed back to the dialog's listener; the title (none
     * when empty) and whether a touch outside closes the dialog.
     */
    public static class Builder implements Serializable {
        public int requestCode;
        protected String title;
        protected boolean canceledOnTouchOutside = true;

        public String getTitle() {
            return title;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }

    protected Builder builder;

    /** The title the dialog was built with; null when it has none. */
    public String getTitle() {
        return builder != null ? builder.getTitle() : null;
    }

    private String tag() {
        return getClass().getSimpleName();
    }

    /** Shows the dialog on the activity, unless it is finishing or paused. */
    public void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof PauseAble && ((PauseAble) activity).isPaused()) {
            return;
        }
        show(activity.getSupportFragmentManager(), tag());
    }

    /** Shows the dialog as a child of the fragment, while the fragment is added. */
    public void show(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        show(manager, tag());
    }

    public void showFragment(Fragment fragment) {
        show(fragment);
    }

    private int width;
    private int height;

    /** Window width in px applied when the dialog starts; 0 keeps wrap_content. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Window height in px applied when the dialog starts; 0 keeps wrap_content. */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder != null && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        }
        if ((width > 0 || height > 0) && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width > 0 ? width : android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** True while the dialog is added and its window is showing. */
    public boolean isShown() {
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }
}
