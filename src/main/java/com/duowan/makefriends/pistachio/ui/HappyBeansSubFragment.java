/*
 * Shows the happy-bean task screen: a list of tasks from IPTask, the user's bean balance, a link
 * to the account statement, and a "+amount" animation when a bonus is credited. initData
 * subscribes to Transfer, requests the task list and, if needed, a PK code, and builds the adapter
 * whose row actions lead to phone binding, a game, sharing or claiming a bonus. initViews attaches
 * that adapter, so initData must run before it. A claim tap saves the tapped view's position in
 * mBeanPoints under the task id. onIncrementAcount later pairs that position with the balance view
 * to fly beans between them. mDestroyed stops callbacks and animation steps that arrive after
 * onDestroy.
 */
package com.duowan.makefriends.pistachio.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.pistachio.api.IPkCode;
import com.duowan.makefriends.common.provider.pistachio.callback.IPTaskCallback;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.data.PhoneBindState;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.common.provider.share.exception.ClientNotExistException;
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData;
import com.duowan.makefriends.framework.image.utils.ImageUtils;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.pistachio.R;
import com.duowan.makefriends.pistachio.beanaccounts.UserAccountStatementFragment;
import com.duowan.makefriends.pistachio.statis.PistachioStatis;
import com.duowan.makefriends.pistachio.ui.adapter.TaskInfoAdapter;
import com.duowan.makefriends.pistachio.ui.beananim.BeanAnimView;
import com.duowan.makefriends.pistachio.ui.beananim.BeanPoint;
import com.duowan.makefriends.pistachio.util.AnimUtils;
import com.duowan.makefriends.pistachio.util.WidgetController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HappyBeansSubFragment extends BaseSupportFragment implements IPTaskCallback.ITaskFinishToGet {
    /**
     * A floating label that shows the credited amount. It is moved to the animation point and then
     * faded out.
     */
    private TextView mAnimAmount;
    private TaskInfoAdapter mAdapter;
    /**
     * Task id to the start and end points of the bean animation. Claim taps fill the start point
     * and onIncrementAcount fills the end point.
     */
    private Map<String, BeanPoint> mBeanPoints;
    private TextView mDetail;
    /**
     * Set at the start of onDestroy. Both the bonus callback and its animation end check it before
     * touching views.
     */
    private boolean mDestroyed;
    private EmptyView mEmptyView;
    /**
     * True only if the init listener already held a count above zero when initData ran. It sets
     * the list's first visibility before any change is delivered.
     */
    private boolean mHasInitTasks;
    private RecyclerView mListView;
    /**
     * Holds the current PK code. The share click listener reads it on every tap, not when the
     * share list is built.
     */
    private SafeLiveData<String> mPKCodeListener;
    private TextView mPistachioCount;

    /**
     * One listener shared by all four share items. onDestroy drops it together with the items.
     */
    @Nullable
    private ShareItemData.OnClickListener mShareClickListener;
    private ArrayList<ShareItemData> mShareItems;

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pistachio_task;
    }

    @Override
    protected void initData() {
        super.initData();
        // Undone by Transfer.unSubscribe in onDestroy.
        Transfer.subscribe(this);
        // Created before the adapter and its listener exist, so a row action never finds the map
        // missing.
        this.mBeanPoints = new ConcurrentHashMap<>(4);
        Transfer.getImpl(IPTask.class).sendGetTaskList();
        this.mAdapter = new TaskInfoAdapter(this);
        this.mAdapter.setOnItemActionListener(new TaskInfoAdapter.OnItemActionListener() {
            @Override // com.duowan.makefriends.pistachio.ui.adapter.TaskInfoAdapter.OnItemActionListener
            public void onAction(View v, String taskId, int type, int taskType) {
                // On a claim, the tapped view becomes the animation start point. It is stored
                // before the bonus request is sent, so onIncrementAcount can find it when the
                // credit arrives.
                if (type == 2) {
                    if (HappyBeansSubFragment.this.mBeanPoints.get(taskId) == null) {
                        HappyBeansSubFragment.this.mBeanPoints.put(taskId, new BeanPoint());
                    }
                    HappyBeansSubFragment.this.mBeanPoints.get(taskId).updateStartPoint(v);
                }
                // The statistics call passes taskType 1, 2 or 3, and PistachioStatis.reportTask
                // remaps it. A claim on a taskType 2 row sends no request. Any other taskType only
                // records the start point.
                switch (taskType) {
                    case 1:
                        if (type == 1) {
                            Transfer.getImpl(ISetting.class).navBindPhoneNumberWeb(HappyBeansSubFragment.this);
                            PistachioStatis.getInstance().reportTask("complete_click", 1);
                        } else if (type == 2) {
                            Transfer.getImpl(IPTask.class).sendReceiveBonus(taskId);
                        }
                        break;
                    case 2:
                        if (type == 1) {
                            Transfer.getImpl(IGame.class).toGame(HappyBeansSubFragment.this, "-1024", null);
                            PistachioStatis.getInstance().reportTask("complete_click", 2);
                        }
                        break;
                    case 3:
                        if (type == 1) {
                            // The share list is built on the first share tap and reused for later
                            // ones.
                            List<ShareItemData> data = HappyBeansSubFragment.this.getTargetDelegate();
                            Transfer.getImpl(IQuickShare.class).showCommonShareUI(HappyBeansSubFragment.this.getActivity(), HappyBeansSubFragment.this.getString(R.string.pistachio_shared_to), data);
                            PistachioStatis.getInstance().reportTask("complete_click", 3);
                        } else if (type == 2) {
                            Transfer.getImpl(IPTask.class).sendReceiveBonus(taskId);
                        }
                        break;
                }
            }
        });
        // Each new task count updates the list's visibility and checks phone binding again.
        // observe ties the observer to this fragment's lifecycle, so it stops when the fragment
        // ends.
        SafeLiveData<Integer> listener = Transfer.getImpl(IPTask.class).getInitListener();
        listener.observe(this, new Observer<Integer>() {
            public void handleInitChanged(@Nullable Integer taskCount) {
                // The count is unboxed here, so a posted value must not be null. A count of 0
                // hides the list, and 3 shows it.
                HappyBeansSubFragment.this.setListVisible(taskCount.intValue() > 0);
                HappyBeansSubFragment.this.bindPhoneState(HappyBeansSubFragment.this);
            }

            @Override // android.arch.lifecycle.Observer
            public void onChanged(@Nullable Integer num) {
                handleInitChanged(num);
            }
        });
        // Reads the value already held, if any. Null or zero leaves mHasInitTasks false, so
        // initBeforeView starts with the list hidden.
        this.mHasInitTasks = listener.getValue() != null && listener.getValue().intValue() > 0;
        this.mPKCodeListener = Transfer.getImpl(IPkCode.class).getPKCodeListener();
        // A PK code is requested only when none is cached. The share click listener reads it
        // each time a share starts.
        if (TextUtils.isEmpty(this.mPKCodeListener.getValue())) {
            Transfer.getImpl(IPkCode.class).sendPKGetPKCode();
        }
    }

    /**
     * Built once and reused. The PK code is read at click time, so a code that arrives later is
     * still used.
     */
    @NonNull
    private List<ShareItemData> getTargetDelegate() {
        if (this.mShareItems == null) {
            this.mShareItems = new ArrayList<>();
            this.mShareClickListener = new ShareItemData.OnClickListener() {
                @Override // com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData.OnClickListener
                public void onClick(final int type) {
                    // The code is read at the moment of the tap, so a PK code that arrives after
                    // the list was built is still put into the link.
                    String shareUrl = HappyBeansSubFragment.this.buildShareUrl(HappyBeansSubFragment.this.mPKCodeListener.getValue());
                    Bitmap shareBitmap = ImageUtils.getShareBitmap(HappyBeansSubFragment.this.getContext());
                    Transfer.getImpl(IQuickShare.class).shareWebPage(type, HappyBeansSubFragment.this.getString(R.string.pistachio_share_title), HappyBeansSubFragment.this.getString(R.string.pistachio_you_out), shareUrl, shareBitmap, "https://static.example/bm1530081690013.png", new OnShareListener() {
                        @Override // com.duowan.makefriends.common.provider.share.data.OnShareListener
                        public void onComplete(int shareTo, int i) {
                            MFToast.show(HappyBeansSubFragment.this.getString(R.string.pistachio_shared_complete));
                        }

                        @Override // com.duowan.makefriends.common.provider.share.data.OnShareListener
                        public void onError(int shareTo, int i, Throwable throwable) {
                            SLog.info("HappyBeansSubFragment", "onError() called with: type = [" + shareTo + "], i = [" + i + "], throwable = [" + throwable + "]");
                            // Only a missing share client gets a toast. Targets 1 and 5 show one
                            // install prompt and 2 and 4 show the other. Every other error is only
                            // logged.
                            if (throwable instanceof ClientNotExistException) {
                                switch (shareTo) {
                                    case 1:
                                    case 5:
                                        ToastUtil.show6(HappyBeansSubFragment.this.getString(R.string.pistachio_install_qq));
                                        break;
                                    case 2:
                                    case 4:
                                        ToastUtil.show6(HappyBeansSubFragment.this.getString(R.string.pistachio_install_wx));
                                        break;
                                }
                            }
                        }

                        @Override // com.duowan.makefriends.common.provider.share.data.OnShareListener
                        public void onCancel(int shareTo, int i) {
                            SLog.info("HappyBeansSubFragment", "onCancel() called with: type = [" + shareTo + "], i = [" + i + "]");
                        }
                    }, null);
                }
            };
            // All four items use the same listener created above.
            this.mShareItems.add(new ShareItemData(5, true, this.mShareClickListener));
            this.mShareItems.add(new ShareItemData(4, true, this.mShareClickListener));
            this.mShareItems.add(new ShareItemData(1, true, this.mShareClickListener));
            this.mShareItems.add(new ShareItemData(2, true, this.mShareClickListener));
        }
        return this.mShareItems;
    }

    /**
     * The URL always carries inviteCode. shareUid and userName are added only once the user's info
     * has loaded. shareid is the current time in whole seconds, so 12345678 ms becomes 12345.
     */
    private String buildShareUrl(String code) {
        Uri.Builder builder = Uri.parse("https://app.example/a/android-landingpage-201808-mob/index.html?").buildUpon();
        // Uri.Builder encodes each value, so a nickname containing spaces or '&' stays a single
        // parameter.
        builder.appendQueryParameter("inviteCode", code);
        UserInfo myUserInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        if (myUserInfo != null) {
            builder.appendQueryParameter("shareUid", myUserInfo.uid + "");
            builder.appendQueryParameter("userName", myUserInfo.nickname);
        }
        builder.appendQueryParameter("shareid", (System.currentTimeMillis() / 1000) + "");
        String url = builder.toString();
        SLog.info("HappyBeansSubFragment", "url:" + url);
        return url;
    }

    /**
     * true shows the list and hides the empty view. false hides the list and sets theme 20 on the
     * empty view.
     */
    private void setListVisible(boolean visible) {
        if (visible) {
            this.mListView.setVisibility(View.VISIBLE);
            this.mEmptyView.setVisibility(View.GONE);
            // The return keeps the hide branch from running after the list is shown.
            return;
        }
        this.mListView.setVisibility(View.GONE);
        this.mEmptyView.setTheme(20);
    }

    @Override
    protected void initViews(View view) {
        this.mDetail = (TextView) view.findViewById(R.id.detail);
        this.mPistachioCount = (TextView) view.findViewById(R.id.pistachio_count);
        this.mListView = (RecyclerView) view.findViewById(R.id.listview);
        this.mEmptyView = (EmptyView) view.findViewById(R.id.empty);
        this.mAnimAmount = (TextView) view.findViewById(R.id.anim_amount);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mListView.setLayoutManager(layoutManager);
        this.mListView.setAdapter(this.mAdapter);
        this.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                UserAccountStatementFragment.Companion.launch(HappyBeansSubFragment.this);
            }
        });
        // The observer updates the balance on each change. The direct read below fills the text at
        // once and shows 0 when no count has loaded yet.
        LiveData<Long> countLiveData = Transfer.getImpl(IHappyBean.class).getHappyBeanCount();
        countLiveData.observe(this, new Observer<Long>() {
            @Override // android.arch.lifecycle.Observer
            public void onChanged(@Nullable Long count) {
                handleCountChanged(count);
            }

            private void handleCountChanged(@Nullable Long count) {
                HappyBeansSubFragment.this.mPistachioCount.setText("" + count);
            }
        });
        long happyBeanCount = countLiveData.getValue() == null ? 0L : countLiveData.getValue().longValue();
        this.mPistachioCount.setText("" + happyBeanCount);
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        // setListVisible uses mListView and mEmptyView from initViews, and mHasInitTasks from
        // initData, so both must have run before this point.
        setListVisible(this.mHasInitTasks);
    }

    /**
     * Asks for the phone-binding state only when the taskType 1 task exists and has status 1. If
     * mobileStatus comes back as 0, it tells IPTask that binding is finished. Any missing piece
     * along the way ends it without a message.
     */
    private void bindPhoneState(BaseSupportFragment fragment) {
        SafeLiveData<KxdPTask> listener = Transfer.getImpl(IPTask.class).getTaskByTaskType(1);
        if (listener == null) {
            return;
        }
        if (listener.getValue() == null) {
            return;
        }
        if (listener.getValue().taskStatus != 1) {
            return;
        }
        // bindToLifecycle ends the request with the fragment's lifecycle, so a late reply is not
        // delivered to a fragment that has gone away.
        Transfer.getImpl(ISetting.class).reqPhoneBindState().compose(fragment.<PhoneBindState>bindToLifecycle()).subscribe(new SafeConsumer<PhoneBindState>() {
            @Override // com.duowan.makefriends.framework.rx.SafeConsumer
            public void safeAccept(PhoneBindState state) throws Exception {
                if (state == null) {
                    return;
                }
                if (state.data == null) {
                    return;
                }
                SLog.info("HappyBeansSubFragment", "reqPhoneBindState success mobile status:%d", state.data.mobileStatus);
                if (state.data.mobileStatus == 0) {
                    Transfer.getImpl(IPTask.class).onBindPhoneFinished();
                }
            }
        }, new SafeConsumer<Throwable>() {
            @Override // com.duowan.makefriends.framework.rx.SafeConsumer
            public void safeAccept(Throwable throwable) throws Exception {
                SLog.error("HappyBeansSubFragment", "reqPhoneBindState error", throwable, new Object[0]);
            }
        });
    }

    @Override // com.duowan.makefriends.common.provider.pistachio.callback.IPTaskCallback.ITaskFinishToGet
    public void onIncrementAcount(final KxdPTask task) {
        if (this.mDestroyed) {
            return;
        }
        // A credit with no recorded claim tap gets a fresh BeanPoint, and only its end point is
        // set here.
        if (this.mBeanPoints.get(task.taskId) == null) {
            this.mBeanPoints.put(task.taskId, new BeanPoint());
        }
        this.mBeanPoints.get(task.taskId).updateEndPoint(this.mPistachioCount);
        int[] point = this.mBeanPoints.get(task.taskId).getAnimPoint();
        this.mAnimAmount.setText("+" + task.listAmount);
        WidgetController.setViewPosition(this.mAnimAmount, point[0], point[1]);
        // The label's height is read now, so the label must already be laid out for the upward
        // shift to be non-zero.
        AnimUtils.playTranslateFade(this.mAnimAmount, 800, -this.mAnimAmount.getHeight(), new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Checked again because the fragment can be destroyed while the label is
                // animating.
                if (HappyBeansSubFragment.this.mDestroyed) {
                    return;
                }
                // Nothing needs to happen when the bean flight ends.
                Function0<Unit> onAnimEnd = new Function0<Unit>() {
                    @Override // kotlin.jvm.functions.Function0
                    public Unit invoke() {
                        return null;
                    }
                };
                // The beans are added to the activity's decor view, so their path can cross the
                // whole window and not only this fragment.
                BeanAnimView.Companion.addBeanAnimView((ViewGroup) HappyBeansSubFragment.this.getActivity().getWindow().getDecorView(), HappyBeansSubFragment.this.mBeanPoints.get(task.taskId).getStartPoint(), HappyBeansSubFragment.this.mBeanPoints.get(task.taskId).getEndPoint(), onAnimEnd);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Set first so that a bonus callback or animation end arriving later returns early.
        this.mDestroyed = true;
        AnimUtils.cancelAnimation();
        Transfer.unSubscribe(this);
        // Clearing the items and the listener drops their references to this fragment.
        if (this.mShareItems != null) {
            this.mShareItems.clear();
            this.mShareItems = null;
        }
        if (this.mShareClickListener != null) {
            this.mShareClickListener = null;
        }
        super.onDestroy();
    }
}
