/*
 * Non-cancelable loading screen shown while a voice room is being joined, which turns the join
 * result into navigation. newInstance packs the navigation options into the arguments, initViews
 * reads them back and gets the view model, and onLazyInitView starts observing the join result. A
 * result of 0 reports entry and opens a VoiceRoomFragment built for the room type. Any other code
 * shows the error and pops back to a VoiceRoomFragment or the view model's root fragment,
 * whichever is found first.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback;
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.voiceroom.VoiceRoomFragment;
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics;
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.RoomLoadingFragmentViewModel;
import com.yy.duowan.voiceroom.R;

import org.jetbrains.annotations.NotNull;

public class RoomLoadingFragment extends DialogLikeSupportFragment {

    /**
     * withpop picks between start and the popping starts. popToClass is stored by canonical name
     * and loaded with Class.forName on success; passing null leaves the key absent, so getString
     * returns null and the plain startWithPop branch is used.
     */
    public static RoomLoadingFragment newInstance(boolean withpop, Class popToClass) {

         RoomLoadingFragment fragment= new RoomLoadingFragment();
         Bundle bundle=new Bundle();
         bundle.putBoolean("withPop",withpop);
         if(popToClass!=null){
             bundle.putString("popToClass",popToClass.getCanonicalName());
         }
         fragment.setArguments(bundle);
         return fragment;
    }

    public static final SLogger LOG = SLoggerFactory.getLogger("RoomLoadingFragment");

    /**
     * Set in initViews; the join observer reads it, so it must exist before observeViewModel runs.
     */
    private RoomLoadingFragmentViewModel viewModel;

    /**
     * Copies of the arguments written by newInstance; a null popToClass means startWithPop is used
     * instead of startWithPopTo.
     */
    private boolean withPop;
    private String popToClass;

    @Override
    protected int getLayoutId() {
        return R.layout.vr_room_loading_layout;
    }

    @Override
    protected void initViews(View view) {
        // Keeps the loading screen from being dismissed while the join is still pending.
        setCancelable(false);

        // Assumes the fragment was built by newInstance; without arguments getArguments() would be
        // null here.
        withPop = getArguments().getBoolean("withPop");
        popToClass = getArguments().getString("popToClass");

        viewModel = ModelProvider.getModel(this, RoomLoadingFragmentViewModel.class);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Depends on viewModel having been assigned in initViews.
        observeViewModel();
    }

    /**
     * 观察VM
     */
    void observeViewModel() {
        // 监听进房结果
        viewModel.getJoinChannelListener().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer aInt) {
                handleResult(aInt);
            }

            // Success is the single value 0; every other value is treated as an error whose text
            // comes from getErrorMessage.
            public void handleResult(@Nullable Integer aInt) {
                if (aInt == 0) {

                    // The entry report is skipped when there is no current room info, but
                    // navigation still goes ahead.
                    RoomInfo info = viewModel.getCurrRoomInfo();
                    if (info != null) {
                        long timestamp = GameRoomStatics.getInstance().getStartTime();
                        // Maps the view model's room type to the reported channel type: type 0
                        // gives 1, and any other type, for example 3, gives 2.
                        int roomChannelType = viewModel.getRoomType() == 0 ? 1 : 2;
                        GameRoomStatics.getInstance().getGameRoomAndCardReport().reportEntryRoom("in_room",
                                info.getOwner(), timestamp, roomChannelType);
                    }

                    // On success this runs before navigating; on failure it runs only when no pop
                    // target was found.
                    setBlockClickArg();

                    if (withPop) {
                        if (popToClass != null) {
                            // Any exception from loading the class or starting the fragment is
                            // only logged, and no voice room is opened on that path.
                            try {
                                Class clazz = Class.forName(popToClass);
                                startWithPopTo(VoiceRoomFragment.createWithTemplate(viewModel.getRoomType()), clazz, true);
                            } catch (Exception e) {
                                LOG.info("onChanged: error", e);
                            }
                        }
                        else {
                            // Without a named class, the voice room replaces this loading
                            // fragment.
                            startWithPop(VoiceRoomFragment.createWithTemplate(viewModel.getRoomType()));
                        }
                    }
                    else {
                        // Without withPop, the loading fragment stays below the voice room.
                        start(VoiceRoomFragment.createWithTemplate(viewModel.getRoomType()));
                    }
                }
                else {
                    // 错误码9801时以带链接的消息框提示，其余错误以Toast提示
                    if (aInt == 9801) {
                        // The root is captured now so that a later link click can open the web
                        // page; if it is null, the click does nothing.
                        final IFragmentSupport defaultRoot = getDefaultRoot();
                        // startNotHideSelf keeps the loading screen under the message box, and the
                        // pop logic below runs right after it is shown.
                        startNotHideSelf(Transfer.getImpl(ISetting.class).newOkMessageBox(viewModel.getErrorMessage(),
                                null, new MsgBoxCallback.ClickLinkListener() {
                                    @Override
                                    public void onClickLink(@NotNull String url) {
                                        if (defaultRoot != null) {
                                            Transfer.getImpl(IWeb.class).toWebPage(defaultRoot, url, "");
                                        }
                                    }
                                }));
                    }
                    else {
                        // Every error other than 9801 gets only a toast before the pop logic
                        // below.
                        ToastUtil.show6(viewModel.getErrorMessage());
                    }

                    // On failure, a VoiceRoomFragment already in the stack is the preferred pop
                    // target; the returns skip setBlockClickArg.
                    if (findFragment(VoiceRoomFragment.class) != null) {
                        popTo(VoiceRoomFragment.class, true);
                        return;
                    }

                    // Second choice is the root fragment class supplied by the view model, used
                    // only when it is found in the stack.
                    Class startFromClass = viewModel.getRootFragmentClass();
                    if (findFragment(startFromClass) != null) {
                        popTo(startFromClass, true);
                        return;
                    }

                    // Reached only when neither pop target is in the stack, leaving this fragment
                    // in place.
                    setBlockClickArg();
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true for every back press, so with setCancelable(false) the screen is left only
        // through the join result.
        return true;
    }
}
