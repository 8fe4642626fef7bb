/*
 * Renders the eight seat views of a voice room from the seat list held by RoomSeatsWrapper, and
 * reacts to taps and native notifications on them. refreshSeats and onSeatsInfoChange draw each
 * index as either an empty seat or an occupied seat. Each also stores that index's seat info on
 * its view, and the volume handling later reads it back from there. Taps send anonymous users to
 * login, empty seats to a manager menu or a take-seat request, and occupied seats to a person
 * card. Native callbacks map a uid to its seat index through getSeatIndex and redraw or animate
 * only that seat. onEffectChange compares old and new seat lists to stop, start or move per-user
 * effects kept in EffectModel.
 */
package com.duowan.makefriends.room.voicepanel;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.EffectModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.dialog.ContextMenuDialog;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.RoomPersonCardDialog;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.model.RoomTheme;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Registered callbacks for grown info, mic volume, stop-speak and base info all resolve a uid to a
 * seat index and update the view at that index.
 */
public class RoomSeatsController implements
        NativeMapModelCallback.GrownInfoQueriedNotification,
        NativeMapModelCallback.KAuidoMicUserVolumeNotification,
        NativeMapModelCallback.StopSpeakNotificationCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Shared holder for the seat list, seat views, activity, room model, own uid and the sit-on
     * dialog; this controller keeps no seat state of its own and reads everything through it.
     */
    RoomSeatsWrapper seatsWrapper;

    public RoomSeatsController(RoomSeatsWrapper roomSeatsWrapper) {
        this.seatsWrapper = roomSeatsWrapper;
    }


    /**
     * Does nothing unless both seatInfoList and seatViews hold exactly eight entries, so a partly
     * loaded list never leaves some views drawn and others stale.
     */
    public void refreshSeats() {
        if (seatsWrapper.seatInfoList.size() < 8 || seatsWrapper.seatViews.size() != 8 || seatsWrapper.seatInfoList.size() != 8) {
            return;
        }

        for (int i = 0; i < 8; i++) {
            View seatView = seatsWrapper.seatViews.get(i);
            Types.SRoomSeatInfo seatInfo = seatsWrapper.seatInfoList.get(i);
            // Stored under SEAT_TAG_USER, separate from the view's default tag that holds the
            // ViewHolder; updateSeatsSpeakState reads this keyed tag back to find the seat's user.
            seatView.setTag(seatsWrapper.SEAT_TAG_USER, seatInfo);
            // A userId of 0 marks an empty seat; any other value is drawn as an occupied seat.
            if (0 == seatInfo.userId) {
                updateEmptySeatView(seatView, seatInfo.seatStatus, seatInfo.muteStatus);
            } else {
                updateSeatView(seatView, seatInfo, i);
            }
        }
    }

    /**
     * Handles a tap on the seat at position, which is expected to index seatInfoList directly.
     */
    public void onItemClick(int position){
        // Anonymous users are sent to login with join status 1 before any seat is looked at, so
        // nothing below runs for them.
        if (seatsWrapper.mActivity.getModel(PreLoginModel.class).isAnonymous()) {
            seatsWrapper.mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
            LoginActivity.navigateForm(seatsWrapper.mActivity);
            return;
        }

        // Out-of-range taps are ignored; for example, position 8 with eight seats returns here.
        if (seatsWrapper.seatInfoList == null || seatsWrapper.seatInfoList.size() <= position) {
            return;
        }
        final Types.SRoomSeatInfo seatInfo = seatsWrapper.seatInfoList.get(position);
        if (0 == seatInfo.userId) {
            // On an empty seat, owners and managers get the management menu instead of sitting
            // down themselves.
            if (seatsWrapper.mActivity.isOwnerOrManager()) {
                showEmptySeatDialog(position);
            } else {
                takeSeat(position);
            }
        } else {
            RoomPersonCardDialog.Builder builder = new RoomPersonCardDialog.Builder();
            // The person card is shown only while the wrapper is attached and the activity is
            // resumed; otherwise the tap on an occupied seat does nothing.
            if(seatsWrapper.isAttached && seatsWrapper.mActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                // getSeatIndex yields -1 when the uid is on no seat, so these flags say whether
                // the viewer and the tapped user are seated.
                boolean isSelfOnSit =  seatsWrapper.mRoomModel.getSeatIndex(seatsWrapper.myUid, seatsWrapper.seatInfoList) != -1;
                boolean isOnSit =  seatsWrapper.mRoomModel.getSeatIndex(seatInfo.userId, seatsWrapper.seatInfoList) != -1;
                builder.build(seatsWrapper.mRoomModel.getMasterUid(), seatInfo.userId, position, isSelfOnSit, isOnSit)
                        .show(seatsWrapper.mActivity);
            }
        }
    }

    /**
     * Builds a menu whose item positions carry meaning: 0 invites a user, 1 toggles open or
     * closed, 2 toggles mute, and 3, when present, takes the seat. The click handler below relies
     * on this order. seatInfo is the entry read when the menu opens, and every action uses that
     * entry.
     */
    private void showEmptySeatDialog(final int position) {
        final Types.SRoomSeatInfo seatInfo = seatsWrapper.seatInfoList.get(position);
        ContextMenuDialog.Builder builder = new ContextMenuDialog.Builder();
        builder.addItem(new ContextMenuDialog.Item(seatsWrapper.mActivity.getString(R.string.ww_room_get_user_join)));
        // The label tracks the current state, so item 1 reads "open" on a closed seat and "close"
        // otherwise.
        if (Types.TRoomSeatStatus.ERoomSeatStatusClosed == seatInfo.seatStatus) {
            builder.addItem(new ContextMenuDialog.Item(seatsWrapper.mActivity.getString(R.string.ww_room_open_seat)));
        } else {
            builder.addItem(new ContextMenuDialog.Item(seatsWrapper.mActivity.getString(R.string.ww_room_close_seat)));
        }
        if (seatInfo.muteStatus == Types.TRoomSeatMuteStatus.ERoomSeatStatusMute) {
            builder.addItem(new ContextMenuDialog.Item(seatsWrapper.mActivity.getString(R.string.ww_room_allow_speak)));
        } else {
            builder.addItem(new ContextMenuDialog.Item(seatsWrapper.mActivity.getString(R.string.ww_room_forbid_mic)));
        }
        // The take-seat item is added only for a room manager on a seat that is not closed, so the
        // final else in the handler is reachable only then.
        if (RoomModel.isRoomManager() && Types.TRoomSeatStatus.ERoomSeatStatusClosed != seatInfo.seatStatus) {
            builder.addItem(new ContextMenuDialog.Item(seatsWrapper.mActivity.getString(R.string.ww_room_take_seat)));
        }

        builder.setItemClick(new ContextMenuDialog.OnContextMenuDialogItemClick() {
            @Override
            public void onContextMenuDialogItemClick(int itemIndex, ContextMenuDialog.Item item) {
                if (itemIndex == 0) {
                    // In the public template mode inviting is refused with a toast instead of
                    // opening the user list.
                    if (Types.TActionInfo.EActionInfoPublic == seatsWrapper.mRoomModel.getTemplateActionInfo()) {
                        MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                                seatsWrapper.mActivity.getString(R.string.ww_room_forbid_take_seat), 2000).show();
                    } else {
                        showSitOnList(seatInfo.seatIndex);
                    }
                } else if (itemIndex == 1) {
                    // Passes false for a closed seat and true for any other status, matching the
                    // label the menu showed.
                    if (Types.TRoomSeatStatus.ERoomSeatStatusClosed == seatInfo.seatStatus) {
                        seatsWrapper.mRoomModel.openOrCloseSeat(seatInfo.seatIndex, false);
                    } else {
                        seatsWrapper.mRoomModel.openOrCloseSeat(seatInfo.seatIndex, true);
                    }
                } else if (itemIndex == 2) {
                    if (seatInfo.muteStatus == Types.TRoomSeatMuteStatus.ERoomSeatStatusMute) {
                        seatsWrapper.mRoomModel.openVoice(0, seatInfo.seatIndex);
                    } else {
                        seatsWrapper.mRoomModel.forbidVoice(0, seatInfo.seatIndex);
                    }
                } else {
                    takeSeat(position);
                }
            }
        });
        seatsWrapper.mActivity.showDialog(builder.build());
    }

    /**
     * Keeps a single sit-on dialog on the wrapper, creating it on first use and reusing it
     * afterwards. Either way the seat index is set after show, so the latest seat is the target
     * when a user is picked.
     */
    private void showSitOnList(long seatIndex) {
        if (seatsWrapper.sitOnListDialog != null) {
            seatsWrapper.sitOnListDialog.show(getSitOnList());
        } else {
            seatsWrapper.sitOnListDialog = new RoomSitOnListDialog(seatsWrapper.mActivity, new RoomSitOnListDialog.OnSitOnUserClick() {
                @Override
                public void OnSitOnUserClick(long seatId, long uid) {
                    StatisticsLogic.getInstance().reportEvent("v2.2_CarryPeople_Room");
                    // Dismisses before sending, then asks the server to drag the chosen uid onto
                    // the seat the dialog reports.
                    seatsWrapper.sitOnListDialog.dismiss();
                    SmallRoomModel.sendOwnerDragUserRequest(seatId, true, uid, seatsWrapper.callBack);
                }

                @Override
                public List<Types.SRoomParticipantInfo> getList() {
                    // The dialog pulls a fresh filtered list through this callback rather than
                    // holding the earlier one.
                    return getSitOnList();
                }
            });
            seatsWrapper.sitOnListDialog.show(getSitOnList());
        }
        seatsWrapper.sitOnListDialog.setSeatIndex(seatIndex);
    }


    /**
     * Returns only audience-role users whose uid is not a guest. It filters a new ArrayList copy,
     * so the activity's channel-user list is left unchanged.
     */
    private List<Types.SRoomParticipantInfo> getSitOnList(){
        List<Types.SRoomParticipantInfo> list = null;
        list = new ArrayList<>(seatsWrapper.mActivity.getCurrentChannelUser());
        if (list == null) {
        } else {
            int size = list.size();
            int i = 0;
            // Removes in place: i advances only when an entry is kept, and size shrinks on removal
            // so the next element slides into slot i. For example, [audience, guest, audience]
            // gives i=0 kept, slot 1 removed with size 2, and the new slot 1 kept, leaving two
            // entries.
            while (i < size) {
                if (list.get(i).role == Types.TRoomUserRole.ERoomUserRoleAudit
                        && !CommonModel.isGuestUid(list.get(i).uid)) {
                    i++;
                } else {
                    list.remove(i);
                    size--;
                }
            }
        }

        return list;
    }

    /**
     * Only an open seat proceeds. A closed seat shows a tip, and any other seat status does
     * nothing.
     */
    private void takeSeat(int position) {
        final Types.SRoomSeatInfo seatInfo = seatsWrapper.seatInfoList.get(position);
        if (Types.TRoomSeatStatus.ERoomSeatStatusOpen == seatInfo.seatStatus) {
            // In safe-mode forbid the request is dropped with no message.
            if (seatsWrapper.mRoomModel.isSafeModeForbid()) {
                return;
            }
            // In the public template mode a seated user is told they cannot change seats. An
            // unseated user gets a toast and is put into the wait queue instead of sitting.
            if (Types.TActionInfo.EActionInfoPublic == seatsWrapper.mRoomModel.getTemplateActionInfo()) {
                if (seatsWrapper.mRoomModel.getSeatIndex(seatsWrapper.myUid, seatsWrapper.seatInfoList) >= 0) {
                    ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_forbid_change_seat);
                }else {
                    MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                            seatsWrapper.mActivity.getString(R.string.ww_room_forbid_take_seat), 2000).show();
                    seatsWrapper.mRoomModel.sendJoinWaitQueueReq();
                }
            } else {
                StatisticsLogic.getInstance().reportEvent("v2_Sitdown_Room");
                // Sends a take-seat change request carrying the tapped position as the seat index.
                SmallRoomModel.sendChangeSeatRequest(Types.TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat, position,
                        seatsWrapper.callBack);
            }
        } else if (Types.TRoomSeatStatus.ERoomSeatStatusClosed == seatInfo.seatStatus) {
            ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_close_seat_tip);
        }
    }

    /**
     * Redraws all eight seats from seatsWrapper.seatInfoList and getSeatView. The passed list is
     * not read here, and unlike refreshSeats there is no size check, so both sources need at least
     * eight entries.
     */
    public void onSeatsInfoChange(List<Types.SRoomSeatInfo> seatsInfoList) {
        for (int i = 0; i< 8; i++) {
            View seatView = seatsWrapper.getSeatView(i);
            Types.SRoomSeatInfo seatInfo = seatsWrapper.seatInfoList.get(i);
            seatView.setTag(seatsWrapper.SEAT_TAG_USER, seatInfo);
            if (0 == seatInfo.userId) {
                updateEmptySeatView(seatView, seatInfo.seatStatus, seatInfo.muteStatus);
            } else {
                // Uses the index overload, which takes the view from seatViews rather than
                // getSeatView.
                updateSeatView(i);
            }
        }
    }

    /**
     * The range check against seatViews makes a -1 from getSeatIndex, meaning the user is not
     * seated, a no-op. seatInfoList must have at least as many entries as seatViews.
     */
    public void updateSeatView(int seatId) {
        if (seatId >= 0 && seatId < seatsWrapper.seatViews.size()) {
            View seatView = seatsWrapper.seatViews.get(seatId);
            Types.SRoomSeatInfo seatInfo = seatsWrapper.seatInfoList.get(seatId);
            updateSeatView(seatView, seatInfo, seatId);
        }
    }

    /**
     * Starts the ripple only on seats whose user is above the volume threshold and never stops it
     * here; stopping comes from onStopSpeakNotification or a redraw.
     */
    private void updateSeatsSpeakState(Map<Long, Long> userSpeakVolume) {
        for (View seatView : seatsWrapper.seatViews) {
            Object tag = seatView.getTag(seatsWrapper.SEAT_TAG_USER);
            // Views that have never been tagged by a refresh are skipped.
            if (tag instanceof Types.SRoomSeatInfo) {
                Types.SRoomSeatInfo seatInfo = (Types.SRoomSeatInfo) tag;
                // Skips empty seats; volume is null for a seated user missing from the map.
                if (seatInfo.userId > 0) {
                    Long volume = userSpeakVolume.get(seatInfo.userId);
                    if (seatsWrapper.mRoomModel.isExceedVolumeThreshold(volume)) {
                        updateSeatViewSpeakState(seatView, true, false);
                    }
                }
            }
        }
    }

    /**
     * The ViewHolder lives in the view's default tag. force chooses an immediate stop over
     * stopRipple.
     */
    public void updateSeatViewSpeakState(View seatView, boolean isSpeaking, boolean force) {
        RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder)seatView.getTag();
        if (isSpeaking) {
            holder.mSeatPortrait.startRipple();
        }  else {
            if (force) {
                holder.mSeatPortrait.stopRippleImmediately();
            } else {
                holder.mSeatPortrait.stopRipple();
            }
        }
    }

    /**
     * Resets every per-user element, including name, ripple, decorations, game view, emotion,
     * brand area, seat number and host image, so a view reused after a user leaves shows nothing
     * left over. A view without a ViewHolder is left untouched.
     */
    protected void updateEmptySeatView(View seatView, Types.TRoomSeatStatus
            seatStatus, Types.TRoomSeatMuteStatus muteStatus) {
        final RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatView.getTag();
        if (holder != null) {
            holder.mText.setText("");
            holder.mSeatPortrait.stopRippleImmediately();
            holder.mSeatPortrait.setTag(null);
            holder.mSeatDecorate.setVisibility(View.GONE);
            holder.mSeatDecorate2.setVisibility(View.GONE);
            holder.mAvatarDecorate.setVisibility(View.GONE);
            if (holder.mSeatGame != null) {
                holder.mSeatGame.setVisibility(View.GONE);
            }
            // Cancels any pending portrait load on this view before the placeholder image is set.
            Image.cancelDisplayTask(holder.mSeatPortrait);
            RoomTheme roomTheme = seatsWrapper.mRoomModel.getRoomTheme();
            // Closed and empty seats each use the theme icon when the theme provides one, and
            // otherwise fall back to the built-in drawable.
            if (Types.TRoomSeatStatus.ERoomSeatStatusClosed == seatStatus) {
                if (roomTheme != null && roomTheme.seat_lock_icon != null) {
                    Image.loadRoomSeatLock(roomTheme.seat_lock_icon, holder.mSeatPortrait);
                } else {
                    holder.mSeatPortrait.setImageResource(R.drawable.ww_room_close_seat);
                }
            } else {
                if (roomTheme != null && roomTheme.seat_empty_icon != null) {
                    Image.loadRoomSeatLock(roomTheme.seat_empty_icon, holder.mSeatPortrait);
                } else {
                    holder.mSeatPortrait.setImageResource(R.drawable.ww_room_empty_seat);
                }
            }
            // A muted empty seat still shows the mic indicator, so managers can see the mute
            // before anyone sits.
            if (muteStatus == Types.TRoomSeatMuteStatus.ERoomSeatStatusMute) {
                holder.mSpeakerOff.setImageResource(R.drawable.ww_room_open_mic);
                holder.mSpeakerOff.setVisibility(View.VISIBLE);
            } else {
                holder.mSpeakerOff.setVisibility(View.INVISIBLE);
            }
            // The running emotion animation is stopped before its drawable is cleared.
            if (holder.mEmotion.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) holder.mEmotion.getDrawable()).stop();
            }
            holder.mEmotion.setImageDrawable(null);
            holder.mSeatBrandArea.setBackgroundResource(0);
            holder.mSeatNumber.setVisibility(View.GONE);
            holder.hostImage.setVisibility(View.GONE);
        }
    }

    /**
     * Draws an occupied seat: decoration, portrait, nickname, mic indicator and host badge. It
     * returns early on null seatInfo and draws nothing when the view has no ViewHolder.
     */
    protected void updateSeatView(View seatView, Types.SRoomSeatInfo seatInfo, int seatId) {
        if (null == seatInfo) {
            return;
        }
        final RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatView.getTag();
        if (holder != null) {
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(seatInfo.userId);
            Types.SUserGrownInfo targetGrownInfo = SmallRoomUserModel.getUserGrownInfo(seatInfo.userId);
            // Decoration precedence: a configured seat background string wins. If there is none,
            // the dynamic seat-decoration privilege shows its extendContent image. With neither,
            // the decoration is hidden.
            String seatBackground = SmallRoomPluginModel.getConfigString(seatInfo.userId, Types.TConfigType.EConfigTypeSeatBg);
            if (!TextUtils.isEmpty(seatBackground)) {
                holder.mSeatDecorate.setVisibility(View.VISIBLE);
                Image.load(seatBackground, holder.mSeatDecorate);
            } else {
                if (PersonModel.hasPrivilege(targetGrownInfo, Types.TPrivilegeId.EPriTypeRoomDynamicSeatDecoration.getValue())) {
                    holder.mSeatDecorate.setVisibility(View.VISIBLE);
                    Types.SPrivilegeInfo privilegeInfo = SmallRoomUserModel.getPrivilegeById(Types.TPrivilegeId.EPriTypeRoomDynamicSeatDecoration.getValue());
                    if (privilegeInfo != null) {
                        // With the privilege but no privilege info or an empty extendContent, the
                        // decoration is made visible without loading a new image.
                        if (!FP.empty(privilegeInfo.extendContent)) {
                            Image.load(privilegeInfo.extendContent, holder.mSeatDecorate);
                        }
                    }
                } else {
                    holder.mSeatDecorate.setVisibility(View.GONE);
                }
            }
            // personBaseInfo is null until the user's base info is known. The seat then shows the
            // default portrait and an empty name, and onUserBaseInfoFetchedNotification redraws it
            // later.
            if (personBaseInfo != null) {
                Image.loadPortrait(personBaseInfo.portrait, holder.mSeatPortrait);
            } else {
                Types.SRoomInfo curChannelInfo = seatsWrapper.mRoomModel.getCurrentChatRoom();
                // The query is sent only when there is a current room with a roomId.
                if (curChannelInfo != null && curChannelInfo.roomId != null) {
                    NativeMapModel.queryUserTextVoiceIsDisable(curChannelInfo.roomId.ssid, seatInfo.userId);
                }
                holder.mSeatPortrait.setImageResource(R.drawable.ww_default_portrait);
            }
            updateSeatBrand(holder, personBaseInfo, seatId);
            updatePlayerVoiceState(holder, seatInfo);
            // Every theme bean with a URL and a non-empty index list sets the host image's
            // visibility in turn, depending on whether its list contains this seat. The first bean
            // whose list contains this seat shows its image and ends the loop.
            if (seatsWrapper.mRoomTheme != null && !FP.empty(seatsWrapper.mRoomTheme.seat_icon)) {
                // This reads seatsWrapper.mRoomTheme, not the model's getRoomTheme used elsewhere.
                // Without a theme or seat_icon list, hostImage keeps whatever visibility it had.
                for (RoomTheme.SeatIconBean bean : seatsWrapper.mRoomTheme.seat_icon) {
                    if (bean != null && !TextUtils.isEmpty(bean.url) && !FP.empty(bean.index)) {
                        if (bean.index.contains(seatId)) {
                            holder.hostImage.setVisibility(View.VISIBLE);
                            Image.load(bean.url, holder.hostImage);
                            break;
                        }else {
                            holder.hostImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checked in order. A server speak ban or a muted seat shows the indicator and stops the
     * ripple at once. For one's own seat, a closed mic or userWantMute shows the indicator without
     * touching the ripple. Any other case hides it. For example, one's own muted seat takes the
     * first branch.
     */
    private void updatePlayerVoiceState(RoomSeatsWrapper.ViewHolder holder, Types.SRoomSeatInfo seatInfo) {
        if (Types.TRoomSeatUserStatus.ERoomSeatUserSattusFobidSpeak == seatInfo.userStatus
                || Types.TRoomSeatMuteStatus.ERoomSeatStatusMute == seatInfo.muteStatus) {
            holder.mSpeakerOff.setImageResource(R.drawable.ww_room_open_mic);
            holder.mSpeakerOff.setVisibility(View.VISIBLE);
            holder.mSeatPortrait.stopRippleImmediately();
        } else if ((seatInfo.userId == seatsWrapper.myUid && !RoomModel.isMicOpened())
                || (seatInfo.userId == seatsWrapper.myUid && seatsWrapper.mRoomModel.userWantMute)) {
            holder.mSpeakerOff.setVisibility(View.VISIBLE);
            holder.mSpeakerOff.setImageResource(R.drawable.ww_room_open_mic);
        } else {
            holder.mSpeakerOff.setVisibility(View.GONE);
        }
    }

    /**
     * Nickname colour comes from the theme's seat_nick_color, with white when it is missing or
     * unparsable or when there is no theme. Without base info the name is cleared.
     */
    protected void updateSeatBrand(RoomSeatsWrapper.ViewHolder holder, Types.SPersonBaseInfo personBaseInfo, int seatId) {
        RoomTheme roomTheme = seatsWrapper.mRoomModel.getRoomTheme();
        if (roomTheme != null) {
            holder.mText.setTextColor(RoomTheme.string2Color(roomTheme.seat_nick_color,seatsWrapper.mActivity.getResources().getColor(R.color.ww_white)));
        }else {
            holder.mText.setTextColor(seatsWrapper.mActivity.getResources().getColor(R.color.ww_white));
        }

        if (personBaseInfo != null) {
            holder.mText.setText(personBaseInfo.nickname);
        } else {
            holder.mText.setText("");
        }
    }

    public void onResume() {
    }

    public void beReplacedTemplateInfo() {
    }

    /**
     * A template change redraws all seats, under the same eight-entry guard as refreshSeats.
     */
    public void onTemplateInfoChange(){
        refreshSeats();
    }

    public void onDetachedFromWindow() {
        // Unregisters this controller from NotificationCenter, so none of the callbacks below
        // reach it after detach.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onStopSpeakNotification(long uid) {
        // A user who is not seated gives -1 and is ignored. The ripple on their seat is stopped
        // immediately rather than faded.
        int seatId = seatsWrapper.mRoomModel.getSeatIndex(uid, seatsWrapper.seatInfoList);
        if (seatId >= 0) {
            View seatView = seatsWrapper.seatViews.get(seatId);
            updateSeatViewSpeakState(seatView, false, true);
        }
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo grownInfo) {
        // New grown info can change privileges and thus decorations, so only that user's seat is
        // redrawn; an unseated uid gives -1, which updateSeatView ignores.
        int seatId = seatsWrapper.mRoomModel.getSeatIndex(grownInfo.uid, seatsWrapper.seatInfoList);
        updateSeatView(seatId);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Base info brings the portrait and nickname that updateSeatView could not draw before.
        int seatId = seatsWrapper.mRoomModel.getSeatIndex(personBaseInfo.uid, seatsWrapper.seatInfoList);
        updateSeatView(seatId);
    }

    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> map) {
        if (null != map) {
            Long myVolume = map.get(seatsWrapper.myUid);
            // A positive own volume first refreshes one's own mic indicator, since the mic state
            // may have changed. The speaking ripple for every seat is updated afterwards.
            if (myVolume != null && myVolume > 0) {
                int seatId = seatsWrapper.mRoomModel.getSeatIndex(seatsWrapper.myUid, seatsWrapper.seatInfoList);
                if (seatId >= 0 && seatId < seatsWrapper.seatViews.size()) {
                    View myView = seatsWrapper.seatViews.get(seatId);
                    RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder)myView.getTag();
                    updatePlayerVoiceState(holder, seatsWrapper.seatInfoList.get(seatId));
                }
            }
            updateSeatsSpeakState(map);
        }
    }

    /**
     * Runs only when both seat lists are non-null and exactly eight long. The first pass prunes
     * EffectModel blocks of users who left their seat. The second starts effects for newly seated
     * users and moves running effects for users who changed seats.
     */
    public void onEffectChange(List<Types.SRoomSeatInfo> oldSeat, Types.SSmallRoomSeatInfo smallSeat) {
        List<Types.SRoomSeatInfo> currentSeats = smallSeat.seatInfos;
        if (currentSeats == null) {
            return;
        }
        if (oldSeat == null) {
            return;
        }
        if (currentSeats.size() != 8 || oldSeat.size() != 8) {
            return;
        }

        // 删除所有下麦用户的锁存特效
        Iterator<EffectModel.EffectBlock> iterator = EffectModel.getInstance().getEffectblockIterator();
        while (iterator.hasNext()) {
            EffectModel.EffectBlock effectBlock = iterator.next();
            // index is the user's position in the new list, or -1 when they are no longer seated.
            int index = -1;
            // 获得所在座位位置
            for (int i = 0; i < currentSeats.size(); i++) {
                if (currentSeats.get(i).userId != 0 && effectBlock.getUid() == currentSeats.get(i).userId) {
                    index = i;
                    break;
                }
            }
            // Seat and avatar decorations are stopped when their user leaves but stay in
            // EffectModel until their cold time passes. A user who sits again within that time
            // finds a finished block still present, and the start condition below does not restart
            // it yet.
            if (effectBlock.getEffectType() == EffectModel.EffectType.SeatDecorate ||
                    effectBlock.getEffectType() == EffectModel.EffectType.AvatarDecorate) {
                // 没有在座位上了.
                if (index == -1) {
                    effectBlock.stop();
                    // 冷却时间已过才移除
                    if (effectBlock.isPassColdTime()) {
                        iterator.remove();
                    }
                }
                // Types other than the four named here are never removed in this pass.
                continue;
            }
            if ((effectBlock.getEffectType() == EffectModel.EffectType.HallowmasSeat
                    || effectBlock.getEffectType() == EffectModel.EffectType.LateNightAvatar) && index == -1) {
                // Festival seat and late-night avatar effects are dropped as soon as their user
                // leaves, with no cold time.
                iterator.remove();
                effectBlock.stop();
            }
        }

        for (int i = 0; i < currentSeats.size(); i++) {
            Types.SRoomSeatInfo currentSeat = currentSeats.get(i);
            if (currentSeat.userId == 0) {
                continue;
            }
            // index is the user's previous seat, or -1 when the user has just sat down; comparing
            // it with i tells a newcomer from a seat change.
            int index = -1;
            for (int j = 0; j < oldSeat.size(); j++) {
                if (currentSeat.userId == oldSeat.get(j).userId) {
                    index = j;
                    break;
                }
            }

            Types.SUserGrownInfo info = SmallRoomUserModel.getUserGrownInfo(currentSeat.userId);
            // 拥有头像特效特权
            if (PersonModel.hasPrivilege(info, Types.TPrivilegeId.EPriTypeAvatarDecorate.getValue())) {
                if (index == -1) {
                    // 新进来
                    EffectModel.EffectBlock effectBlock = EffectModel.getInstance().getEffectBlock(currentSeat.userId, EffectModel.EffectType.AvatarDecorate);
                    RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get(i).getTag();
                    // 第一次或者已经播放完了
                    if (effectBlock == null || (effectBlock.isFinish() && effectBlock.isPassColdTime())) {
                        // Clears the old background before a fresh or reused block starts drawing
                        // into this view.
                        holder.mAvatarDecorate.setBackgroundDrawable(null);
                        if (effectBlock == null) {
                            effectBlock = EffectModel.AvatarEffectBlock.createInstance(seatsWrapper.mActivity, currentSeat.userId, holder.mAvatarDecorate);
                        } else {
                            // A reused block is pointed at the view of the seat the user now sits
                            // on.
                            effectBlock.setWeakView(holder.mAvatarDecorate);
                        }
                        effectBlock.start();
                    }
                } else {
                    // 座位已经变更
                    if (index != i) {
                        // 座位位置更换了，自己还存在，判断下是否播放完毕.
                        EffectModel.EffectBlock effectBlock = EffectModel.getInstance().getEffectBlock(currentSeat.userId, EffectModel.EffectType.AvatarDecorate);
                        // A seat change only moves an unfinished block to the new view; a finished
                        // one is neither moved nor restarted.
                        if (effectBlock != null) {
                            RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get(i).getTag();
                            if (!effectBlock.isFinish()) {
                                effectBlock.setWeakView(holder.mAvatarDecorate);
                            }
                        }

                    }
                }
            }

            if (PersonModel.hasPrivilege(info, Types.TPrivilegeId.EPriTypeSeatDecorate.getValue())) {
                // 新进来
                if (index == -1) {
                    EffectModel.EffectBlock effectBlock = EffectModel.getInstance().getEffectBlock(currentSeat.userId, EffectModel.EffectType.SeatDecorate);
                    RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get(i).getTag();
                    // 第一次或者已经播放完了
                    if (effectBlock == null || (effectBlock.isFinish() && effectBlock.isPassColdTime() )) {
                        // The decoration view starts transparent with the decoration drawable set;
                        // the block then works on this view.
                        holder.mSeatDecorate2.setAlpha(0.f);
                        holder.mSeatDecorate2.setImageResource(R.drawable.ww_seat_decorate);
                        if (effectBlock == null) {
                            effectBlock = EffectModel.SeatEffectBlock.createInstance(seatsWrapper.mActivity, currentSeat.userId, holder.mSeatDecorate2);
                        } else {
                            effectBlock.setWeakView(holder.mSeatDecorate2);
                        }
                        effectBlock.start();
                    }
                } else {
                    // 座位已经变更
                    if (index != i) {
                        // 座位位置更换了，自己还存在，判断下是否播放完毕.
                        EffectModel.EffectBlock effectBlock = EffectModel.getInstance().getEffectBlock(currentSeat.userId, EffectModel.EffectType.SeatDecorate);
                        if (effectBlock != null) {
                            RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get(i).getTag();
                            if (!effectBlock.isFinish()) {
                                effectBlock.setWeakView(holder.mSeatDecorate2);
                            }
                        }
                    }
                }
            }

            // Festival seat effects are never created here, only moved to the new seat's game view
            // while unfinished. The cast assumes the block stored under HallowmasSeat has that
            // class.
            if(index != -1 && index  != i){
                RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get(i).getTag();
                EffectModel.HallowmasSeatEffectBlock effectBlock = (EffectModel.HallowmasSeatEffectBlock) EffectModel.getInstance().getEffectBlock(currentSeat.userId, EffectModel.EffectType.HallowmasSeat);
                if (effectBlock != null && !effectBlock.isFinish()) {
                    effectBlock.setWeakView(holder.getSeatGame());
                }

            }

            // Without night status data the remaining steps are skipped for this seat only; the
            // loop carries on with the next seat.
            if (smallSeat.userNightStatusInfos == null || smallSeat.userNightStatusInfos.userNightStatusInfos == null){
                continue;
            }
            // Linear search by uid; every matching entry is processed.
            for(int j =0; j< smallSeat.userNightStatusInfos.userNightStatusInfos.size(); j++){
                Types.SUserNightStatusInfo userNightStatusInfo = smallSeat.userNightStatusInfos.userNightStatusInfos.get(j);
                if (currentSeat.userId == userNightStatusInfo.uid) {
                    if (index == -1) {
                        // 标识新进来的.
                        // 去创建 effect
                        EffectModel.EffectBlock effectBlock = EffectModel.getInstance().getEffectBlock(currentSeat.userId, EffectModel.EffectType.LateNightAvatar);
                        RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get(i).getTag();
                        if (effectBlock == null) {
                            // The plugin's effect directory is used when it is non-empty;
                            // otherwise the instance is built from the application. num is
                            // narrowed to int.
                            String effectDir = MakeFriendsApplication.instance().getModel(PluginModel.class).getLureEffectDirPath();
                            if (!TextUtils.isEmpty(effectDir)) {
                                effectBlock = EffectModel.LateNightAvatarEffectBlock.createInstance(effectDir, currentSeat.userId, holder.mAvatarDecorate, (int)userNightStatusInfo.num);
                            } else {
                                effectBlock = EffectModel.LateNightAvatarEffectBlock.createInstance(MakeFriendsApplication.getApplication(), currentSeat.userId, holder.mAvatarDecorate, (int)userNightStatusInfo.num);
                            }
                        } else {
                            effectBlock.setWeakView(holder.mAvatarDecorate);
                        }
                        // The block is started only after a create or rebind has produced one.
                        if (effectBlock != null) {
                            effectBlock.start();
                        }
                    } else {
                        // 非新进来的
                        // 判断位置是否变化
                        if (index != i) {
                            // 座位位置更换了，自己还存在，判断下是否播放完毕.
                            EffectModel.EffectBlock effectBlock = EffectModel.getInstance().getEffectBlock(currentSeat.userId, EffectModel.EffectType.LateNightAvatar);
                            if (effectBlock != null) {
                                RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get(i).getTag();
                                if (!effectBlock.isFinish()) {
                                    effectBlock.setWeakView(holder.mAvatarDecorate);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
