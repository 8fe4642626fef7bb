/*
 * Runs the couples voice room's main screen. initViews registers with Transfer, gets the room and
 * broadcast view models, mounts six tagged child fragments, builds the recharge prompt and wires
 * the marquee and combo-gift button. Incoming gifts feed the gift animation view. Gifts sent by
 * the current user also show a combo button that hides 5 seconds after the last such gift.
 * Full-server gift broadcasts play in the marquee straight away or wait in the broadcast model's
 * queue. A CP event from the view model opens the CP animation dialog, and onDestroy removes the
 * Transfer registration.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment;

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
import com.duowan.makefriends.framework.context.Background;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.widget.MarqueeLayout;
import com.duowan.makefriends.framework.util.ScreenBroadcastReceiver;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks;
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseRoomTemplateFragment;
import com.duowan.makefriends.voiceroom.common.ui.fragment.TreasureChestHolderFragment;
import com.duowan.makefriends.voiceroom.common.ui.fragment.VrChatBoardFragment;
import com.duowan.makefriends.voiceroom.common.ui.fragment.VrHostInfoFragment;
import com.duowan.makefriends.voiceroom.cproom.data.CpAnimShowData;
import com.duowan.makefriends.voiceroom.cproom.ui.dialog.CpAnimDialog;
import com.duowan.makefriends.voiceroom.cproom.ui.view.VrGiftAnimiView;
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CouplesRoomMainFragmentViewModel;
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

/**
 * Gets gift, recharge, chat keyboard and full-server broadcast events through the four callback
 * interfaces it implements.
 */
