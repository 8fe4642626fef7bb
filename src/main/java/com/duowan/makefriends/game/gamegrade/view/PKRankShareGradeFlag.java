/*
 * Builds a vertical percent-layout panel that shows a PK grade: the grade icon, the grade name
 * with its background, stars or a star count, the rank text and, optionally, the nickname.
 * initView inflates the layout once. bindData fills the panel and then resizes it, which needs the
 * panel to be in a parent already, because it changes the existing layout params. Icons, names and
 * backgrounds come from IShareResource by grade id.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.game.R;

public class PKRankShareGradeFlag extends PercentLinearLayout {

    @BindView(R.id.nike_name)
    TextView mNickName;
    @BindView(R.id.grade_star_bridge)
    GradeStarsBridgeView mStarsView;
    @BindView(R.id.star_for_king)
    TextView mKingStar;
    @BindView(R.id.grade_icon)
    ImageView mGradeIcon;
    @BindView(R.id.grade_name)
    TextView mGradeName;
    @BindView(R.id.my_rank)
    TextView mMyRank;

    public PKRankShareGradeFlag(Context context) {
        super(context);
        initView();
    }

    public PKRankShareGradeFlag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PKRankShareGradeFlag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Field initializers run before the constructor body, so the flag starts false in each
     * instance and stops a second inflation.
     */
    boolean initialized = false;
    private void initView() {
        if (initialized) {
            return;
        }
        initialized = true;

        // The reference height comes from the integer resource ww_werewolf_ref_height and is set
        // before the children are inflated.
        applyLayoutConfig();
        // attachToRoot is true, so the inflated children go directly into this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.game_pkrank_share_grade_flag, this, true);
        ButterKnife.bind(this);
    }

    private void applyLayoutConfig() {
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Both branches use the same size, 352 by 356 dp with 90 dp top padding, and for percent
     * params the same values 705, 713 and 180 in reference-height units; they differ only in
     * nickname visibility and background. getLayoutParams must be non-null, so the view has to be
     * added to a parent first.
     */
    public void bindData(PKGradeInfo gradeInfo, UserInfo userInfo, String rankText, boolean addUserName) {
        bindGrade(gradeInfo);
        mMyRank.setText(rankText);
        if (addUserName) {
            mNickName.setVisibility(VISIBLE);
            bindUserName(userInfo);
            setBackgroundResource(R.drawable.game_pkrank_share_bk_grade);
            // setLayoutParams is called after the changes so the new size is applied.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(352f);
            layoutParams.height = DimensionUtil.dpToPx(356f);
            setPadding(0, DimensionUtil.dpToPx(90f), 0, 0);
            if (layoutParams instanceof PercentLayoutHelper.PercentLayoutParams) {
                PercentLayoutHelper.PercentLayoutParams percentLayoutParams = (PercentLayoutHelper.PercentLayoutParams) layoutParams;
                percentLayoutParams.setWidthForRH(705f);
                percentLayoutParams.setHeightForRH(713f);
                percentLayoutParams.setPaddingTopForRH(180f);
            }
            setLayoutParams(layoutParams);
        } else {
            mNickName.setVisibility(GONE);
            setBackgroundResource(R.drawable.game_pkrank_share_bk_app_grade);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(352f);
            layoutParams.height = DimensionUtil.dpToPx(356f);
            setPadding(0, DimensionUtil.dpToPx(90f), 0, 0);
            if (layoutParams instanceof PercentLayoutHelper.PercentLayoutParams) {
                PercentLayoutHelper.PercentLayoutParams percentLayoutParams = (PercentLayoutHelper.PercentLayoutParams) layoutParams;
                percentLayoutParams.setWidthForRH(705f);
                percentLayoutParams.setHeightForRH(713f);
                percentLayoutParams.setPaddingTopForRH(180f);
            }
            setLayoutParams(layoutParams);
        }
    }

    private void bindUserName(UserInfo userInfo) {
        // A null user leaves the nickname text unchanged while it is still shown.
        if (userInfo == null) {
            return;
        }
        mNickName.setText(userInfo.nickname);
    }

    private void bindGrade(PKGradeInfo gradeInfo) {
        // A null grade leaves every grade view unchanged, but bindData still sets the rank text.
        if (gradeInfo == null) {
            return;
        }
        //王者
        if (gradeInfo.gradeId == 8) {
            mKingStar.setVisibility(VISIBLE);
            mStarsView.setVisibility(GONE);
            mKingStar.setText(String.format("x%d", gradeInfo.currentStarNum));
        } else {
            mKingStar.setVisibility(GONE);
            mStarsView.setVisibility(VISIBLE);
            // For other grades, nexGradeStarNum sets the total number of stars and currentStarNum
            // is passed to getAngle.
            mStarsView.setStarCount(gradeInfo.nexGradeStarNum);
            mStarsView.getAngle(gradeInfo.currentStarNum);
        }
        // The icon is looked up by gradeId with 500 as the second argument.
        mGradeIcon.setImageDrawable(Transfer.getImpl(IShareResource.class).getGradeIconDrawable(gradeInfo.gradeId, 500));
        // The label combines gradeText with gradeLevel, and its background is chosen by gradeId.
        mGradeName.setText(Transfer.getImpl(IShareResource.class).getGradeNameWithLevel(gradeInfo.gradeText, gradeInfo.gradeLevel));
        mGradeName.setBackgroundResource(Transfer.getImpl(IShareResource.class).getGradeNameBgRes(gradeInfo.gradeId));
    }
}
