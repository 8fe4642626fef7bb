/*
 * Shows the user's header card on the home screen: avatar and nickname, grade icon, level and star
 * count, plus a row of equal-width entrance buttons. Each constructor inflates the layout into
 * this vertical LinearLayout, binds fields through ButterKnife, and adds the invite-reward view to
 * the entrance row. The owner pushes data in through updateEntranceInfo, updateGradeInfo and
 * updateUserInfo, and clicks on avatar, name or help are handled in onViewClicked.
 */
package com.duowan.makefriends.home.homeB;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.act.view.InviteRewardEntranceView;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class HomeGradeInfoLayout extends LinearLayout{

    @BindView(R.id.iv_header)
    PersonCircleImageView ivHeader;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_level)
    ImageView ivLevel;

    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_star)
    TextView tvStar;

    @BindView(R.id.iv_help)
    ImageView ivHelp;

    @BindView(R.id.iv_split)
    ImageView ivSplit;

    @BindView(R.id.tv_game_choose_tip)
    TextView tvGameChooseTip;

    @BindView(R.id.ll_entrance)
    LinearLayout entranceLayout;

    InviteRewardEntranceView mInviteRewardEntranceView;
    /**
     * Created lazily on the first help click and reused after that.
     */
    GameGradeTipDialog tipDialog = null;
    public HomeGradeInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeGradeInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeGradeInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * ButterKnife.bind must run after inflate, because the bound views only exist once the layout
     * has been inflated into this view.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.ww_layout_home_grade_info, this);
        ButterKnife.bind(this);
        initInviteItem();
    }

    private void initInviteItem(){
        if(mInviteRewardEntranceView == null){
            mInviteRewardEntranceView = new InviteRewardEntranceView(getContext());
        }
        // A width of 0 with weight 1 gives every entrance child an equal share of the row.
        LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        entranceLayout.addView(mInviteRewardEntranceView, lp);
    }

    public void updateEntranceInfo(List<EntranceBean> entranceList) {
        // Add entry views until there is one per entrance
        for (int i = entranceLayout.getChildCount(); i < entranceList.size(); i++) {
            View childEntranceView = LayoutInflater.from(getContext()).inflate(R.layout.ww_entrance_include, entranceLayout, false);
            LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            entranceLayout.addView(childEntranceView, lp);
        }

        // Entrance 0 always goes to mInviteRewardEntranceView, whichever view sits at child index
        // 0; entrances from index 1 fill the inflated children in order, so with three entrances,
        // entries 1 and 2 set the icon, text and click of children 1 and 2.
        for (int i = 0; i < entranceLayout.getChildCount(); i++) {
            // Children beyond the list size are not removed and keep whatever they showed before.
            if(i >= entranceList.size()){
                break;
            }
            if(i == 0){
                if(mInviteRewardEntranceView == null){
                    initInviteItem();
                }
                mInviteRewardEntranceView.onInviteEntranceAck(entranceList.get(0));
            }else {
                View rootEntranceView = entranceLayout.getChildAt(i);
                ImageView entranceTagImage = rootEntranceView.findViewById(R.id.iv_entrance_tag);
                TextView entranceText = rootEntranceView.findViewById(R.id.tv_entrance);

                // Final so the click listener can capture it; each click calls the bean's own
                // onClick.
                final EntranceBean bean = entranceList.get(i);
                Image.load(bean.data.iconUrl, entranceTagImage);
                entranceText.setText(bean.data.text);
                rootEntranceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.onClick();
                    }
                });
            }
        }
    }

    public void updateGradeInfo(Types.SPKGradeInfo gradeInfo) {
        if (gradeInfo != null) {
            ivLevel.setImageDrawable(PKGradeModel.getGradeIconDrawable(gradeInfo.gradeId, 32));
            // The level text is gradeText followed by whatever getRomeNumber returns for
            // gradeLevel, and the star text for 5 stars is " x 5".
            tvLevel.setText(gradeInfo.gradeText + CommonUtils.getRomeNumber(gradeInfo.gradeLevel));
            tvStar.setText(" x " + gradeInfo.currentStarNum);
        }
    }

    public void updateUserInfo(Types.SPersonBaseInfo pInfo) {
        // Info about any uid other than the current user is ignored.
        if (pInfo != null && pInfo.uid == NativeMapModel.myUid()) {
            tvName.setText(pInfo.nickname);
            Image.loadPortrait(pInfo.portrait, ivHeader);
        }
    }

    @OnClick({R.id.iv_header, R.id.tv_name, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
            // Tapping the avatar or the name both open the current user's own profile, but only
            // when there is a current activity.
            case R.id.tv_name:
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                if (activity != null) {
                    PersonInfoActivity.navigateFrom(activity, NativeMapModel.myUid());
                }
                break;
            case R.id.iv_help:
                if(tipDialog == null){
                    tipDialog = new GameGradeTipDialog(getContext(), ivHelp);
                }
                tipDialog.show(ivHelp);
                break;
        }
    }
}
