/*
 * Builds the view for a live-replay message: a cropped snapshot with a centered play icon, a
 * replay badge at top right and a hidden loading indicator. A click with the network available
 * reports a statistics event, hands the message to MomentCore, and then either starts a replay by
 * pid or navigates by action. When the view's fragment tag is a moment list or body fragment, the
 * click swaps the play icon for the loading indicator. It also registers a listener on that
 * fragment which swaps them back once replay info arrives. Without network, a click only shows a
 * toast.
 */
package com.yy.mobile.ui.moment.msgParser.layoutSparser;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.gamelive.Utils;
import com.yy.mobile.ui.moment.momentList.MomentBodyFragment;
import com.yy.mobile.ui.moment.momentList.MomentListFragment;
import com.yy.mobile.ui.moment.msgParser.MsgLayout;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.msgParser.msg.LiveMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

public class LiveLayout extends BaseLayout implements MsgLayout<LiveMsg> {

    /**
     * Local id for the thumbnail within this RelativeLayout.
     */
    private static final int SNAPSHOT_IMG_ID = 1;

    /**
     * Read once per instance; MsgSpanManager keeps one instance in its static map.
     */
    private int width = getEntityImageLength(AppEnvironment.getInstance().getScreenWidth());
    /**
     * 4:3 ratio with integer division, so a width of 400 gives a height of 300.
     */
    private int height = width * 3 / 4;

    @Override
    public View toMsgLayout(final LiveMsg msg, final Context context, final List<Msg> msgs) {
        View msgView = null;
        if (msg instanceof LiveMsg) {
            msgView = new RelativeLayout(context);
            RelativeLayout.LayoutParams entityLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgView.setLayoutParams(entityLayoutParams);

            PressedRecycleImageView pic_right_img = new PressedRecycleImageView(context);
            RelativeLayout.LayoutParams pic_right_params = new RelativeLayout.LayoutParams(width, height);
            pic_right_params.setMargins(0, Utils.dip2px(context, 2), 0, 0);
            pic_right_img.setLayoutParams(pic_right_params);
            pic_right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pic_right_img.setId(SNAPSHOT_IMG_ID);
            ((RelativeLayout) msgView).addView(pic_right_img);
            ImageLoader.displayImage(msg.snapshot, pic_right_img, ImageOptions.getDefaultOptions(), R.drawable.icon_default_live);

            final RecycleImageView playImg = new RecycleImageView(context);
            RelativeLayout.LayoutParams playLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            playLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playImg.setLayoutParams(playLayoutParams);
            playImg.setBackgroundResource(R.drawable.moment_play);
            ((RelativeLayout) msgView).addView(playImg);

            final RecycleImageView replayView = new RecycleImageView(context);
            RelativeLayout.LayoutParams replayLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            replayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            replayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            replayView.setLayoutParams(replayLayoutParams);
            replayView.setBackgroundResource(R.drawable.moment_replay);
            ((RelativeLayout) msgView).addView(replayView);

            final RelativeLayout.LayoutParams statusParams;
            // Inflated without a parent, so the layout params of its own root are ignored and
            // statusParams below take their place.
            final RelativeLayout statusView = (RelativeLayout) LayoutInflater.from(context).inflate(com.ixnofen.R.layout.fragment_loading, null);
            statusParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            statusView.setLayoutParams(statusParams);
            // Stays hidden until a click starts waiting for replay info.
            statusView.setVisibility(View.INVISIBLE);
            ((RelativeLayout) msgView).addView(statusView);

            // Final copy of msgView, so the click listener can read the tags that MsgSpanManager
            // sets after this method returns.
            final View rootView = msgView;
            pic_right_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug(this, "Moment_LiveLayout clicked");
                    //在这里判断网络
                    if (NetworkUtils2.isNetworkAvailable(context)){
                        CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0009");
                        // Stores the clicked message on MomentCore before the replay request
                        // below.
                        CoreManager.getCore(MomentCore.class).setLiveMomentMsg(msg);
                         // The same timestamp goes to the fragment and to startReplay, so both
                         // share one value for this click.
                         long timeStamp = System.currentTimeMillis();
                        // The fragment and moment tags exist only on views added by the fragment
                        // overload of MsgSpanManager.parseMsgLayout. On other views neither branch
                        // runs and the icons stay as they are.
                        if(rootView.getTag(R.id.tag_moment_fragment) instanceof MomentListFragment){
                            ((MomentListFragment)rootView.getTag(R.id.tag_moment_fragment)).
                                    setOnGetReplayInfoListener(new MomentListFragment.OnGetReplayInfoListener() {
                                        // Called back by the fragment when replay info comes in;
                                        // it restores the play icon and hides the loading
                                        // indicator.
                                        @Override
                                        public void OnGetReplayInfoListener() {
                                            if(playImg!=null){
                                                playImg.setVisibility(View.VISIBLE);
                                            }
                                            if(statusView!=null){
                                                statusView.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    });
                            // Shows the loading indicator in place of the play icon until the
                            // listener above fires.
                            if(playImg!=null){
                                playImg.setVisibility(View.INVISIBLE);
                            }
                            if(statusView!=null){
                                statusView.setVisibility(View.VISIBLE);
                            }
                            ((MomentListFragment)rootView.getTag(R.id.tag_moment_fragment)).setTimeStamp(timeStamp);
                            ((MomentListFragment)rootView.getTag(R.id.tag_moment_fragment)).setClickedMomentInfo((MomentInfo)rootView.getTag(R.id.tag_moment_momentinfo));
                        }else if(rootView.getTag(R.id.tag_moment_fragment) instanceof MomentBodyFragment){
                            ((MomentBodyFragment) rootView.getTag(R.id.tag_moment_fragment)).setOnGetReplayInfoListener(new MomentBodyFragment.OnGetReplayInfoListener(){
                                @Override
                                public void OnGetReplayInfoListener() {
                                    if(playImg!=null){
                                        playImg.setVisibility(View.VISIBLE);
                                    }
                                    if(statusView!=null){
                                        statusView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });
                            // Enters the same waiting state as the list-fragment branch.
                            if(playImg!=null){
                                playImg.setVisibility(View.INVISIBLE);
                            }
                            if(statusView!=null){
                                statusView.setVisibility(View.VISIBLE);
                            }
                            ((MomentBodyFragment) rootView.getTag(R.id.tag_moment_fragment)).setTimeStamp(timeStamp);
                            ((MomentBodyFragment) rootView.getTag(R.id.tag_moment_fragment)).setClickedMomentInfo((MomentInfo)rootView.getTag(R.id.tag_moment_momentinfo));
                        }
                        // pid takes precedence. When it is set, only the replay starts, and the
                        // icons stay in the loading state until the fragment listener restores
                        // them.
                        if (msg.pid != null) {
                            Logger.debug(this, "Moment_LiveLayout clicked , pid : " + msg.pid);
                             CoreManager2.getCore(LiveCoreService.class).startReplay(msg.pid,Long.toString(timeStamp));
                        } else if (msg.action != null) {
                            Logger.debug(this, "Moment_LiveLayout clicked , action : " + msg.action);
                            // Requires the context to be an Activity, because it is cast here.
                            NavigationUtils.navTo((Activity) context, msg.action);
                            // No replay info is awaited on this path, so the play icon and the
                            // loading indicator are restored at once.
                            if(playImg!=null){
                                playImg.setVisibility(View.VISIBLE);
                            }
                            if(statusView!=null){
                                statusView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }else {
                        // Without network nothing else runs: no event is reported and no state
                        // changes.
                        Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        return msgView;
    }
}
