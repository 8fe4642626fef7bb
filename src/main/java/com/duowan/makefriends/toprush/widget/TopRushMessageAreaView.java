/*
 * Shows a channel chat area: a list of text messages, an online-user count, and an input row that
 * opens and closes with the soft keyboard. Tapping the open button shows the row and forces the
 * keyboard up. The send button passes non-blank text of up to 20 characters to the top-rush
 * business logic service. A global layout listener on the activity's content view watches its
 * height to detect when the keyboard closes, and then collapses the row. While the row is open,
 * taps on this view or on the list hide the keyboard. Each change of row state is reported to an
 * optional OnInputStateChangeListener, and onMessage replaces the whole list.
 */
package com.duowan.makefriends.toprush.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.toprush.ITopRushBusinessLogic;
import com.duowan.makefriends.toprush.ITopRushCallback;
import com.duowan.makefriends.toprush.TopRushChannelTextHolder;
import com.duowan.makefriends.toprush.data.TextMessage;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collection;

public class TopRushMessageAreaView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener,
        ITopRushCallback.TopRushMessage {
    private static final String TAG = "TopRushMessageAreaView";

    private TextView topRushOnlineUserTv;
    private View topRushMessageInputArea;
    private RecyclerView mChannelTextRV;
    private BaseRecyclerAdapter mChannelTextAdapter;
    private View topRushOpenEdit;
    private EditText topRushMessageInput;

    /**
     * Content view of the hosting activity. Its height changes, not this view's, are what signal
     * that the keyboard has opened or closed.
     */
    private View activityRootView;
    /**
     * True while the row is taken as open. onGlobalLayout sets it from the height check, and both
     * touch listeners read it to decide whether a tap should close the keyboard.
     */
    private boolean isShowInput = false;
    /**
     * Largest content height seen once the height has changed at least once; it stays -1 until
     * then.
     */
    private int max = -1;
    /**
     * Content height recorded at the first layout pass, or -1 before that pass.
     */
    private int first = -1;
    public static final int MAX_MESSAGE_LENGTH = 20;

    /**
     * Five density-independent pixels converted to pixels, for example 15 px at density 3. Field
     * initializers run before the constructor body, so this value is set before initView installs
     * the listener that reads it.
     */
    private final float moveRange = 5 * getContext().getResources().getDisplayMetrics().density;

    private OnInputStateChangeListener listener;

    public TopRushMessageAreaView(Context context) {
        super(context);
        initView();
    }

    public TopRushMessageAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopRushMessageAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The context must be an Activity, or the cast throws. The layout has to be inflated before
     * any findViewById call, because the later lookups are dereferenced without null checks.
     */
    private void initView() {
        activityRootView = ((Activity) getContext()).findViewById(android.R.id.content);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_top_rush_message_area, this, true);
        topRushMessageInputArea = findViewById(R.id.top_rush_message_input_area);
        topRushMessageInput = (EditText) findViewById(R.id.top_rush_message_input);
        mChannelTextRV = (RecyclerView) findViewById(R.id.toprush_channel_text_list);
        mChannelTextRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mChannelTextAdapter = new BaseRecyclerAdapter(getContext());
        mChannelTextAdapter.registerHolder(TopRushChannelTextHolder.class, R.layout.ww_toprush_channel_text_item);
        mChannelTextRV.setAdapter(mChannelTextAdapter);
        topRushOpenEdit = findViewById(R.id.top_rush_open_edit);
        topRushOpenEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftInput();
            }
        });
        findViewById(R.id.top_rush_message_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = topRushMessageInput.getText();
                String text = editable.toString();
                // Blank or whitespace-only text is ignored with no feedback. The length check uses
                // the untrimmed text, so leading and trailing spaces count toward the 20-character
                // limit.
                if (!TextUtils.isEmpty(text.trim())) {
                    if (text.length() > 20) {
                        MFToast.showError("内容超长，发送失败");
                    } else {
                        // Over-long text stays in the field, and only accepted text is cleared.
                        // The string was already read out before clearing, so the send call still
                        // receives it.
                        editable.clear();
                        CoreContext.getService(ITopRushBusinessLogic.class).sendChannelText(text);
                    }
                }
            }
        });
        topRushOnlineUserTv = (TextView) findViewById(R.id.top_rush_online_user_tv);
        // Starts with a zero count and the row collapsed. The listener is still null during
        // construction, so no state callback fires here.
        setOnlineCount(0);
        showInput(false);
        // While the row is open, a touch that reaches this view closes the keyboard and is
        // consumed. Otherwise the touch is passed on.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowInput) {
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        mChannelTextRV.setOnTouchListener(new View.OnTouchListener() {
            private long downTime;
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = SystemClock.elapsedRealtime();
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A touch counts as a tap only if the finger moved less than moveRange on
                        // both axes and lifted within 500 ms. For example, at density 3 a 3 px,
                        // 200 ms touch closes the keyboard, but a 40 px drag does not. The
                        // listener always returns false, so list scrolling still works.
                        if (Math.abs(downX - event.getX()) < moveRange &&
                                Math.abs(downY - event.getY()) < moveRange &&
                                SystemClock.elapsedRealtime() - downTime < 500) {
                            if (isShowInput) {
                                hideSoftInput();
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    public void showBackground(boolean show) {
        findViewById(R.id.top_rush_message_background).setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Registers this view as a layout listener on the content view. The only removal is in
     * onDetachedFromWindow.
     */
    public void onActivityResume() {
        if (activityRootView != null) {
            ViewTreeObserver vto = activityRootView.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer registration follows window attachment and is undone in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        if (activityRootView != null) {
            ViewTreeObserver vto = activityRootView.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // The soft keyboard is taken as shown while the root view is shorter than its largest seen height
        int height = activityRootView.getHeight();
        if (first == -1) {
            first = height;
        } else if (first != height) {
            max = Math.max(max, Math.max(first, height));
        }
        // Example: at the first layout the height is 1920, so first becomes 1920 and max stays -1,
        // which makes isShow true until a second height appears. When the keyboard opens at 1100,
        // max becomes 1920 and isShow is true. When the height returns to 1920, isShow is false
        // and the row collapses.
        boolean isShow = max != height;

        // Only the open-to-closed transition changes the views. Becoming open only updates the
        // flag, because showSoftInput has already expanded the row.
        if (isShowInput != isShow) {
            isShowInput = isShow;
            if (!isShowInput) {
                showInput(false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        if (activityRootView != null) {
            ViewTreeObserver vto = activityRootView.getViewTreeObserver();
            // removeOnGlobalLayoutListener exists only from Jelly Bean onward; on older releases
            // the listener stays registered.
            if (vto != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                vto.removeOnGlobalLayoutListener(this);
            }
        }
    }

    public void setOnlineCount(int count) {
        topRushOnlineUserTv.setText(Util.getDotNumber(count));
    }

    public void setOnlineUserTypeFace(Typeface typeface) {
        topRushOnlineUserTv.setTypeface(typeface);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding or removing the area also closes the keyboard and collapses the row, so an
        // invisible area does not keep the keyboard up.
        if (visibility != VISIBLE) {
            hideSoftInput();
        }
    }

    /**
     * Uses the input field's window token. The row collapses immediately after the hide request
     * instead of waiting for onGlobalLayout.
     */
    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(topRushMessageInput.getWindowToken(), 0);
        showInput(false);
    }

    /**
     * The row is made visible before focus is requested, because a field inside a GONE parent
     * cannot take focus. SHOW_FORCED asks for the keyboard even though the user did not tap the
     * field itself.
     */
    private void showSoftInput() {
        showInput(true);
        topRushMessageInput.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(topRushMessageInput, InputMethodManager.SHOW_FORCED);
    }

    private void showInput(boolean show) {
        LogFacade.debug(TAG, "showInput: " + show);
        if (show) {
            topRushMessageInputArea.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the open button's space in the layout while the row shows, whereas
            // the row itself uses GONE when closed.
            topRushOpenEdit.setVisibility(View.INVISIBLE);
        } else {
            topRushMessageInputArea.setVisibility(View.GONE);
            topRushOpenEdit.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onShowInput(show);
        }
    }

    @Override
    public void onMessage(Collection<TextMessage> messages) {
        if (mChannelTextAdapter != null) {
            mChannelTextAdapter.setData(new ArrayList<>(messages));
            mChannelTextRV.scrollToPosition(mChannelTextAdapter.getItemCount() - 1);
        }
    }

    public interface OnInputStateChangeListener {
        void onShowInput(boolean show);
    }
}
