/*
 * Shows both sides of a PK match at the top of the game screen: each player's decorated portrait,
 * a truncated nickname with a sex icon, and a speaker icon. init inflates the layout, binds the
 * views and calls setUid with the signed-in user on the left and the opponent on the right. setUid
 * fills each side from live user info and keeps it current through observers. setBaseInfo picks a
 * side by comparing the info's uid with leftUid and rightUid, so both must be stored before data
 * arrives. The presenter pushes mic states back through onUpdateHeadMicStatus, and getGiftPoints
 * gives window points for gift animations between the portraits.
 */
package com.duowan.makefriends.game.main.widget.topbar;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.InputLengthUtil;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.main.widget.decoratehead.PKDecorateHead;
import com.duowan.makefriends.pkgame.PKGameFragment;

public class PKGameTopBar extends RelativeLayout implements EmotionCallback, IPKGameTopBarView{
    @BindView(R.id.pk_left_portrait)
    PKDecorateHead mLeftPortrait;

    @BindView(R.id.pk_name_left)
    TextView mLeftName;

    @BindView(R.id.pk_right_portrait)
    PKDecorateHead mRightPortrait;

    @BindView(R.id.pk_name_right)
    TextView mRightName;

    @BindView(R.id.left_head_mic_status)
    ImageView leftHeadMicStatus;
    @BindView(R.id.right_head_mic_status)
    ImageView rightHeadMicStatus;

    @BindView(R.id.pk_game_icon)
    ImageView pkGameIcon;

    private long leftUid;
    private long rightUid;
    /**
     * Live user data for each side, held so that the observers can be removed when the view is
     * detached.
     */
    SafeLiveData<UserInfo> leftUserInfo,rightUserInfo;

    /**
     * Created by the field initializer, so it exists before init runs and before
     * onDetachedFromWindow calls it.
     */
    private IPKGameTopBarLogic presenter = new PKGameTopBarPresenter(this);

