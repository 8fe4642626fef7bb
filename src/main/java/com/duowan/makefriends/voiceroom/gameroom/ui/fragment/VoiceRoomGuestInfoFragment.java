/*
 * Shows the room owner as a single guest card with nickname, portrait, online state, mic state and
 * live voice level, all driven by RoomGuestInfoFragmentViewModel. initViews gets the view model,
 * registers LiveData observers, builds the card when an activity is attached, asks the view model
 * to refresh and installs a volume listener. Each update first checks that the card exists,
 * because building it depends on the activity. Tapping the card builds a user info card for the
 * owner and sends a profile-click report.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent;
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog;
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.RoomGuestInfoFragmentViewModel;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.RoomGameGuestView;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.callback.OnImageLoad;
import com.yy.duowan.voiceroom.R;

/**
 * @Description: 显示嘉宾信息
 */

public class VoiceRoomGuestInfoFragment extends BaseComponent {

    /**
     * Container for the guest card; setupGuestView empties it before adding a new card.
     */
    @BindView(R.id.guest_info_root)
    RelativeLayout root;

    /**
     * Stays null when initViews runs without an activity, which is why every observer and the
     * volume listener test it.
     */
    private RoomGameGuestView guestView;

    private RoomGuestInfoFragmentViewModel viewModel;

    public VoiceRoomGuestInfoFragment() {
    }

    public static VoiceRoomGuestInfoFragment newInstance() {
        return new VoiceRoomGuestInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vr_guest_info_layout;
    }

    @Override
    protected void initViews(View view) {
        // Observers are registered before the card is created, so a value that arrives while
        // guestView is still null is dropped.
        viewModel = ModelProvider.getModel(this, RoomGuestInfoFragmentViewModel.class);
        observeData();
        FragmentActivity act = getActivity();
        if (act != null) {
            setupGuestView(act);
        }
        // refresh runs after the card has been set up, so the values it produces can reach the
        // card.
        viewModel.refresh();
        // Volume events come for any uid; only the room owner's level is shown, and only while
        // this fragment is visible to the user.
        viewModel.setVolumeListener(new RoomGuestInfoFragmentViewModel.VolumeListener() {
            @Override
            public void onChange(long uid, int volume) {
                if (guestView != null && viewModel.getRoomOwnerUid() == uid && isSupportVisible()) {
                    guestView.setVoiceLevel(volume);
                }
            }
        });
    }

    /**
     * UI业务观察者
     */
    private void observeData() {
        viewModel.getGameHostInfoListener().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                onUserInfo(userInfo);
            }

            public void onUserInfo(@Nullable UserInfo userInfo) {
                // A null user info is ignored, so the card keeps its last nickname and portrait.
                if (guestView != null && null != userInfo) {
                    guestView.setNickName(userInfo.nickname);
                    guestView.setPortrait(userInfo.portrait);
                }
            }
        });
        viewModel.getRoomInfoListener().observe(this, new Observer<RoomInfo>() {
            @Override
            public void onChanged(@Nullable RoomInfo roomInfo) {
                onRoomInfo(roomInfo);
            }

            public void onRoomInfo(@Nullable RoomInfo roomInfo) {

            }
        });
        viewModel.getRoomOwnerStatusListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                onOwnerStatus(aBoolean);
            }

            public void onOwnerStatus(@Nullable Boolean isOnline) {
                if (guestView != null) {
                    // An owner who is not online is shown as having left.
                    guestView.setHostLeave(!isOnline);
                }
            }
        });
        viewModel.getRoomHostMicListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                onMicStatus(aBoolean);
            }

            public void onMicStatus(@Nullable Boolean isOpenMic) {
                if (guestView != null) {
                    // Passes the host's mic state straight to the card.
                    guestView.setMicOpen(isOpenMic);
                }
            }
        });
    }

    /**
     * 创建嘉宾View并以主持人模式注入主持人姓名和头像以及添加点击事件
     */
    private void setupGuestView(Context context) {
        // Clearing first keeps repeated setup from stacking several cards in the container.
        root.removeAllViews();
        guestView = new RoomGameGuestView(context);
        // Portrait loading is delegated to Images bound to this fragment, so the card itself does
        // no image loading.
        guestView.setOnImageLoad(new OnImageLoad() {
            @Override
            public void onImageLoad(ImageView imageView, String url) {
                Images.with(VoiceRoomGuestInfoFragment.this).load(url).into(imageView);
            }
        });
        viewModel.bindHostInfo(this);
        guestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the info card for the owner uid taken from the view model at click time
                // and binds it to the support fragment.
                UserInfoCardDialog.Companion.newInstance(viewModel.getRoomOwnerUid())
                        .bindRoomFragment((IFragmentSupport) getSupportFragment());
                // The report is sent only when a current room exists; the second argument is 1
                // when the logged-in uid equals that room's owner and 2 otherwise, for example
                // viewer 42 in a room owned by 42 gives 1.
                RoomInfo roomInfo = Transfer.getImpl(IRoomLogic.class).currRoomInfo();
                if (roomInfo != null) {
                    if (Transfer.getImpl(ILogin.class).getMyUid() == roomInfo.getOwner()) {
                        GameRoomStatics.getInstance().getGameRoomAndCardReport().reportProfileClick(
                                3L, 1,
                                viewModel.getRoomOwnerUid());
                    } else {
                        GameRoomStatics.getInstance().getGameRoomAndCardReport().reportProfileClick(
                                3L, 2,
                                viewModel.getRoomOwnerUid());
                    }
                }
            }
        });
        root.addView(guestView);
    }

}
