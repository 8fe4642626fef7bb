/*
 * Offers the reward for having invited a friend to PK and lets the user claim it. show() puts the
 * device code, PK code, reward count, tip text, image URL and invited uid straight into a new
 * instance. onCreateView draws these values and disables the claim button when a per-user
 * preference already marks that invited uid as rewarded. A claim click sends the request through
 * PKModel, and the result returns to onGetInviteReward while the dialog is registered with
 * NotificationCenter, between onAttach and onDetach. Success or already-claimed stores the
 * preference and disables the button; any other result re-enables it.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.PreferencesHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class GetPKInviteFriendRewardDialog extends SafeDialogFragment  implements IPKCallback.GetInviteRewardCallback {

    @BindView(R.id.tv_get_pk_reward_tips)
    TextView tvGetPkRewardTips;
    @BindView(R.id.pk_invite_friend_reward_coin)
    TextView pkInviteFriendRewardCoin;
    @BindView(R.id.ww_get_reward)
    TextView wwGetReward;
    @BindView(R.id.ww_get_pk_reward_close)
    ImageView wwGetPkRewardClose;
    @BindView(R.id.reward_image)
    ImageView rewardImage;

    private int rewardCount;
    /**
     * Set only by show() before the dialog is shown; onCreateView and the claim request read them.
     */
    private String content,pkCode,devicecode;

    /**
     * Also used as the preference key under KEY_SAVE_DATA, in text form: uid 12345 is stored under
     * key "12345".
     */
    private long beInviteUid;
    private String imageUrl;

    // Preference group marking invites whose reward was already claimed
    private static final String KEY_SAVE_DATA = "pkInviteRewardData";


    /**
     * The dialog is dropped without showing when no activity is current or the current one is not
     * resumed.
     */
    public static void show(String devicecode,String pkCode,int rewardCount,String content,String imageUrl,long beInviteUid){
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null && activity.isMFActivityResumed()) {
            GetPKInviteFriendRewardDialog dialog = new GetPKInviteFriendRewardDialog();;
            dialog.rewardCount = rewardCount;
            dialog.content = content;
            dialog.beInviteUid = beInviteUid;
            dialog.pkCode = pkCode;
            dialog.imageUrl = imageUrl;
            dialog.devicecode = devicecode;
            dialog.show(activity.getSupportFragmentManager(), "GetPKInviteFriendRewardDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_dialog_get_pk_invite_friend_reward,container,false);
        ButterKnife.bind(this,view);
        Image.load(imageUrl,rewardImage);
        // Null or empty content keeps whatever tip text the layout defines.
        if (!StringUtils.isNullOrEmpty(content)){
            tvGetPkRewardTips.setText(content);
        }
        // For example, rewardCount 50 shows "+50" and 0 shows "+0".
        pkInviteFriendRewardCoin.setText("+" + rewardCount);

        // A missing entry reads as false, so an invite that was never claimed for this user keeps
        // the button enabled.
        if (PreferencesHelper.getUserPreference(KEY_SAVE_DATA, String.valueOf(beInviteUid), false)){
            wwGetReward.setEnabled(false);
            wwGetReward.setText(R.string.ww_write_pk_get_rewarded);
        }
        return view;
    }

    @Override
    public void onStart() {
        // Applied in onStart, when the dialog object exists, so back presses and outside taps
        // don't close it and the close button is the way out.
        super.onStart();
        if(getDialog()!=null){
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @OnClick({R.id.ww_get_reward,R.id.ww_get_pk_reward_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ww_get_reward:
                // The button stays as it is until onGetInviteReward reports the result.
                PKModel.instance.sendPKInviteUidRewardReq(devicecode, pkCode, beInviteUid);
                break;
            case R.id.ww_get_pk_reward_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach; onAttach runs before onCreateView binds the views.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onGetInviteReward(Types.TRoomResultType errorType) {
        // The null check covers a result that arrives before the views are bound.
        if (wwGetReward != null) {
            // Both success and already-claimed count as claimed, so the preference is written and
            // a later show opens with the button disabled; only the already-claimed case adds a
            // toast.
            if (errorType == Types.TRoomResultType.kRoomResultTypeOk || errorType == Types.TRoomResultType.kResultTypePkInviteAlreadyGetAward) {
                PreferencesHelper.putUserPreference(KEY_SAVE_DATA, String.valueOf(beInviteUid), true);
                wwGetReward.setEnabled(false);
                wwGetReward.setText(R.string.ww_write_pk_get_rewarded);
                if (errorType == Types.TRoomResultType.kResultTypePkInviteAlreadyGetAward){
                    ToastUtil.show("已经领取过该奖励了");
                }

            } else {
                // Any other result leaves the button enabled for another try.
                wwGetReward.setEnabled(true);
            }
        }
    }

}
