/*
 * Draws one PK rank row from a PKRankItem: rank badge or number, portrait, nickname, gender and
 * age, a grade or power line, and a highlight for the logged-in user. User details come from
 * IPersonal's observable user info. They are bound at once if already present, or through a
 * one-shot observer otherwise. The portrait's tag keeps the uid of the row now shown, so a late
 * answer for a recycled row is ignored. A tap opens a profile, choosing the call by the state of
 * the hosting PKGradeRankFragment.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.PersonUtils;
import com.duowan.makefriends.framework.util.RomeNumberUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.PKGradeRankFragment;
import com.duowan.makefriends.game.gamegrade.data.PKRankItem;

public class GameRankListHolder extends BaseViewHolder {

    public static final int layoutId = R.layout.game_pkgame_rank_item;


    @BindView(R.id.content_area)
    View contentArea;

    @BindView(R.id.rank_icon)
    TextView rank;

    @BindView(R.id.portrait)
    PersonCircleImageView portrait;

    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.sex)
    TextView sex;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content)
    TextView content;

    /**
     * Both services are looked up once per holder in the constructor and reused on every bind and
     * click.
     */
    private IPersonInfoActivitys personInfoActivitys;
    private ILogin login;

    public GameRankListHolder(View view, BaseRecyclerAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this, view);
        personInfoActivitys = Transfer.getImpl(IPersonInfoActivitys.class);
        login = Transfer.getImpl(ILogin.class);
    }

    @Override
    public int getItemViewId() {
        return layoutId;
    }

    public void bindItem(final PKRankItem item, int pos) {
        // A null item returns before anything is reset, so the recycled views keep the previous
        // row.
        if (item == null) return;


        // The choice is made at click time: if a PKGradeRankFragment is found for this context and
        // its getTargetDelegate() returns true, showPersonInfoWithoutChat is used; otherwise
        // showPersonInfo is used.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseSupportFragment baseSupportFragment = SupportFragmentFinder.findFragment(getContext(), PKGradeRankFragment.class);
                if (baseSupportFragment!=null && ((PKGradeRankFragment)baseSupportFragment).getTargetDelegate()){
                    personInfoActivitys.showPersonInfoWithoutChat((IFragmentSupport) getContext(), item.uid);
                } else {
                    personInfoActivitys.showPersonInfo((IFragmentSupport) getContext(), item.uid);
                }
            }
        });
        // The tag must be set before any async load, because the observer compares against it;
        // rebinding to another row overwrites it with the new uid.
        portrait.setTag(R.id.portrait, item.uid);
        if (Transfer.getImpl(IPersonal.class).getUserInfo(item.uid).getValue() != null) {
            bindUserInfo(Transfer.getImpl(IPersonal.class).getUserInfo(item.uid).getValue());
        } else {
            // observeForever is not tied to a lifecycle, so the observer removes itself on its
            // first onChanged call, whatever the value. Until then it holds a reference to this
            // holder.
            Transfer.getImpl(IPersonal.class).getUserInfo(item.uid).observeForever(new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    onUserInfoLoaded((UserInfo) o);
                }

                public void onUserInfoLoaded(@Nullable UserInfo userInfo) {
                    // only bind if this holder still shows the same user
                    Long tag = (Long) portrait.getTag(R.id.portrait);
                    // A null value or a uid that no longer matches the tag binds nothing; in both
                    // cases the observer is still removed below.
                    if (userInfo != null && tag.longValue() == userInfo.uid) {
                        bindUserInfo(userInfo);
                    }
                    Transfer.getImpl(IPersonal.class).getUserInfo(item.uid).removeObserver(this);
                }
            });
        }

        // Rows built by fromPkRankItems always carry grade info. A null here returns before the
        // grade/power line, rank badge and highlight are set, so those keep their recycled state.
        if (item.gradeInfo == null) return;

        // An empty levelName selects the grade layout: a star icon followed by the star count,
        // e.g. currentStarNum 4 shows " x 4". The title shows the grade icon, the grade text and
        // then the level as a Roman numeral.
        if (FP.isEmpty(item.levelName)) {
            Drawable drawable = itemView.getResources().getDrawable(R.drawable.game_level_star22);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            content.setCompoundDrawables(drawable, null, null, null);
            content.setText(" x " + item.gradeInfo.currentStarNum);

            Drawable drawable1 = Transfer.getImpl(IShareResource.class).getGradeIconDrawable(item.gradeInfo.gradeId, 32);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            title.setCompoundDrawables(drawable1, null, null, null);
            title.setText(item.gradeInfo.gradeText + RomeNumberUtils.toRomanNumeral(item.gradeInfo.gradeLevel));
        } else {
            // Otherwise the icons are cleared, so a recycled grade row loses them, and the title
            // reads as a weekly power label with the power score below it.
            content.setCompoundDrawables(null, null, null, null);
            content.setText(String.valueOf(item.power));
            title.setCompoundDrawables(null, null, null, null);
            title.setText("本周战力：");
        }

        // pos is 0-based. Positions 0 to 2 get the rank_1 to rank_3 backgrounds and no text. Later
        // positions show a number, e.g. pos 7 shows "8".
        switch (pos) {
            case 0:
                rank.setBackgroundResource(R.drawable.game_pkgame_rank_1);
                rank.setText("");
                break;
            case 1:
                rank.setBackgroundResource(R.drawable.game_pkgame_rank_2);
                rank.setText("");
                break;
            case 2:
                rank.setBackgroundResource(R.drawable.game_pkgame_rank_3);
                rank.setText("");
                break;

            default:
                // Resource id 0 removes the background left by a top-three row.
                rank.setBackgroundResource(0);
                rank.setText(String.valueOf(pos + 1));
                break;
        }

        // Both branches set the color, so a recycled row never keeps the highlight.
        if (item.uid == login.getMyUid()) {
            contentArea.setBackgroundColor(0xfffffcef);
        } else {
            contentArea.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * Male gets the male badge and its text color, and any other value of sex gets the female
     * badge. The age computed from the birthday becomes the badge text. A null userInfo leaves
     * every view untouched.
     */
    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.sex == TSex.EMale) {
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.fw_square_male);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sex.setCompoundDrawables(drawable, null, null, null);
                sex.setTextColor(0xff76cdff);
            } else {
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.fw_square_female);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sex.setCompoundDrawables(drawable, null, null, null);
                sex.setTextColor(0xfff993c6);
            }
            sex.setText(String.valueOf(PersonUtils.getAge(userInfo.birthday)));
            Images.with(getAttachedFragment()).loadPortrait(userInfo.portrait).into(portrait);
            nickName.setText(userInfo.nickname);
        }
    }

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        // Any other data type passed here throws ClassCastException.
        bindItem((PKRankItem) data, position);
    }
}
