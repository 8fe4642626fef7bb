package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;

/**
 * Chat row that takes the place of the PK invitation once it is no longer pending: it tells how
 * the invitation ended (timed out, cancelled, ignored, or the game's result), and a tap asks the
 * callback to start a new game.
 */
public class IMPKResultItemView extends TextView implements View.OnClickListener {

    public interface OperationCallback {
        void onResultItemClick();
    }

    private OperationCallback operationCallback;

    public IMPKResultItemView(Context context) {
        this(context, null);
    }

    public IMPKResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMPKResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setOperationCallback(OperationCallback callback) {
        this.operationCallback = callback;
    }

    public void bindMsg(IMPKMsg msg) {
        // A pending invitation is shown by the normal item view; this row stays hidden then.
        if (msg == null || msg.expireIfTimeout()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(resultText(msg));
    }

    private String resultText(IMPKMsg msg) {
        switch (msg.getPkStatus()) {
            case 3:
                return "游戏邀请已取消";
            case 5:
                return "游戏邀请已忽略";
            case 6:
                long winner = msg.getWinnerUid();
                if (winner == 0) {
                    return "平局，再来一局";
                }
                return winner == Transfer.getImpl(ILogin.class).getMyUid() ? "你赢了，再来一局" : "你输了，再来一局";
            case 4:
                return "游戏已接受，再来一局";
            default:
                return "游戏邀请已过期，再来一局";
        }
    }

    @Override
    public void onClick(View v) {
        if (operationCallback != null) {
            operationCallback.onResultItemClick();
        }
    }
}
