/*
 * Shows a GroupImView inside a full-screen, cancelable dialog built on the current activity.
 * show() fires a mark-all-read notification and resumes the view, and dismiss() pauses it and
 * clears the current open group. The static isShowing flag follows window attach and detach. The
 * constructor registers the dialog with NotificationCenter, and onDestory must be called to
 * unregister it and destroy the view. A disband or kick for any group id dismisses the dialog.
 */
package com.duowan.makefriends.groupim;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

public class GroupImDialog extends SafeDialog implements ITribeGroupCallback.ITribeBeDisbandCallback, ITribeGroupCallback.ITribeBeKickCallback {

    GroupImView groupImView;
    RelativeLayout relativeLayout;
    /**
     * Static, so it reflects whichever instance was last attached or detached.
     */
    public static boolean isShowing = false;

    public static GroupImDialog createGroupImDialog(long groupId, String groupName) {
        // The constructor casts the context to MakeFriendsActivity, so this throws
        // ClassCastException if the current activity is not one.
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        return new GroupImDialog(activity, groupId, groupName);
    }

    public GroupImDialog(@NonNull Context context, long groupId, String groupName) {
        super(context, R.style.ww_full_screen_dialog);
        this.setCancelable(true);
        NotificationCenter.INSTANCE.addObserver(this);
        this.setCanceledOnTouchOutside(true);
        groupImView = new GroupImView((MakeFriendsActivity) context, groupId, groupName,2);
        // The layout must be set before initUI, which looks up its container and close button.
        this.setContentView(R.layout.ww_dialog_group_im);
        initUI();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShowing = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShowing = false;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the dialog is up before all messages are marked read and the
        // view resumes.
        NotificationCenter.INSTANCE.getObserver(IGroupImCallback.IGroupMarkAllReadCallback.class).onGroupMarkAllRead();
        groupImView.onResume();
    }

    @Override
    public void dismiss() {
        // The view is paused and its open group cleared before the window goes, mirroring show().
        groupImView.onPause();
        groupImView.clearCurrentOpenGroup();
        super.dismiss();

    }

    private void initUI() {

        relativeLayout = (RelativeLayout) findViewById(R.id.layout_container);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 68dp top margin leaves a band of the container uncovered by the view, where touches
        // reach the container's own listener below.
        layoutParams.topMargin = DimensionUtil.dipToPx(68);
        relativeLayout.addView(groupImView,0,layoutParams);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN both dismisses the dialog and consumes the
                // gesture; other actions pass through untouched.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    GroupImDialog.this.dismiss();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupImDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onTribeBeDisband(long groupId) {
        dismiss();
    }

    @Override
    public void onTribeBeKick(long groupId) {
        dismiss();
    }

    public void onDestory() {
        NotificationCenter.INSTANCE.removeObserver(this);
        if (groupImView != null)
            groupImView.onDestroy();
    }
}
