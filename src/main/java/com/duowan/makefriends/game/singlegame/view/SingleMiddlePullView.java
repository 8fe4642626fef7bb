/*
 * Wraps the single-game middle panel in a PullLinearLayout. getCustomContentView creates the
 * SingleGameMiddleView, and closing it from the back icon calls removeContentListener. setCallback
 * must run before setGameInfo, which hands the stored callback to the panel. Both setters need
 * middleView, which exists only after getCustomContentView has run.
 */
package com.duowan.makefriends.game.singlegame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.game.singlegame.callback.SingelGameCallback;
import com.duowan.makefriends.game.singlegame.entity.MiddlePageInfoResult;

public class SingleMiddlePullView extends PullLinearLayout {

    private SingleGameMiddleView middleView;

    private SingelGameCallback.ActivityCallback callback;

    public void setCallback(SingelGameCallback.ActivityCallback callback) {
        this.callback = callback;
    }

    public SingleMiddlePullView(Context context) {
        super(context);
    }

    public SingleMiddlePullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleMiddlePullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getCustomContentView() {
        // Each call builds a fresh panel and replaces the reference that both setters use.
        middleView = new SingleGameMiddleView(getContext());
        middleView.setListener(new SingleGameMiddleView.Listener() {
            @Override
            public void onClose() {
                removeContentListener();
            }
        });
        return middleView;
    }

    @Override
    protected ViewGroup getHScrollView() {
        return null;
    }

    @Override
    protected boolean isContentAtTop() {
        // Reports the content as at its top unconditionally, and getHScrollView supplies no
        // scrolling child.
        return true;
    }

    public void setGameInfo(GameEntity gameInfo) {
        middleView.showGameInfo(gameInfo, callback);
    }

    public void setMiddleInfo(MiddlePageInfoResult middlePageInfo, String socialInfo) {
        middleView.showMiddleInfo(middlePageInfo, socialInfo);
    }

}
