/*
 * A game-specific entry screen shows the current user's portrait and name, their match count, win
 * rate, weekly rank and weekly wins for one PK game, and how many friends are online, with buttons
 * that lead to matching, inviting and the rank list. It is started through navigateFrom, which
 * packs the game id, name, background URL and rules into the Intent; onCreate reads them back in
 * fetchData before the title, background and stats request use them. onCreate then sends the stats
 * and online-status requests, and the answers arrive through the callback interfaces the class
 * implements, which fill the views. onResume requests the stats again on every resume after the
 * first.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PortraitGroupView;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.dialog.PKGameInviteDialog;
import com.duowan.makefriends.pkgame.dialog.PKInviteQuitDialog;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.dialog.WerewolfTipDialog;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameInviteActivity extends MakeFriendsActivity implements IPKCallback.MyStatusCallback,
        IPKCallback.PKInviteTipNotification, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Intent extra keys: navigateFrom writes each one and fetchData reads it back, so a key
     * changed in one place must change in both.
     */
    public static final String KEY_GAME_ID = "key_game_id";
    public static final String KEY_GAME_RULE = "key_game_rule";
    private static final String TAG = "PKGameInviteActivity";
    public static final String KEY_GAME_NAME = "key_game_name";
    public static final String KEY_GAME_BG = "key_game_bg";

    @BindView(R.id.pk_invite_bg)
    ImageView mBGView;
    @BindView(R.id.pk_invite_title)
    MFTitle mTitleView;

    @BindView(R.id.pk_invite_portrait)
    PersonCircleImageView mPortraitView;
    @BindView(R.id.pk_invite_name)
    TextView mNameView;
    @BindView(R.id.pk_invite_count)
    TextView mGameCountView;
    @BindView(R.id.pk_invite_win_rate)
    TextView mWinRateView;

    @BindView(R.id.pk_invite_rank)
    TextView mRankView;
    @BindView(R.id.pk_invite_win_count)
    TextView mWinCountView;

    @BindView(R.id.pk_invite_portrait_group)
    PortraitGroupView mPortraitGroupView;
    @BindView(R.id.pk_invite_onlinecount)
    TextView mOnlineCountView;

    @BindView(R.id.pk_invite_no_friend)
    View mNoFriendTip;
    @BindView(R.id.pk_invite_rank_arrow)
    View mRankArrow;
    @BindView(R.id.pk_invite_rank_container)
    View mRankContainer;
    @BindView(R.id.pk_invite_invite_tip)
    TextView mInviteTip;

    String mGameId;
    String mGameName;
    String mGameBg;
    /**
     * Built on the first tap of the rules button and reused on later taps.
     */
    WerewolfTipDialog mRuleDialog;
    List<String> mGameRule;
    /**
     * Stays false until the first onResume, so that first resume skips the stats request onCreate
     * has just sent.
     */
    boolean hasResumed = false;

    RelationModel relationModel;

    /**
     * If PKModel has no entry for gameId, nothing is started. The rules are copied into a new
     * ArrayList because putStringArrayListExtra takes an ArrayList, and a null rule list becomes
     * an empty one.
     */
    public static void navigateFrom(Context context, String gameId) {
        Logger.info(TAG, "[navigateFrom] gameId: %s", gameId);
        Types.SPKGameInfoItem gameInfoItem = PKModel.instance.getPKGameInfoItemById(gameId);
        if (gameInfoItem != null) {
            ArrayList<String> gameRules = new ArrayList<String>();
            if (gameInfoItem.gameRules != null) {
                gameRules.addAll(gameInfoItem.gameRules);
            }
            navigateFrom(context, gameId, gameInfoItem.gameName, gameInfoItem.bgUrl,
                    gameRules);
        }
    }

    public static void navigateFrom(Context context, String gameId, String gameName, String gameBg,
                                    ArrayList<String> gameRules) {
        Intent intent = new Intent(context, PKGameInviteActivity.class);
        intent.putExtra(KEY_GAME_ID, gameId);
        intent.putExtra(KEY_GAME_NAME, gameName);
        intent.putExtra(KEY_GAME_BG, gameBg);
        intent.putStringArrayListExtra(KEY_GAME_RULE, gameRules);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_invite);
        // Binding must come before initTitle and the view updates below. fetchData must come
        // before initTitle (game name), the background load (URL) and the stats request (game id).
        ButterKnife.bind(this);
        fetchData();
        initTitle();
        // With no background URL the layout's own background stays in place; otherwise the
        // drawable given here is the load's fallback.
        if (!TextUtils.isEmpty(mGameBg)) {
            Image.loadGameBg(mGameBg, mBGView, R.drawable.ww_pk_game_result_bg);
        }
        // Fills the header with whatever info is available now; if that is null or for another
        // uid, setBaseInfo ignores it and onUserBaseInfoFetchedNotification fills it in later.
        setBaseInfo(NativeMapModel.getUserBaseInfo(NativeMapModel.myUid()));
        relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        // The online-status request is sent only when the user has friends; with none, this screen
        // sends no request and mOnlineCountView keeps the visibility it has in the layout.
        if (!FP.empty(relationModel.getFriendList())) {
            OnlineModel.instance.sendOnlineGetUserStatusReq(relationModel.getFriensUidList());
        }
        PKModel.instance.sendPKGetMyStatInfoReq(mGameId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PKModel.instance.showInviteTip();
        // Returning from matching, the rank list or a game refreshes the stats, because a game
        // played meanwhile may have changed them.
        if (hasResumed) {
            PKModel.instance.sendPKGetMyStatInfoReq(mGameId);
        } else {
            hasResumed = true;
        }
    }

    private void fetchData() {
        Intent intent = getIntent();
        if (intent != null) {
            mGameId = intent.getStringExtra(KEY_GAME_ID);
            mGameName = intent.getStringExtra(KEY_GAME_NAME);
            mGameBg = intent.getStringExtra(KEY_GAME_BG);
            mGameRule = intent.getStringArrayListExtra(KEY_GAME_RULE);
        }
    }

    private void initTitle() {
        mTitleView.setTitle(mGameName, R.color.color_white);
        mTitleView.setLeftBtn(R.drawable.ww_common_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any invitation from the last 30 seconds is still pending, back asks for
                // confirmation and finishes only on the dialog's positive button; otherwise it
                // finishes at once.
                if (FP.size(PKModel.instance.getInvitedDataMapWithin30s()) > 0) {
                    PKInviteQuitDialog dialog = new PKInviteQuitDialog(PKGameInviteActivity.this);
                    dialog.setmOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
            }
        });
        mTitleView.setRightTextBtn("游戏规则", R.color.color_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap hides the invite tip; the dialog is shown only when rules were passed
                // in, so with no rules the tap only hides the tip.
                mInviteTip.setVisibility(View.GONE);
                if (!FP.empty(mGameRule)) {
                    if (mRuleDialog == null) {
                        mRuleDialog = new WerewolfTipDialog.Builder(PKGameInviteActivity.this)
                                .setTitle("游戏规则")
                                .setTextList(mGameRule).create();
                    }
                    mRuleDialog.show();
                }
            }
        });
    }

    @OnClick({R.id.pk_invite_match_btn})
    void onMatchClick() {
        // Pending invitations are cancelled before matching starts, so an invited game and a
        // matched game cannot both be in progress. The static counter is then incremented and the
        // event reported.
        PKModel.instance.cancelAllInvitedPKGame();
        PKMatchingActivity.navigateFrom(this, mGameId);
        PKModel.matchCount += 1;
        PKStaticsHelper.reportPKGameHomeEvent("game_way_match", mGameId, null).report();
    }

    @OnClick({R.id.pk_invite_invite_btn})
    void onInviteClick() {
        PKGameInviteDialog.showDialog(mGameId);
        mInviteTip.setVisibility(View.GONE);
        PKStaticsHelper.reportPKGameHomeEvent("game_way_invite", mGameId, null).report();
    }

    @OnClick({R.id.pk_invite_rank_container})
    void onRankClick() {
        PkGameRankActivity.navigateFrom(this, mGameId, mGameName);
        mInviteTip.setVisibility(View.GONE);
        PKStaticsHelper.reportPKGameHomeEvent("game_way_rank_click", mGameId, null).report();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view's background drawable when the activity is destroyed.
        if (mBGView != null) {
            mBGView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        setBaseInfo(personBaseInfo);
    }

    /**
     * Only info for the current user's uid is applied, so notifications about other users never
     * overwrite the header.
     */
    private void setBaseInfo(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null && personBaseInfo.uid == NativeMapModel.myUid()) {
            Image.loadPortrait(personBaseInfo.portrait, mPortraitView);
            mNameView.setText(personBaseInfo.nickname);
        }
    }

    @Override
    public void onMyStatus(Types.SPKMyStatInfo stat) {
        if (stat == null) {
            return;
        }
        mWinCountView.setText(String.valueOf(stat.winCount));
        mGameCountView.setText(String.valueOf(stat.totalCount));
        // The cast to float keeps the division from truncating: winCount 3 and totalCount 8 give
        // 3/8*100 = 37.5, shown as "37.5%". A totalCount of 0 gives "0.0%" and avoids dividing by
        // zero.
        mWinRateView.setText(String.format(Locale.getDefault(), "%.1f%%",
                (stat.totalCount == 0 ? 0f : ((float) stat.winCount) / stat.totalCount * 100f)));
        mRankView.setText(CommonUtils.getString(R.string.ww_pk_invite_rank, stat.weekRank));
        mWinCountView.setText(CommonUtils.getString(R.string.ww_pk_invite_win_count, stat.weekWinCount));
        // When the weekly list is empty or holds only the user, there is no one to compare with.
        // The portraits and arrow are hidden and the rank container is disabled, so onRankClick
        // cannot be reached.
        if (FP.empty(stat.weekRankList) || (stat.weekRankList.get(0) == NativeMapModel.myUid() && stat.weekRankList.size() == 1)) {
            mNoFriendTip.setVisibility(View.VISIBLE);
            mPortraitGroupView.setVisibility(View.INVISIBLE);
            mRankArrow.setVisibility(View.INVISIBLE);
            mRankContainer.setEnabled(false);
        } else {
            mNoFriendTip.setVisibility(View.INVISIBLE);
            mPortraitGroupView.setVisibility(View.VISIBLE);
            mPortraitGroupView.setUids(stat.weekRankList);
            mRankArrow.setVisibility(View.VISIBLE);
            mRankContainer.setEnabled(true);
        }
    }

    @Override
    public void updateTip(String text) {
        Logger.info(this, "show tip:%s", text);
        mInviteTip.setText(text);
        mInviteTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> datas, int type) {
        // The count comes from RelationModel rather than from the list passed in; at zero the line
        // is hidden. For example, 3 online friends show "3位好友在线".
        if (relationModel.getOnlineFriendUidsCount() > 0) {
            mOnlineCountView.setText(relationModel.getOnlineFriendUidsCount() + "位好友在线");
            mOnlineCountView.setVisibility(View.VISIBLE);
        } else {
            mOnlineCountView.setVisibility(View.GONE);
        }

    }

}
