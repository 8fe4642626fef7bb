/*
 * Renders one person's card in the CP room: avatar, name, sex icon, up to three tags, like count
 * with rank, and a like button whose label and clickability depend on who is looking. setCardInfo
 * fills everything and wires the like button, while setCardFragmentCardInfo fills only tags and
 * profile. Profile data comes from IPersonal's LiveData; when it is not yet cached, it is observed
 * once through the host fragment, so setFragment must be called first. While attached, the view is
 * subscribed through Transfer, and like, count-and-rank and tag callbacks for the shown uid
 * refresh the card in place.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.cp.api.ICpStatusApi;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics;
import com.duowan.makefriends.voiceroom.cproom.api.ICPLikeApi;
import com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi;
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks;
import com.duowan.makefriends.voiceroom.cproom.callback.ICpTagAndScoreCallback;
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeCountAndRankingBean;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean;
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog;
import com.yy.duowan.voiceroom.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouplesRoomCardView extends FrameLayout implements View.OnClickListener,
        ICpTagAndScoreCallback.IGetTagAndScoreCallback, ILikeCallback.IGetLikeCountAndRankCallback, ILikeCallback.ILikeOneCallback {

    /**
     * Host fragment. It is the lifecycle owner for observers and the image-loading scope, and it
     * hosts the dialog on avatar click, where it is cast to IFragmentSupport.
     */
    private Fragment fragment;
    /**
     * Card currently shown; null until the first bind, and every callback returns early while it
     * is null.
     */
    private CpCardInfo cardInfo;
    private IRoomLogic roomLogic = Transfer.getImpl(IRoomLogic.class);
    private ICpStatusApi cpStatusApi = Transfer.getImpl(ICpStatusApi.class);
    private View heartLayout;
    private ImageView heartImage;
    private TextView heartNumText;
    private TextView rankText;
    private PersonCircleImageView avatarView;
    private TextView nameText;
    private ImageView sexImage;
    private View tagsLayout;
    private TextView tagLabel1;
    private TextView tagLabel2;
    private TextView tagLabel3;
    private View likeLayout;
    private ImageView likeIcon;
    private TextView likeText;

    public CouplesRoomCardView(@NonNull Context context) {
        this(context, null);
    }

    public CouplesRoomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouplesRoomCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vr_cp_card_view_layout, this, true);
        heartLayout = findViewById(R.id.cp_room_heart_ll_anim);
        heartImage = findViewById(R.id.cp_room_heart_anim);
        heartNumText = findViewById(R.id.cp_room_heart_num);
        rankText = findViewById(R.id.cp_room_rank);
        avatarView = findViewById(R.id.cp_room_card_avatar);
        nameText = findViewById(R.id.cp_room_card_name);
        sexImage = findViewById(R.id.cp_room_card_sex);
        tagsLayout = findViewById(R.id.label_ll);
        tagLabel1 = findViewById(R.id.label1);
        tagLabel2 = findViewById(R.id.label2);
        tagLabel3 = findViewById(R.id.label3);
        likeLayout = findViewById(R.id.cp_room_card_like_ll);
        likeIcon = findViewById(R.id.cp_room_card_like_iv);
        likeText = findViewById(R.id.cp_room_card_like_tv);
        avatarView.setOnClickListener(this);

        // Both axes share the same keyframes so the heart pulses evenly: it grows to 1.2, dips to
        // 0.9, then settles through 1.05 back to 1.0 over 1.5 seconds.
        scaleXAnimator = ObjectAnimator.ofFloat(heartImage, "scaleX", new float[]{1.0f,1.2f,0.9f,1.05f,1.0f});
        scaleXAnimator.setDuration(1500);
        scaleYAnimator = ObjectAnimator.ofFloat(heartImage, "scaleY", new float[]{1.0f,1.2f,0.9f,1.05f,1.0f});
        scaleYAnimator.setDuration(1500);

        // The heart count and the like button stay hidden until setTopBottomVisible is called.
        heartLayout.setVisibility(INVISIBLE);
        likeLayout.setVisibility(INVISIBLE);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Kept as a field so onDetachedFromWindow can remove it from the handler queue.
     */
    private Runnable heartAnimRunnable;

    ValueAnimator scaleXAnimator;
    ValueAnimator scaleYAnimator;

    /**
     * The runnable is created once and reused, then posted so both animators start together on the
     * UI thread.
     */
    public void setHeartAnim() {
        if (heartAnimRunnable == null) {
            heartAnimRunnable = new Runnable() {
                @Override
                public void run() {
                    scaleXAnimator.start();
                    scaleYAnimator.start();
                }
            };
        }
        post(heartAnimRunnable);
    }

    public void setTopBottomVisible() {
        heartLayout.setVisibility(VISIBLE);
        likeLayout.setVisibility(VISIBLE);
    }

    /**
     * Shows the final liked state: no icon, muted text and background, and not clickable, so a
     * listener set earlier no longer fires.
     */
    public void setAlreadyLike() {
        likeIcon.setVisibility(GONE);
        likeText.setTextColor(Color.parseColor("#6d6c91"));
        likeText.setText("已喜欢");
        likeLayout.setBackgroundResource(R.drawable.vr_cp_room_like_unable_bg);
        likeLayout.setClickable(false);
    }

    /**
     * Lighter bind that fills only tags and profile and leaves count, rank and the like button
     * untouched. A null card is ignored, and the previous card stays.
     */
    public void setCardFragmentCardInfo(CpCardInfo cardInfo) {
        if (cardInfo == null) {
            return;
        }
        this.cardInfo = cardInfo;
        // getTagAndScoreBean and its tag list must be non-null here; an empty list hides the tag
        // row.
        setTags(cardInfo.getTagAndScoreBean().getTags());
        // Uses the cached value if the LiveData already holds one; otherwise it waits for the
        // first emission below.
        UserInfo userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(cardInfo.getUid()).getValue();
        if (userInfo != null) {
            setUserInfo(userInfo);
        } else {
            SafeLiveData<UserInfo> userInfoLiveData = Transfer.getImpl(IPersonal.class).getUserInfo(cardInfo.getUid());
            userInfoLiveData.observe(fragment, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    handleUserInfo((UserInfo) o);
                }

                // One-shot: the observer removes itself after the first value. It shows that value
                // only if the uid matches the card currently shown.
                public void handleUserInfo(@Nullable UserInfo userInfo) {
                    if (userInfo != null && userInfo.uid == CouplesRoomCardView.this.cardInfo.getUid()) {
                        setUserInfo(userInfo);
                    }
                    userInfoLiveData.removeObserver(this);
                }
            });
        }
    }

    /**
     * Full bind of count, rank, tags, profile and the like button. Example: count 3 with ranking 2
     * shows 3 and No.2, while count 0 hides the rank.
     */
    public void setCardInfo(CpCardInfo cardInfo) {
        if (cardInfo == null) {
            return;
        }
        this.cardInfo = cardInfo;
        heartNumText.setText(String.valueOf(cardInfo.getLikeCountAndRankingBean().getCount()));
        if (cardInfo.getLikeCountAndRankingBean().getCount() == 0) {
            rankText.setVisibility(GONE);
        } else {
            rankText.setVisibility(VISIBLE);
            rankText.setText(String.format("No.%d", cardInfo.getLikeCountAndRankingBean().getRanking()));
        }
        setTags(cardInfo.getTagAndScoreBean().getTags());
        UserInfo userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(cardInfo.getUid()).getValue();
        if (userInfo != null) {
            setUserInfo(userInfo);
        } else {
            SafeLiveData<UserInfo> userInfoLiveData = Transfer.getImpl(IPersonal.class).getUserInfo(cardInfo.getUid());
            // Observed with the fragment as owner, so setFragment must come first, and the
            // observer ends with the fragment's lifecycle; it is the same one-shot handling as in
            // setCardFragmentCardInfo.
            userInfoLiveData.observe(fragment, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    handleUserInfo((UserInfo) o);
                }

                public void handleUserInfo(@Nullable UserInfo userInfo) {
                    if (userInfo != null && userInfo.uid == CouplesRoomCardView.this.cardInfo.getUid()) {
                        setUserInfo(userInfo);
                    }
                    userInfoLiveData.removeObserver(this);
                }
            });
        }
        // Runs last so the like button reflects the card just stored.
        setLikeLogic(cardInfo);
    }

    /**
     * Resets to the placeholder avatar, an empty name and no tags; the sex icon keeps its previous
     * value.
     */
    public void setDefaultUserInfo() {
        avatarView.setImageResource(R.drawable.fw_default_portrait);
        nameText.setText("");
        setTags(new ArrayList<>());
    }

    /**
     * Needs the fragment for image loading; any sex other than EMale gets the female icon.
     */
    private void setUserInfo(UserInfo userInfo) {
        Images.with(fragment).load(userInfo.portrait).placeholder(R.drawable.fw_default_portrait).into(avatarView);
        nameText.setText(userInfo.nickname);
        if (userInfo.sex == TSex.EMale) {
            sexImage.setBackgroundResource(R.drawable.vr_live_list_man);
        } else {
            sexImage.setBackgroundResource(R.drawable.vr_live_list_women);
        }
    }

    /**
     * Checks run in this order and the first match wins: own card, viewer is room owner, card is
     * the owner, card is my CP, already liked, otherwise likeable. Because the viewer-is-owner
     * check comes before the card-is-owner check, a room owner sees a like button on every card
     * except their own, and clicking it only shows a toast.
     */
    private void setLikeLogic(CpCardInfo cardInfo) {
        if (cardInfo.getUid() == Transfer.getImpl(ILogin.class).getMyUid()) {
            setLikeText("我");
        } else if (roomLogic.isRoomOwner()) {
            setLikeAble();
        } else if (cardInfo.getUid() == roomLogic.roomOwnerUid()) {
            setLikeText("房主");
        } else if (cpStatusApi.getMyCp().getValue() != null
                && cpStatusApi.getMyCp().getValue() == cardInfo.getUid()) {
            setLikeText("我的CP");
        } else if (cardInfo.getLikeStatus()) {
            setAlreadyLike();
        } else {
            setLikeAble();
        }
        // The listener is attached only when the state chosen above left the button clickable.
        if (likeLayout.isClickable()) {
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (roomLogic != null && roomLogic.isRoomOwner()) {
                        MFToast.showToast("房主不能喜欢别人哦");
                        return;
                    }
                    // With a CP the like is blocked. A first dialog asks whether to break up and a
                    // second one confirms; only the second confirm sends cancelCpReq for the
                    // current CP uid. Each step is reported.
                    if (Transfer.getImpl(ICpStatusApi.class).hasCp()) {
                        final MessageBox messageBox = new MessageBox(getContext());
                        messageBox.setTitleText("嘤嘤嘤，您有CP不能喜欢别人哦！\n是否解除当前CP关系？");
                        messageBox.setButtons("解除", new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final MessageBox subMessageBox = new MessageBox(getContext());
                                subMessageBox.setTitleText("求求你再看我一眼\n真的不要我了吗？");
                                subMessageBox.setButtons("解除CP", new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Transfer.getImpl(ICpStatusApi.class).cancelCpReq(Transfer.getImpl(ICpStatusApi.class).getMyCp().getValue());
                                        subMessageBox.dismissBox();
                                        VoiceRoomCommonStatics.getInstance().getCpRoomReport().reportCpUnlock("break_click", Transfer.getImpl(IRoomLogic.class).roomOwnerUid(),
                                                GameRoomStatics.getInstance().getStartTime(), -1);
                                    }
                                }, "不解除", new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        subMessageBox.dismissBox();
                                    }
                                });
                                messageBox.dismissBox();
                                subMessageBox.showFullWidth();
                                VoiceRoomCommonStatics.getInstance().getCpRoomReport().reportCpUnlock("break_cp", Transfer.getImpl(IRoomLogic.class).roomOwnerUid(),
                                        GameRoomStatics.getInstance().getStartTime(), 2);
                            }
                        }, "不解除", new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageBox.dismissBox();
                            }
                        });
                        messageBox.showFullWidth();
                        VoiceRoomCommonStatics.getInstance().getCpRoomReport().reportCpUnlock("break_cp", Transfer.getImpl(IRoomLogic.class).roomOwnerUid(),
                                GameRoomStatics.getInstance().getStartTime(), 1);
                    } else {
                        // Without a CP the click is forwarded to the onLikeClick listeners; the
                        // liked state appears only when onLikeOne comes back.
                        Transfer.getDispatcher(CpRoomCallbacks.onCPlikeListener.class).onLikeClick(cardInfo.getUid());
                    }
                }
            });
        }
    }

    /**
     * Shows a fixed label in place of the button and disables it; the background depends only on
     * whether the viewer has a CP.
     */
    private void setLikeText(String text) {
        likeIcon.setVisibility(GONE);
        likeText.setTextColor(Color.parseColor("#ffffff"));
        likeText.setText(text);
        if (Transfer.getImpl(ICpStatusApi.class).hasCp()) {
            likeLayout.setBackgroundResource(R.drawable.vr_cp_room_like_unable_bg);
        } else {
            likeLayout.setBackgroundResource(R.drawable.vr_cp_room_like_able_bg);
        }
        likeLayout.setClickable(false);
    }

    /**
     * Shows the like button enabled. It stays clickable even when the viewer has a CP, in which
     * case the click leads to the break-up dialog.
     */
    private void setLikeAble() {
        likeIcon.setVisibility(VISIBLE);
        likeText.setTextColor(Color.parseColor("#ffffff"));
        likeText.setText("喜欢Ta");
        if (Transfer.getImpl(ICpStatusApi.class).hasCp()) {
            likeLayout.setBackgroundResource(R.drawable.vr_cp_room_like_unable_bg);
        } else {
            likeLayout.setBackgroundResource(R.drawable.vr_cp_room_like_able_bg);
        }
        likeLayout.setClickable(true);
    }

    /**
     * Shows as many of the three labels as there are tags; with more than three, only the first
     * three appear, so five tags show tags 0 to 2.
     */
    private void setTags(List<String> tags) {
        if (tags.isEmpty()) {
            tagsLayout.setVisibility(GONE);
        } else {
            tagsLayout.setVisibility(VISIBLE);
            switch (tags.size()) {
                case 1:
                    tagLabel1.setText(tags.get(0));
                    tagLabel1.setVisibility(View.VISIBLE);
                    tagLabel2.setVisibility(View.GONE);
                    tagLabel3.setVisibility(View.GONE);
                    break;
                case 2:
                    tagLabel1.setText(tags.get(0));
                    tagLabel2.setText(tags.get(1));
                    tagLabel1.setVisibility(View.VISIBLE);
                    tagLabel2.setVisibility(View.VISIBLE);
                    tagLabel3.setVisibility(View.GONE);
                    break;
                default:
                    tagLabel1.setText(tags.get(0));
                    tagLabel2.setText(tags.get(1));
                    tagLabel3.setText(tags.get(2));
                    tagLabel1.setVisibility(View.VISIBLE);
                    tagLabel2.setVisibility(View.VISIBLE);
                    tagLabel3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * errorCode is not checked. When the liked uid is this card's, the card refetches count, rank
     * and tags for that uid, marks itself liked and plays the heart pulse; other cards ignore the
     * callback.
     */
    @Override
    public void onLikeOne(int errorCode, long uid) {
        if (cardInfo == null) {
            return;
        }
        if (uid == cardInfo.getUid()) {
            List<Long> uids = new ArrayList<>();
            uids.add(uid);
            Transfer.getImpl(ICPLikeApi.class).getLikeCountAndRankingReq(uids);
            Transfer.getImpl(ICpTagAndScoreApi.class).getTagAndScoreReq(uids);
            setAlreadyLike();
            setHeartAnim();
        }
    }

    /**
     * Unlike setCardInfo, this always shows the rank, even when the count is 0.
     */
    @Override
    public void onLikeCountAndRank(int errorCode, Map<Long, LikeCountAndRankingBean> countAndRankingBeans) {
        if (errorCode != 0 || cardInfo == null) {
            return;
        }
        LikeCountAndRankingBean countAndRankingBean = countAndRankingBeans.get(cardInfo.getUid());
        if (countAndRankingBean != null) {
            heartNumText.setText(String.valueOf(countAndRankingBean.getCount()));
            rankText.setVisibility(VISIBLE);
            rankText.setText(String.format("No.%d", countAndRankingBean.getRanking()));
        }
    }

    /**
     * Ignores errors and maps without this card's uid, so results meant for other cards leave this
     * one unchanged.
     */
    @Override
    public void onGetTagAndScore(int errorCode, Map<Long, TagAndScoreBean> tagAndScoreBeans) {
        if (errorCode != 0 || cardInfo == null) {
            return;
        }
        TagAndScoreBean tagAndScoreBean = tagAndScoreBeans.get(cardInfo.getUid());
        if (tagAndScoreBean != null) {
            setTags(tagAndScoreBean.getTags());
        }
    }

    /**
     * Reports the profile click with a role code that differs for the room owner and everyone
     * else, then opens the user card dialog, which needs the fragment to implement
     * IFragmentSupport.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cp_room_card_avatar) {
            if (cardInfo == null) {
                return;
            }
            if (Transfer.getImpl(IRoomLogic.class).isRoomOwner()) {
                GameRoomStatics.getInstance().getGameRoomAndCardReport().reportProfileClick(6, 1, cardInfo.getUid());
            } else {
                GameRoomStatics.getInstance().getGameRoomAndCardReport().reportProfileClick(6, 2, cardInfo.getUid());
            }
            UserInfoCardDialog.Companion.newInstance(cardInfo.getUid()).show((IFragmentSupport) fragment);
        }
    }

    /**
     * Subscribing here and unsubscribing on detach limits the callbacks to the time the card is
     * attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Transfer.subscribe(this);
    }

    /**
     * Also drops a pending heart pulse and cancels both animators, so no animation runs on the
     * view after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
        if (heartAnimRunnable != null) {
            getHandler().removeCallbacks(heartAnimRunnable);
            if (scaleXAnimator != null) {
                scaleXAnimator.cancel();
            }
            if (scaleYAnimator != null) {
                scaleYAnimator.cancel();
            }
        }
    }

}
