/*
 * Information dialog for the werewolf game. On top of the base dialog, it shows total games and
 * win rate, a role-marking strip, and per-viewer control of the add-friend and report buttons.
 * onCreateView relies on the base class having set mRootView. It relabels the shared game-data
 * titles, and when WerewolfModel allows marking this seat it shows MarkView and wires role choices
 * back to the model. Game stats arrive through onGetGameUserInfo and are applied only for the uid
 * this dialog was opened for.
 */
package com.duowan.makefriends.werewolf.infodialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.duowan.makefriends.werewolf.widget.MarkView;

import nativemap.java.Types;

/**
 * 狼人杀 信息展示
 **/
public class WerewolfGameInfoDialog extends BaseGameInfoDialog implements IWWCallback.IWWWolfUserInfo {

    /**
     * Role-marking strip found in mRootView. It is made visible only when the seat can be marked.
     */
    protected MarkView mMarkView;
    private View mGameDataViewRoot;

    public static WerewolfGameInfoDialog newInstance(int seatIndex, long uid) {

        WerewolfGameInfoDialog fragment = new WerewolfGameInfoDialog();
        fragment.mSeatIndex = seatIndex;
        fragment.mUid = uid;
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The return value of the super call is ignored, and mRootView, which the base class sets,
        // is used instead, so the base must fill it before this point.
        super.onCreateView(inflater, group, bundle);
        mMarkView = (MarkView) mRootView.findViewById(R.id.mark_view);
        initGameInfo(mRootView);
        // When the seat can't be marked, MarkView keeps the visibility it has in the layout and
        // gets no listener.
        if (WerewolfModel.instance.markedAble(mSeatIndex)) {
            mMarkView.setVisibility(View.VISIBLE);
            // The strip receives all role data, this seat, and the role already marked for it, so
            // a previous choice is shown pre-selected.
            mMarkView.updateMarkRoles(WerewolfModel.instance.getRoleDatas(), mSeatIndex, WerewolfModel.instance.getMarkedRole(mSeatIndex));
            mMarkView.setOnSetMarkRole(new ICallBackTemplate.IP2<Integer, Integer>() {
                @Override
                public void onCallBack(Integer ROLE_INDEX, Integer selectedRole) {
                    // Each choice is forwarded to the model as a role index plus the selected
                    // role. The dialog keeps no mark state of its own.
                    WerewolfModel.instance.markRole(ROLE_INDEX, selectedRole);
                }
            });
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isMySelf = MakeFriendsApplication.instance().getModel(PersonModel.class).isMySelf(mUid);
        // The add-friend button is hidden on the user's own profile.
        mAddFriend.setVisibility(isMySelf ? View.GONE : View.VISIBLE);

        if(WerewolfModel.instance.imWatcher()){
            // Watchers lose the report button. INVISIBLE keeps its space in the layout so the
            // other views don't shift.
            mReportTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The game-data title views are shared and get werewolf-specific strings here. This runs from
     * onCreateView before any stats arrive.
     */
    protected void initGameInfo(View root){
        mGameDataViewRoot = root.findViewById(R.id.info_dialog_game_data);
        ((TextView) root.findViewById(R.id.game_total_count_title)).setText(R.string.ww_werewolf_total_title2);
        ((TextView) root.findViewById(R.id.game_win_pencent_title)).setText(R.string.ww_werewolf_win_percent);
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType resultType, Types.SWerewolfUserInfo userInfo) {
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {

            if (userInfo.uid == mUid) {//回调不一定是要展示的那个uid,需要判断
                // The win rate text is built from the win and total counts, and the total count
                // becomes the games-played figure.
                String winRate = WerewolfUserModel.getWinRateStr(userInfo.winCount, userInfo.totalCount);

                //TODO:获取不到种类信息，先无用
                updateViewGameData(String.valueOf(userInfo.totalCount), winRate);
            }
        }
    }


}
