/*
 * Shows appointment-mode decorations on the voice-panel seats: each user's lover-selection badge,
 * the male and female hat images, and a seat number and brand area coloured by sex. Each refresh
 * reads the wrapper's seat list and the SmallRoomTemplateModel's hat and selection data, then
 * writes into the ViewHolder stored as each seat view's tag. The wrapper calls
 * onTemplateInfoChange when it installs this controller and beReplacedTemplateInfo before
 * replacing it, and the second undoes what the first sets up. A hat query is sent on resume, and
 * its pending callback is removed on detach.
 */
package com.duowan.makefriends.room.voicepanel;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonModel;

import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomTemplateModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomTemplateModelCallback;

public class RoomSeatsAppointmentController extends RoomSeatsController implements NativeMapModelCallback.RoomTemplateHatChangedNotification,
        NativeMapModelCallback.RoomTemplateInfoNotification,NativeMapModelCallback.RoomTemplateSelectLoverNotification {
    static final String TAG = "RoomSeatsAppointmentController";

    /**
     * Pending hat-query callback, kept so it can be unregistered before a new query is sent and
     * when the panel detaches.
     */
    SmallRoomTemplateModelCallback.SendQueryHatReqCallback mSendQueryHatReqCallback;
    public RoomSeatsAppointmentController(RoomSeatsWrapper seatsWrapper){
        super(seatsWrapper);
    }

    /**
     * The base class updates the seats first; the decorations are redrawn only while the room
     * model reports the appointment template.
     */
    @Override
    public void onSeatsInfoChange(List<Types.SRoomSeatInfo> seatInfoList) {
        super.onSeatsInfoChange(seatInfoList);
        if (seatsWrapper.mRoomModel.getTemplateType() == Types.TTemplateType.ETemplateTypeAppointment) {
            refreshSelectStatus();
            refreshHatStatus();
        }
    }

    /**
     * Each resume sends a fresh hat query; the base onResume is not called.
     */
    @Override
    public void onResume(){
        requestHat();
    }

    /**
     * Removes any earlier callback first, so this controller has at most one hat query listening
     * at a time.
     */
    private void requestHat(){
        if(mSendQueryHatReqCallback != null){
            SmallRoomTemplateModel.removeCallback(mSendQueryHatReqCallback);
        }
        mSendQueryHatReqCallback = new SmallRoomTemplateModelCallback.SendQueryHatReqCallback() {
            @Override
            public void sendQueryHatReq(Types.TRoomResultType result, Types.SRoomHatInfo roomHatInfo, Types.SRoomHatInfo roomHatInfo1) {
                // The callback unregisters itself on its first reply, whether or not the query
                // succeeded.
                SmallRoomTemplateModel.removeCallback(this);
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    Log.d(TAG, "sendQueryHatReq callback");
                    refreshHatStatus();
                }else{
                    Log.d(TAG, "sendQueryHatReq callback error");
                }
            }
        };
        SmallRoomTemplateModel.sendQueryHatReq(mSendQueryHatReqCallback);
    }

    @Override
    public void onRoomTemplateHatChangedNotification() {
        refreshHatStatus();
    }

    @Override
    public void onRoomTemplateInfoNotification(Types.SRoomTemplateInfo info) {
        refreshHatStatus();
        refreshSelectStatus();
    }

    /**
     * Shows seat numbers and limits names to 4 ems with an end ellipsis, then redraws hats,
     * selections and seats for the new mode.
     */
    @Override
    public void onTemplateInfoChange() {
        for (View seatView : seatsWrapper.seatViews) {
            RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatView.getTag();
            if (holder != null) {
                holder.mSeatNumber.setVisibility(View.VISIBLE);
                holder.mText.setEllipsize(TextUtils.TruncateAt.END);
                holder.mText.setMaxEms(4);
            }
        }
        refreshHatStatus();
        refreshSelectStatus();
        refreshSeats();
    }

    /**
     * Reverses onTemplateInfoChange and the appointment decorations; a max of 10000 ems
     * effectively removes the name width limit.
     */
    @Override
    public void beReplacedTemplateInfo() {
        for (View seatView : seatsWrapper.seatViews) {
            RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatView.getTag();
            if (holder != null) {
                holder.mSeatBrandArea.setBackgroundResource(0);
                holder.mSeatNumber.setVisibility(View.GONE);
                holder.mGodHat.setVisibility(View.GONE);
                holder.mSelectedStatus.setVisibility(View.GONE);
                holder.mText.setEllipsize(null);
                holder.mText.setMaxEms(10000);
            }
        }
    }

    /**
     * Drops the pending hat callback so a late reply does not refresh views after detach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mSendQueryHatReqCallback != null){
            SmallRoomTemplateModel.removeCallback(mSendQueryHatReqCallback);
        }
    }

    /**
     * The selection map goes from user id to selected index. For example, with {42: 3} the seat
     * holding user 42 gets updateSelectedStatus(holder, 3, 42), and an occupied seat not in the
     * map gets -1. Empty seats (userId 0) and the normal template pass id 0, which hides the
     * badge. Each seatIndex must be a valid position in seatViews.
     */
    private void refreshSelectStatus() {
        Map<Long, Long> mSelectedInfos = SmallRoomTemplateModel.getAllSelectedLoverInfos();
        Types.TTemplateType type = seatsWrapper.mRoomModel.getTemplateType();
        for (Types.SRoomSeatInfo seatInfo : seatsWrapper.seatInfoList) {
            if (type == Types.TTemplateType.ETemplateTypeNormal) {
                RoomSeatsWrapper.ViewHolder viewHolder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get((int) seatInfo.seatIndex)
                        .getTag();
                updateSelectedStatus(viewHolder, -1, 0);
            } else if (type == Types.TTemplateType.ETemplateTypeAppointment) {
                if(seatInfo.userId==0){
                    RoomSeatsWrapper.ViewHolder viewHolder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get((int) seatInfo.seatIndex)
                        .getTag();
                    updateSelectedStatus(viewHolder, -1, seatInfo.userId);
                }else {
                    RoomSeatsWrapper.ViewHolder viewHolder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get((int) seatInfo.seatIndex)
                            .getTag();

                    if (mSelectedInfos.containsKey(seatInfo.userId)) {
                        int selectedIndex = mSelectedInfos.get(seatInfo.userId).intValue();
                        updateSelectedStatus(viewHolder, selectedIndex, seatInfo.userId);
                    } else {
                        updateSelectedStatus(viewHolder, -1, seatInfo.userId);
                    }
                }
            }
        }
    }

    /**
     * A seat shows a hat only when its user's uid matches the male or female hat holder. The male
     * hat is checked first, so it wins if both hats carry the same uid. Empty seats and the normal
     * template clear the hat.
     */
    private void refreshHatStatus() {
        Types.SRoomHatInfo male = SmallRoomTemplateModel.getMaleHat();
        Types.SRoomHatInfo female = SmallRoomTemplateModel.getFemaleHat();
        Types.TTemplateType type = seatsWrapper.mRoomModel.getTemplateType();
        for (Types.SRoomSeatInfo seatInfo : seatsWrapper.seatInfoList) {
            if (type == Types.TTemplateType.ETemplateTypeNormal) {
                updateUiHat((RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get((int) seatInfo.seatIndex).getTag(), null);
            } else if (type == Types.TTemplateType.ETemplateTypeAppointment) {
                if(seatInfo.userId==0){
                    updateUiHat((RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get((int) seatInfo.seatIndex).getTag(), null);
                }else {
                    RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatsWrapper.seatViews.get((int) seatInfo.seatIndex)
                            .getTag();

                    if (male != null &&seatInfo.userId == male.uid) {
                        updateUiHat(holder, male);
                    } else if (female != null &&seatInfo.userId == female.uid) {
                        updateUiHat(holder, female);
                    } else {
                        updateUiHat(holder, null);
                    }
                }
            }
        }
    }

    /**
     * The second argument is the selected index from the map, or -1 when there is no selection; id
     * 0 hides the badge. While the action is in progress, only a mark icon is shown. When the
     * result is public, text appears over the result background, and index 2 displays as "3".
     * Not-started or ended clears the content but leaves the view visible, and any other action
     * value leaves it unchanged.
     */
    private void updateSelectedStatus(RoomSeatsWrapper.ViewHolder holder, int seatIndex,long id) {
        if (id == 0) {
            holder.mSelectedStatus.setVisibility(View.GONE);
            return;
        }

        Types.TActionInfo actionInfo = seatsWrapper.mRoomModel.getTemplateActionInfo();
        holder.mSelectedStatus.setVisibility(View.VISIBLE);
        if (actionInfo == Types.TActionInfo.EActionInfoStart) {
            holder.mSelectedStatus.setText("");
            holder.mSelectedStatus.setBackgroundResource(0);

            if (seatIndex == -1) {
                holder.mSelectedStatus.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = seatsWrapper.mActivity.getResources().getDrawable(R.drawable.ww_selected_mark);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set first or the mark would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mSelectedStatus.setCompoundDrawables(drawable, null, null, null);
            }
        } else if (actionInfo == Types.TActionInfo.EActionInfoPublic) {
            holder.mSelectedStatus.setCompoundDrawables(null, null, null, null);
            holder.mSelectedStatus.setBackgroundResource(R.drawable.ww_select_result);

            String status;

            if (seatIndex == -1) {
                status = seatsWrapper.mActivity.getResources().getString(R.string.ww_hearbeat_no_select);
            } else {
                status = seatsWrapper.mActivity.getResources().getString(R.string.ww_hearbeat_selected, seatIndex + 1);
            }

            holder.mSelectedStatus.setText(status);

        } else if (actionInfo == Types.TActionInfo.EActionInfoNotStartOrEnd) {
            holder.mSelectedStatus.setCompoundDrawables(null, null, null, null);
            holder.mSelectedStatus.setBackgroundResource(0);
            holder.mSelectedStatus.setText("");
        }
    }

    /**
     * A hat is shown only for non-null info with level above 0; level 0 hides it like null does.
     */
    private void updateUiHat(RoomSeatsWrapper.ViewHolder holder, Types.SRoomHatInfo hatInfo) {
        if (hatInfo != null && hatInfo.level > 0) {
            holder.mGodHat.setVisibility(View.VISIBLE);
            Image.load(hatInfo.url, holder.mGodHat);
        } else {
            holder.mGodHat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRoomTemplateSelectLoverNotification() {
        refreshSelectStatus();
    }

    /**
     * After the base update, the portrait comes from the cached person info. When that info is
     * missing, a default portrait is shown, and queryUserTextVoiceIsDisable is issued for the user
     * if the current room and its id are known.
     */
    @Override
    protected void updateSeatView(View seatView, Types.SRoomSeatInfo seatInfo,int seatIndex) {
        super.updateSeatView(seatView,seatInfo,seatIndex);
        RoomSeatsWrapper.ViewHolder holder = (RoomSeatsWrapper.ViewHolder) seatView.getTag();
        if (holder == null) {
            return;
        }
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(seatInfo.userId);
        if(info!=null){
            Image.loadPortrait(info.portrait, holder.mSeatPortrait);
        }else {
            Types.SRoomInfo room = seatsWrapper.mRoomModel.getCurrentChatRoom();
            if (room != null && room.roomId != null) {
                NativeMapModel.queryUserTextVoiceIsDisable(room.roomId.ssid, seatInfo.userId);
            }
            holder.mSeatPortrait.setImageResource(R.drawable.ww_default_portrait);
        }
    }

    @Override
    protected void updateSeatBrand(RoomSeatsWrapper.ViewHolder holder,Types.SPersonBaseInfo info,int seatIndex){
        super.updateSeatBrand(holder, info, seatIndex);
        // A null info or any non-male sex falls back to the female brand and colour.
        holder.mSeatBrandArea.setBackgroundResource((info != null && info.sex == Types.TSex.EMale) ? R.drawable.ww_male_seat_brand : R.drawable.ww_female_seat_brand);
        holder.mSeatNumber.setVisibility(View.VISIBLE);
        // Seats are displayed 1-based, so seatIndex 0 shows "1".
        holder.mSeatNumber.setText(String.valueOf(seatIndex + 1));
        holder.mSeatNumber.setTextColor((info != null && info.sex == Types.TSex.EMale) ?
                seatsWrapper.mActivity.getResources().getColor(R.color.ww_voice_item_number_male) : seatsWrapper.mActivity.getResources().getColor(R.color.ww_voice_item_number_female));
    }
}