public class CouplesRoomMainFragment extends BaseRoomTemplateFragment implements
    IXhBroadcastCallback.FullServiceGiftBroadcast,
    IRechargeProvider.INotifyChargeTipsCallback,
    VrCommonCallbacks.ChatIme,
    IVoiceRoomGift.GiftReceiverListener{

    /**
     * Filled by CouplesRoomMainFragment_ViewBinding and set back to null by its unbind, so these
     * are usable only between those two calls.
     */
    @BindView(R.id.vr_chat_board) FrameLayout mChatBoard;
    @BindView(R.id.vr_cp_gift_view) VrGiftPanelView mVrGiftPanelView;
    public static CouplesRoomMainFragment newInstance(){return new CouplesRoomMainFragment();}
    @Override protected int getLayoutId() {
        return R.layout.vr_cp_main_fragment;
    }
    /**
     * Source of the CP events observed in initBeforeView.
     */
    private CouplesRoomMainFragmentViewModel viewModel;
    /**
     * Set to null in onDestroy; its button handlers check for null before dismissing.
     */
    private MessageBox messageBox = null;
    /**
     * Remains null when the reflective lookup in initViews fails; onFullServiceGiftBroadcast
     * checks for that.
     */
    private FullServiceBroadcastModelPorxy broadcastModel;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Matched by Transfer.unSubscribe in onDestroy.
        Transfer.subscribe(this);

        viewModel = ModelProvider.getModel(this, CouplesRoomMainFragmentViewModel.class);
        try {
            // The broadcast view model is looked up by class name
            broadcastModel = (FullServiceBroadcastModelPorxy) ModelProvider.getModel(this, Class.forName("com.duowan.makefriends.xunhuan.XhFullServiceBroadcastViewModel").asSubclass(com.duowan.makefriends.framework.viewmodel.BaseViewModel.class));
        } catch (Throwable e) {
            // Any failure, such as a missing class or a failed cast, is only logged, and setup
            // continues without the broadcast model.
            SLog.e("CouplesRoomMainFragment", "init  XhFullServiceBroadcastViewModel fail", e);
        }



        // Each child fragment goes into its container under a fixed tag and is committed only when
        // isTagFragmentHidden accepts that tag, so the tag strings must match between the check
        // and the replace call.
        if(isTagFragmentHidden("HOST_INFO")) {
            getChildFragmentManager().beginTransaction()
                .replace(R.id.room_host_info, VrHostInfoFragment.Companion.newInstance(true), "HOST_INFO")
                    .commit();
        }
        if (isTagFragmentHidden("CHAT_BOARD")){
            getChildFragmentManager().beginTransaction()
                .replace(R.id.vr_chat_board, VrChatBoardFragment.newInstance(true), "CHAT_BOARD")
                    .commit();
        }
        if (isTagFragmentHidden("CP_CARD")){
            getChildFragmentManager().beginTransaction()
                .replace(R.id.vr_cp_card_info,CpCardFragment.Companion.newInstance(),"CP_CARD")
                    .commit();
        }

        if (isTagFragmentHidden("CP_GUEST_INFO")){
            getChildFragmentManager().beginTransaction()
                .replace(R.id.guest_info,CpGuestInfoFragment.Companion.newInstance(),"CP_GUEST_INFO")
                    .commit();
        }

        if (isTagFragmentHidden("RANK_INFO")){
            getChildFragmentManager().beginTransaction()
                .replace(R.id.room_corner_rank_info,CpCornerRankFragment.Companion.newInstance(),"RANK_INFO")
                    .commit();
        }


        if (isTagFragmentHidden("TREASURE_CHEST")){
            getChildFragmentManager().beginTransaction()
                .replace(R.id.treasure_chest_holder,TreasureChestHolderFragment.Companion.newInstance(),"TREASURE_CHEST")
                    .commit();
        }

        mVrGiftPanelView.initPanel(this);
        // A two-button prompt that asks whether to recharge; onNotifyChargeTips shows it.
        messageBox = new MessageBox(getContext());
        messageBox.setTitleText("您的开心钻不足是否充值");
        messageBox.setButtons("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageBox != null) {
                    messageBox.dismissBox();
                }
                // Confirm closes the prompt and then opens the recharge panel bound to this
                // fragment; cancel only closes it.
                new RechargePannel().bindRoomFragment((IFragmentSupport) CouplesRoomMainFragment.this);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageBox != null) {
                    messageBox.dismissBox();
                }
            }
        });

        marqueeLayout = (MarqueeLayout) rootView.findViewById(R.id.marquee_layout);
        marqueeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A marquee tap asks the broadcast model to join a room, and the result passed to
                // the callback is ignored.
                broadcastModel.joinXhRoom(CouplesRoomMainFragment.this, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        return null;
                    }
                });
            }
        });
        richBroadcastText = (TextView) rootView.findViewById(R.id.rich_broadcast_tv);
        // Runs last because it reads views from rootView and needs the fields set above.
        setupComboAnimation();
    }

    /**
     * The fields below belong to the combo-gift button, the gift animation and the marquee
     * broadcast.
     */
    private SVGAParser svgaParser;
    private SVGAImageView comboGiftView;
    private VrGiftAnimiView giftAnimView;
    /**
     * Hides the combo button once 5 seconds pass without another gift from the current user.
     */
    private CountDownTimer comboCountDownTimer;
    private SVGADrawable comboGiftDrawable;
    private SVGADrawable pressGiftDrawable;
    private MarqueeLayout marqueeLayout;
    private TextView richBroadcastText;

    private void setupComboAnimation(){
        svgaParser = new SVGAParser(getContext().getApplicationContext());
        // Both raw SVGA files are parsed with callbacks. The normal one becomes the default
        // drawable on comboGiftView, and the press one is kept in pressGiftDrawable for taps.
        svgaParser.parse(getContext().getApplicationContext().getResources().openRawResource(R.raw.gift_combo_normal), "", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                comboGiftDrawable = new SVGADrawable(videoItem);
                comboGiftView.setImageDrawable(comboGiftDrawable);
                // A loop count of 0 makes SVGAImageView repeat without end, so the normal
                // animation idles until a tap.
                comboGiftView.setLoops(0);
            }
            @Override
            public void onError() {}
        }, true);
        svgaParser.parse(getContext().getApplicationContext().getResources().openRawResource(R.raw.gift_combo_press), "", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                pressGiftDrawable = new SVGADrawable(videoItem);
            }
            @Override
            public void onError() {}
        }, true);

        giftAnimView = (VrGiftAnimiView) rootView.findViewById(R.id.gift_view_animi);
        giftAnimView.setFragment(this);
        comboGiftView = (SVGAImageView) rootView.findViewById(R.id.combo_gift);
        comboGiftView.setCallback(new SVGACallback() {
            // After the single press animation ends, go back to the looping normal animation
            @Override public void onFinished() {
                // Only the one-loop press drawable finishes, because the normal one loops without
                // end. The identity check therefore switches back only after a tap animation.
                if (comboGiftView.getDrawable() == pressGiftDrawable){
                    comboGiftView.setImageDrawable(comboGiftDrawable);
                    comboGiftView.setLoops(0);
                    comboGiftView.startAnimation();
                }
            }
            @Override public void onPause() {}
            @Override public void onRepeat() {}
            @Override public void onStep(int i, double v) {}
        });

        comboGiftView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Each tap stops the current animation and plays the press drawable exactly once;
                // onFinished above then restores the looping normal one.
                comboGiftView.stopAnimation();
                comboGiftView.setLoops(1);
                comboGiftView.setImageDrawable(pressGiftDrawable);
                comboGiftView.startAnimation();

                Long giftId = Transfer.getImpl(IVoiceRoomGift.class).currentSelectGift().getValue();
                // With no gift selected, the tap only plays the animation. Otherwise the selected
                // gift is sent to the selected user in the selected count.
                if (giftId != null) {
                    long giftIdValue = giftId;
                    long userId = Transfer.getImpl(IVoiceRoomGift.class).getSelectedUserId();
                    int giftCount = Transfer.getImpl(IVoiceRoomGift.class).getCurrentSelectedGiftNum();
                    Transfer.getImpl(IVoiceRoomGift.class).sendGift(giftIdValue,userId,giftCount);
                }
            }
        });
        // Hides the combo button when no own gift was sent for a while
        comboCountDownTimer = new CountDownTimer(5000, 1000) {
            // The 1-second ticks are ignored; only the end of the 5-second span matters.
            @Override public void onTick(long l) {}

            @Override
            public void onFinish() {
                comboGiftView.stopAnimation();
                comboGiftView.setVisibility(View.GONE);
            }
        };

    }

    /**
     * Each non-null CP event opens CpAnimDialog with both users' uids and scores; a null value is
     * ignored.
     */
    @Override
    public void initBeforeView() {
        viewModel.getCpMakeListener().observe(this, new Observer<CpAnimShowData>() {
            @Override
            public void onChanged(@Nullable CpAnimShowData cpAnimShowData) {
                showAnim(cpAnimShowData);
            }

            public void showAnim(@Nullable CpAnimShowData animShowData) {
                if (animShowData != null){
                    CpAnimDialog.Companion.newInstance(animShowData.getUid1(), animShowData.getUid2(), animShowData.getScore1(), animShowData.getScore2()).bindRoomFragment((IFragmentSupport) CouplesRoomMainFragment.this);
                }
            }
        });
    }

    /**
     * Moves the chat board below the room title while the keyboard is shown, and back below the CP
     * card when it hides.
     */
    @Override public void onChatImeShow(boolean isShow) {
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) mChatBoard.getLayoutParams();

        if (isShow){
            // Both branches set the same BELOW rule, so each call replaces the previous anchor
            // rather than adding a second one.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.room_title);
        }else{
            layoutParams.addRule(RelativeLayout.BELOW, R.id.vr_cp_card_info);
        }

        // Setting the params again makes the layout apply the changed rule.
        mChatBoard.setLayoutParams(layoutParams);
    }

    /**
     * While the gift panel is open, this dispatches a request to hide it and returns true to
     * report that it acted; otherwise it does nothing and returns false.
     */
    @Override
    protected boolean getTargetDelegate() {
        if (mVrGiftPanelView.isPanelVisible()) {
            Transfer.getDispatcher(VrCommonCallbacks.GiftPanel.class).showGiftPanel(false,0);
            return true;
        }
        return false;
    }

    @Override public boolean isDarkFont() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; the prompt's click handlers check for null.
        messageBox = null;
        Transfer.unSubscribe(this);
    }

    /**
     * Called through IRechargeProvider when a charge tip is due; shows the prompt built in
     * initViews.
     */
    @Override public void onNotifyChargeTips() {
        messageBox.show();
    }

    /**
     * Returns without doing anything while Background reports foreground or the screen is off.
     */
    @Override public void onGiftReceive(@NotNull ReceiveGift recvInfo) {
        if(Background.INSTANCE.isForeground() || ScreenBroadcastReceiver.Companion.isScreenOff()) {
            return;
        }
        // Only gifts whose sender is the current user touch the combo button. If it is already
        // visible, the running countdown is cancelled; if not, the button is shown and animated.
        // In both cases start() begins a new 5 seconds, so gifts at 0 s and 3 s keep it up until 8
        // s.
        if (recvInfo.fromUid == Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue().uid){
            if (comboGiftView.getVisibility() == View.VISIBLE){
                comboCountDownTimer.cancel();
            }else {
                comboGiftView.setVisibility(View.VISIBLE);
                comboGiftView.startAnimation();
            }
            comboCountDownTimer.start();
        }
        // Every gift that passes the first check reaches the animation view, not just the current
        // user's own.
        giftAnimView.addGift(recvInfo);
    }

    @Override
    public void onFullServiceGiftBroadcast(@NotNull AllRoomGiftInfo giftInfo) {
        if (broadcastModel != null) {
            // Plays at once only when nothing is queued and the marquee is idle, so broadcasts
            // never overlap.
            if (broadcastModel.getBroadcastQeuue().isEmpty() && !marqueeLayout.scrolling) {
                broadcastModel.showRichGiftBroadcast(giftInfo,richBroadcastText,marqueeLayout,this);
            } else {
                // A queued broadcast goes to the head of the queue, so the newest waiting
                // broadcast sits in front of older ones.
                broadcastModel.getBroadcastQeuue().addFirst(giftInfo);
            }
        }
    }


}
