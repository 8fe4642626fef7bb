/*
 * Chat item for a PK game invitation. bindMessage draws the game card, a countdown and the buttons
 * that fit whether the local user sent or received the invite, and it reports clicks and the
 * timeout to an OperationCallback. The countdown in PKGameViewImage starts from the message's
 * remaining time, restarts on attach and stops on detach while the item is visible. Its timeout is
 * passed on through onIMPKTimeout. A download bar is tied to the message's game id and shown while
 * IDownload reports that game downloading.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.progressview.CommonGameDownloadProgress;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;

public class IMPKNormalItemView extends RelativeLayout implements PKGameViewImage.IIMPKTimeoutCallback {

    @BindView(R.id.pk_game_image)
    PKGameViewImage gameInfoView;
    @BindView(R.id.pk_game_opt_container)
    RelativeLayout gameOptContainer;
    @BindView(R.id.pk_game_opt_left)
    TextView leftOptView;
    @BindView(R.id.pk_game_opt_right)
    TextView rightOptView;
    @BindView(R.id.pk_game_status)
    TextView gameStatusView;
    @BindView(R.id.pk_game_download_progress_bar)
    CommonGameDownloadProgress downloadProgress;

    /**
     * Kept so that onAttachedToWindow can restart the countdown from the message's remaining time.
     */
    private IMPKMsg message;

    public IMPKNormalItemView(Context context) {
        this(context, null);
    }

    public IMPKNormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMPKNormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_layout_im_pk_normal_view, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's width spec with an exact width from resources; the height spec
        // passes through unchanged.
        int newWidth = MeasureSpec.makeMeasureSpec(ResourceUtil.getDimensionPixelSize2(R.dimen.im_normal_pk_view_width), MeasureSpec.EXACTLY);
        super.onMeasure(newWidth, heightMeasureSpec);
    }

    public void bindMessage(final IMPKMsg message) {
        // Stored before the null check, so binding null clears the message and later attaches
        // start no timer, while the view keeps what it last drew.
        this.message=message;
        if(message==null){
            return;
        }
        // When expireIfTimeout returns false, the item is hidden and its timer stopped, and
        // nothing else is redrawn.
        if(!message.expireIfTimeout()){
            setVisibility(GONE);
            gameInfoView.stopTimer();
            return;
        }
        setVisibility(VISIBLE);
        setBackgroundResource(message.isSendByMe() ? R.drawable.im_bg_msg_sended_white : R.drawable.im_bg_msg_received);
        gameInfoView.setGame(message.getGameName(),message.getActiveImageUrl(),message.getPkGameMode(), Transfer.getImpl(IPTask.class).getCostBeanPreGame());
        // Integer division turns milliseconds into whole seconds, so 59,999 ms starts at 59 and
        // anything under 1,000 ms starts at 0.
        gameInfoView.startTimer(message.getRemainingMillis()/1000L);
        gameInfoView.setTimeoutCallback(this);
        // The sender sees only Cancel on the right; the receiver sees Accept on the right and
        // Ignore on the left, with the status text hidden.
        if(message.isSendByMe()){
            leftOptView.setVisibility(GONE);
            showCancelOption();
        }else {
            gameStatusView.setVisibility(GONE);
            showAcceptOption();
            showIgnoreOption();
        }
        downloadProgress.setGameId(message.getGameId());
        // Shows the bar at once if a download for this game is already running when the item is
        // bound.
        downloadProgress.setVisibility(Transfer.getImpl(IDownload.class).isDownloading(message.getGameId())?VISIBLE:GONE);
    }

    public void setOperationCallback(OperationCallback callback){
        this.callback=callback;
    }

    /**
     * May be unset, in which case every click and the timeout are dropped.
     */
    private OperationCallback callback;
    public void showCancelOption(){
        rightOptView.setText("取消");
        rightOptView.setTextColor(ResourceUtil.getColor2(R.color.fw_werewolf_shallow_gray));
        rightOptView.setVisibility(VISIBLE);
        // Each show*Option call replaces the click listener on its view, so the last call decides
        // what a click on the right view does.
        rightOptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback!=null){
                    callback.onCancelClick();
                }
            }
        });
    }

    public void showIgnoreOption(){
        leftOptView.setText("忽略");
        leftOptView.setTextColor(ResourceUtil.getColor2(R.color.fw_werewolf_shallow_gray));
        leftOptView.setVisibility(VISIBLE);
        leftOptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback!=null){
                    callback.onIgnoreClick();
                }
            }
        });
    }

    public void showAcceptOption(){
        rightOptView.setText("接受");
        rightOptView.setTextColor(ResourceUtil.getColor2(R.color.fw_werewolf_in_game_yellow));
        rightOptView.setVisibility(VISIBLE);
        rightOptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback!=null){
                    callback.onAcceptClick();
                }
            }
        });
    }

    @Override
    public void onIMPKTimeout() {
        if(callback!=null){
            callback.onIMPKTimeout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the countdown from the message's remaining time at attach; hidden items and
        // unbound views get no timer.
        if(message!=null&&getVisibility()==VISIBLE){
            gameInfoView.startTimer(message.getRemainingMillis()/1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the visibility check in onAttachedToWindow, so only items that were given a
        // timer there or in bindMessage stop one here.
        if(getVisibility()==VISIBLE){
            gameInfoView.stopTimer();
        }
    }

    public interface OperationCallback{
        public void onAcceptClick();
        public void onIgnoreClick();
        public void onCancelClick();
        public void onIMPKTimeout();
    }
}
