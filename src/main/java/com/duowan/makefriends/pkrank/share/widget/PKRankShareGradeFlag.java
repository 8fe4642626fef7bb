/*
 * Draws the grade badge used on share pictures: grade icon, grade name with level, stars, rank
 * text and, in one mode, the nickname. initData stores the uid, fills in the grade and rank, then
 * sizes and styles the badge for one of two modes chosen by its boolean argument. The badge adds
 * itself to NotificationCenter at construction and removes itself on detach. In between, user-info
 * notifications for the stored uid update the nickname.
 */
package com.duowan.makefriends.pkrank.share.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKRankShareGradeFlag extends PercentLinearLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {


    @BindView(R.id.nike_name)
    TextView mNickName;

    @BindView(R.id.grade_star_bridge)
    GradeStarsBridgeView mStarsView;

    @BindView(R.id.star_for_king)
    TextView mKingStar;

    @BindView(R.id.grade_icon)
    ImageView mGradeIcon;

    @BindView(R.id.grade_name)
    TextView mGradeName; //等级名称

    @BindView(R.id.my_rank)
    TextView mMyRank; //当前名次

    boolean mIsInit = false;

    /**
     * Uid used to filter notifications. It is 0 until initData runs.
     */
    long mUid = 0;
    PersonModel mPersonModel;

    public PKRankShareGradeFlag(Context context) {
        super(context);
        initLayout();
    }

    public PKRankShareGradeFlag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PKRankShareGradeFlag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Runs once per instance. Binding follows the inflate so that the layout's children exist when
     * the fields are looked up.
     */
    private void initLayout() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        initSelf();
        NotificationCenter.INSTANCE.addObserver(this);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkrank_share_grade_flag, this, true);
        ButterKnife.bind(this);
    }

    private void initSelf() {
        PKRankShareGradeFlag.this.setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * With init true, the nickname is shown and filled from PersonModel's cache, and the
     * standalone background is used. With false, the nickname is hidden and the in-app background
     * is used. Both branches set the same sizes: 352 by 356 dp with a 90 dp top padding, plus the
     * values 705, 713 and 180 when the params support them. The view must already have layout
     * params, because they are read and changed here.
     */
    public void initData(Types.SPKGradeInfo gradeInfo, long portrait, String myRank, boolean init) {
        mUid = portrait;
        updateViewGrade(gradeInfo);
        mMyRank.setText(myRank);
        if (init) {
            mNickName.setVisibility(VISIBLE);
            updateViewPersonInfo(mPersonModel.getPersonBaseInfo(portrait));
            this.setBackgroundResource(R.drawable.ww_pkrank_share_bk_grade);

            ViewGroup.LayoutParams layoutParams = PKRankShareGradeFlag.this.getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(352);
            layoutParams.height = DimensionUtil.dpToPx(356);

            PKRankShareGradeFlag.this.setPadding(0, DimensionUtil.dpToPx(90), 0, 0);
            // The reference-based values are set only on PercentLayoutParams. Other params keep
            // just the dp size.
            if (layoutParams instanceof PercentLayoutHelper.PercentLayoutParams) {
                PercentLayoutHelper.PercentLayoutParams percentLayoutParams = (PercentLayoutHelper.PercentLayoutParams) layoutParams;
                percentLayoutParams.setWidthForRH(705);
                percentLayoutParams.setHeightForRH(713);
                percentLayoutParams.setPaddingTopForRH(180);
            }
            // Setting the params back makes the view lay out again with the new size.
            PKRankShareGradeFlag.this.setLayoutParams(layoutParams);
        } else {
            mNickName.setVisibility(GONE);
            this.setBackgroundResource(R.drawable.ww_pkrank_share_bk_app_grade);

            ViewGroup.LayoutParams layoutParams = PKRankShareGradeFlag.this.getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(352);
            layoutParams.height = DimensionUtil.dpToPx(356);

            PKRankShareGradeFlag.this.setPadding(0, DimensionUtil.dpToPx(90), 0, 0);
            if (layoutParams instanceof PercentLayoutHelper.PercentLayoutParams) {
                PercentLayoutHelper.PercentLayoutParams percentLayoutParams = (PercentLayoutHelper.PercentLayoutParams) layoutParams;
                percentLayoutParams.setWidthForRH(705);
                percentLayoutParams.setHeightForRH(713);
                percentLayoutParams.setPaddingTopForRH(180);
            }
            PKRankShareGradeFlag.this.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the nickname is updated. A null info leaves it as it is.
     */
    private void updateViewPersonInfo(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {
            mNickName.setText(personBaseInfo.nickname);
        }
    }

    /**
     * A null grade leaves every grade view unchanged. Example: for a non-king grade with
     * nexGradeStarNum 5 and currentStarNum 3, the star row is set to 5 stars, shineStar gets 3,
     * and the king text is hidden.
     */
    private void updateViewGrade(Types.SPKGradeInfo gradeInfo) {
        if (gradeInfo == null) {
            return;
        }
        // the king grade shows a star count instead of the star row
        if (gradeInfo.gradeId == 6) {
            mKingStar.setVisibility(VISIBLE);
            mStarsView.setVisibility(GONE);
            // Example: with currentStarNum 12 the text reads x12.
            mKingStar.setText(String.format("x%d", gradeInfo.currentStarNum));
        } else {
            mKingStar.setVisibility(GONE);
            mStarsView.setVisibility(VISIBLE);
            mStarsView.setStarCount(gradeInfo.nexGradeStarNum);
            mStarsView.shineStar(gradeInfo.currentStarNum);
        }
        // The icon and the name background are both chosen by gradeId. The name text combines
        // gradeText with gradeLevel.
        mGradeIcon.setImageDrawable(PKGradeModel.getGradeIconDrawable(gradeInfo.gradeId, 500));
        mGradeName.setText(PKGradeModel.getGradeNameWithLevel(gradeInfo.gradeText, gradeInfo.gradeLevel));
        mGradeName.setBackgroundResource(PKGradeModel.getGradeNameBgRes(gradeInfo.gradeId));
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Matches on uid, so only the badge's own user changes the nickname.
        if (personBaseInfo != null && personBaseInfo.uid == mUid) {
            updateViewPersonInfo(personBaseInfo);
        }
    }

}
