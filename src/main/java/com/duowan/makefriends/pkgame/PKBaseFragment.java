/*
 * Base for PK game screens: it plays no fragment transition animation and consumes back presses.
 * While shown it asks for audio focus and calls keepScreenOn on resume; it calls clearKeepScreenOn
 * when hidden and gives up audio focus on pause. After the enter animation it calls the empty
 * getTargetDelegate hook. The visible flag follows the fragmentation library's visibility
 * callbacks and is read by isSupportVisible2.
 */
package com.duowan.makefriends.pkgame;

import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;
import com.duowan.makefriends.pkgame.pksingleprocess.volume.PKGameLinkAndLinkAndVolumePresenter;

import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 1 关闭时候声音
 */
public abstract class PKBaseFragment extends BaseSupportFragment {
    private IPKGameLogicApi gameLogicApi;
    private boolean visible;

    public PKBaseFragment() {
        gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Zero enter and exit animation resources, so the screens switch without a transition.
        return new FragmentAnimator(0, 0);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        PKBaseFragment.this.visible = true;
        PKGameLinkAndLinkAndVolumePresenter.instance.requestAudioFocus();
    }



    @Override
    public void onResume() {
        super.onResume();
        keepScreenOn();
    }


    @Override
    public boolean onBackPressedSupport() {
        // True tells the fragmentation library the back press is handled, so it does not pop this
        // fragment; a subclass must override this to let back leave.
        return true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        PKBaseFragment.this.visible = false;
        clearKeepScreenOn();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Focus is given up on pause but taken again only in onSupportVisible, which the library
        // reports apart from resume.
        PKGameLinkAndLinkAndVolumePresenter.instance.abandonAudioFocus();
    }


    @Override
    protected void initViews(View view) {

    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Hook for subclasses, called only after the enter animation has ended, when the view is
        // ready.
        getTargetDelegate();
    }

    protected void getTargetDelegate() {
    }

    public boolean isSupportVisible2() {
        // False until the first onSupportVisible, and again after onSupportInvisible.
        return visible;
    }

    @Override
    protected List<String> createToastTags() {
        return Collections.singletonList("all");
    }


    protected void showOperationDialog(View.OnClickListener listener){
        PKOperationDialog.show(0,getFragmentManager(),listener);
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }
}
