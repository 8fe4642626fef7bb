/*
 * Landscape variant of the PK game screen. It marks a landscape game on the orientation service
 * when data loads, turns the activity to landscape once the game view is shown, and adds its bars
 * hidden until then. exitLandscapeMode asks for portrait and clears the mark; every configuration
 * change is forwarded to the orientation service and the game view is attached again.
 */
package com.duowan.makefriends.pkgame;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.main.widget.bottombar.PKGameBottomBar;

public class PKGameFragmentH extends PKGameFragment {

    /**
     * Bound to the same pk_back view that the superclass binding sets as mBackView with the quit
     * click.
     */
    @BindView(R.id.pk_back)
    View hBackBtn;

    /**
     * Bundles the url, game id, pop flag and IsFormalServer, the inverse of the test-server
     * setting, under the string keys shown. With a null source nothing starts and an error is
     * logged.
     */
    public static void navigateTo(IFragmentSupport src, String gameId, String url, boolean needPop) {
        if (src != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL_KEY", url);
            bundle.putString("KEY_GAME_ID",gameId);
            bundle.putBoolean("IsFormalServer",!Transfer.getImpl(ISetting.class).isTestServer());
            bundle.putBoolean("KEY_NEED_POP",needPop);
            PKGameFragmentH fragment = new PKGameFragmentH();
            fragment.setArguments(bundle);
            src.startNotHideSelf(fragment);
        } else {
            SLog.e(TAG, "[navigateFrom] null support");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_pkgame_h;
    }

    @Override
    protected boolean isGameViewHidden() {
        // Hidden only in landscape and when the superclass also says hidden; in portrait the
        // superclass is not asked and the result is false.
        return Transfer.getImpl(IOrientation.class).getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE && super.isGameViewHidden();
    }

    /**
     * Only asks the orientation service to switch the activity to portrait.
     */
    private void delayAttachGameView() {
        Transfer.getImpl(IOrientation.class).changeToPortrait(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after the superclass has loaded its data; exitLandscapeMode clears it.
        Transfer.getImpl(IOrientation.class).setLandScapeGame(true);
    }

    public void exitLandscapeMode() {
        delayAttachGameView();
        Transfer.getImpl(IOrientation.class).setLandScapeGame(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Transfer.getImpl(IOrientation.class).onConfigurationChanged(newConfig);
        // Attaches the game view again after each configuration change, passing false to the
        // superclass method.
        attachGameView(false);
    }

    @Override
    protected void addBottomBar(RelativeLayout rootView) {
        // The guard adds the bar once, even if this is called again for the same fragment.
        if (bottomBar == null) {
            bottomBar = new PKGameBottomBar(getContext());

            bottomBar.setGameId(gameId);
            bottomBar.setVSGameType(0);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Wrap-content bar with 15dp left and top margins; with no layout rules RelativeLayout
            // puts it at the top-left corner.
            layoutParams.setMargins(DimensionUtil.dipToPx(15f), DimensionUtil.dipToPx(15f), 0, 0);
            rootView.addView(bottomBar, layoutParams);
            // Both bars start invisible; onGameViewShown makes them visible.
            bottomBar.setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.pk_top_bar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showBackView() {
        hBackBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setBottomBarVisible(boolean visible) {
        super.setBottomBarVisible(visible);
    }

    @Override
    protected void addPropEffectView(RelativeLayout rootView) {
        super.addPropEffectView(rootView);

    }

    @Override
    protected void showPropEffect(GiftInfo gift) {
        super.showPropEffect(gift);
    }

    @Override
    protected int getShadeDrawableRes() {
        return R.drawable.game_pk_matching_h_bg;
    }

    @Override
    protected void onGameViewShown() {
        // Rotation is asked for only while the root's configuration is still portrait, so later
        // calls just show the bars.
        if (getRootView2().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            SLog.c(TAG, "orientation:SCREEN_ORIENTATION_PORTRAIT to Landscape");
            Transfer.getImpl(IOrientation.class).changeToLandscape(getActivity());
            // The immersion bar is set up again for the new orientation.
            setupImmersionBar();
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        getView().findViewById(R.id.pk_top_bar).setVisibility(View.VISIBLE);
    }

}
