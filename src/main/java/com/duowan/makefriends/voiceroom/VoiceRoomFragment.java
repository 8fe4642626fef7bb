/*
 * Root voice-room fragment that hosts one template fragment, chosen from its arguments, and reacts
 * to events from RoomRootFragmentViewModel. createWithTemplate stores the template code. initViews
 * builds the child fragment, resets the view model and observes its listeners for exit, kickout
 * toasts, profile, chat and minimizing. onSupportVisible and onSupportInvisible check the room
 * state each time the fragment is shown or hidden. Gift pop events are observed only after a
 * two-second delay; a pop that arrives while the fragment is hidden is held in pendingGiftPopInfo
 * and shown on the next visible pass. The gameTemplate flag set in initViews picks the web dialog
 * style and the font colour.
 */
package com.duowan.makefriends.voiceroom;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.voiceroom.common.RoomTemplate;
import com.duowan.makefriends.voiceroom.common.data.ActiveGiftPopInfo;
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent;
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseRoomTemplateFragment;
import com.duowan.makefriends.voiceroom.cproom.CouplesRoomFragment;
import com.duowan.makefriends.voiceroom.gameroom.GameRoomFragment;
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.RoomRootFragmentViewModel;
import com.yy.duowan.voiceroom.R;

import java.util.Arrays;
import java.util.List;

public class VoiceRoomFragment extends BaseComponent {

    private FrameLayout templateContainer;
    private FrameLayout dialogContainer;
    private RoomRootFragmentViewModel viewModel;
    /**
     * Latest gift pop that arrived while the fragment was not visible; onSupportVisible shows and
     * clears it, and a later pop shown directly also clears it.
     */
    private ActiveGiftPopInfo pendingGiftPopInfo;
    /**
     * True for GAME and false for CP; it stays true when the template argument is missing or
     * matches neither code, e.g. NONE (-1).
     */
    private boolean gameTemplate = true;

    /**
     * Stores the RoomTemplate code under the TEMPLATE key that initViews reads back.
     */
    public static VoiceRoomFragment createWithTemplate(int template){
        VoiceRoomFragment voiceRoomFragment = new VoiceRoomFragment();
        Bundle args = new Bundle();
        args.putInt("TEMPLATE", template);
        voiceRoomFragment.setArguments(args);
        return voiceRoomFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vr_voice_room_root_layout;
    }

    @Override
    protected void initViews(View v) {

        if(getArguments() != null){
            BaseRoomTemplateFragment fragment = null;
            // Defaults to GAME when no TEMPLATE was stored; a code such as NONE (-1) matches no
            // branch, so no child fragment is added.
            int temp = getArguments().getInt("TEMPLATE", RoomTemplate.GAME);
            if(temp == RoomTemplate.GAME){
                fragment = GameRoomFragment.Companion.newInstance();
                gameTemplate = true;
            } else if(temp == RoomTemplate.CP){
                fragment = CouplesRoomFragment.Companion.newInstance();
                gameTemplate = false;
            }

            if (fragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.template_fragment, fragment).commit();
            }
        }

        templateContainer = v.findViewById(R.id.template_fragment);
        dialogContainer = v.findViewById(R.id.dialog_layout);

        viewModel = ModelProvider.getModel(this, RoomRootFragmentViewModel.class);
        viewModel.reset();
        viewModel.getExitListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Both containers are hidden on every exit event; only a true value also pops back
                // to this fragment, including it.
                templateContainer.setVisibility(View.GONE);
                dialogContainer.setVisibility(View.GONE);
                if(aBoolean){
                    popTo(VoiceRoomFragment.class, true);
                }
            }
        });
        viewModel.getKickoutRoomListener().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A null message is ignored, so no empty toast is shown.
                if(s == null){
                    return;
                }
                MFToast.showToast(s);
            }
        });

        viewModel.getOpenUserInfoFragmentListener().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                viewModel.showPersonInfo(VoiceRoomFragment.this, aLong);
            }
        });

        viewModel.getOpenChatFragmentListener().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                viewModel.startChatFragment(VoiceRoomFragment.this, VoiceRoomFragment.class, aLong);
            }
        });

        viewModel.getMinimumRoomListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Opens the room shortcut before this fragment pops itself; initBeforeView closes
                // the shortcut again.
                viewModel.openRoomShortcut(VoiceRoomFragment.this);
                popSelf();
            }
        });

        viewModel.getPersonInfoListener().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo(VoiceRoomFragment.this, aLong);
            }
        });

        // The gift pop observer is attached only 2 * 1000 = 2000 ms after initViews runs.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.getActiveGiftPopInfo().observe(VoiceRoomFragment.this, new Observer<ActiveGiftPopInfo>() {
                    @Override
                    public void onChanged(@Nullable ActiveGiftPopInfo activeGiftPopInfo) {
                        if(activeGiftPopInfo == null){
                            return;
                        }

                        // Only pops flagged true act: they are shown at once when visible, or else
                        // kept for onSupportVisible, replacing any pop held earlier.
                        if(activeGiftPopInfo.getPop()){
                            if(isSupportVisible()){
                                pendingGiftPopInfo = null;
                                viewModel.showWebDialog(VoiceRoomFragment.this, activeGiftPopInfo.getUrl(), gameTemplate);
                            } else {
                                pendingGiftPopInfo = activeGiftPopInfo;
                            }

                        }
                    }
                });
            }
        }, 2 * 1000);

        // The nested post runs setupImmersionBar two message-queue passes after initViews, so it
        // follows work posted in between.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        setupImmersionBar();
                    }
                });
            }
        });
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        viewModel.closeRoomShortcut();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A held gift pop is shown only while still in the room, or when isLeaveFromHome is set.
        // It is cleared after showing so it appears once.
        if((!viewModel.getExitedRoom() && viewModel.isMeInRoom()) || viewModel.isLeaveFromHome()){
            if(pendingGiftPopInfo != null){
                viewModel.showWebDialog(VoiceRoomFragment.this, pendingGiftPopInfo.getUrl(), gameTemplate);
                pendingGiftPopInfo = null;
            }
        } else {
            //退出房间
            popTo(getClass(), true);
        }
    }

    @Override
    public void onSupportInvisible() {
        // Clearing the flag on every hide means isLeaveFromHome keeps the fragment open only if it
        // was set while hidden, and only for the next onSupportVisible.
        viewModel.resetLeaveFromHome();
        super.onSupportInvisible();
    }

    @Override
    protected List<String> createToastTags() {
        // Two fixed toast tags are handed to BaseComponent; the Arrays.asList result cannot grow
        // or shrink.
        return Arrays.asList("game_invite", "last_3days_invite");
    }

    public int getTargetDelegate() {
        // Same view id as dialogContainer, which the exit listener hides.
        return R.id.dialog_layout;
    }

    @Override
    public boolean isDarkFont() {
        // Dark font for the game template and for the default case; the CP template gets the
        // non-dark font.
        return gameTemplate;
    }
}
