/*
 * Shows the pull-down middle page for one single game and turns the page's actions into
 * navigation. startFragment checks the caller, id and network, then pushes this fragment with the
 * id in its arguments. initViews builds the view model and pull view, and getTargetDelegate feeds
 * the pull view its game info, recommend text and the observed middle-page info before handing the
 * id to the view model. The pull view calls back through ActivityCallback to close the page, start
 * the game web page, open the rank page or show a share sheet whose choice goes to the view model.
 * The callback is attached while the fragment is visible and cleared when it hides.
 */
package com.duowan.makefriends.game.singlegame.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.duowan.makefriends.api.IGameInside;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGame;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.singlegame.callback.SingelGameCallback;
import com.duowan.makefriends.game.singlegame.entity.MiddlePageInfoResult;
import com.duowan.makefriends.game.singlegame.view.SingleMiddlePullView;
import com.duowan.makefriends.game.singlegame.viewmodel.SingleGameViewModel;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SingleMiddleFragment extends BaseSupportFragment implements SingelGameCallback.ActivityCallback{



    private String gameId;
    /**
     * Stays empty when the game id has no info entry; shown together with each middle-page result.
     */
    private String recommendText = "";
    SingleMiddlePullView pullView;

    /**
     * With imSelf true this fragment replaces the caller through startWithPop; otherwise it opens
     * on top while the caller stays shown. A null source, an empty id or no network returns
     * without navigating.
     */
    public static void startFragment(IFragmentSupport source, String gameId, boolean imSelf) {
        if (null == source || TextUtils.isEmpty(gameId)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            SLog.e("SingleMiddleFragment", "navigate from error, network is not available");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);

        SingleMiddleFragment fragment = new SingleMiddleFragment();
        fragment.setArguments(bundle);
        if (imSelf) {
            source.startWithPop(fragment);
        } else {
            source.startNotHideSelf(fragment);
        }
    }

    private SingleGameViewModel viewModel;

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        gameId = getArguments().getString("game_id");
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.fw_bottom_enter, R.anim.fw_bottom_end);
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    protected void initViews(View view) {
        viewModel = ModelProvider.getModel(this, SingleGameViewModel.class);
        pullView = (SingleMiddlePullView) view.findViewById(R.id.pkmatch_before_view);
        getTargetDelegate();
    }

    /** 初始化下拉视图，并请求中间页信息 */
    private void getTargetDelegate(){
        rootView.setBackgroundResource(R.color.fw_transparent);
        pullView.setCallback(this);
        gameId = getArguments().getString("game_id");
        // A missing entry leaves recommendText empty and still hands null game info to the pull
        // view.
        if (Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId) != null) {
            recommendText = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId).recommendText;
        }
        pullView.setGameInfo(Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId));
        pullView.setDragEnable(true);
        // The observer follows this fragment's lifecycle; each result is cast to
        // MiddlePageInfoResult and shown with the recommendText current at that moment.
        Transfer.getImpl(IGameInside.class).getMiddlePageInfo().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object result) {
                showMiddleInfo((MiddlePageInfoResult)result);
            }
            public void showMiddleInfo(@Nullable MiddlePageInfoResult result) {
                pullView.setMiddleInfo(result, recommendText);
            }
        });
        viewModel.setGameId(gameId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_pkmatch_before;
    }

    @Override
    public void finishSelf() {
        popSelf();
    }

    @Override
    public void startSingeGame() {
        if (NetworkUtils.isNetworkAvailable()) {
            // The game page opens on top of this one with the url ISingleGame builds for the id;
            // offline, only a toast appears.
            SingleGameWebFragment fragment = SingleGameWebFragment.newInstance(gameId, Transfer.getImpl(ISingleGame.class).getSingleGameUrl(gameId), false);
            startNotHideSelf(fragment);
        } else {
            ToastUtil.showStringResToast(R.string.fw_no_network_tip);
        }
    }

    @Override
    public void toSingleGameRank() {
        if (NetworkUtils.isNetworkAvailable()) {
            // When the context is not an IFragmentSupport nothing opens and no toast is shown.
            if(getContext() instanceof IFragmentSupport)
            Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) getContext(), viewModel.getRankUrl(), "");
        } else {
            ToastUtil.showStringResToast(R.string.fw_no_network_tip);
        }
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }

    /**
     * Rebuilt on each challenge request and shared by all four share items.
     */
    private ShareItemData.OnClickListener shareListener;
    @Override
    public void toChallengFriends() {
        if (NetworkUtils.isNetworkAvailable()) {
            shareListener = new ShareItemData.OnClickListener() {


                @Override
                public void onClick(int type) {
                    shareToPlatform(type);
                }
            };

            // Four share targets by type code, each routing its click to shareToPlatform with that
            // code.
            List<ShareItemData> items = new ArrayList<ShareItemData>();
            items.add(new ShareItemData(4, true, shareListener));
            items.add(new ShareItemData(2, true, shareListener));
            items.add(new ShareItemData(1, true, shareListener));
            items.add(new ShareItemData(5, true, shareListener));

            Transfer.getImpl(IQuickShare.class).showCommonShareUI(getContext(), "分享到...", items);
        } else {
            ToastUtil.showStringResToast(R.string.fw_no_network_tip);
        }
    }



    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reattaches the callback that onSupportInvisible clears, so the pull view reaches this
        // fragment only while it is visible.
        if (pullView != null) {
            pullView.setCallback(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        // The previous fragment is told it is visible again before the pull view's callback is
        // cleared.
        if (getPreFragment() != null) {
            getPreFragment().onSupportVisible();
        }
        pullView.setCallback(null);
        super.onSupportInvisible();
    }

    private void shareToPlatform(int p) {
        // Passes the chosen share type and this fragment to the view model.
        viewModel.challengeWithFriends(p, this);
    }
}
