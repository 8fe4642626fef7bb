/*
 * Shows the channel the user is currently in as a card with logo, name, id and online count,
 * filled by setCurrentChannelInfo and updated by setCurrentChannelOnlineCount. The quit button
 * either leaves at once or, when the current activity is resumed and RoomModel asks for the exit
 * prompt, first shows an OK/Cancel box. mShowMsgBox is shared by the click handler, the box's
 * handler and quitChannel. It is set while the box is open, so repeated taps do nothing, and it is
 * cleared on Cancel or after quitting. startRipple and stopRipple forward to the logo view's
 * ripple animation.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.CurrentChannelInfo;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.mobile.util.log.LogFacade;

public class CurrentChannelView extends FrameLayout {
    private CircledAvatarImageView mCurrentChannelLogoView;
    private TextView mCurrentChannelNameView;
    private TextView mCurrentChannelIdView;
    private TextView mCurrentChannelOnlineView;

    /**
     * True from the moment the confirm box is shown until the user answers it or quitChannel runs.
     * While it is true, quit taps are ignored. Callers can read it through isShowMsgBox.
     */
    private boolean mShowMsgBox = false;

    public CurrentChannelView(Context context) {
        this(context, null);
    }

    public CurrentChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForegroundGravity(Gravity.CENTER);
        // Inflates the layout into this view itself, so the findViewById calls below only work
        // after this line.
        inflate(context, R.layout.ww_main_current_channel, this);

        mCurrentChannelLogoView = (CircledAvatarImageView) findViewById(R.id.mainHomeCurrentChannelLogo);
        mCurrentChannelNameView = (TextView) findViewById(R.id.mainHomeCurrentChannelName);
        mCurrentChannelIdView = (TextView) findViewById(R.id.mainHomeCurrentChannelId);
        mCurrentChannelOnlineView = (TextView) findViewById(R.id.mainHomeCurrentChannelOnline);
        findViewById(R.id.mainHomeCurrentChannelQuit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info("TEST", "onQuitChannelButtonClicked");
                // Keeps repeated taps from stacking a second confirm box on top of an open one.
                if(!mShowMsgBox) {
                    RoomModel roomModel = MakeFriendsApplication.instance().getModel(RoomModel.class);
                    VLActivity vlActivity = MakeFriendsApplication.instance().getCurrentActivity();
                    // The box is shown only when all three hold: there is a current activity, that
                    // activity is in the resumed state, and the room model asks for the exit
                    // prompt. Otherwise the channel is left directly with no prompt.
                    if(vlActivity != null && vlActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed && roomModel.isNightTeaseRoomExitMsgBoxShow()){
                        mShowMsgBox = true;
                        MessageBox messageBox = MessageBox.showOkCancelMessageBox(vlActivity, R.string.ww_room_lure_leave_room_tip, new VLResHandler() {
                            @Override
                            protected void handler(boolean isCheck) {
                                // isCheck true means OK: quitChannel leaves the channel and also
                                // clears the flag. Cancel only clears the flag, so the next tap
                                // can show the box again.
                                if (isCheck) {
                                    quitChannel();
                                }
                                else {
                                    mShowMsgBox = false;
                                }
                            }
                        });
                        // Apart from quitChannel, the handler above is the only code here that
                        // clears mShowMsgBox. The box is therefore made non-cancelable when one
                        // was returned.
                        if(messageBox != null){
                            messageBox.setCancelable(false);
                        }
                    }
                    else{
                        quitChannel();
                    }
                }
            }
        });


    }

    /**
     * Stops the ripple, clears the logo bitmap, asks MainModel to leave the channel, then resets
     * mShowMsgBox. The method is public, so it can be called without going through the confirm
     * box.
     */
    public void quitChannel() {
        stopRipple();
        mCurrentChannelLogoView.setImageBitmap(null);
        VLApplication.instance().getModel(MainModel.class).quitChannel();
        mShowMsgBox = false;

    }

    public boolean isShowMsgBox() {
        return mShowMsgBox;
    }

    /**
     * A null info leaves every field as it was. When logoUrl is null or empty, the thumbnail
     * MainModel holds for the channel's sid is used instead.
     */
    public void setCurrentChannelInfo(CurrentChannelInfo currentChannelInfo) {
        if (currentChannelInfo != null) {
            String logo = currentChannelInfo.logoUrl;
            if (StringUtils.isNullOrEmpty(logo)) {
                MainModel mainModel = MakeFriendsApplication.instance().getModel(MainModel.class);
                logo = mainModel.getThumbBySid(currentChannelInfo.sid);
            }
            // The resolved URL, whether from logoUrl or the sid fallback, is kept as the logo
            // view's tag before the image load starts.
            mCurrentChannelLogoView.setTag(logo);
            Image.loadRoom(logo, mCurrentChannelLogoView);
            mCurrentChannelNameView.setText(currentChannelInfo.name);
            // Each number field is converted in its own try, so a failure on one only blanks that
            // field and leaves the others set.
            try {
                mCurrentChannelIdView.setText(String.valueOf(currentChannelInfo.asid));
            } catch (Exception e) {
                mCurrentChannelIdView.setText("");
            }
            try {
                mCurrentChannelOnlineView.setText(String.valueOf(currentChannelInfo.online));
            } catch (Exception e) {
                mCurrentChannelOnlineView.setText("");
            }
        }
    }

    /**
     * Counts of zero or below display as "0": for example, -3 shows 0 and 42 shows 42.
     */
    public void setCurrentChannelOnlineCount(int onlineCount) {
        if (onlineCount > 0) {
            mCurrentChannelOnlineView.setText(String.valueOf(onlineCount));
        } else {
            mCurrentChannelOnlineView.setText(String.valueOf(0));
        }
    }

    /**
     * The null checks guard the logo view, which is assigned in the constructor from the inflated
     * layout.
     */
    public void startRipple() {
        if (mCurrentChannelLogoView != null) {
            mCurrentChannelLogoView.startRipple();
        }
    }

    public void stopRipple() {
        if (mCurrentChannelLogoView != null) {
            mCurrentChannelLogoView.stopRippleImmediately();
        }
    }

}
