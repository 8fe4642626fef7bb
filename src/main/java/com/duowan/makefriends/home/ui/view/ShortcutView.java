/*
 * Floating draggable overlay that shows a room shortcut: a spinning owner portrait that enters the
 * room and a close button that leaves it, plus message boxes pushed through the same event
 * subscription. The constructor inflates the shortcut, hides it by passing null, subscribes to
 * events and then calls onViewInit on the IRoomShortcut implementation. onShow with a room proxy
 * stores it and, when it is non-null, shows the view and loads the owner's portrait once from
 * personal-data live data; a null proxy hides it. onShow with a message box proxy replaces any
 * open box, and null dismisses it.
 */
package com.duowan.makefriends.home.ui.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.home.api.IMsgBoxProxy;
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut;
import com.duowan.makefriends.common.provider.home.api.IRoomShortcutProxy;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback;
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.floatdragview.FloatDragLayout;
import com.duowan.makefriends.framework.ui.widget.TintContextHelper;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.R;

import org.jetbrains.annotations.NotNull;

public class ShortcutView extends FloatDragLayout implements RoomCallbacks.RoomShortcutShowCallback, RoomCallbacks.ShowRoomMsgBoxCallBack {
    private View contentView;
    private IRoomShortcutProxy roomShortcut;
    private PersonCircleImageView ownerIcon;
    private DialogLikeSupportFragment msgBoxFragment;

    public ShortcutView(@NotNull Context context) {
        super(context);
        // The layout itself fills its parent; the shortcut content sits at the bottom left inside
        // it.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated with no parent, so the layout params set below, not the XML root's, decide its
        // size.
        contentView = LayoutInflater.from(context).inflate(R.layout.home_room_shortcut, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The fixed 75 dp size, 15 dp left margin and 64 dp bottom margin replace the match-parent
        // values given to the constructor.
        lp.height = DimensionUtil.dipToPx(75f);
        lp.width = DimensionUtil.dipToPx(75f);
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        lp.leftMargin = DimensionUtil.dipToPx(15f);
        lp.bottomMargin = DimensionUtil.dipToPx(64f);

        ownerIcon = (PersonCircleImageView) contentView.findViewById(R.id.home_shortcut_owner_icon);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.home_shortcut_portrait);
        animation.setInterpolator(new LinearInterpolator());
        ownerIcon.startAnimation(animation);
        ownerIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SLog.info("ShortcutView", "click room shortcut icon.");
                if (roomShortcut != null) {
                    // The view's context is cast to IFragmentSupport, so the view must be built
                    // with a context that implements it.
                    roomShortcut.entryRoom((IFragmentSupport) getContext());
                }
            }
        });

        View closeButton = contentView.findViewById(R.id.home_shortcut_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SLog.info("ShortcutView", "click room shortcut close.");
                if (roomShortcut != null) {
                    roomShortcut.leaveRoom();
                }
            }
        });
        addView(contentView, lp);
        // Passing null starts the view hidden and with no proxy, so both clicks do nothing until a
        // shortcut arrives.
        showRoomShortcut((IRoomShortcutProxy)null);
        // Subscribed once here and unsubscribed in onDetachedFromWindow, so a detached view stops
        // receiving shortcut and message box events.
        Transfer.subscribe(this);

        // Called after subscribing, so events sent during this call can reach this view.
        Transfer.getImpl(IRoomShortcut.class).onViewInit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unSubscribe(this);
    }

    private void showRoomShortcut(IRoomShortcutProxy status) {
        if (status == null) {
            SLog.info("ShortcutView", "show: null");
        } else {
            SLog.info("ShortcutView", "show: " + status.getOwnerUid());
        }
        this.roomShortcut = status;
        if (roomShortcut != null) {
            setVisibility(VISIBLE);
            // The owner's user info is looked up by uid; the observer below waits for its first
            // value.
            final SafeLiveData<UserInfo> liveData = Transfer.getImpl(IPersonal.class).getUserInfo(this.roomShortcut.getOwnerUid());
            liveData.observeForever(new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    SLog.info("ShortcutView", "onChanged: " + userInfo.uid + ", " + userInfo.nickname);
                    // Removing itself on the first change makes this a one-shot load, so the
                    // forever observer is not kept around.
                    liveData.removeObserver(this);
                    // Drops a late result when the shortcut was cleared or switched to another
                    // owner in the meantime, for example info for uid 1 arriving while the proxy
                    // now holds uid 2.
                    if (roomShortcut == null || roomShortcut.getOwnerUid() != userInfo.uid) {
                        return;
                    }

                    // Also skipped when the view has been hidden since the request.
                    if (getVisibility() != VISIBLE) {
                        return;
                    }
                    // The placeholder follows the user's sex: the female icon for EFemale, the
                    // male icon for any other value.
                    Images.with(getContext()).load(userInfo.portrait)
                            .placeholder(userInfo.sex == TSex.EFemale
                                    ? R.drawable.common_topic_icon_default_female
                                    : R.drawable.common_topic_icon_default_male)
                            .into(ownerIcon);
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onShow(IRoomShortcutProxy status) {
        showRoomShortcut(status);
    }

    @Override
    public void onShow(IMsgBoxProxy msgBox) {
        if (msgBox == null) {
            // A null message box closes the current one.
            dismissMsgBox();
        } else {
            showMsgBox(msgBox);
        }
    }

    private void dismissMsgBox() {
        // setBlockClickArg is called on the open fragment before the reference is dropped.
        if (msgBoxFragment != null) {
            msgBoxFragment.setBlockClickArg();
        }
        msgBoxFragment = null;
    }
    
    private void showMsgBox(@NotNull final IMsgBoxProxy msgBox) {
        // Any box already shown is dismissed first, so at most one fragment is held.
        dismissMsgBox();

        Activity activity = TintContextHelper.INSTANCE.findActivity(this);
        // When the host activity is not a BaseSupportActivity, nothing is shown and msgBoxFragment
        // stays null.
        if (activity instanceof BaseSupportActivity) {
            msgBoxFragment = Transfer.getImpl(ISetting.class).showMessageBox((BaseSupportActivity)activity, msgBox.getTitle(), msgBox.getContent(),
                    msgBox.getLeftContent(), msgBox.getRightContent(), new MsgBoxCallback() {
                        @Override
                        public void onRightClick() {
                            // Each button forwards to the proxy's own callback and then clears the
                            // reference, so a later dismiss leaves this box alone.
                            msgBox.getMsgBoxCallBack().onRightClick();
                            msgBoxFragment = null;
                        }

                        @Override
                        public void onLeftClick() {
                            msgBox.getMsgBoxCallBack().onLeftClick();
                            msgBoxFragment = null;
                        }
                    });
        }

    }
}