    public PKGameTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKGameTopBar(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_layout_pk_game_top_bar, this, true);
        // Binding must come before the portrait calls below, which use the bound fields.
        ButterKnife.bind(this);
        mLeftPortrait.setInPKView(true);
        mRightPortrait.setInPKView(true);
        // The left side is always the signed-in user and the right the opponent from the game data
        // provider; mic updates depend on this because the presenter tags them with the signed-in
        // uid.
        setUid(Transfer.getImpl(ILogin.class).getMyUid(), Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getOpponentUid());
    }

    /**
     * Both uids are stored before any data is shown, because setBaseInfo chooses the side by uid.
     */
    public void setUid(long leftUid, long rightUid) {
        SLog.info("PKGameTopBar", "[setUid] leftUid: %d, rightUid: %d", leftUid, rightUid);
        this.leftUid = leftUid;
        this.rightUid = rightUid;

        leftUserInfo = Transfer.getImpl(IPersonal.class).getUserInfo(this.leftUid);
        // A cached value is shown at once; the observer below covers later loads and changes.
        if (leftUserInfo.getValue() != null) {
            SLog.info("PKGameTopBar", "left userData info uid:" + this.leftUid);
            setBaseInfo(leftUserInfo.getValue());
        }

        // Observes the left data with the PK game fragment's lifecycle when one is found from this
        // context, and otherwise with the context itself, which must then be a LifecycleOwner or
        // the cast throws.
        LifecycleOwner ownerView = (LifecycleOwner) SupportFragmentFinder.findFragment(getContext(), PKGameFragment.class);
        if(ownerView == null) {
            ownerView = (LifecycleOwner) getContext();
        }
        leftUserInfo.observe(ownerView, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onLeftUserInfoChanged((UserInfo) o);
            }

            // Helper inside the anonymous observer, reached only through onChanged with the value
            // cast to UserInfo.
            public void onLeftUserInfoChanged(@Nullable UserInfo userInfo) {
                SLog.info("PKGameTopBar", "left userData info uid:" + leftUid);
                setBaseInfo(userInfo);
            }
        });

        rightUserInfo = Transfer.getImpl(IPersonal.class).getUserInfo(this.rightUid);
        if (rightUserInfo.getValue() != null) {
            SLog.info("PKGameTopBar", "right userData info,uid:" + this.rightUid);
            setBaseInfo(rightUserInfo.getValue());
        } else {
            SLog.info("PKGameTopBar", "right userData info value null");
        }
        // The right data is observed with the context's lifecycle, so the context must be a
        // LifecycleOwner here.
        rightUserInfo.observe((LifecycleOwner) getContext(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onRightUserInfoChanged((UserInfo) o);
            }

            public void onRightUserInfoChanged(@Nullable UserInfo userInfo) {
                SLog.info("PKGameTopBar", "right userData info uid:" + rightUid);
                setBaseInfo(userInfo);
            }
        });
        SLog.info("PKGameTopBar", "init end");

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * A null info is ignored. Example: with leftUid 100 and rightUid 200, info with uid 200
     * updates the right portrait and name and puts the icon at the name's right end; a uid that
     * matches neither side changes nothing.
     */
    private void setBaseInfo (UserInfo info) {
        if(info != null) {
            if (info.uid == leftUid) {
                mLeftPortrait.setHeadData(info.portrait, info.uid);
                // InputLengthUtil cuts the nickname with a limit of 10 before it is shown.
                mLeftName.setText(InputLengthUtil.truncateByWidth(info.nickname, 10));
                Drawable leftDrawable = getResources().getDrawable(R.drawable.game_b_boy_icon);
                // Any sex other than male, including unknown values, shows the girl icon.
                if (info.sex != TSex.EMale) {
                    leftDrawable = getResources().getDrawable(R.drawable.game_b_girl_icon);
                }
                // setCompoundDrawables does not size drawables itself, so bounds are set by hand
                // to the drawable's minimum size.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                mLeftName.setCompoundDrawables(leftDrawable, null, null, null);
            } else if (info.uid == rightUid) {
                mRightPortrait.setHeadData(info.portrait, info.uid);
                mRightName.setText(InputLengthUtil.truncateByWidth(info.nickname, 10));
                Drawable rightDrawable = getResources().getDrawable(R.drawable.game_b_boy_icon);
                if (info.sex != TSex.EMale) {
                    rightDrawable = getResources().getDrawable(R.drawable.game_b_girl_icon);
                }
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                // The icon sits after the right player's name, mirroring the left side, where it
                // comes first.
                mRightName.setCompoundDrawables(null, null, rightDrawable, null);
            }
        }
    }

    /**
     * The presenter is told first, then observers registered against the context as owner are
     * dropped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onViewDetachFromWindow();
        leftUserInfo.removeObservers((LifecycleOwner) getContext());
        rightUserInfo.removeObservers((LifecycleOwner) getContext());
    }

    private void startEmotion(long uid) {
    }

    private void endEmotion(long uid) {
    }


    @Override
    public void onEmotionStart(long uid, ImageView headVoice) {
        startEmotion(uid);
    }

    @Override
    public void onEmotionEnd(long uid, ImageView headVoice) {
        endEmotion(uid);
    }

    @Override
    public void onEmotionTxtStart(long uid, TextView headVoice) {
        startEmotion(uid);
    }

    @Override
    public void onEmotionTxtEnd(long uid, TextView headVoice) {
        endEmotion(uid);
    }


    /**
     * Returns a start and an end point only when the uids pair left to right or right to left; any
     * other pair, including a gift to oneself, logs an error and returns null. Each point is the
     * portrait's window x and its y plus 20dp. Example: left portrait at (40, 100) with 20dp equal
     * to 60px gives a left-to-right start of (40, 160).
     */
    public Point[] getGiftPoints(long fromUid, long toUid) {
        int[] leftLocation = ViewUtils.getWindowLocation(mLeftPortrait);
        int[] rightLocation = ViewUtils.getWindowLocation(mRightPortrait);
        int heightOffset = DimensionUtil.dipToPx(20f);
        Point fromPoint = null;
        Point toPoint = null;
        if (fromUid == leftUid && toUid == rightUid) {
            fromPoint = new Point(leftLocation[0], leftLocation[1] + heightOffset);
            toPoint = new Point(rightLocation[0], rightLocation[1] + heightOffset);
        } else if (fromUid == rightUid && toUid == leftUid) {
            fromPoint = new Point(rightLocation[0], rightLocation[1] + heightOffset);
            toPoint = new Point(leftLocation[0], leftLocation[1] + heightOffset);
        }
        // toPoint is set in the same branches, so checking fromPoint covers both.
        if (fromPoint == null) {
            SLog.e("PKGameTopBar", "[onSendGift] can not find points, fromUid: %d, toUid: %d", fromUid, toUid);
            return null;
        }
        return new Point[]{fromPoint, toPoint};
    }

    @Override
    public void onUpdateHeadMicStatus(long uid,boolean speakerValume, boolean speakerValumeOther) {
        if(leftUid == uid) {
            leftHeadMicStatus.setImageResource(speakerValume?R.drawable.game_speaker_open_header:R.drawable.game_speaker_close_header);
            rightHeadMicStatus.setImageResource(speakerValumeOther?R.drawable.game_speaker_open_header:R.drawable.game_speaker_close_header);
        } else if(rightUid == uid) {
            rightHeadMicStatus.setImageResource(speakerValume?R.drawable.game_speaker_open_header:R.drawable.game_speaker_close_header);
            leftHeadMicStatus.setImageResource(speakerValumeOther?R.drawable.game_speaker_open_header:R.drawable.game_speaker_close_header);
        }
    }
}
