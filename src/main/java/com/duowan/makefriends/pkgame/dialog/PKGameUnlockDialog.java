/*
 * Shows a blur dialog that announces newly unlocked PK games and lets the user challenge a target
 * user in one of them. The static show method copies the unlocked game ids and the target uid into
 * a new instance before showing it. onCreate then resolves at most the first two ids into game
 * info, fills the text and icon slots, and starts one timed scale-in sequence. When the first icon
 * starts growing, an SVGA unlock effect and a delayed sound begin; when that effect ends, the icon
 * masks fade and halo effects start. A tap on a game slot may send a PK request for that game, and
 * dismissal notifies one of two observers depending on whether a request was sent.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.dialog.CommonBlurDialog;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.gameresult.IPKGameResultCallback;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Meant to be filled through show(...), which sets unlockGameIdList and targetUid before the
 * dialog is shown, because onCreate reads both.
 */
public class PKGameUnlockDialog extends CommonBlurDialog {

    private static final String TAG = "PKGameUnlockDialog";

    @BindView(R.id.top_image_view)
    protected ImageView topIv;

    @BindView(R.id.level_tv)
    protected TextView levelTv;

    @BindView(R.id.unlock_text_layout)
    protected LinearLayout unlockTextLayout;

    @BindView(R.id.game_info_layout_1)
    protected LinearLayout gameInfoLayout1;
    @BindView(R.id.game_info_layout_2)
    protected LinearLayout gameInfoLayout2;
    @BindView(R.id.game_name_1)
    protected TextView gameName1;
    @BindView(R.id.game_name_2)
    protected TextView gameName2;
    @BindView(R.id.game_play_1)
    protected TextView gamePlay1;
    @BindView(R.id.game_play_2)
    protected TextView gamePlay2;
    @BindView(R.id.game_unlock_count_1)
    protected TextView gameUnlockCount1;
    @BindView(R.id.game_unlock_count_2)
    protected TextView gameUnlockCount2;
    @BindView(R.id.game_icon_1)
    protected ImageView gameIcon1;
    @BindView(R.id.game_icon_2)
    protected ImageView gameIcon2;
    /**
     * Overlays on the icons: their alpha is set to 0.7 when each icon starts growing, and
     * playLastAnim fades them to 0.
     */
    @BindView(R.id.game_mask_1)
    protected View maskView1;
    @BindView(R.id.game_mask_2)
    protected View maskView2;

    @BindView(R.id.game_icon_layout_1)
    protected FrameLayout iconLayout1;
    @BindView(R.id.game_icon_layout_2)
    protected FrameLayout iconLayout2;

    @BindView(R.id.close)
    protected ImageView closeIv;

    /**
     * Halo effects, started by playLastAnim only after the unlock effect has finished.
     */
    @BindView(R.id.halo_svga_1)
    protected SVGAImageView haloSvga1;

    @BindView(R.id.halo_svga_2)
    protected SVGAImageView haloSvga2;

    /**
     * Unlock effect views over each icon; each hides itself when its effect finishes.
     */
    @BindView(R.id.svga_1)
    protected SVGAImageView svgaImageView1;

    @BindView(R.id.svga_2)
    protected SVGAImageView svgaImageView2;

    /**
     * Unlocked game ids in display order. Only the first two get a slot; the rest only add to the
     * count shown in the second count line. show() fills the list, and onCreate and everything it
     * starts read it.
     */
    private List<String> unlockGameIdList = new ArrayList<>();
    /**
     * Game info for the first id. setUnlockCount resolves it, and setGameInfo and onClick reuse
     * it. It stays null if the list is empty or the lookup returns null.
     */
    private Types.SPKGameInfoItem gameInfoItem;
    /**
     * Game info for the second id, resolved in setGameInfo only when there are two or more ids.
     */
    private Types.SPKGameInfoItem gameInfoItem1;

    /**
     * Uid to challenge. The default -1, and any value of 0 or below, make game taps dismiss the
     * dialog without sending a request.
     */
    private long targetUid = -1;
    /**
     * Set once a PK request has been sent from this dialog, so that onDismiss fires the send
     * callback instead of the plain dismiss callback.
     */
    private boolean sendIMPKFlag = false;

