/*
 * Row of quick-reply phrases shown in a chat after a PK game. The view registers with
 * NotificationCenter when inflated and unregisters on detach. When a game-result type arrives, it
 * looks up that type's phrase list in MsgModel, shows up to three phrases picked at random as
 * clickable TextViews, and reports a show event. Tapping a phrase passes its text to the
 * FastInputListener and reports a click event stamped with the same server date as the show. The
 * listener must be set before a result type arrives, because addItemView reads the uid from it.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class FastInputView extends LinearLayout implements IPKCallback.IPKGameResultTypeCallback {

    public static final String TAG = "FastInputView";

    private static String[] fastContents = {"谁都不服，最服你", "从来都不知道什么是输", "缘分算个鬼", "我就问问还有谁", "和你玩很开心", "我厉不厉害"};
    /**
     * Fetched once from the application when the view is constructed, and used only to look up
     * phrase lists by result type.
     */
    MsgModel msgModel = VLApplication.instance().getModel(MsgModel.class);
    private FastInputListener listener;
    /**
     * Server date taken when the phrases are shown. Click events reuse it, so the show and click
     * reports of one display carry the same value.
     */
    private long date;

    public void setListener(FastInputListener fastInputListener) {
        this.listener = fastInputListener;
    }

    /**
     * onSendFastMsg receives the tapped phrase, and getUid supplies the uid sent with every
     * statistics event.
     */
    public interface FastInputListener{
        void onSendFastMsg(String text);
        long getUid();
    }

    public FastInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FastInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_view_msg_fast_input, this, true);
        View view = this;
        ButterKnife.bind(view);
        // Registers for NotificationCenter callbacks such as onPKGameResultTypeChange.
        // onDetachedFromWindow removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);
    }


    @BindView(R.id.fast_input_container)
    LinearLayout fastInputContainer;

    /**
     * Rebuilds the container from the given phrase list. For pkgameUnknow it hides the whole view.
     * Otherwise it picks up to three phrases, reports them together in a show event, adds one
     * TextView per phrase and tells FastInputViewCallBack observers that the row is visible.
     */
    private void addItemView(List<String> list) {

        Log.d(TAG, "initView MsgModel.PkGameResultType:" + MsgModel.PkGameResultType);
        // Clearing first keeps phrases from an earlier result from piling up next to the new ones.
        fastInputContainer.removeAllViews();
        if (MsgModel.PkGameResultType == "pkgameUnknow") {   //不展示
            setVisibility(View.GONE);
        } else {   //展示信息
            List<String> randomList = getRandomSubList(list, 3);
            StringBuilder fastText =new StringBuilder();
            // Joins the picked phrases for the show report, so phrases A, B and C become "#A#B#C".
            for (int i=0; i < randomList.size(); i++){
                fastText.append("#").append(randomList.get(i));
            }
            Log.d(TAG, "addItemView"+fastText.toString());
            date = ServerTime.instance.getDate();
            WereWolfStatistics.reportFastInputEvent("show",listener.getUid(), fastText.toString(), Long.toString(date));

            for (int i = 0; i < randomList.size(); i++) {
                String text = randomList.get(i);
                // Inflated with attachToRoot false so the returned root is the item itself, which
                // makes the TextView cast valid and lets the item be added to fastInputContainer
                // instead of to this view.
                final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ww_view_msg_fast_input_item, this, false);
                textView.setText(text);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != listener) {
                            // Sends the text of the tapped item, read through the final textView
                            // reference captured by the listener.
                            listener.onSendFastMsg(textView.getText().toString());
                            WereWolfStatistics.reportFastInputEvent("click", listener.getUid(),textView.getText().toString(), Long.toString(date));
                        }
                    }
                });
                fastInputContainer.addView(textView);
            }
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.FastInputViewCallBack.class).onFastInputViewVisibility(VISIBLE);
        }

    }

    /**
     * A null list comes back empty, and a list of at most amount entries comes back unchanged.
     * Otherwise it returns a new list of amount entries (or every distinct value, if fewer) drawn
     * at random with no value repeated.
     */
    private List<String> getRandomSubList(List<String> list, int amount) {

        if (null == list){
            list = new ArrayList<>();
        }else if (list.size() > amount) {
            Random random = new Random();
            List<String> temp = new ArrayList<>();
            // Capping the target at the number of distinct values lets the loop end. For example,
            // with amount 3 and the list A, A, A, B only two distinct values exist, so the loop
            // stops after finding A and B instead of searching for a third.
            int target = Math.min(amount, new HashSet<>(list).size());
            // Draws indices with replacement and skips values already taken, so one new entry can
            // take several draws.
            while (temp.size() < target) {
                int j = random.nextInt(list.size());
                Log.d(TAG, "temp:" + j + ": " + list.get(j));
                if (!temp.contains(list.get(j))) {
                    temp.add(list.get(j));
                }

            }
            list=temp;
        }
        return list;
    }

    @Override
    public void onPKGameResultTypeChange(String pkGameResultTypeNew) {
        Log.d(TAG, "onPKGameResultTypeChange:" + pkGameResultTypeNew);
        // Each of the four known result types looks up its phrase list under the same key, and any
        // other type hides the view. If a lookup gives null, getRandomSubList turns it into an
        // empty list, so no phrase items are added.
        switch (pkGameResultTypeNew) {
            case "coopGame":

                addItemView(msgModel.getFastInputText().get("coopGame"));
                break;
            case "pkgameDraw":
                addItemView(msgModel.getFastInputText().get("pkgameDraw"));
                break;
            case "pkgameWin":
                addItemView(msgModel.getFastInputText().get("pkgameWin"));
                break;
            case "pkgameLost":
                addItemView(msgModel.getFastInputText().get("pkgameLost"));
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the addObserver in initView, so a detached view no longer receives result-type
        // callbacks.
        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
