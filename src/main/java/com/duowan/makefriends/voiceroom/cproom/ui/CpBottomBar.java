/*
 * Adds the CP-room controls to a voice-room bottom bar and keeps them in step with room events.
 * The constructor sets the chat edit background and adds four extensions: the link-mic list, the
 * microphone toggle, the message list and the gift panel. It wires their clicks and observes a
 * fragment-scoped view model for red-point and mic-button signals. Because the object subscribes
 * itself through Transfer, guest-list, like and mic-state callbacks show or hide the mic button,
 * light the message red point and swap the mic icon. recycle must be called to undo that
 * subscription. The micOn flag is shared between the click toggle and the icon update.
 */
package com.duowan.makefriends.voiceroom.cproom.ui;

import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.IntervalOnClickListener;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks;
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks;
import com.duowan.makefriends.voiceroom.common.ui.IBottomBarControllor;
import com.duowan.makefriends.voiceroom.common.ui.fragment.VrChatBoardFragment;
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomAudioLogic;
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomLogic;
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks;
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean;
import com.duowan.makefriends.voiceroom.cproom.pref.CpRoomPref;
import com.duowan.makefriends.voiceroom.cproom.ui.dialog.CpLikeAndApplyMicListDialog;
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpLinkMicListEntryAndMicViewModel;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrBottomBar;
import com.yy.duowan.voiceroom.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 语音厅底部栏扩展
 */
public class CpBottomBar implements VrCallbacks.MicStatueChange, IBottomBarControllor, CpRoomCallbacks.OnGuestInfoChange, ILikeCallback.ILikeNotifyCallback {

    /**
     * Last known mic state. The click handler reads it to choose open or close, and both
     * applyMicState and updateMicIcon write it, so a state pushed from outside also changes what
     * the next click does.
     */
    private boolean micOn = true;

    @Nullable
    private VrBottomBar.Extention messageExtention, micExtention;
    @Nullable
    private VrBottomBar bottomBar;