    public PKGameUnlockDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogContentView(R.layout.ww_layout_pkgame_unlock_dialog);
        // Binding must happen before the setters below, because they all write to the bound views.
        ButterKnife.bind(this);
        // Grade info may be null. Both the log line and setUnlockMessage guard for this, and in
        // that case the level text is left as laid out.
        Types.SPKGradeInfo myGradeInfo = PKGradeModel.getInstance().getMyGradeInfo();
        LogFacade.info(TAG, "myGradeInfo " + (myGradeInfo == null ? "null" : myGradeInfo.gradeLevel + " " + myGradeInfo.version + " " + myGradeInfo.gradeId));
        setUnlockMessage(myGradeInfo);
        // Must run before setGameInfo, because it resolves gameInfoItem, which setGameInfo then
        // draws.
        setUnlockCount();
        setGameInfo();
        // With a single unlocked game, the second slot is removed from the layout entirely.
        if (unlockGameIdList != null && unlockGameIdList.size() == 1) {
            gameInfoLayout2.setVisibility(View.GONE);
        }
        // Started last so that every view already has its text and icon when it scales in.
        playAnim();

    }

    /**
     * Formats the grade string resource with the grade text followed by
     * CommonUtils.getRomeNumber(gradeLevel), then colors the tail of the result. Nothing is
     * changed when the grade info is null.
     */
    private void setUnlockMessage(Types.SPKGradeInfo myGradeint) {
        if (myGradeint != null) {
            String gradeMess = getContext().getString(R.string.ww_pk_game_unlock_grade, myGradeint.gradeText + CommonUtils.getRomeNumber(myGradeint.gradeLevel));
            SpannableString spannableString = new SpannableString(gradeMess);
            // Colors from character offset 7 to the end. The formatted message must be at least 7
            // characters long, or setSpan rejects the range.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffa200")), 7, gradeMess.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            levelTv.setText(spannableString);
        }
    }

    /**
     * With one id, slot 1's text is a fixed prefix, the game name and a separator, and the count
     * line is hidden. With more ids, for example 3, slot 1 gets the prefix, the first name and a
     * different suffix, and the second line shows ww_pk_game_unlock_count formatted with 3. A
     * failed lookup puts an empty name between prefix and suffix. An empty list leaves both texts
     * untouched.
     */
    private void setUnlockCount() {
        if (unlockGameIdList != null && unlockGameIdList.size() > 0) {
            gameInfoItem = PKModel.instance.getGameInfoItemById(unlockGameIdList.get(0));
            if (unlockGameIdList.size() == 1) {
                gameUnlockCount1.setText(new StringBuilder().append("解锁了").append(gameInfoItem != null ? gameInfoItem.gameName : "").append("，").toString());
                gameUnlockCount2.setVisibility(View.GONE);
            } else {
                gameUnlockCount1.setText(new StringBuilder().append("解锁了").append(gameInfoItem != null ? gameInfoItem.gameName : "").append("等").toString());
                gameUnlockCount2.setVisibility(View.VISIBLE);
                gameUnlockCount2.setText(getContext().getString(R.string.ww_pk_game_unlock_count, unlockGameIdList.size()));
            }
        }
    }

    /**
     * Loads the icon and name for up to two slots. A slot whose lookup returned null keeps its
     * layout defaults, and ids after the second are never looked up here.
     */
    private void setGameInfo() {
        if (unlockGameIdList != null && unlockGameIdList.size() > 0) {
            if (gameInfoItem != null) {
                Image.load(gameInfoItem.gameUrl, gameIcon1);
                gameName1.setText(gameInfoItem.gameName);
            }

            if (unlockGameIdList.size() > 1) {
                gameInfoItem1 = PKModel.instance.getGameInfoItemById(unlockGameIdList.get(1));
                if (gameInfoItem1 != null) {
                    Image.load(gameInfoItem1.gameUrl, gameIcon2);
                    gameName2.setText(gameInfoItem1.gameName);
                }
            }
        }
    }

    /**
     * Builds one AnimatorSet. For two or more ids the timeline is: 0–200 ms the header views scale
     * from 0 to 1.2; 200–300 ms they settle to 1.0; 300–400 ms the icons grow to 1.2; 400–500 ms
     * they settle; 500–600 ms the names and play labels grow; 600–700 ms the close button grows;
     * 700–800 ms it settles. The single-id branch uses the same timing with only the first slot.
     */
    private void playAnim() {
        AnimatorSet animatorSet = new AnimatorSet();

        // holder1/holder2 grow from 0 to an overshoot of 1.2, and holder3/holder4 settle from 1.2
        // back to 1.0. The same holders are shared by every animator built below.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1.0f);
        PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1.0f);

        ObjectAnimator topIvAnimator1 = ObjectAnimator.ofPropertyValuesHolder(topIv, holder1, holder2);
        // Each start listener makes its view visible at the moment its scale-up begins from 0.
        topIvAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                topIv.setVisibility(View.VISIBLE);
                LogFacade.info(TAG,"topIvAnimator1");
            }
        });
        topIvAnimator1.setDuration(200);

        ObjectAnimator levelTvAnimator1 = ObjectAnimator.ofPropertyValuesHolder(levelTv, holder1, holder2);
        levelTvAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                levelTv.setVisibility(View.VISIBLE);
                LogFacade.info(TAG,"levelTvAnimator1");
            }
        });
        levelTvAnimator1.setDuration(200);

        ObjectAnimator unlockLayoutAnimator1 = ObjectAnimator.ofPropertyValuesHolder(unlockTextLayout, holder1, holder2);
        unlockLayoutAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                unlockTextLayout.setVisibility(View.VISIBLE);
                LogFacade.info(TAG,"unlockLayoutAnimator1");
            }
        });
        unlockLayoutAnimator1.setDuration(200);

        // The three header views grow together starting at time 0.
        animatorSet.play(topIvAnimator1).with(levelTvAnimator1).with(unlockLayoutAnimator1);

        ObjectAnimator topIvAnimator2 = ObjectAnimator.ofPropertyValuesHolder(topIv, holder3, holder4);
        topIvAnimator2.setDuration(100);

        ObjectAnimator levelTvAnimator2 = ObjectAnimator.ofPropertyValuesHolder(levelTv, holder3, holder4);
        levelTvAnimator2.setDuration(100);

        ObjectAnimator unlockLayoutAnimator2 = ObjectAnimator.ofPropertyValuesHolder(unlockTextLayout, holder3, holder4);
        unlockLayoutAnimator2.setDuration(100);

        // The settle phase is chained after the 200 ms grow phase, so it runs from 200 to 300 ms.
        animatorSet.play(topIvAnimator2).with(levelTvAnimator2).with(unlockLayoutAnimator2).after(unlockLayoutAnimator1);

        // Anchor for the close-button chain further down. The size branches replace it with the
        // name animator they actually schedule.
        ObjectAnimator gameNameAnimator1 = ObjectAnimator.ofPropertyValuesHolder(gameName1, holder1, holder2);

        if (unlockGameIdList != null) {
            if (unlockGameIdList.size() == 1) {
                ObjectAnimator gameAnimator1 = ObjectAnimator.ofPropertyValuesHolder(iconLayout1, holder1, holder2);
                // The first icon starts growing at 300 ms. The same moment sets its mask to 0.7
                // alpha and starts the unlock effect through playUnlockAnim.
                gameAnimator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        iconLayout1.setVisibility(View.VISIBLE);
                        maskView1.setAlpha(0.7f);
                        if (unlockGameIdList.size() == 1) {
                            playUnlockAnim();
                        }
                    }
                });
                gameAnimator1.setDuration(100);

                // The icon grows from 300 to 400 ms, right after the header has settled.
                animatorSet.play(gameAnimator1).after(topIvAnimator2);


                ObjectAnimator gameAnimator2 = ObjectAnimator.ofPropertyValuesHolder(iconLayout1, holder3, holder4);
                gameAnimator2.setDuration(100);

                animatorSet.play(gameAnimator2).after(gameAnimator1);


                gameNameAnimator1 = ObjectAnimator.ofPropertyValuesHolder(gameName1, holder1, holder2);
                gameNameAnimator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        gameName1.setVisibility(View.VISIBLE);
                    }
                });
                gameNameAnimator1.setDuration(100);

                ObjectAnimator gamePlayAnimator1 = ObjectAnimator.ofPropertyValuesHolder(gamePlay1, holder1, holder2);
                gamePlayAnimator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        gamePlay1.setVisibility(View.VISIBLE);
                    }
                });
                gamePlayAnimator1.setDuration(100);

                // The name and play label grow together from 500 to 600 ms and are not settled
                // back, so they end at 1.2 scale.
                animatorSet.play(gameNameAnimator1).with(gamePlayAnimator1).after(gameAnimator2);
            } else if (unlockGameIdList.size() > 1) {
                ObjectAnimator gameAnimator1 = ObjectAnimator.ofPropertyValuesHolder(iconLayout1, holder1, holder2);
                gameAnimator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        iconLayout1.setVisibility(View.VISIBLE);
                        maskView1.setAlpha(0.7f);
                        if (unlockGameIdList.size() > 1) {
                            playUnlockAnim();
                        }
                    }
                });
                gameAnimator1.setDuration(100);


                // The second icon grows in parallel with the first. Only the first icon's listener
                // calls playUnlockAnim, which then drives both unlock effects.
                ObjectAnimator gameAnimator3 = ObjectAnimator.ofPropertyValuesHolder(iconLayout2, holder1, holder2);
                gameAnimator3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        iconLayout2.setVisibility(View.VISIBLE);
                        maskView2.setAlpha(0.7f);
                    }
                });
                gameAnimator3.setDuration(100);

                animatorSet.play(gameAnimator1).with(gameAnimator3).after(topIvAnimator2);

                ObjectAnimator gameAnimator2 = ObjectAnimator.ofPropertyValuesHolder(iconLayout1, holder3, holder4);
                gameAnimator2.setDuration(100);


                ObjectAnimator gameAnimator4 = ObjectAnimator.ofPropertyValuesHolder(iconLayout2, holder3, holder4);
                gameAnimator4.setDuration(100);

                // Both icons settle together from 400 to 500 ms.
                animatorSet.play(gameAnimator2).with(gameAnimator4).after(gameAnimator1);

                gameNameAnimator1 = ObjectAnimator.ofPropertyValuesHolder(gameName1, holder1, holder2);
                gameNameAnimator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        gameName1.setVisibility(View.VISIBLE);
                    }
                });
                gameNameAnimator1.setDuration(100);

                ObjectAnimator gameNameAnimator2 = ObjectAnimator.ofPropertyValuesHolder(gameName2, holder1, holder2);
                gameNameAnimator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        gameName2.setVisibility(View.VISIBLE);
                    }
                });
                gameNameAnimator2.setDuration(100);

                ObjectAnimator gamePlayAnimator1 = ObjectAnimator.ofPropertyValuesHolder(gamePlay1, holder1, holder2);
                gamePlayAnimator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        gamePlay1.setVisibility(View.VISIBLE);
                    }
                });
                gamePlayAnimator1.setDuration(100);

                ObjectAnimator gamePlayAnimator2 = ObjectAnimator.ofPropertyValuesHolder(gamePlay2, holder1, holder2);
                gamePlayAnimator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        gamePlay2.setVisibility(View.VISIBLE);
                    }
                });
                gamePlayAnimator2.setDuration(100);

                // All four labels grow together from 500 to 600 ms and also end at 1.2 scale.
                animatorSet.play(gameNameAnimator1).with(gameNameAnimator2).with(gamePlayAnimator1).with(gamePlayAnimator2).after(gameAnimator2);
            }
            // The close button grows from 600 to 700 ms, after the name labels, then settles from
            // 700 to 800 ms.
            ObjectAnimator closeAnimator1 = ObjectAnimator.ofPropertyValuesHolder(closeIv, holder1, holder2);
            closeAnimator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    closeIv.setVisibility(View.VISIBLE);
                }
            });
            closeAnimator1.setDuration(100);

            // Anchors on whichever gameNameAnimator1 the branch above assigned.
            animatorSet.play(closeAnimator1).after(gameNameAnimator1);

            ObjectAnimator closeAnimator2 = ObjectAnimator.ofPropertyValuesHolder(closeIv, holder3, holder4);
            closeAnimator2.setDuration(100);

            animatorSet.play(closeAnimator2).after(closeAnimator1);

        }
        animatorSet.start();
    }

    /**
     * Plays the unlock effect over the first icon and, for two or more ids, over the second icon
     * as well. Exactly one finish callback hands over to playLastAnim: the first effect's callback
     * when there is one id, the second effect's callback when there are more.
     */
    private void playUnlockAnim() {
        if (unlockGameIdList != null) {
            if (unlockGameIdList.size() > 0) {
                LogFacade.info(TAG, "playUnlockAnim size > 0");

                SvgaHelper.playSimpleSvga(svgaImageView1, R.raw.ww_game_unlock, 1, new SvgaHelper.SvgaFinishedCallback() {
                    @Override
                    public void onFinished() {
                        LogFacade.info(TAG, "size > 0, onFinished");
                        svgaImageView1.setVisibility(View.GONE);
                        if (unlockGameIdList.size() == 1) {
                            // playLastAnim starts animators, so it is posted to the UI thread
                            // instead of being run inside the SVGA finish callback.
                            TaskScheduler.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    playLastAnim();
                                }
                            });
                        }
                    }
                },"ww_game_unlock");

                // The unlock sound is posted on the first effect's view 300 ms after the effect is
                // started.
                svgaImageView1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playAudio();
                    }
                }, 300);

            }
            // With two or more ids, only the second effect's finish triggers playLastAnim, so the
            // fade and halos start once rather than once per effect.
            if (unlockGameIdList.size() > 1) {
                LogFacade.info(TAG, "playUnlockAnim size > 1");
                SvgaHelper.playSimpleSvga(svgaImageView2, R.raw.ww_game_unlock, 1, new SvgaHelper.SvgaFinishedCallback() {
                    @Override
                    public void onFinished() {
                        LogFacade.info(TAG, "onFinished");
                        svgaImageView2.setVisibility(View.GONE);

                        TaskScheduler.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                playLastAnim();
                            }
                        });

                    }
                },"ww_game_unlock");
            }
        }
    }

    /**
     * Fades the masks from 0.7 alpha to fully transparent over 400 ms to uncover the icons, and
     * starts a halo effect for each shown slot. With two or more ids, both masks fade together.
     */
    private void playLastAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        PropertyValuesHolder holderAlpha1 = PropertyValuesHolder.ofFloat("alpha", 0.7f, 0);
        PropertyValuesHolder holderAlpha2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder holderAlpha3 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

        if (unlockGameIdList != null) {
            if (unlockGameIdList.size() == 1) {
                ObjectAnimator maskAlpha1 = ObjectAnimator.ofPropertyValuesHolder(maskView1, holderAlpha1);
                maskAlpha1.setDuration(400);
                animatorSet.play(maskAlpha1);
                animatorSet.start();
                SvgaHelper.playSimpleSvga(haloSvga1, R.raw.ww_game_unlock_bg, -1, null,"ww_game_unlock_bg");
            } else if (unlockGameIdList.size() > 1) {
                ObjectAnimator maskAlpha1 = ObjectAnimator.ofPropertyValuesHolder(maskView1, holderAlpha1);
                maskAlpha1.setDuration(400);
                ObjectAnimator maskAlpha2 = ObjectAnimator.ofPropertyValuesHolder(maskView2, holderAlpha1);
                maskAlpha2.setDuration(400);

                animatorSet.play(maskAlpha1).with(maskAlpha2);
                animatorSet.start();
                SvgaHelper.playSimpleSvga(haloSvga1, R.raw.ww_game_unlock_bg, -1, null,"ww_game_unlock_bg");
                SvgaHelper.playSimpleSvga(haloSvga2, R.raw.ww_game_unlock_bg, -1, null,"ww_game_unlock_bg");
            }
        }

    }

    /**
     * The info layout, name and play label of a slot all act as one button. Every game tap
     * dismisses the dialog. It sends a PK request only when that slot's game info was resolved and
     * targetUid is positive; for example, show(ids, 0) makes every game tap a plain dismiss.
     */
    @OnClick({R.id.close, R.id.game_info_layout_1, R.id.game_info_layout_2, R.id.game_name_1, R.id.game_name_2,R.id.game_play_1,R.id.game_play_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                // Close leaves sendIMPKFlag false, so onDismiss fires the plain dismiss callback,
                // and a close_click event is reported.
                PKStaticsHelper.reportPKGameUnlockDialogEvent("close_click", "", "").report();
                break;
            case R.id.game_info_layout_1:
            case R.id.game_name_1:
            case R.id.game_play_1:
                LogFacade.info(TAG,"targetUid %d",targetUid);
                if (gameInfoItem != null && targetUid > 0) {
                    // Sends a PK request to targetUid for this slot's game id, with 1 as the third
                    // argument.
                    PKModel.instance.sendPKGameIMPKReq(targetUid, gameInfoItem.gameId, 1);
                    // Set before dismiss() so that onDismiss sees it and fires the send callback.
                    sendIMPKFlag = true;
                    PKStaticsHelper.reportPKGameUnlockDialogEvent("pk_game", "", gameInfoItem.gameId).report();
                }
                dismiss();
                break;
            case R.id.game_info_layout_2:
            case R.id.game_name_2:
            case R.id.game_play_2:
                LogFacade.info(TAG,"targetUid %d",targetUid);
                if (gameInfoItem1 != null && targetUid > 0) {
                    PKModel.instance.sendPKGameIMPKReq(targetUid, gameInfoItem1.gameId, 1);
                    sendIMPKFlag = true;
                    PKStaticsHelper.reportPKGameUnlockDialogEvent("pk_game", "", gameInfoItem1.gameId).report();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void playAudio(){
        PKGameAudioManager.getInstance().play("pkGameUnlockGameRing");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sendIMPKFlag) {
            NotificationCenter.INSTANCE.getObserver(IPKGameResultCallback.IPKGameUnlockSendPKGameIMPKCallback.class).onPKGameUnlockSendPKGameIMPK();
        } else {
            NotificationCenter.INSTANCE.getObserver(IPKGameResultCallback.IPKGameUnlockDialogDismissCallback.class).onPKGameUnlockDialogDismiss();
        }
    }

    /**
     * Creates the dialog on the activity the application returns for dialogs and blurs that
     * activity's decor view. The ids are copied into the dialog's own list, so later changes to
     * unlockGameIds don't reach it; the argument must be non-null for addAll.
     */
    public static void show(List<String> unlockGameIds,long targetUid) {
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity != null) {
            PKGameUnlockDialog pkGameUnlockDialog = new PKGameUnlockDialog(activity);
            pkGameUnlockDialog.setBlurView(activity.getWindow().getDecorView());
            // Ids and uid are set before show(), because show() runs onCreate, which reads them to
            // build the content and the animation.
            pkGameUnlockDialog.unlockGameIdList.clear();
            pkGameUnlockDialog.unlockGameIdList.addAll(unlockGameIds);
            pkGameUnlockDialog.targetUid = targetUid;
            pkGameUnlockDialog.show();
            // Reports the show event, passing the next unlock config index as its second field.
            PKStaticsHelper.reportPKGameUnlockDialogEvent("show", String.valueOf(PKMetaStoneModel.getInstance().getNextUnlockGameConfigIndex()),"").report();
        } else {
            // With no activity, nothing is shown and no show event is reported.
            LogFacade.error(TAG, "[show] null activity");
        }
    }
}
