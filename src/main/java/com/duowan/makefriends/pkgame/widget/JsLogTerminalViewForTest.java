/*
 * A panel that shows script log lines in a scrolling list. It inflates its layout into itself,
 * binds the RecyclerView and feeds a BaseRecyclerAdapter that has one holder type registered.
 * While attached to a window it observes NotificationCenter. Each onJsLogText callback turns into
 * one "key : value" row.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.web.JavaScripteProxyCallbacks;
import com.duowan.makefriends.pkgame.data.JSTerminalLogBean;
import com.duowan.makefriends.pkgame.viewholder.JSTerminalLogHolder;
import com.yy.androidlib.util.notification.NotificationCenter;

public class JsLogTerminalViewForTest extends FrameLayout implements JavaScripteProxyCallbacks.OnJsLogCallback {

    /**
     * The field is package-private so the binding class can assign it during ButterKnife.bind.
     */
    @BindView(R.id.js_log_terminal)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter adapter;

    public JsLogTerminalViewForTest(@NonNull Context context) {
        this(context, null);
    }

    public JsLogTerminalViewForTest(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsLogTerminalViewForTest(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.ww_view_js_log_terminal_for_test, this, true);
        // Binding must follow inflation so that the js_log_terminal id exists in this view's tree.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter(getContext());
        // Every data item is drawn with this holder class and row layout.
        adapter.registerHolder(JSTerminalLogHolder.class, R.layout.ww_item_js_terminal_for_test);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach means log callbacks arrive only while the
        // view is attached to a window.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onJsLogText(String key, String value) {
        JSTerminalLogBean jsTerminalLogBean = new JSTerminalLogBean();
        // For example, key "init" with value "ok" becomes the row text "init : ok".
        jsTerminalLogBean.logItemText = key + " : " + value;
        adapter.addData(jsTerminalLogBean);
    }
}
