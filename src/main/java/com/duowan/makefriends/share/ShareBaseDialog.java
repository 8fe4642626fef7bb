/*
 * Shows a share sheet anchored to the bottom of the screen, reports which share target the user
 * tapped, then closes. The static showDialog overloads build the dialog, set the friend-entry flag
 * and one of two listener kinds, and show it. On creation it loads a caller-given layout or the
 * default one, wires a click handler for each target, and sizes the window. Each target handler
 * calls whichever listeners are set, then dismisses. The friend-entry flag is read only in
 * onCreate, so it must be set before the first show; the listeners are read only when a target is
 * tapped.
 */
package com.duowan.makefriends.share;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.yy.mobile.util.log.LogFacade;

public class ShareBaseDialog extends SafeDialog{
    private static final String TAG = "ShareBaseDialog";
    /**
     * Decides in onCreate whether the extra friend entry is shown and clickable.
     */
    private boolean mShowXHFriend = false;
    private OnShareTypeSelectListener shareTypeSelectListener;
    private OnCommonShareTypeSelectListener mCommonShareListener;

    public ShareBaseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout resource to load instead of the default; 0 selects R.layout.ww_share_dialog. A custom
     * layout must contain every view id that onCreate looks up. The showDialog helpers always use
     * the default.
     */
    int resId = 0;
    public ShareBaseDialog(@NonNull Context context, int resId) {
        super(context);
        this.resId = resId;
    }

    /**
     * Only the per-target listener can be set on an existing instance; the type-based listener is
     * set only through its showDialog overload.
     */
    public void setShareTypeSelectListener(OnShareTypeSelectListener listener) {
        this.shareTypeSelectListener = listener;
    }

    public static void showDialog(Context context) {
        showDialog(context, false);
    }

    public static void showDialog(Context context, boolean showXHFriend) {
        // The cast selects the per-target overload, because a bare null would match both
        // three-argument overloads.
        showDialog(context, showXHFriend, (OnShareTypeSelectListener) null);
    }

    public static void showDialog(Context context, boolean showXHFriend, OnShareTypeSelectListener listener) {
        // A null context is logged and nothing is shown, so the caller gets neither an exception
        // nor a dialog.
        if (context == null) {
            LogFacade.error(TAG, "context is null");
        }
        else {
            ShareBaseDialog dialog = new ShareBaseDialog(context);
            dialog.mShowXHFriend = showXHFriend;
            dialog.shareTypeSelectListener = listener;
            dialog.show();
        }
    }

    /**
     * Same as the overload above, but a tap is reported as one ShareType value.
     */
    public static void showDialog(Context context, boolean showXHFriend, OnCommonShareTypeSelectListener listener) {
        if (context == null) {
            LogFacade.error(TAG, "context is null");
        }
        else {
            ShareBaseDialog dialog = new ShareBaseDialog(context);
            dialog.mShowXHFriend = showXHFriend;
            dialog.mCommonShareListener = listener;
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features such as no-title must be requested before content is set, so this runs
        // before setContentView.
        initDialog();
        if(resId!=0)
            setContentView(resId);
        else
            setContentView(R.layout.ww_share_dialog);

        // If both listener kinds are set, the per-target one runs first, then the type-based one;
        // the dialog closes in every case.
        findViewById(R.id.ll_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareTypeSelectListener != null) {
                    shareTypeSelectListener.onWXFriends();
                }
                if (mCommonShareListener != null) {
                    mCommonShareListener.onShare(ShareModel.ShareType.WXFriends);
                }
                dismiss();
            }
        });

        findViewById(R.id.ll_wx_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareTypeSelectListener != null) {
                    shareTypeSelectListener.onWXZone();
                }
                if (mCommonShareListener != null) {
                    mCommonShareListener.onShare(ShareModel.ShareType.WXZone);
                }
                dismiss();
            }
        });

        findViewById(R.id.ll_qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareTypeSelectListener != null) {
                    shareTypeSelectListener.onQQFriends();
                }
                if (mCommonShareListener != null) {
                    mCommonShareListener.onShare(ShareModel.ShareType.QQFriends);
                }
                dismiss();
            }
        });

        findViewById(R.id.ll_sina_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareTypeSelectListener != null) {
                    shareTypeSelectListener.onSinaWB();
                }
                if (mCommonShareListener != null) {
                    mCommonShareListener.onShare(ShareModel.ShareType.SinaWB);
                }
                dismiss();
            }
        });

        findViewById(R.id.ll_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareTypeSelectListener != null) {
                    shareTypeSelectListener.onQQZone();
                }
                if (mCommonShareListener != null) {
                    mCommonShareListener.onShare(ShareModel.ShareType.QQZone);
                }
                dismiss();
            }
        });

        // INVISIBLE rather than GONE keeps the entry's space in the layout, so the other targets
        // stay where they are; a hidden entry also gets no click handler.
        View vLayout = findViewById(R.id.ll_xh_friend);
        if(mShowXHFriend) {
            vLayout.setVisibility(View.VISIBLE);
            vLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareTypeSelectListener != null) {
                        shareTypeSelectListener.onXHFriends();
                    }
                    if (mCommonShareListener != null) {
                        // The type-based listener reports this entry as ShareType.WolfFriend,
                        // while the per-target path calls onXHFriends.
                        mCommonShareListener.onShare(ShareModel.ShareType.WolfFriend);
                    }
                    dismiss();
                }
            });
        } else {
            vLayout.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, so no listener hears about a cancelled share.
                dismiss();
            }
        });
        setDialogSize();
    }

    /**
     * Runs from onCreate before any content is set; an override keeps that order.
     */
    protected void initDialog(){
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default dialog background, so only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Makes the window full width with wrapped height, anchors it to the bottom and sets a
     * slide-in animation. Clearing the decor padding lets the sheet reach the screen edges. With
     * no window, sizing is skipped.
     */
    private void setDialogSize(){
        Window window = getWindow();
        if (window != null){
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ww_dialog_enter_from_bottom);
        }
    }


    /**
     * Per-target callbacks: each tap calls the single method that matches the tapped entry.
     */
    public interface OnShareTypeSelectListener {
        void onWXFriends();

        void onWXZone();

        void onQQFriends();

        void onQQZone();

        void onXHFriends();

        void onSinaWB();
    }

    /**
     * Type-based callback that receives the tapped target as a ShareModel.ShareType.
     */
    public interface OnCommonShareTypeSelectListener {
        void onShare(ShareModel.ShareType type);
    }
}
