/*
 * Fills a received chat card with another user's profile (portrait, nickname, age with a sex icon,
 * constellation, city, labels, grade icon and like count) and lets the viewer like that user. When
 * the base holder hands over a UserInfo, onUserInfo fills the static views, builds the label row,
 * stores the uid in userId and subscribes to three LiveData sources with the chat fragment as
 * lifecycle owner. Each observer drops results whose uid differs from userId, so a reused holder
 * ignores answers meant for the user it showed before. Tapping a like view plays an SVGA animation
 * in place of the like icon, sends the like, and then updates the count and icon from the reply.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.api.ITaketurns;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.LikeNumber;
import com.duowan.makefriends.common.provider.personaldata.data.LikeStat;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.SvgaView;
import com.duowan.makefriends.framework.ui.widget.layout.label.FlowLayout;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelAdapter;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.PersonUtils;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ui.base.BaseReceivedHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.GameInfoCardMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameInfoCardHolder extends BaseReceivedHolder<GameInfoCardMsg> {

    private static final String TAG = "GameInfoCardHolder";

    @BindView(R.id.info_card_constellation)
    TextView infoCardConstellation;

    @BindView(R.id.info_card_age)
    TextView infoCardAge;

    @BindView(R.id.info_card_portrait)
    ImageView infoCardPortrait;

    @BindView(R.id.info_card_nick)
    TextView infoCardNick;

    @BindView(R.id.info_card_like_icon)
    RadioButton infoCardLikeIcon;

    @BindView(R.id.info_card_location)
    TextView infoCardLocation;

    @BindView(R.id.inco_card_labelfl)
    LabelFlowLayout incoCardLabelfl;

    @BindView(R.id.info_card_like_count)
    CheckedTextView infoCardLike;

    @BindView(R.id.info_card_like_area)
    LinearLayout infoCardLikeArea;

    @BindView(R.id.info_card_grade)
    TextView infoCardGradeTv;

    @BindView(R.id.im_info_like_svga)
    SvgaView likeSvga;

    /**
     * Uid of the user now shown. It is set in observeData and read by every observer and by
     * onClick; it is still 0 before the first UserInfo arrives, so a tap at that point acts on uid
     * 0.
     */
    private long userId;
    /**
     * Enclosing ChatFragment, found from the item's context. It is the lifecycle owner for every
     * LiveData subscription here and the origin for opening the profile page.
     */
    private BaseSupportFragment hostFragment;
    private LabelAdapter labelAdapter;

    public GameInfoCardHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        hostFragment = SupportFragmentFinder.findFragment(itemView.getContext(), ChatFragment.class);
        // The like animation is set up once per holder: the person_like resource, played for a
        // single loop.
        likeSvga.setSvgaResid(R.raw.person_like);
        likeSvga.setLoops(1);
        likeSvga.setSVGACallback(new SvgaView.SimpleSVGACallback() {
            @Override
            public void onFinished() {
                // The null checks cover the callback firing after unbind has cleared the bound
                // fields. When the animation ends, its view is hidden and the like icon hidden by
                // playLikeAnimation comes back.
                if (likeSvga != null) {
                    likeSvga.setVisibility(View.GONE);
                }
                if (infoCardLikeIcon != null) {
                    infoCardLikeIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        setOnLongClickListener(itemView);
    }

    @Override
    protected void onUserInfo(UserInfo userInfo) {
        super.onUserInfo(userInfo);
        // A null UserInfo leaves every view as it was, including values from a user this holder
        // showed earlier.
        if (userInfo != null) {
            Images.with(getAttachedFragment()).load(userInfo.portrait).into(infoCardPortrait);
            infoCardNick.setText(userInfo.nickname);
            StringBuilder sb = new StringBuilder();
            if (userInfo.sex == TSex.EMale) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.fw_common_male);
                // setCompoundDrawables draws with the drawable's own bounds, which are empty until
                // set, so the drawable is sized to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoCardAge.setCompoundDrawables(drawable, null, null, null);
                infoCardAge.setTextColor(0xFF75CCFD);
            } else if (userInfo.sex == TSex.EFemale) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.fw_female);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoCardAge.setCompoundDrawables(drawable, null, null, null);
                infoCardAge.setTextColor(0xFFF993C6);
            }
            // Age and constellation both come from the birthday through PersonUtils; the
            // StringBuilder only turns the age into text.
            sb.append(PersonUtils.getAge(userInfo.birthday));
            infoCardAge.setText(sb.toString());
            infoCardConstellation.setText(PersonUtils.getConstellation(userInfo.birthday));
            // An empty lbsCity falls back to a fixed placeholder text.
            infoCardLocation.setText(FP.isEmpty(userInfo.lbsCity) ? "火星" : userInfo.lbsCity);
            setLabels(userInfo);
            observeData(userInfo);
        }
    }

    private void observeData(UserInfo userInfo) {
        SLog.info(TAG, "observerData ,%s", userInfo.uid);
        // userId is written before subscribing, so a value LiveData delivers right on observe is
        // already matched against the new user.
        userId = userInfo.uid;
        // Only a non-null grade for the current uid sets a size-32 grade icon on the left of
        // infoCardGradeTv; any other result keeps the previous icon.
        Transfer.getImpl(IGame.class).getGradeInfoByUid(userId).observe(hostFragment, new Observer<GradeInfo>() {
            @Override
            public void onChanged(@Nullable GradeInfo gradeInfo) {
                onGradeChanged(gradeInfo);
            }

            public void onGradeChanged(@Nullable GradeInfo gradeInfo) {
                if (gradeInfo != null && gradeInfo.grade != null && userId == gradeInfo.uid) {
                    Drawable drawable = Transfer.getImpl(IShareResource.class).getGradeIconDrawable(gradeInfo.grade.gradeId, 32);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    infoCardGradeTv.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
        // Requests like counts for a one-element uid list. Only the entry whose uid equals userId
        // updates the text, so a null list or a list without that uid changes nothing.
        Transfer.getImpl(ITaketurns.class).getLikeNumReq(Collections.singletonList(userId)).observe(hostFragment, new Observer<List<LikeNumber>>() {
            @Override
            public void onChanged(@Nullable List<LikeNumber> likeNumbers) {
                onLikeNumbers(likeNumbers);
            }

            public void onLikeNumbers(@Nullable List<LikeNumber> likeNumbers) {
                if (likeNumbers != null) {
                    for (LikeNumber likeNumber : likeNumbers) {
                        if (likeNumber.getUid() == userId) {
                            setLikeCount((int) likeNumber.getLikeNumber());
                        }
                    }
                }
            }
        });
        // Tells whether the viewer has already liked this user; the matching entry checks or
        // unchecks the like icon.
        Transfer.getImpl(ITaketurns.class).getLikeStat(Collections.singletonList(userId)).observe(hostFragment, new Observer<List<LikeStat>>() {

            @Override
            public void onChanged(@Nullable List<LikeStat> likeStats) {
                onLikeStats(likeStats);
            }

            public void onLikeStats(@Nullable List<LikeStat> likeStats) {
                for (LikeStat likeStat : likeStats) {
                    SLog.info(TAG, "getLikeStat ,%s ,%s", likeStat.getUid(), likeStat.getLike());
                    if (likeStat.getUid() == userId) {
                        infoCardLikeIcon.setChecked(likeStat.getLike());
                    }
                }
            }
        });
    }

    /**
     * Counts below 10000 show as the number followed by a fixed suffix (9999 gives 9999 plus the
     * suffix). From 10000 up, the count is divided by 10000 as a double and passed to the
     * im_person_like_count_double format, so 25000 passes 2.5.
     */
    private void setLikeCount(int likeCount) {
        if (likeCount < 10000) {
            infoCardLike.setText(likeCount + "赞");
        } else {
            infoCardLike.setText(String.format(getContext().getResources().getString(R.string.im_person_like_count_double), (double) likeCount / 10000));
        }
    }

    /**
     * Builds the label row from the shown user's tags and the viewer's own tags. Description
     * labels (id 1) go first, followed by shared interests (id 2), of which at most six are added.
     */
    private void setLabels(UserInfo userInfo) {

        // The viewer's own profile is read synchronously from its LiveData. If it has not loaded
        // yet, or the shown user has no tags, the method returns early and the label row keeps its
        // previous adapter.
        UserInfo uinfo = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        if (userInfo == null || userInfo.tags == null || uinfo == null)  {
            return;
        }

        List<LabelData> tmpDataList = Transfer.getImpl(IUserDataModel.class).getLabelDataList(userInfo.tags);
        List<LabelData> myTmpDataList = Transfer.getImpl(IUserDataModel.class).getLabelDataList(uinfo.tags);
        if (tmpDataList == null || myTmpDataList == null) {
            return;
        }

        List<LabelData> initLabels = new ArrayList<LabelData>();
        int count = 0;

        for (LabelData data : tmpDataList) {
            int type = data.getLabelId();
            // Description labels are inserted at index 0, so they come before all interests in
            // reverse order: descriptions A then B yield B, A.
            if (type == 1) {
                //描述标签
                initLabels.add(0, data);

            } else if (type == 2) {
                //共同兴趣，只添加共同的，最多6个
                for (LabelData myData : myTmpDataList) {
                    // An interest is added only when one of the viewer's labels has the same name.
                    // count grows on every match, including those past the sixth, but only the
                    // first six matches are added.
                    if (myData.getLabelName() != null && myData.getLabelName().equals(data.getLabelName())) {
                        if (count < 6) {
                            initLabels.add(data);
                        }
                        count++;
                    }
                }
            }
        }

        // getView picks one of three backgrounds by label id on the same item layout. A null entry
        // or an id other than 1, 2 or 3 makes it return null.
        labelAdapter = new LabelAdapter<LabelData>(initLabels) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData data) {
                if (data != null) {
                    int type = data.getLabelId();
                    TextView tv;
                    if (type == 1) {
                        //自我描述标签
                        tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.im_label_infocard_item, incoCardLabelfl, false);
                        tv.setText(data.getLabelName());
                        tv.setBackgroundResource(R.drawable.im_bg_label_item_myself_description);
                        return tv;
                    } else if(type == 2) {
                        //共同兴趣
                        tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.im_label_infocard_item, incoCardLabelfl, false);
                        tv.setText(data.getLabelName());
                        tv.setBackgroundResource(R.drawable.im_bg_label_item_interest);
                        return tv;
                    } else if (type == 3) {
                        //用户自定义标签
                        tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.im_label_infocard_item, incoCardLabelfl, false);
                        tv.setText(data.getLabelName());
                        tv.setBackgroundResource(R.drawable.im_bg_label_item_self_definition);
                        return tv;
                    }
                }

                return null;
            }
        };
        incoCardLabelfl.setAdapter(labelAdapter);
    }

    /**
     * Bound to four views: the card root opens the shown user's profile page, while the like
     * count, like icon and like area all send a like.
     */
    @OnClick({R.id.im_infoCard_root, R.id.info_card_like_count, R.id.info_card_like_icon, R.id.info_card_like_area})
    public void onClick(View view) {
        if (view.getId() == R.id.im_infoCard_root) {
            Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo(hostFragment, userId);
        } else {
            // The animation starts at once, before the like request has answered.
            playLikeAnimation();
            // Each tap adds a new observer on the returned LiveData. When it reports, the returned
            // count is shown, the icon is checked and a like message is sent to the same uid
            // through the IM provider.
            Transfer.getImpl(ITaketurns.class).likeSomeOne(userId).observe(hostFragment, new Observer<LikeNumber>() {
                @Override
                public void onChanged(@Nullable LikeNumber likeNumber) {
                    onLikeSent(likeNumber);
                }

                public void onLikeSent(@Nullable LikeNumber likeNumber) {
                    setLikeCount((int) likeNumber.getLikeNumber());
                    infoCardLikeIcon.setChecked(true);
                    Transfer.getImpl(IImProvider.class).sendLikeMsg(userId);
                }
            });
        }
    }

    /**
     * Loads the SVGA on first use and hides the like icon while it plays; any running playback is
     * stopped before it starts again, so repeated taps replay the animation.
     */
    private void playLikeAnimation() {
        if (!likeSvga.isCreated()) {
            likeSvga.load();
        }
        infoCardLikeIcon.setVisibility(View.GONE);
        likeSvga.setPlaying(false);
        likeSvga.setVisibility(View.VISIBLE);
        likeSvga.setPlaying(true);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.msgInfoCard;
    }
}
