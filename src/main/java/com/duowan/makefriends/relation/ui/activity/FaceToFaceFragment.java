/*
 * Runs the face-to-face matching screen. The user types digits on a three-column keypad; once the
 * input view reports full, the code reports the key, asks FaceToFaceViewModel to join and shows a
 * waiting panel. The state lives in viewType and changes only through changeViewStatus. View-model
 * LiveData drives the outcome: a join failure toasts and closes the screen, a countdown timeout
 * returns to input with an error tip, and an opponent uid shows the matched user and then opens a
 * chat one second later. Destroying the view sends a leave request and cancels the timers.
 */
package com.duowan.makefriends.relation.ui.activity;

import android.os.Bundle;
import android.arch.lifecycle.Observer;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.api.INearby;
import com.duowan.makefriends.relation.data.FaceToFaceBaseInputBean;
import com.duowan.makefriends.relation.data.FaceToFaceDeleteBean;
import com.duowan.makefriends.relation.data.FaceToFaceInputBean;
import com.duowan.makefriends.relation.report.RelationStatics;
import com.duowan.makefriends.relation.ui.holder.FaceToFaceDeleteHolder;
import com.duowan.makefriends.relation.ui.holder.FaceToFaceInputHolder;
import com.duowan.makefriends.relation.ui.widget.FaceToFaceInputResultView;
import com.duowan.makefriends.relation.ui.widget.NoScrollGridLayoutManager;
import com.duowan.makefriends.relation.viewmodel.FaceToFaceViewModel;
import com.silencedut.taskscheduler.TaskScheduler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.yokeyword.fragmentation.ISupportFragment;

public class FaceToFaceFragment extends BaseSupportFragment {
    TextView errorTipsView;
    /**
     * Current screen state; it starts as FF_INPUT, and setBlockClickArg resets the keypad only
     * while it is still FF_INPUT.
     */
    private int viewType = FF_INPUT;
    private View inflatedView;
    FaceToFaceViewModel viewModel;
    private BaseRecyclerAdapter adapter;
    RecyclerView inputRecyclerView;
    TextView inputTipsView;
    private View backgroundView;
    private View titleBarView;
    View contentView;
    TextView cancelView;
    FaceToFaceInputResultView inputResultView;
    private View waitingView;
    private PersonCircleImageView myPortraitView;
    private PersonCircleImageView otherPortraitView;
    private TextView myNameView;
    private TextView otherNameView;
    private TextView waitingTipsView;
    /**
     * Set to this at the end of initViews; the success branch passes its class into the chat
     * arguments.
     */
    ISupportFragment supportFragment;

