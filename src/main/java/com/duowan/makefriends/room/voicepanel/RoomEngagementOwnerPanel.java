/*
 * Shows the owner's two-step progress for the appointment room template: a not-started label, then
 * a select step with a countdown, then a public-love step with a countdown. The view inflates its
 * layout and hands it to EngagementOwnerPanelControler, which extends the generic owner panel
 * controller and reacts to template info changes. While a step counts down, the controller posts a
 * one-second tick to a handler that rereads the template info from SmallRoomTemplateModel,
 * rewrites the countdown text and reposts itself until the step ends or the view is detached.
 */
package com.duowan.makefriends.room.voicepanel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.plugin.ToolAdapter;

import java.lang.ref.WeakReference;

import nativemap.java.SmallRoomTemplateModel;
import nativemap.java.Types;

public class RoomEngagementOwnerPanel extends RelativeLayout {

    EngagementOwnerPanelControler controler;

    public RoomEngagementOwnerPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RoomEngagementOwnerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomEngagementOwnerPanel(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so v is this panel itself and the controller finds its child views
        // through it.
        View v = LayoutInflater.from(context).inflate(R.layout.ww_room_engegement_owner_panel, this, true);
        controler = new EngagementOwnerPanelControler();
        controler.init(v);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the controller drop its pending tick so the handler stops updating a detached view.
        controler.onDetachedFromWindow();
    }

    public EngagementOwnerPanelControler getControler() {
        return controler;
    }


    public static class EngagementOwnerPanelControler extends RoomOwnerPanel.OwnerPanelControler {
        /**
         * Tick period in milliseconds; each tick rebuilds the countdown text from a fresh
         * remainTime.
         */
        static final int REFRESH_INTERVAL = 1000;
        static final int REFRESH_TIME_MESSAGE = 0x10;
        TextView step1;
        View middleLine;
        TextView step2;
        Resources resources;
        Handler handler;

        @Override
        public void init(View root) {
            super.init(root);
            step1 = (TextView) root.findViewById(R.id.step_1);
            middleLine = root.findViewById(R.id.middle_line);
            step2 = (TextView) root.findViewById(R.id.step_2);
            resources = middleLine.getResources();
            // Marks this controller as serving the appointment template, the only type
            // onTemplateInfoChange below reacts to.
            templateType = Types.TTemplateType.ETemplateTypeAppointment;
        }

        @Override
        public void onTemplateInfoChange(Types.SRoomTemplateInfo info) {
            super.onTemplateInfoChange(info);
            // Other templates, a null info or a null actionInfo leave the steps unchanged after
            // the base class has handled the change.
            if (info != null&&info.templateType ==  Types.TTemplateType.ETemplateTypeAppointment&&info.actionInfo != null) {
                switch (info.actionInfo) {
                    // Not started or ended: only step one shows, dimmed, and no tick is posted.
                    case EActionInfoNotStartOrEnd:

                        middleLine.setVisibility(GONE);
                        step2.setVisibility(GONE);
                        step1.setText(R.string.ww_room_engagement_not_start);
                        step1.setTextColor(resources.getColor(R.color.ww_white50));
                        step1.setBackgroundResource(R.drawable.ww_room_engagement_step);
                        break;
                    case EActionInfoStart:
                        middleLine.setVisibility(VISIBLE);
                        step1.setBackgroundResource(R.drawable.ww_room_engagement_current_step);
                        // remainTime is cast to int seconds, formatted by
                        // ToolAdapter.secondsFormat and appended to the step label.
                        String time = ToolAdapter.secondsFormat((int)info.remainTime);
                        step1.setText(mActivity.getString(R.string.ww_room_engagement_select)+time);
                        step1.setTextColor(resources.getColor(R.color.ww_white));
                        step2.setBackgroundResource(R.drawable.ww_room_engagement_step);
                        step2.setTextColor(resources.getColor(R.color.ww_white50));
                        step2.setText(R.string.ww_room_engagement_public_love);

                        step2.setVisibility(VISIBLE);
                        // Starts the one-second countdown; a repeated info change only resets the
                        // pending tick.
                        postRefreshTime();
                        break;
                    case EActionInfoPublic:
                        middleLine.setVisibility(VISIBLE);
                        // The select step is shown as done while step two becomes the current,
                        // counting step.
                        step1.setBackgroundResource(R.drawable.ww_room_engagement_step);
                        step1.setText(R.string.ww_room_engagement_select);
                        step1.setTextColor(resources.getColor(R.color.ww_room_engagement_text_color));
                        step2.setBackgroundResource(R.drawable.ww_room_engagement_current_step);
                        String time2 = ToolAdapter.secondsFormat((int)info.remainTime);
                        step2.setText(mActivity.getString(R.string.ww_room_engagement_public_love)+time2);
                        step2.setTextColor(resources.getColor(R.color.ww_white));

                        step2.setVisibility(VISIBLE);
                        postRefreshTime();
                        break;
                }
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if(handler!=null){
                handler.removeMessages(REFRESH_TIME_MESSAGE);
            }
        }

        /**
         * Creates the handler lazily and keeps at most one pending tick by removing any queued one
         * before posting, so calls from both the info callback and the handler yield one update
         * per second.
         */
        private  void postRefreshTime() {
            if(handler ==null){
                // Handler's implicit constructor binds to the looper of the thread making this
                // first call, and ticks run on that thread.
                handler =new Myhandler(this);
            }

            handler.removeMessages(REFRESH_TIME_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_TIME_MESSAGE, REFRESH_INTERVAL);
        }

        /**
         * Static, with a weak reference, so a queued tick does not keep the controller and its
         * views alive; a collected controller ends the ticks.
         */
        private static class Myhandler extends Handler{
            private WeakReference<EngagementOwnerPanelControler> mWeak;
            Myhandler(EngagementOwnerPanelControler controler){
                mWeak=new WeakReference<>(controler);
            }
            @Override
            public void handleMessage(Message msg) {
                EngagementOwnerPanelControler controler=null;
                if(mWeak!=null){
                    controler=mWeak.get();
                }
                if (controler==null){
                    return;
                }
                switch (msg.what) {
                    case REFRESH_TIME_MESSAGE:
                        // Reads fresh template info on each tick instead of the info last passed
                        // to onTemplateInfoChange.
                        Types.SRoomTemplateInfo info = SmallRoomTemplateModel.getRoomTemplateInfo();
                        if (info != null&&info.templateType ==  Types.TTemplateType.ETemplateTypeAppointment&&info.actionInfo != null) {
                            switch (info.actionInfo) {
                                // The step has ended, so the tick is not reposted and the
                                // countdown stops.
                                case EActionInfoNotStartOrEnd:
                                    removeMessages(REFRESH_TIME_MESSAGE);
                                    break;
                                case EActionInfoStart:
                                    String time = ToolAdapter.secondsFormat((int) info.remainTime);
                                    controler.step1.setText(controler.mActivity.getString(R.string.ww_room_engagement_select)+time);
                                    // Reposting keeps the countdown going while the select step
                                    // lasts.
                                    controler.postRefreshTime();
                                    break;
                                case EActionInfoPublic:
                                    String time2 = ToolAdapter.secondsFormat((int) info.remainTime);
                                    controler.step2.setText(controler.mActivity.getString(R.string.ww_room_engagement_public_love)+time2);
                                    // Same as above for the public-love step, which counts down on
                                    // step two's label.
                                    controler.postRefreshTime();
                                    break;
                            }
                        }else{
                            // Another template or missing info also stops the ticks.
                            removeMessages(REFRESH_TIME_MESSAGE);
                        }
                        break;
                }
            }
        }

}
}
