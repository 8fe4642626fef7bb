/*
 * Hosts the game room's main screen. It fills its slots with child fragments and wires up a gift
 * panel, a recharge prompt, a marquee for server-wide gift broadcasts and a combo gift button. It
 * also reacts to the callbacks delivered after it registers with Transfer in initViews. initViews
 * must run first, because the callbacks use the views, message box and timer it creates;
 * onDestroyView unregisters and drops the message box. Gift callbacks feed the animation view and
 * show the combo button for the user's own gifts. Broadcast callbacks either play at once or are
 * queued.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.broadcast.api.FullServiceBroadcastModelPorxy;
import com.duowan.makefriends.common.provider.broadcast.callback.IXhBroadcastCallback;
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo;
import com.duowan.makefriends.common.provider.gift.api.IRechargeProvider;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.context.Background;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.widget.MarqueeLayout;
import com.duowan.makefriends.framework.util.ScreenBroadcastReceiver;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks;
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseRoomTemplateFragment;
import com.duowan.makefriends.voiceroom.common.ui.fragment.TreasureChestHolderFragment;
import com.duowan.makefriends.voiceroom.common.ui.fragment.VrChatBoardFragment;
import com.duowan.makefriends.voiceroom.common.ui.fragment.VrHostInfoFragment;
import com.duowan.makefriends.voiceroom.cproom.ui.view.VrGiftAnimiView;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.GameResultDialog;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.RoomHappyBeanNotEnoughDialog;
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.GameRoomViewModel;
import com.duowan.makefriends.voiceroom.gift.IVoiceRoomGift;
import com.duowan.makefriends.voiceroom.gift.ui.RechargePannel;
import com.duowan.makefriends.voiceroom.gift.ui.VrGiftPanelView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.duowan.voiceroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class GameRoomMainFragment extends BaseRoomTemplateFragment implements
        IXhBroadcastCallback.FullServiceGiftBroadcast,
        IRechargeProvider.INotifyChargeTipsCallback,
        VrCommonCallbacks.ChatIme,
        IVoiceRoomGift.GiftReceiverListener {

    public static GameRoomMainFragment newInstance() {
        return new GameRoomMainFragment();
    }

    @BindView(R.id.vr_chat_board)
    FrameLayout mChatBoard;
    @BindView(R.id.vr_game_gift_view)
    VrGiftPanelView mVrGiftPanelView;
    private VrGiftAnimiView giftAnimiView;
    private MessageBox messageBox = null;
    private MarqueeLayout marqueeLayout;
    private TextView richBroadcastTv;
    private GameRoomViewModel viewModel;
    private FullServiceBroadcastModelPorxy broadcastModel;


    @Override
    protected int getLayoutId() {
        return R.layout.vr_fragment_main_gameroom;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Registration lets Transfer deliver the callback interfaces this class implements. It is
        // undone in onDestroyView.
        Transfer.register(this);
        // Each slot is filled with replace under its own fixed tag, and only when
        // isTagFragmentHidden returns true for that tag.
        if (isTagFragmentHidden("HOST_INFO")) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.room_host_info, VrHostInfoFragment.Companion.newInstance(true), "HOST_INFO")
                    .commit();
        }

        if (isTagFragmentHidden("CHAT_BOARD")) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.vr_chat_board, VrChatBoardFragment.newInstance(true), "CHAT_BOARD")
                    .commit();
        }

        // The call board slot gets ChallengeGameBoardFragment, which switches between its
        // pre-start and started panels on its own.
        if (isTagFragmentHidden("CALL_BOARD")) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.vr_template_callBoard, ChallengeGameBoardFragment.newInstance(), "CALL_BOARD")
                    .commit();
        }

        if (isTagFragmentHidden("GUEST_INFO")) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.guest_info, VoiceRoomGuestInfoFragment.newInstance(), "GUEST_INFO")
                    .commit();
        }

        if (isTagFragmentHidden("TREASURE_CHEST")) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.treasure_chest_holder, TreasureChestHolderFragment.Companion.newInstance(), "TREASURE_CHEST")
                    .commit();
        }

        viewModel = ModelProvider.getModel(this, GameRoomViewModel.class);
        // Looked up by class name; a failure is only logged
        try {
            // If this lookup fails, broadcastModel stays null, and onFullServiceGiftBroadcast
            // returns early in that case.
            broadcastModel = (FullServiceBroadcastModelPorxy) ModelProvider.getModel(this, (Class<BaseViewModel>) (Class.forName("com.duowan.makefriends.xunhuan.XhFullServiceBroadcastViewModel")));
        } catch (Throwable e) {
            SLog.e("GameRoomMainFragment", "init  XhFullServiceBroadcastViewModel fail", e);
        }

        mVrGiftPanelView.initPanel(this);
        // The box is built once per view and shown by onNotifyChargeTips. Its confirm button
        // closes it and then opens the recharge panel; its cancel button only closes it.
        messageBox = new MessageBox(getContext());
        messageBox.setTitleText("您的开心钻不足是否充值");
        messageBox.setButtons("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.dismissBox();
                new RechargePannel().show((IFragmentSupport) GameRoomMainFragment.this);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.dismissBox();
            }
        });

        marqueeLayout = (MarqueeLayout) view.findViewById(R.id.marquee_layout);
        richBroadcastTv = (TextView) view.findViewById(R.id.rich_broadcast_tv);
        marqueeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marquee asks the broadcast model to join the room. The completion
                // function ignores the Boolean it receives.
                broadcastModel.joinXhRoom(GameRoomMainFragment.this, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        return null;
                    }
                });
            }
        });
        observeViewModel();
        setupGiftAnimation();
    }

    /**
     * State of the combo button. The normal drawable loops while idle, the press drawable plays
     * once per tap, and hideGiftTimer hides the button.
     */
    private SVGAParser svgaParser;
    private SVGADrawable comboGiftDrawable;
    private SVGADrawable comboPressDrawable;
    private SVGAImageView comboGiftView;
    private CountDownTimer hideGiftTimer;

    /**
     * Both animations are parsed from raw resources through the application context. Parse errors
     * are ignored, which leaves the matching drawable field null.
     */
    private void setupGiftAnimation() {
        svgaParser = new SVGAParser(getContext().getApplicationContext());
        svgaParser.parse(getContext().getApplicationContext().getResources().openRawResource(R.raw.gift_combo_normal), "", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                comboGiftDrawable = new SVGADrawable(videoEntity);
                comboGiftView.setImageDrawable(comboGiftDrawable);
                // A loop count of 0 makes the normal animation repeat without end.
                comboGiftView.setLoops(0);
            }

            @Override
            public void onError() {

            }
        }, true);

        svgaParser.parse(getContext().getApplicationContext().getResources().openRawResource(R.raw.gift_combo_press), "", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                // The press drawable is only stored here; the click handler swaps it in on each
                // tap.
                comboPressDrawable = new SVGADrawable(videoEntity);
            }

            @Override
            public void onError() {

            }
        }, true);

        // The animation view found under rootView also gets this fragment, and it is what
        // onGiftReceive feeds.
        giftAnimiView = (VrGiftAnimiView) rootView.findViewById(R.id.gift_view_animi);
        giftAnimiView.setFragment(this);
        comboGiftView = (SVGAImageView) rootView.findViewById(R.id.combo_gift);
        comboGiftView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // After the press animation ends, go back to the looping normal one
                if (comboGiftView.getDrawable() == comboPressDrawable) {
                    // Comparing drawable identity limits the switch to the end of the press
                    // animation, so the looping normal drawable is left untouched.
                    comboGiftView.setImageDrawable(comboGiftDrawable);
                    comboGiftView.setLoops(0);
                    comboGiftView.startAnimation();
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        comboGiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap restarts the press animation for one loop. onFinished then switches
                // back to the normal drawable.
                comboGiftView.stopAnimation();
                comboGiftView.setLoops(1);
                comboGiftView.setImageDrawable(comboPressDrawable);
                comboGiftView.startAnimation();
                // A gift is sent only when one is selected. The receiver and the count are read
                // from the same gift API at tap time.
                Long currentSelectGift = Transfer.getImpl(IVoiceRoomGift.class).currentSelectGift().getValue();
                if (currentSelectGift != null) {
                    long gid = currentSelectGift;
                    long uid = Transfer.getImpl(IVoiceRoomGift.class).getSelectedUserId();
                    int giftNum = Transfer.getImpl(IVoiceRoomGift.class).getCurrentSelectedGiftNum();
                    Transfer.getImpl(IVoiceRoomGift.class).sendGift(gid, uid, giftNum);
                }
            }
        });

        // Runs for 5000 ms with 1000 ms ticks that do nothing. Only onFinish acts: it stops the
        // animation and hides the combo button.
        hideGiftTimer = new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                comboGiftView.stopAnimation();
                comboGiftView.setVisibility(View.GONE);
            }
        };


    }

    /**
     * Both observers ignore the emitted Boolean, so any change, including false or null, opens the
     * dialog.
     */
    private void observeViewModel() {
        viewModel.getGameResultDialogListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                GameResultDialog.Companion.newInstance().show((IFragmentSupport) GameRoomMainFragment.this);
            }
        });

        viewModel.getGameHappyBeanDialogListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                RoomHappyBeanNotEnoughDialog.Companion.newInstance().show((IFragmentSupport) GameRoomMainFragment.this);
            }
        });
    }

    @Override
    public void onChatImeShow(boolean imeShow) {
        // Switches the chat board's BELOW anchor: it sits under the room title while the keyboard
        // is up and under the call board otherwise. Adding the same rule verb replaces the earlier
        // anchor, and setLayoutParams applies the change.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChatBoard.getLayoutParams();
        if (imeShow) {
            params.addRule(RelativeLayout.BELOW, R.id.room_title);
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.vr_template_callBoard);
        }
        mChatBoard.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        messageBox = null;
        Transfer.unregister(this);
    }

    @Override
    protected boolean getTargetDelegate() {
        // An open gift panel is closed first
        if (mVrGiftPanelView.isPanelVisible()) {
            // The panel is closed through the GiftPanel dispatcher. The method returns true only
            // when the panel was open and a hide was dispatched; otherwise it returns false.
            Transfer.getDispatcher(VrCommonCallbacks.GiftPanel.class).showGiftPanel(false, 0L);
            return true;
        }
        return false;
    }

    @Override
    public void onNotifyChargeTips() {
        // This relies on initViews having created messageBox for the current view.
        messageBox.showFullWidth();
    }

    @Override
    public void onGiftReceive(@NotNull ReceiveGift receiveGift) {
        // In either of these states the method returns before doing any display work.
        if (Background.INSTANCE.isForeground() || ScreenBroadcastReceiver.Companion.isScreenOff()) {
            return;
        }
        long fromUid = receiveGift.fromUid;
        // Only the user's own gifts drive the combo button. Every gift that passes the check above
        // still reaches giftAnimiView.
        if (fromUid == Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue().uid) {
            if (comboGiftView.getVisibility() == View.VISIBLE) {
                hideGiftTimer.cancel();
            } else {
                comboGiftView.setVisibility(View.VISIBLE);
                comboGiftView.startAnimation();
            }
            // Restarting the timer on each of the user's own gifts keeps the button visible until
            // 5 s after the last one. For example, gifts at 0 s and 3 s hide it at 8 s, and the
            // second gift does not restart the animation because the view is already visible.
            hideGiftTimer.start();
        }
        giftAnimiView.addGift(receiveGift);
    }

    @Override
    public void onFullServiceGiftBroadcast(@NotNull AllRoomGiftInfo allRoomGiftInfo) {
        // A null info or a missing broadcast model drops the broadcast.
        if (allRoomGiftInfo == null || broadcastModel == null) {
            return;
        }
        // The broadcast plays at once only when the queue is empty and the marquee is idle.
        // Otherwise it goes to the head of the queue; for example, with two items queued, the new
        // one becomes the first of three.
        if (broadcastModel.getBroadcastQeuue().isEmpty() && !marqueeLayout.scrolling) {
            broadcastModel.showRichGiftBroadcast(allRoomGiftInfo, richBroadcastTv, marqueeLayout, this);
        } else {
            broadcastModel.getBroadcastQeuue().addFirst(allRoomGiftInfo);
        }
    }

}
