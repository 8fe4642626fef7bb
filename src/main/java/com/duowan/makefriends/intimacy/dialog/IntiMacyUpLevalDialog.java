/*
 * Shows a centred dialog saying the intimacy level with one friend went up: both portraits, the
 * level badge, and the privilege icon and name set for that level. showDialog is the entry point,
 * and a static flag blocks a second dialog until the first one's onDestroy clears it. onCreateView
 * fills the views from cached person and intimacy data, then asks the model to delete this
 * friend's upgrade push and fetch level configs. Friend info and intimacy lists that arrive later
 * come through NotificationCenter callbacks, added in onCreateView and removed in onDestroyView.
 */
package com.duowan.makefriends.intimacy.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.intimacy.callback.IIntiMacyCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class IntiMacyUpLevalDialog extends SafeDialogFragment
        implements View.OnClickListener,
        IIntiMacyCallback.sendGetInfoReqCallBack,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    @BindView(value = R.id.my_head)
    PersonCircleImageView mMyHead;
    @BindView(value = R.id.friend_head)
    PersonCircleImageView mFriendHead;
    @BindView(value = R.id.level)
    View mLevelIcon;
    @BindView(value = R.id.privilege_icon)
    ImageView mPrivilegeIcon;
    @BindView(value = R.id.privilege_text)
    TextView mPrivilegeText;
    @BindView(value = R.id.unlock_tip)
    TextView mUnLockTip;

    /**
     * showDialog sets this before show(); it picks which portrait and which intimacy entry the
     * dialog displays.
     */
    private long mFriendUid = 0;
    /**
     * When true, onCreateView replaces the unlock tip with the become-friend text.
     */
    private boolean mBecomeFriend = false;
    private static final String TAG = IntiMacyUpLevalDialog.class.getSimpleName();
    // Set while a level-up dialog is shown, so only one is shown at a time
    private static boolean ShowintIntiMacyUpLevalDialog = false;
    /**
     * While the flag is set, a call is logged and does nothing else; the flag is set right after
     * show() and cleared only in onDestroy.
     */
    public static void showDialog(FragmentManager fragmentManager, long uid, boolean isFriend) {
        LogFacade.info(TAG, "[showDialog] uid: %d, isFriend: %b", uid, isFriend);
        if (!ShowintIntiMacyUpLevalDialog) {
            IntiMacyUpLevalDialog dialog = new IntiMacyUpLevalDialog();
            dialog.mFriendUid = uid;
            dialog.mBecomeFriend = isFriend;
            dialog.show(fragmentManager, "");
            ShowintIntiMacyUpLevalDialog = true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the intimacy dialog theme; it must run here, before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ww_intimacy_dialog_fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.levelUpDismissCallBack.class).onLevelUpDismiss();
        // Clearing the flag here, after observers are told, lets the next showDialog call open a
        // new dialog.
        ShowintIntiMacyUpLevalDialog = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addObserver in onCreateView, so callbacks that touch the bound views stop
        // once the views are gone.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered before the views are filled, so user info or intimacy lists that arrive later
        // can still update this dialog.
        NotificationCenter.INSTANCE.addObserver(this);
        View contentView = inflater.inflate(R.layout.ww_intimate_uplevel_dialog, container);
        ButterKnife.bind(this, contentView);
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);

        // updateViewFriend skips null; if the friend's info isn't cached yet,
        // onUserBaseInfoFetchedNotification loads the portrait when it arrives.
        Types.SPersonBaseInfo fPersonBaseInfo = personModel.getPersonBaseInfo(mFriendUid);
        updateViewFriend(fPersonBaseInfo);

        // Own portrait is loaded only from cache; the fetch callback below refreshes only the
        // friend.
        Types.SPersonBaseInfo mPersonBaseInfo = personModel.getPersonBaseInfo(SdkWrapper.instance().getMyUid());
        if (mPersonBaseInfo != null) {
            Image.loadPortrait(mPersonBaseInfo.portrait, mMyHead);
        }

        // With no entry, the badge and privilege keep their layout defaults until onSendGetInfoReq
        // delivers this friend's entry.
        Types.SIntimateInfo intiMate = IntiMacyModel.getInstance().getIntiMacy(mFriendUid, false);
        updateViewIntiMacy(intiMate);

        if (mBecomeFriend) {
            mUnLockTip.setText( Html.fromHtml(getString(R.string.ww_intimacy_unlock_become_friend)));
        }

        contentView.findViewById(R.id.ok).setOnClickListener(this);

        IntiMacyModel.getInstance().sendDeleteUpgradePushReq(mFriendUid);
        IntiMacyModel.getInstance().sendGetConfigReq();

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Sized in onStart because the dialog window exists by then; wrap-content and centre
            // gravity keep the dialog at its content size in the middle of the screen.
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(lp);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            dismiss();
        }
    }

    private void updateViewFriend(Types.SPersonBaseInfo pinfo) {
        if (pinfo != null) {
            Image.loadPortrait(pinfo.portrait, mFriendHead);
        }
    }

    private void updateViewIntiMacy(Types.SIntimateInfo intimateInfo) {
        if (intimateInfo != null) {
            mLevelIcon.setBackgroundResource(toLevelIcon(intimateInfo.currentLevel));
            // Badge and privilege both follow currentLevel; a null config leaves the privilege
            // icon and text as they were.
            Types.SIntimateLevelConfig config = IntiMacyModel.getInstance().getIntimacyConfig(intimateInfo.currentLevel);
            updateViewIntiMacyConfig(config);
        }
    }

    private void updateViewIntiMacyConfig(Types.SIntimateLevelConfig config){
        if (config != null){
            Image.load(config.icon, mPrivilegeIcon);
            mPrivilegeText.setText(config.name);
        }

    }

    /**
     * Levels 2 to 7 get their own drawables; any other value, such as 1, 0, a negative number or
     * 8, falls back to ww_level1.
     */
    private static int toLevelIcon(int level) {
        int icon = R.drawable.ww_level1;
        switch (level) {
            case 2:
                icon = R.drawable.ww_level2;
                break;
            case 3:
                icon = R.drawable.ww_level3;
                break;
            case 4:
                icon = R.drawable.ww_level4;
                break;
            case 5:
                icon = R.drawable.ww_level5;
                break;
            case 6:
                icon = R.drawable.ww_level6;
                break;
            case 7:
                icon = R.drawable.ww_level7;
                break;
        }

        return icon;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Fires for any fetched user; only a uid equal to mFriendUid refreshes the portrait.
        if (personBaseInfo.uid == mFriendUid) {
            updateViewFriend(personBaseInfo);
        }
    }

    @Override
    public void onSendGetInfoReq(List<Types.SIntimateInfo> infoList) {
        // Only the first entry whose toUid matches is used; later duplicates are ignored, and no
        // match leaves the views unchanged.
        for (Types.SIntimateInfo i : infoList) {
            if (i.toUid == mFriendUid) {
                updateViewIntiMacy(i);
                break;
            }
        }
    }
}
