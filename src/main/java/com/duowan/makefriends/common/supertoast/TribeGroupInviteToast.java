/*
 * Shows a toast that invites the user to view a tribe group or to join its race, built from a
 * TribeInviteMessage. The base constructor inflates the layout through onCreateView before this
 * constructor's body runs, so the view fields are ready when the text, portrait and click action
 * are filled in. The inviter's name and portrait come from cached person info, or later from a
 * user-info notification when the cache misses. onDismiss and onCancel unregister that
 * notification observer, and a cancelled invite may be re-delivered as a push.
 */
package com.duowan.makefriends.common.supertoast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.bean.TribeInviteMessage;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeGroupInviteToast extends WerewolfBaseSuperToast implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    /**
     * These fields are assigned in onCreateView during super(context). Giving them initializers
     * would overwrite those values after the base constructor returns.
     */
    private ImageView portrait;
    private TextView message;
    private TextView tip;
    private TextView join;
    TribeInviteMessage inviteMessage;

    public TribeGroupInviteToast(@NonNull Context context, TribeInviteMessage message) {
        super(context);
        this.inviteMessage = message;
        MakeFriendsApplication application = (MakeFriendsApplication) MakeFriendsApplication.instance();
        PersonModel personModel = application.getModel(PersonModel.class);
        Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(message.getUid());
        if (personBaseInfo != null) {
            // Inside the constructor the parameter named message shadows the TextView field, so
            // this.message refers to the view.
            this.message.setText(personBaseInfo.nickname + "邀请你");
            Image.loadPortrait(personBaseInfo.portrait, this.portrait);
        } else {
            // On a cache miss the toast waits for onUserBaseInfoFetchedNotification to fill in the
            // inviter.
            NotificationCenter.INSTANCE.addObserver(this);
        }

        String sTip = message.inviteToRace() ? context.getString(R.string.ww_group_invite_to_race_toast) : String.format(context.getString(R.string.ww_group_invite_join_text), message.groupName);
        // The show event is reported at construction, before canShow or the delayed show decide
        // whether the toast actually appears.
        WereWolfStatistics.reportGroupMessageCenterEvent("show", message.inviteToRace() ? "clans_match_share" : "clans_share", message.getUid(), 1, message.gid);
        this.tip.setText(sTip);
        this.join.setText(message.inviteToRace() ? R.string.ww_group_competition_invite_join : R.string.ww_group_invite_check);
        this.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A race invite quits the current game through the IQuitGame observer. Any other
                // invite opens the tribe detail page for the group id from the current activity.
                // Both paths then dismiss the toast.
                if(inviteMessage.inviteToRace()) {
                    WereWolfStatistics.reportGroupMessageCenterEvent("click_ok", "clans_match_share", message.getUid(), 1, message.gid);
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                } else {
                    WereWolfStatistics.reportGroupMessageCenterEvent("click_ok", "clans_share", message.getUid(), 1, message.gid);
                    TribeDetailActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), message.gid);
                }
                dismiss();
            }
        });
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ww_tribe_group_invite_toast, null);
        portrait = (ImageView) view.findViewById(R.id.portrait);
        message = (TextView) view.findViewById(R.id.message);
        tip = (TextView) view.findViewById(R.id.tip);
        join = (TextView) view.findViewById(R.id.join);


        return view;
    }

    @Override
    protected void onDismiss() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onCancel() {
        // A cancelled invite becomes a push notification only while canShowPush allows it. This
        // covers, for example, a toast refused by canShow because the app is in the background.
        if(canShowPush()) {
            PushReceiver.handleFakePushMessage(inviteMessage);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onRemove() {

    }

    @Override
    protected boolean canShow() {
        boolean showable = super.canShow();
        VLApplication application = VLApplication.instance();
        // Logs the decision together with the background flag and returns the base result
        // unchanged.
        LogFacade.info("TribeGroupInviteToast", "canShow %b backgroud %b", showable, application.isBackground());
        return showable;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Notifications for other users are ignored. This path shows fakeName, whereas the cached
        // path in the constructor shows nickname.
        if (info != null && info.uid == inviteMessage.getUid()) {
            message.setText(info.fakeName + "邀请你");
            Image.loadPortrait(info.portrait, portrait);
        }
    }
}
