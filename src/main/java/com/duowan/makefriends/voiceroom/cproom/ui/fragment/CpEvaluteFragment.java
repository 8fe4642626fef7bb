/*
 * Shows a card for rating another user, named by the "uid" argument. The user ticks labels on up
 * to six toggle views and sets a value on the seek bar. The labels come from a tag list that the
 * view model loads for that user's sex. initViews binds the views, wires the observers and click
 * handlers, and places the card from the "x" and "y" arguments. Submitting with at least one label
 * ticked sends the labels and the progress to the view model, swaps in a result panel with an
 * animated score, and turns the commit button into a friend action.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yy.duowan.voiceroom.R;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.voiceroom.VoiceRoomFragment;
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics;
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike;
import com.duowan.makefriends.voiceroom.cproom.ui.view.EvaluteSeekBar;
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpEvaluteDialogViewModel;
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

import org.jetbrains.annotations.NotNull;

public class CpEvaluteFragment extends BaseRoomDialogLike{


    /**
     * These view fields are filled by the ButterKnife.bind call in initViews and stay null until
     * then.
     */
    @BindView(R.id.evalute_bar)EvaluteSeekBar seekBar;
    @BindView(R.id.tag1)CheckedTextView tag1;
    @BindView(R.id.tag2)CheckedTextView tag2;
    @BindView(R.id.tag3)CheckedTextView tag3;
    @BindView(R.id.tag4)CheckedTextView tag4;
    @BindView(R.id.tag5)CheckedTextView tag5;
    @BindView(R.id.tag6)CheckedTextView tag6;
    @BindView(R.id.evalute_close)ImageView backIv;
    @BindView(R.id.evalute_commit)CheckedTextView commitTv;
    @BindView(R.id.evalute_ape_container)LinearLayout apeView;
    @BindView(R.id.evalute_evalute_container)LinearLayout evaluteView;
    @BindView(R.id.ape_little_score)TextView apeScoreTv;

    /**
     * Tag views in display order: index i shows entry i of the loaded tag list, and
     * submitEvaluation reads the checked ones back in this same order.
     */
    List<CheckedTextView> tagViews = new ArrayList<>();

    CpEvaluteDialogViewModel viewModel;

    /**
     * Target user's uid, read from arguments in initData; initViews uses it for the user-info
     * lookup, so it has to be set before initViews runs.
     */
    private long uid = 0;

    /**
     * Created anew on each successful submit and kept so cancelAnimation can stop the running
     * count.
     */
    ValueAnimator animator;

    @Override
    protected void initData() {
        super.initData();
        setCancelable(false);
        // A missing "uid" argument reads as 0 through getLong's default.
        uid = getArguments().getLong("uid");
        // Reports a "tag_show" event with the room owner uid, the game start time and the target
        // uid.
        VoiceRoomCommonStatics.getInstance().getCpRoomReport()
            .reportCpEvalute("tag_show", Transfer.getImpl(IRoomLogic.class).roomOwnerUid(), GameRoomStatics.getInstance().getStartTime(), getArguments().getLong("uid"));
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        tagViews.add(tag1);
        tagViews.add(tag2);
        tagViews.add(tag3);
        tagViews.add(tag4);
        tagViews.add(tag5);
        tagViews.add(tag6);
        viewModel = ModelProvider.getModel(this, CpEvaluteDialogViewModel.class);
        // If the user info is already held in the LiveData, tags load at once; otherwise the
        // observer loads them when info arrives and ignores null emissions.
        UserInfo userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(uid).getValue();
        if (userInfo != null) {
            viewModel.loadTagConfig(userInfo.sex);
        } else {
            Transfer.getImpl(IPersonal.class).getUserInfo(uid).observe(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    if (userInfo != null) {
                        viewModel.loadTagConfig(userInfo.sex);
                    }
                }
            });
        }
        // Fills the tag views from the list: four tags, for example, give text to tag1 to tag4 and
        // make tag5 and tag6 invisible, while an empty or null list hides all six.
        viewModel.getTagConfig().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> tags) {
                if (FP.isEmpty(tags)) {
                    tag1.setVisibility(View.INVISIBLE);
                    tag2.setVisibility(View.INVISIBLE);
                    tag3.setVisibility(View.INVISIBLE);
                    tag4.setVisibility(View.INVISIBLE);
                    tag5.setVisibility(View.INVISIBLE);
                    tag6.setVisibility(View.INVISIBLE);
                } else {
                    for (int i = 0; i < tagViews.size(); i++) {
                        if (i < tags.size()) {
                            tagViews.get(i).setText(tags.get(i));
                        } else {
                            tagViews.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        // When the view model reports true, this does the same as the close button and calls
        // setBlockClickArg.
        viewModel.getMarried().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean done) {
                if (done) {
                    setBlockClickArg();
                }
            }
        });
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlockClickArg();
            }
        });
        // One listener flips the checked state of whichever tag is tapped; that checked state is
        // all submitEvaluation looks at.
        View.OnClickListener tagClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckedTextView) {
                    CheckedTextView tag = (CheckedTextView) v;
                    tag.setChecked(!tag.isChecked());
                }
            }
        };
        tag1.setOnClickListener(tagClick);
        tag2.setOnClickListener(tagClick);
        tag3.setOnClickListener(tagClick);
        tag4.setOnClickListener(tagClick);
        tag5.setOnClickListener(tagClick);
        tag6.setOnClickListener(tagClick);

        // Placement: with x and y both non-zero the card gets margins (x, y); with only y, say x=0
        // and y=300, it gets a top margin of 300 and is centred horizontally; with y at 0 it is
        // centred, even when x is set.
        int LocationOnScreenX = getArguments().getInt("x");
        int LocationOnScreenY = getArguments().getInt("y");
        SLog.info("CpEvaluteFragment", "LocationOnScreenX:%d  LocationOnScreenY:%d", LocationOnScreenX, LocationOnScreenY);
        if(LocationOnScreenX!=0 && LocationOnScreenY!=0){
            setDialogMargins(LocationOnScreenX, LocationOnScreenY, view);
        }else if(LocationOnScreenY != 0){
            setDialogMargins(0, LocationOnScreenY, view);
            setDialogGravity(Gravity.CENTER_HORIZONTAL, view);
        }else{
            setDialogGravity(Gravity.CENTER, view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vr_fragment_evaluate_card;
    }

    /**
     * Casts the root's layout params to FrameLayout.LayoutParams, so the root must sit in a
     * FrameLayout or a ClassCastException follows.
     */
    void setDialogMargins(int x, int y, View rootView){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        rootView.setLayoutParams(layoutParams);
    }

    void setDialogGravity(int gravity, View rootView){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.gravity = gravity;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Collects the text of the checked tags in view order; with none checked it shows a toast and
     * returns without submitting or changing the panels.
     */
    private void submitEvaluation() {
        List<String> checkedTags = new ArrayList<>();
        for (CheckedTextView tagView : tagViews) {
            if (tagView.isChecked()) {
                checkedTags.add(tagView.getText().toString());
            }
        }

        if (FP.isEmpty(checkedTags)) {
            MFToast.show("必须选择标签");
            return;
        }
        // Read again from arguments into a final local so the listeners below can capture it.
        final long uid = getArguments().getLong("uid");
        viewModel.submitTagAndScore(uid, seekBar.getCurrentProgress(), checkedTags);
        // Replaces the commit listener so a later tap does not submit again: for an existing
        // friend it only calls setBlockClickArg, otherwise it calls addFriend with 0, then
        // setBlockClickArg, a toast and an "add_friend_click" report.
        if (Transfer.getImpl(IFriend.class).isFriend(uid)) {
            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBlockClickArg();
                }
            });
            commitTv.setText("已是好友");
        } else {
            commitTv.setText("添加好友");
            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Transfer.getImpl(IFriend.class).addFriend(uid, 0);
                    setBlockClickArg();
                    MFToast.show("添加好友成功");
                    VoiceRoomCommonStatics.getInstance().getCpRoomReport().reportCpEvalute("add_friend_click", Transfer.getImpl(IRoomLogic.class).roomOwnerUid(), GameRoomStatics.getInstance().getStartTime(), getArguments().getLong("uid"));
                }
            });
        }

        // Hides the rating panel and shows the result panel that holds the score text.
        apeView.setVisibility(View.VISIBLE);
        evaluteView.setVisibility(View.GONE);

        // Score in [92, 100) derived from both uids, so a pair always gets the same value
        animator = ValueAnimator.ofFloat(0, (float)((getArguments().getLong("uid") + Transfer.getImpl(ILogin.class).getMyUid()) % 80.0 / 10.0 + 92));
        // Uids 1000 and 2005, for example, sum to 3005; 3005 % 80 is 45, divided by 10 gives 4.5,
        // plus 92 ends the count at 96.5, reached from 0 over 2000 ms and slowing toward the end.
        animator.setDuration(2000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The null check skips frames that arrive after the bindings have cleared the
                // field.
                if (apeScoreTv != null) {
                    // Shows each frame's value with one decimal place.
                    apeScoreTv.setText("" + String.format("%.1f", animation.getAnimatedValue()));
                }
            }
        });
        animator.start();
    }

    // The dialog base of this tree has no cancelAnimation hook: the running score animation stops with the view.
    @Override
    public void onDestroyView() {
        // Cancels before the base teardown so no further update touches the score view.
        cancelAnimation();
        super.onDestroyView();
    }

    /**
     * Does nothing if no submit has created the animator yet.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void bindRoomFragment(@NotNull IFragmentSupport fragmentSupport) {
        // When no VoiceRoomFragment is found, the call does nothing.
        VoiceRoomFragment voiceRoomFragment = fragmentSupport.findFragment(VoiceRoomFragment.class);
        if (null != voiceRoomFragment) {
            // Shows a new card only if none is already attached under voiceRoomFragment.getChildFragmentManager().
            // Nothing is shown without a VoiceRoomFragment.
            CpEvaluteFragment cpEvaluteFragment = SupportHelper.findFragment(voiceRoomFragment.getChildFragmentManager(), CpEvaluteFragment.class);
            if (cpEvaluteFragment == null)
                show(voiceRoomFragment.getTargetDelegate(), voiceRoomFragment.getChildFragmentManager());
            else {
                // A second request while a card is attached only logs this message.
                SLog.info("CpEvaluteFragment", "触发防止频繁点击逻辑");
            }
        }
    }
}
