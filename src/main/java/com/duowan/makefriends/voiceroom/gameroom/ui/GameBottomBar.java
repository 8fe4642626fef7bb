/*
 * Builds the extra buttons of a game room's bottom bar and keeps the owner's mic button in step
 * with the mic state. The constructor registers the object with Transfer so guest-list callbacks
 * reach guestInfoChange, and recycle unregisters it, so recycle must be called when the bar is
 * discarded. The room owner gets mic, gift and game-panel buttons, and everyone else gets only the
 * gift button. Mic clicks flip the icon and call IGameRoomAudioLogic, while micOpen tracks the
 * last state set here.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui;

import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks;
import com.duowan.makefriends.voiceroom.common.api.IGameRoomAudioLogic;
import com.duowan.makefriends.voiceroom.common.ui.IBottomBarControllor;
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrBottomBar;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrGamePanelView;
import com.yy.duowan.voiceroom.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameBottomBar implements IBottomBarControllor, CpRoomCallbacks.OnGuestInfoChange {

    private VrBottomBar bottomBar;
    /**
     * Last mic state this bar knows. It is true by default and is replaced by the room logic's
     * value only for the owner, since only the owner gets a mic button.
     */
    private boolean micOpen = true;
    /**
     * Stays null for non-owners, which turns both the click handler and guestInfoChange into
     * no-ops.
     */
    private VrBottomBar.Extention micExtention;

    public GameBottomBar(VrBottomBar bar) {
        // Registration comes first so this bar receives guest-info changes for as long as it
        // lives, until recycle undoes it.
        Transfer.register(this);
        bottomBar = bar;
        bottomBar.setEditBg(R.drawable.vr_bg_game_room_chat_edit);
        if (Transfer.getImpl(IRoomLogic.class).isRoomOwner()) {
            // The starting icon follows the real mic state, e.g. a closed mic shows the close icon
            // and the first click opens it.
            micOpen = Transfer.getImpl(IRoomLogic.class).isMeMicOpen();
            int resource = micOpen ? R.drawable.vr_bottombar_open_mic : R.drawable.vr_bottoombar_close_mic;
            // micClickListener is a field initializer, and those run before the constructor body,
            // so it is already set when passed here.
            micExtention = VrBottomBar.Extention.create(bottomBar.getContext(), resource, micClickListener);
            bottomBar.addExtention(micExtention);

            VrBottomBar.Extention exe = VrBottomBar.Extention.create(bottomBar.getContext(), R.drawable.fw_gift, new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both gift buttons open the gift panel aimed at the room owner's uid,
                            // read at click time rather than at construction.
                            Transfer.getDispatcher(VrCommonCallbacks.GiftPanel.class).showGiftPanel(true, Transfer.getImpl(IRoomLogic.class)
                                    .roomOwnerUid());
                        }
                    });

            bottomBar.addExtention(exe);

            bottomBar.addExtention(VrBottomBar.Extention.create(bottomBar.getContext(), R.drawable.vr_bottombar_game_open, new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    VrGamePanelView.showPanel();
                }
            }));

        } else {
            //set gift ext
            VrBottomBar.Extention exe = VrBottomBar.Extention.create(bottomBar.getContext(), R.drawable.fw_gift, new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Transfer.getDispatcher(VrCommonCallbacks.GiftPanel.class).showGiftPanel(true, Transfer.getImpl(IRoomLogic.class)
                                    .roomOwnerUid());
                        }
                    });

            bottomBar.addExtention(exe);
        }

    }

    private View.OnClickListener micClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (micExtention == null) {
                return;
            }
            ImageView iv = micExtention.getIcon();
            // The icon is swapped before the audio call, so it shows the new state, e.g. an open
            // mic gets the close icon and then closeMic().
            if (micOpen) {
                iv.setImageResource(R.drawable.vr_bottoombar_close_mic);
                setMicOpen(false);
            } else {
                iv.setImageResource(R.drawable.vr_bottombar_open_mic);
                setMicOpen(true);
            }
        }
    };

    private void setMicOpen(Boolean open) {
        if (open) {
            Transfer.getImpl(IGameRoomAudioLogic.class).openMic();
        } else {
            Transfer.getImpl(IGameRoomAudioLogic.class).closeMic();
        }
        // Stored after the audio call, so the next click toggles from this value.
        this.micOpen = open;
    }

    @Override
    public void recycle() {
        // Undoes the registration from the constructor so Transfer stops delivering guest-list
        // changes to this bar.
        Transfer.unregister(this);
    }

    @Override
    public void guestInfoChange(@NotNull List<GuestUserBean> list) {
        if (micExtention != null) {
            long uid = Transfer.getImpl(ILogin.class).getMyUid();
            boolean isFind = false;
            for (GuestUserBean b : list) {
                if (b.getUid() == uid) {
                    isFind = true;
                    break;
                }
            }

            // Shows the owner's mic button only while the current user's uid is in the guest list.
            // An empty list hides it, and it reappears once the uid is listed again.
            micExtention.setContainerVisible(isFind);
        }
    }
}
