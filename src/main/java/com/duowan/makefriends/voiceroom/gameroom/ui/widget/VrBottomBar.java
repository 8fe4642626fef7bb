/*
 * Room bottom bar with a chat input, a send button and a row of extension buttons. The constructor
 * inflates the layout, binds fields with ButterKnife, and installs a text watcher that enables the
 * send button only when the input is non-empty. Extention objects are built separately with create
 * and then added to the row through addExtention. setBarMode switches between showing the send
 * button and showing that row. sendMessage validates the text, hands it to the IRoomChat
 * implementation obtained from Transfer, and then clears the input.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.listenerwrapper.TextWatchWrapper;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.voiceroom.common.api.IRoomChat;
import com.yy.duowan.voiceroom.R;

public class VrBottomBar extends LinearLayout {

    /**
     * Holds one extension button: a container with an icon and a red-dot badge, plus the layout
     * params to use when the container is added to the bar's button row.
     */
    public static class Extention {

        private View container;
        private LinearLayout.LayoutParams params;
        private ImageView icon;
        private View redPoint;

        public Extention(View container, ImageView icon, View redPoint, LinearLayout.LayoutParams params) {
            this.container = container;
            this.params = params;
            this.icon = icon;
            this.redPoint = redPoint;
        }

        /**
         * The red dot is 6dp square, pinned to the top-right corner with a 5dp top margin and a
         * 2dp right margin, and starts hidden. The container is 35dp square with a 10dp right
         * margin, and these params are applied only when addExtention adds it.
         */
        public static Extention create(Context context, int iconId, OnClickListener clickListener) {
            FrameLayout container = new FrameLayout(context);

            ImageView icon = new ImageView(context);
            icon.setImageResource(iconId);
            icon.setOnClickListener(clickListener);
            container.addView(icon);

            ImageView redPoint = new ImageView(context);
            redPoint.setImageResource(R.drawable.vr_cp_bottom_red_point);
            redPoint.setVisibility(View.GONE);
            FrameLayout.LayoutParams redPointParam = new FrameLayout.LayoutParams(DimensionUtil.dipToPx(6.0f), DimensionUtil.dipToPx(6.0f));
            redPointParam.topMargin = DimensionUtil.dipToPx(5.0f);
            redPointParam.rightMargin = DimensionUtil.dipToPx(2.0f);
            redPointParam.gravity = Gravity.TOP | Gravity.RIGHT;
            container.addView(redPoint, redPointParam);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtil.dipToPx(35.0f), DimensionUtil.dipToPx(35.0f));
            layoutParams.rightMargin = DimensionUtil.dipToPx(10.0f);
            return new Extention(container, icon, redPoint, layoutParams);
        }

        public ImageView getIcon() {
            return icon;
        }

        /**
         * The null checks here and below cover an instance built directly with a null icon or red
         * point; create always supplies both.
         */
        public void setRedPointVisible(boolean red) {
            if (redPoint != null) {
                redPoint.setVisibility(red? View.VISIBLE : View.GONE);
            }
        }

        public boolean isRedPointShown() {
            return null != redPoint && redPoint.getVisibility() == VISIBLE;
        }

        /**
         * Uses GONE, so a hidden container and its margin take no space in the row.
         */
        public void setContainerVisible(boolean visibility) {
            container.setVisibility(visibility? View.VISIBLE : View.GONE);
        }

        public void setIconClickListener(OnClickListener clickListener) {
            if (icon != null) {
                icon.setOnClickListener(clickListener);
            }
        }
    }

    @BindView(R.id.vr_bottombar_buttons)
    LinearLayout roomButtons;

    @BindView(R.id.vr_bottombar_chat_edit)
    EditText roomChatEdit;

    @BindView(R.id.vr_bottom_game_send)
    ImageView mSend;

    public VrBottomBar(Context context) {
        this(context, null);
    }

    public VrBottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VrBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.vr_layout_bottombar, this);
        ButterKnife.bind(this);

        roomChatEdit.addTextChangedListener(new TextWatchWrapper(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw text, so whitespace-only input still enables send; sendMessage
                // then rejects it.
                boolean isEmpty = FP.empty(roomChatEdit.getText());
                if (isEmpty) {
                    mSend.setImageResource(R.drawable.vr_send_press);
                    mSend.setEnabled(false);
                } else {
                    mSend.setImageResource(R.drawable.vr_send);
                    mSend.setEnabled(true);
                }
            }
        });
    }

    public void setEditBg(int id) {
        roomChatEdit.setBackgroundResource(id);
    }

    /**
     * A view can have only one parent, so each Extention can be added once until clearExtentions
     * removes it; adding it again throws.
     */
    public void addExtention(Extention newExtention) {
        SLog.info("VrBottomBar", "addExtention");
        roomButtons.addView(newExtention.container, newExtention.params);
    }

    /**
     * Removes every child of the button row.
     */
    public void clearExtentions() {
        roomButtons.removeAllViews();
    }

    /**
     * Bound through the annotation; the switch has only the send case.
     */
    @OnClick(R.id.vr_bottom_game_send)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vr_bottom_game_send:
                sendMessage();
                break;
        }
    }

    /**
     * Text that is blank after trimming is rejected with a toast, and so is text longer than 100
     * UTF-16 chars, counted untrimmed. For example, 100 chars are sent but 101 are not. Only a
     * successful send clears the input.
     */
    private void sendMessage() {
        String text = roomChatEdit.getText().toString();
        if (FP.empty(text.trim())) {
            ToastUtil.show6("不能发送空白消息");
        } else if (text.length() > 100) {
            ToastUtil.show6("输入字符过长，请分开发送");
        } else {
            Transfer.getImpl(IRoomChat.class).sendRoomText(text);
            roomChatEdit.setText("");
        }
    }

    /**
     * The two views are opposites: bar mode shows send and hides the extension row, and otherwise
     * the row shows while send is gone.
     */
    public void setBarMode(boolean isBarMode) {
        mSend.setVisibility(isBarMode ? VISIBLE : GONE);
        roomButtons.setVisibility(isBarMode ? GONE : VISIBLE);
    }

    public boolean isInputFocused() {
        return roomChatEdit.hasFocus();
    }

    /**
     * Any exception is logged and swallowed; if hiding the keyboard throws, clearFocus is skipped
     * as well.
     */
    public void hideIme() {
        try {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(roomChatEdit.getWindowToken(), 0); //强制隐藏键盘
            roomChatEdit.clearFocus();
        } catch (Exception e) {
            SLog.error("VrBottomBar", "hideIme error ", e);
        }
    }
}
