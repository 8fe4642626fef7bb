/*
 * Runs the feedback screen. It reads an app id from the launching intent into a static field, logs
 * a statistic event, sets up the title bar and places the classify list fragment in its container.
 * When the list fragment calls showSuggestClassifyDetailed, the chosen classify is stored in
 * ISuggestCore and a single detail fragment is added or shown again. The title-bar back button
 * hides that detail fragment if it is visible and otherwise finishes the activity. Hardware back
 * presses go first to registered IKeyInterface interceptors, in list order.
 */
package com.yy.mobile.ui.setting.suggest;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleRightTextTitleBar;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.setting.ISuggestClient;
import com.garvato.core.setting.ISuggestCore;
import com.garvato.core.setting.SuggestClassify;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 意见反馈界面通用类
 *
 */

public class SuggestActivity extends BaseActivity {
    public static final String EXTRA_APP_ID = "extra_app_id";
    /**
     * Static, so it is shared by every instance and keeps the value from the most recent onCreate.
     */
    public static String mAppId;
    public static final String LAYOUT_SUGGEST_CLASSIFY_FRAGMENT = "layout_suggest_classify_fragment";
    public static final String LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT = "LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_suggest_activity);
        if(getIntent()!=null){
            mAppId=getIntent().getStringExtra(EXTRA_APP_ID);
            // Only the exact id "yymand" becomes an empty string. Any other value is kept as is,
            // including null when the extra is absent.
            if("yymand".equals(mAppId)){
                mAppId="";
            }
        }

        SimpleRightTextTitleBar mTitleBar = (SimpleRightTextTitleBar) findViewById(R.id.title_bar);
        CoreManager.getCore(StatisticCore.class).statEvent(LoginUtil.getUid(), "50206", "0003");

        mTitleBar.setTitlte(getString(R.string.str_feedback_page_title));
        mTitleBar.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while hiding the keyboard is logged and swallowed, so the navigation
                // step below still runs.
                if (checkActivityValid()) {
                    try {
                        InputMethodUtils.hideSoftInput(SuggestActivity.this);
                    } catch (Throwable throwable) {
                        Logger.error(this, throwable);
                    }
                }
                // Steps back one level: a visible detail fragment is hidden first, and the
                // activity finishes only when none is visible.
                if (isShowingSuggestClassifyDetailed()) {
                    hideSuggestClassifyDetailed();
                } else {
                    SuggestActivity.this.finish();
                }
            }
        });

        initViewSuggestClassifyFragment();
    }

    /**
     * 初始化意见反馈分类列表界面
     */
    private void initViewSuggestClassifyFragment() {
        SuggestClassifyFragment mSuggestClassifyFragment = SuggestClassifyFragment.newInstance();
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, at the risk of losing the transaction on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_suggest_classify_fragment, mSuggestClassifyFragment, LAYOUT_SUGGEST_CLASSIFY_FRAGMENT)
                .commitAllowingStateLoss();
    }

    /**
     * 显示意见反馈分类详情界面
     */
    public SuggestClassifyDetailedFragment showSuggestClassifyDetailed(SuggestClassify classify) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Looking the fragment up by tag means one instance is reused, so only one detail fragment
        // ever sits in the container.
        SuggestClassifyDetailedFragment suggestClassifyDetailedFragment = (SuggestClassifyDetailedFragment) getSupportFragmentManager().findFragmentByTag(LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT);
        //暂存当前用户反馈的主类型
        CoreManager.getCore(ISuggestCore.class).setCurrentClassify(classify);
        if (suggestClassifyDetailedFragment == null) {
            suggestClassifyDetailedFragment = SuggestClassifyDetailedFragment.newInstance();
            suggestClassifyDetailedFragment.setSuggestClassifyDetailedData(classify);
        } else {
            suggestClassifyDetailedFragment.setSuggestClassifyDetailedData(classify);
        }
        // An instance added earlier, possibly hidden by hideSuggestClassifyDetailed, is shown
        // again. Otherwise it is added under the tag that the hide and visibility checks look up.
        if (suggestClassifyDetailedFragment.isAdded()) {
            ft.show(suggestClassifyDetailedFragment).commitAllowingStateLoss();
        } else {
            ft.add(R.id.layout_suggest_classify_detailed_fragment, suggestClassifyDetailedFragment, LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT).commitAllowingStateLoss();
        }
        return suggestClassifyDetailedFragment;
    }

    /**
     * 隐藏反馈分类详情页
     */
    public void hideSuggestClassifyDetailed() {
        SuggestClassifyDetailedFragment suggestClassifyDetailedFragment = (SuggestClassifyDetailedFragment) getSupportFragmentManager().findFragmentByTag(LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT);
        // The fragment is hidden rather than removed, so the next showSuggestClassifyDetailed
        // reuses the same instance.
        if (suggestClassifyDetailedFragment != null && !suggestClassifyDetailedFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(suggestClassifyDetailedFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 是否在显示反馈分类详情页
     */
    public boolean isShowingSuggestClassifyDetailed() {
        SuggestClassifyDetailedFragment suggestClassifyDetailedFragment = (SuggestClassifyDetailedFragment) getSupportFragmentManager().findFragmentByTag(LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT);
        return suggestClassifyDetailedFragment != null && !suggestClassifyDetailedFragment.isHidden();
    }

    /**
     * An interceptor returns true from onBack to consume the back press.
     */
    public interface IKeyInterface {
        boolean onBack();
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, not auto-repeats. Once an interceptor consumes the
        // press, later interceptors are not asked and super.onKeyDown is skipped, so the default
        // back handling does not run.
        if (KeyEvent.KEYCODE_BACK == keyCode
                && event.getRepeatCount() == 0) {
            Iterator<IKeyInterface> iter = this.listeners.iterator();

            while (iter.hasNext()) {
                IKeyInterface l = iter.next();
                if (l.onBack()) {
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order matters: interceptors earlier in the list get the back press first.
     */
    private List<IKeyInterface> listeners = new ArrayList<>();

    /**
     * 填加拦截器至末尾
     */
    public void setIKeyEvent(IKeyInterface l) {
        if (l != null) {
            Logger.debug(this, "setIKeyEvent IKeyInterface = " + l.toString());
            this.listeners.add(l);
        }
    }

    /**
     * 填加拦截器至指定位置
     */
    public void setIKeyEvent(IKeyInterface l, int index) {
        if (l != null) {
            Logger.debug(this, "setIKeyEvent IKeyInterface = " + l.toString() + " index = " + index);
            // index must be within 0..size. Otherwise List.add throws IndexOutOfBoundsException.
            this.listeners.add(index, l);
        }
    }

    private void removeIKeyEvent() {
        this.listeners.clear();
    }

    /**
     * 移除指定的拦截器
     */
    public void removeIKeyEvent(IKeyInterface l) {
        // remove drops only the first occurrence, so an interceptor registered twice stays once.
        // Null never matches because null is never added.
        if (this.listeners.contains(l)) {
            Logger.debug(this, "removeIKeyEvent IKeyInterface = " + l.toString());
            this.listeners.remove(l);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears all interceptors so the list stops holding them once the activity is destroyed.
        removeIKeyEvent();
        super.onDestroy();
    }

    /**
     * Delivered through CoreEvent for ISuggestClient. It closes the screen after feedback is sent,
     * but only while the activity is still valid.
     */
    @CoreEvent(coreClientInterface = ISuggestClient.class)
    public void onSendFeedback(){
        if (checkActivityValid()) {
            finish();
        }
    }
}