    public CpBottomBar(final VrChatBoardFragment fragment, final VrBottomBar bar) {
        // Registers this instance for the callback interfaces it implements; the matching
        // unsubscribe happens only in recycle, so recycle must be called when the bar goes away.
        Transfer.subscribe(this);
        bottomBar = bar;
        bar.setEditBg(R.drawable.vr_bg_cp_room_chat_edit);

        // Obtained for the fragment; its LiveData drives the link red point and the mic-button
        // visibility observed further down.
        final CpLinkMicListEntryAndMicViewModel model = ModelProvider.getModel(fragment, CpLinkMicListEntryAndMicViewModel.class);

        final VrBottomBar.Extention linkExtention = VrBottomBar.Extention.create(bottomBar.getContext(), R.drawable.vr_bottombar_link_mic, null);
        linkExtention.setIconClickListener(new IntervalOnClickListener() {
            @Override
            public void onIntervalClick(View v, Void _v) {
                boolean isOwner = Transfer.getImpl(IRoomLogic.class).isRoomOwner();
                // 2: room owner, 1: other users
                final int role = isOwner ? 2 : 1;
                // Opening the list counts as seeing new requests, so the red point set by the
                // model observer is cleared before the dialog appears.
                linkExtention.setRedPointVisible(false);
                CpLikeAndApplyMicListDialog.Companion.newInstance(role)
                        .show((IFragmentSupport) fragment);
            }
        });
        bottomBar.addExtention(linkExtention);

        micExtention = VrBottomBar.Extention.create(bottomBar.getContext(), R.drawable.vr_bottombar_open_mic, micClickListener);
        // Initial visibility comes from whether the current user is already a guest; later changes
        // arrive through guestInfoChange and the model's show-mic signal.
        micExtention.setContainerVisible(Transfer.getImpl(ICpRoomLogic.class).isMeInGuest());
        bottomBar.addExtention(micExtention);

        messageExtention = VrBottomBar.Extention.create(bottomBar.getContext(), R.drawable.vr_bottombar_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageExtention != null) {
                    // The message list is opened with role 0. The red-point state is read before
                    // it is hidden, so the dialog receives the state as it was before this click.
                    CpLikeAndApplyMicListDialog.Companion.newInstance(0, messageExtention.isRedPointShown())
                            .show((IFragmentSupport) fragment);
                    messageExtention.setRedPointVisible(false);
                }
            }
        });

        bottomBar.addExtention(messageExtention);

        bottomBar.addExtention(VrBottomBar.Extention.create(bottomBar.getContext(), R.drawable.fw_gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gift panel, passing the room owner's uid.
                Transfer.getDispatcher(VrCommonCallbacks.GiftPanel.class)
                        .showGiftPanel(true, Transfer.getImpl(IRoomLogic.class).roomOwnerUid());
            }
        }));

        model.getNewRedPointListener().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Any emission, whatever its value and including null, turns the link red point
                // on; only a click on the link icon turns it off.
                linkExtention.setRedPointVisible(true);
            }
        });

        model.getShowMicBtnListener().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // A null value leaves visibility unchanged. When the button is shown, the icon and
                // micOn are refreshed from the model's current mic state at that moment.
                if (isShow == null) return;
                micExtention.setContainerVisible(isShow);
                if (isShow) {
                    updateMicIcon(model.isMeMicOpen());
                }
            }
        });

        // One-time hint: unless the stored flag already reads true, the message red point is shown
        // 5 seconds (5 * 1000 ms) later and the flag is saved, so later constructions skip it. The
        // Handler posts to the looper of the thread running the constructor.
        if (!SharedPreferenceHelper.getPref(CpRoomPref.class).isFirstRedPoint(false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (messageExtention != null) {
                        // The flag is saved only when the point is actually shown.
                        SharedPreferenceHelper.getPref(CpRoomPref.class).setFirstRedPoint(true);
                        messageExtention.setRedPointVisible(true);
                    }

                }
            }, 5 * 1000);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor creates micExtention with it.
     */
    private View.OnClickListener micClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (micExtention == null) return;
            // Toggles from the stored state: micOn true closes the mic, false opens it.
            if (micOn) {
                applyMicState(false);
            } else {
                applyMicState(true);
            }
        }
    };

    /**
     * Calls the audio logic, then records the requested state in micOn. The icon is not changed
     * here; only updateMicIcon changes it, for example via onChange.
     */
    private void applyMicState(boolean isOpen) {
        if (isOpen) {
            Transfer.getImpl(ICpRoomAudioLogic.class).openMic();
        } else {
            Transfer.getImpl(ICpRoomAudioLogic.class).closeMic();
        }
        micOn = isOpen;
    }

    @Override
    public void recycle() {
        // Only undoes the Transfer subscription; the model observers are bound to the fragment's
        // lifecycle instead.
        Transfer.unsubscribe(this);
    }

    @Override
    public void onLikeNotify(long from, long to) {
        SLog.info("CpBottomBar", "onLikeNotify: from " + from + ", to " + to);
        // Only likes aimed at the current user light the message red point; the sender is only
        // logged.
        if (messageExtention != null && to == Transfer.getImpl(ILogin.class).getMyUid()) {
            messageExtention.setRedPointVisible(true);
        }
    }

    @Override
    public void guestInfoChange(@NotNull List<GuestUserBean> guestList) {
        // Shows the mic button exactly when the current user's uid appears in the list, stopping
        // at the first match; for example, an empty list hides it.
        if (micExtention != null) {
            long myUid = Transfer.getImpl(ILogin.class).getMyUid();
            boolean isInGuest = false;
            for (GuestUserBean gb : guestList) {
                if (gb.getUid() == myUid) {
                    isInGuest = true;
                    break;
                }
            }
            micExtention.setContainerVisible(isInGuest);
        }
    }

    @Override
    public void onChange(boolean isMicOpen) {
        SLog.info("CpBottomBar", "onChange %b", isMicOpen);
        updateMicIcon(isMicOpen);
    }

    private void updateMicIcon(boolean isOpen) {
        SLog.info("CpBottomBar", "updateMicIcon %b", isOpen);
        // Both null checks return before micOn is touched, so micOn changes only when the icon can
        // actually be updated.
        if (micExtention == null) return;
        ImageView iconView = micExtention.getIcon();
        if (iconView == null) return;
        micOn = isOpen;
        if (isOpen) {
            iconView.setImageResource(R.drawable.vr_bottombar_open_mic);
        } else {
            iconView.setImageResource(R.drawable.vr_bottoombar_close_mic);
        }
    }
}