    /**
     * Source-retained, so it only lets tools check that changeViewType and changeViewStatus
     * receive one of the three constants below.
     */
    @IntDef({FF_INPUT, FF_WAITING, FF_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FF_VIEW_TYPE {}

    public static final int FF_INPUT = 1;
    public static final int FF_WAITING = 2;
    public static final int FF_SUCCESS = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FF_INPUT_TYPE {}

    /**
     * Pushes a new instance onto the caller's fragment stack; no arguments are needed.
     */
    public static void launch(@NonNull IFragmentSupport fragmentSupport) {
        fragmentSupport.start(new FaceToFaceFragment());
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.relation_activity_face_to_face;
    }

    /**
     * Order matters here. bindViews must run before getTargetDelegate, which uses the background,
     * recycler and input result views. getTargetDelegate creates the adapter that loadAdapterData
     * and setupClickListener then fill and wire. The view model is fetched before observeViewModel
     * subscribes to it.
     */
    @Override
    protected void initViews(View v) {
        inflatedView = v;
        bindViews(v);

        viewModel = ModelProvider.getModel(this, FaceToFaceViewModel.class);

        // This also calls setBlockClickArg, so the screen starts in the input state with an empty,
        // editable input.
        getTargetDelegate();
        loadAdapterData();
        setupClickListener();
        observeViewModel();
        supportFragment = this;
        // Adds a status-bar margin to the title bar alone; isRootPaddingTop below returns false
        // for the root.
        StatusBarUtil.addStatusBarMargin(titleBarView);
    }



    private void bindViews(View v) {
        contentView = v.findViewById(R.id.face_to_face_root);
        cancelView = v.findViewById(R.id.face_to_face_cancel);
        errorTipsView = v.findViewById(R.id.face_to_face_error_tips);
        inputTipsView = v.findViewById(R.id.face_to_face_input_tips);
        inputRecyclerView = v.findViewById(R.id.input_recyclerview);
        titleBarView = v.findViewById(R.id.face_to_face_title_bar);
        backgroundView = v.findViewById(R.id.face_to_face_background);
        inputResultView = v.findViewById(R.id.face_to_face_input_result);
        // Cancel only pops the fragment; onDestroyView then sends the leave request and cancels
        // the timers.
        cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popSelf();
                }
            });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Repeats the reset done in getTargetDelegate. Because setBlockClickArg returns early
        // outside FF_INPUT, this later call cannot pull the screen out of a wait or a match.
        setBlockClickArg();
    }

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    /**
     * Reports the typed key as text, e.g. a getInputNum of 4821 is sent as content "4821". It then
     * sends the join request and shows the waiting panel with an empty error tip.
     */
    public void submitInputNum(int inputNumber) {
        RelationStatics.getInstance(AppContext.instance.getContext()).getFaceToFaceReport().reportMatchKey(String.valueOf(inputNumber));
        viewModel.sendJoinRequest(inputNumber);
        changeViewStatus(FF_WAITING, "", 0);

    }

    private void changeViewType(@FF_VIEW_TYPE int type) {
        changeViewStatus(type, "", 0);
    }

    /**
     * Each call writes errorTips into the error view, so an empty string clears an earlier tip.
     * FF_INPUT shows the keypad, hides the waiting panel and empties the input. FF_WAITING hides
     * the keypad and shows the panel. FF_SUCCESS leaves visibility unchanged and uses
     * successDeepyUid only for showMatchedUser.
     */
    private void changeViewStatus(@FF_VIEW_TYPE int type, String errorTips, long successDeepyUid) {
        SLog.info("FaceToFaceActivity", "changeViewStatus viewType: %d, errorTips: %s, successUid: %d", type, errorTips, successDeepyUid);
        if (errorTipsView != null) {
            errorTipsView.setText(errorTips);
        }
        viewType = type;
        switch (type) {
            case FF_INPUT:
                setViewsVisibility(View.VISIBLE);
                hideWaitingView();
                inputResultView.clearInput();
                break;
            case FF_WAITING:
                setViewsVisibility(View.GONE);
                showWaitingView();
                break;
            case FF_SUCCESS:
                showMatchedUser(successDeepyUid);
                // The chat target is viewModel.getOpponentUid(), not the successDeepyUid argument.
                final ChatArguments chatArguments = new ChatArguments.ArgumentBuilder(viewModel.getOpponentUid())
                        .chatFrom(ChatFrom.FaceToFace).popGameView(true).fragmentClass(supportFragment.getClass()).sourceType(3).build();
                // The flag is set on the nearby module before the delayed navigation below runs.
                Transfer.getImpl(INearby.class).setFaceToFaceFrom(true);
                // Keeps the success panel up for 1000 ms on the main thread, then opens the chat
                // and starts the view model's success timer. getContext() is cast to
                // IFragmentSupport, so the host must implement it or the cast throws.
                TaskScheduler.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Transfer.getImpl(IImProvider.class).toChat((IFragmentSupport) getContext(), chatArguments);
                        viewModel.startSuccessTimer();
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Sets the keypad background and builds the keypad grid. If loading the background image
     * throws OutOfMemoryError, the resource is cleared and a half-transparent black colour (alpha
     * 0x80) is used instead, so the screen still opens.
     */
    private void getTargetDelegate(){
            try {
                backgroundView.setBackgroundResource(R.drawable.ww_face_to_face_input_bg);
            } catch (OutOfMemoryError oom) {
                backgroundView.setBackgroundResource(0);
                backgroundView.setBackgroundColor(0x80000000);
                SLog.error("FaceToFaceActivity","catch oom for background image");
            }
            // Three keys per row. Both the number-key and delete-key holders are registered so the
            // adapter can show both bean kinds that loadAdapterData adds.
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), 3);
            adapter = new BaseRecyclerAdapter<>(getContext());
            adapter.registerHolder(FaceToFaceInputHolder.class, FaceToFaceInputHolder.layoutRes);
            adapter.registerHolder(FaceToFaceDeleteHolder.class, FaceToFaceDeleteHolder.layoutRes);
            inputRecyclerView.setLayoutManager(layoutManager);
            inputRecyclerView.setAdapter(adapter);
            inputRecyclerView.setNestedScrollingEnabled(false);
            setBlockClickArg();
    }

    /**
     * Re-enables editing and resets to FF_INPUT only when the screen is already in FF_INPUT. In
     * the waiting or success state it does nothing, so repeated calls cannot disturb a wait or a
     * match.
     */
    private void setBlockClickArg() {
        if (viewType != FF_INPUT) {
            return;
        }
        inputResultView.setEditable(true);
        changeViewType(FF_INPUT);
    }

    /**
     * The keypad entries are added first and the delete bean last, so delete takes the final grid
     * cell.
     */
    private void loadAdapterData() {
        adapter.addData(FaceToFaceInputBean.createKeypadList());
        adapter.addData(new FaceToFaceDeleteBean());
    }

    private void setupClickListener() {
        adapter.setHolderClickListener(new BaseRecyclerAdapter.HolderClickListener() {
            @Override
            public void onHolderClicked(int position, BaseAdapterData data) {
                handleHolderClick(position, (FaceToFaceBaseInputBean) data);
            }

            // Once the input is full, every key, delete included, is ignored until
            // changeViewStatus(FF_INPUT) clears the input. A digit is appended or the last one
            // deleted, and the key that fills the input calls submitInputNum at once, so there is
            // no confirm step. Every adapter item must be a FaceToFaceBaseInputBean for the cast
            // above.
            public void handleHolderClick(int position, FaceToFaceBaseInputBean data) {
                if (inputResultView.isFull()) {
                    return;
                }

                // view type 1 is a number key, anything else is the delete key
                if (data.viewType == 1) {
                    String inputNum = data.getInputNum();
                    // A key with an empty number adds nothing but still reaches the full check
                    // below.
                    if (!StringUtils.isEmpty(inputNum)) {
                        inputResultView.appendInput(inputNum);
                    }
                } else {
                    inputResultView.deleteInput();
                }
                if (inputResultView.isFull()) {
                    submitInputNum(inputResultView.getInputNum());
                }
            }
        });
    }

    /**
     * Toggles the error tip, input tip and keypad together, skipping any view that was not found.
     */
    private void setViewsVisibility(int visibility) {
        if (errorTipsView != null) {
            errorTipsView.setVisibility(visibility);
        }
        if (inputTipsView != null) {
            inputTipsView.setVisibility(visibility);
        }
        if (inputRecyclerView != null) {
            inputRecyclerView.setVisibility(visibility);
        }
    }

    /**
     * Inflates the ViewStub on first use and keeps the result in waitingView. After inflation the
     * stub leaves the hierarchy, so later calls reuse the cached view; if neither exists, nothing
     * is shown. The child views are looked up again, and a new own-user observer is added, on each
     * call.
     */
    private void showWaitingView() {
        if (waitingView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.stub_face_to_face_waiting_view);
            if (viewStub != null) {
                waitingView = viewStub.inflate();
            }
        }
        if (waitingView == null) {
            return;
        }
        waitingView.setVisibility(View.VISIBLE);

        myPortraitView = waitingView.findViewById(R.id.face_to_face_my_portrait);
        otherPortraitView = waitingView.findViewById(R.id.face_to_face_other_portrait);
        myNameView = waitingView.findViewById(R.id.face_to_face_my_name);
        otherNameView = waitingView.findViewById(R.id.face_to_face_other_name);
        waitingTipsView = waitingView.findViewById(R.id.face_to_face_waiting_tips);

        final SafeLiveData<UserInfo> mineInfo = Transfer.getImpl(IPersonal.class).getUserInfo(viewModel.getMyUid());
        // Binds any cached value at once, then observes for later updates with an observer tied to
        // this fragment's lifecycle.
        if (mineInfo.getValue() != null) {
            bindMyUserInfo(mineInfo.getValue());
        }
        mineInfo.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onUserInfoChanged((UserInfo) o);
            }

            public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                bindMyUserInfo(userInfo);
            }

        });
    }

    /**
     * The Boolean values are never read; each emission alone triggers its action. Every observer
     * except the success event is tied to this fragment's lifecycle. getSuccessEvent uses
     * observeForever and only logs.
     */
    private void observeViewModel() {
        viewModel.getJoinFailed().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onFinishChanged((Boolean) o);
            }

            public void onFinishChanged(Boolean aBoolean) {
                // Failing to join shows a toast and closes the screen, which leads to the leave
                // request in onDestroyView.
                ToastUtil.show6(getString(R.string.ww_face_to_face_matching_fail));
                popSelf();
            }
        });
        viewModel.getCountdownFinished().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onFinishChanged((Boolean) o);
            }

            public void onFinishChanged(Boolean aBoolean) {
                // A timeout returns to input, clears the typed digits and shows the time-out tip.
                changeViewStatus(FF_INPUT, getString(R.string.ww_face_to_face_input_time_out), 0);
            }
        });
        viewModel.getSuccessEvent().observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                onFinishChanged((Boolean) o);
            }

            public void onFinishChanged(Boolean aBoolean) {
                SLog.info("FaceToFaceActivity", "mFinishAction observeForever");
            }
        });
        viewModel.getOpponentUidLive().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onMatchSuccess((Long) o);
            }

            // deepyUid is unboxed to long for changeViewStatus, so a null value would throw. The
            // success report goes out after the state switch, with the uid as text.
            public void onMatchSuccess(Long deepyUid) {
                changeViewStatus(FF_SUCCESS, "", deepyUid);
                RelationStatics.getInstance(AppContext.instance.getContext()).getFaceToFaceReport().reportMatchSuccess(String.valueOf(deepyUid));
            }
        });
    }

    private void hideWaitingView() {
        if (waitingView != null) {
            waitingView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without binding when the waiting panel's views have not been found yet, the fragment
     * is not visible, or it has no activity. A failure while loading the portrait is swallowed, so
     * the nickname is still set.
     */
    private void bindMyUserInfo(@Nullable UserInfo userInfo) {
        if (myPortraitView == null || myNameView == null || !isSupportVisible()) {
            return;
        }
        if (getActivity() == null) return;
        try {
            Images.with(this).loadPortrait(userInfo.portrait).placeholder(R.drawable.ww_face_to_face_default_portrait).into(myPortraitView);
        } catch (Exception exception) {

        }
        myNameView.setText(userInfo.nickname);
    }

    /**
     * Same checks and order as bindMyUserInfo, applied to the matched user's views.
     */
    private void bindOtherUserInfo(@Nullable UserInfo userInfo) {
        if (otherPortraitView == null || otherNameView == null || !isSupportVisible()) {
            return;
        }
        if (getActivity() == null) return;
        try {
            Images.with(this).loadPortrait(userInfo.portrait).placeholder(R.drawable.ww_face_to_face_default_portrait).into(otherPortraitView);
        } catch (Exception ignored) {

        }
        otherNameView.setText(userInfo.nickname);
    }

    /**
     * A uid of zero or less leaves the waiting tip and cancel button as they were. Otherwise the
     * success tip is shown and the matched user's cached info is bound at once. Later updates are
     * bound through observeForever, which is not tied to this fragment's lifecycle, and the cancel
     * button is hidden.
     */
    private void showMatchedUser(long uid) {
        if (uid <= 0) {
            return;
        }
        if (waitingTipsView != null) {
            waitingTipsView.setText(R.string.ww_face_to_face_matching_success_tips);
        }
        final SafeLiveData<UserInfo> mineInfo = Transfer.getImpl(IPersonal.class).getUserInfo(uid);
        if (mineInfo.getValue() != null) {
            bindOtherUserInfo(mineInfo.getValue());
        }
        mineInfo.observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onUserInfoChanged((UserInfo) o);
            }

            public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                bindOtherUserInfo(userInfo);
            }

        });
        cancelView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Acts only if contentView was bound and the view model was fetched. It then sends the leave
     * request, drops the root background drawable and cancels the view model's timers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null && contentView != null) {
            viewModel.sendLeaveRequest();
            contentView.setBackgroundDrawable(null);
            viewModel.cancelTimers();
        }
    }

}
