/*
 * Builds the view for a live broadcast message: a cropped snapshot at a 1:0.91 ratio with a
 * go-to-live icon inset at its top right. A click with the network available reports a statistics
 * event carrying the moment's uid. It then passes a timestamp and the clicked moment to the tagged
 * fragment. When the message has an action, it joins a channel and navigates by that action
 * through the fragment's activity. Without network, a click only shows a toast.
 */
package com.yy.mobile.ui.moment.msgParser.layoutSparser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.gamelive.Utils;
import com.yy.mobile.ui.moment.momentList.MomentBodyFragment;
import com.yy.mobile.ui.moment.momentList.MomentListFragment;
import com.yy.mobile.ui.moment.msgParser.MsgLayout;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.CoreManager3;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.msgParser.msg.LivingMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.slipchannel.SlipChannelCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

public class LivingLayout extends BaseLayout implements MsgLayout<LivingMsg>{

    /**
     * Local id that the icon's ALIGN_RIGHT rule refers to.
     */
    private static final int SNAPSHOT_IMG_ID = 1;

    /**
     * Read once per instance; the instance lives in MsgSpanManager's static map.
     */
    private int width = getEntityImageLength(AppEnvironment.getInstance().getScreenWidth());
    //直播态的图片1:0.91的比例
    private int height = (int)(width * 0.91f);

    @Override
    public View toMsgLayout(final LivingMsg msg, final Context context, final List<Msg> msgs) {
        View msgView = null;
        if(msg instanceof LivingMsg){
            msgView = new RelativeLayout(context);
            RelativeLayout.LayoutParams entityLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgView.setLayoutParams(entityLayoutParams);

            PressedRecycleImageView pic_right_img = new PressedRecycleImageView(context);
            RelativeLayout.LayoutParams pic_right_params = new RelativeLayout.LayoutParams(width, height);
            pic_right_img.setLayoutParams(pic_right_params);
            pic_right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pic_right_img.setId(SNAPSHOT_IMG_ID);
            ImageLoader.displayImage(msg.snapshot, pic_right_img, ImageOptions.getDefaultOptions(), R.drawable.icon_default_live);
            ((RelativeLayout) msgView).addView(pic_right_img);

            RecycleImageView playImg = new RecycleImageView(context);
            RelativeLayout.LayoutParams playLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            playLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Aligned to the thumbnail's right edge and inset by 12dp from the top and the right.
            playLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,SNAPSHOT_IMG_ID);
            playLayoutParams.setMargins(0,Utils.dip2px(context, 12),Utils.dip2px(context, 12),0);
            playImg.setLayoutParams(playLayoutParams);
            playImg.setBackgroundResource(R.drawable.goto_live);
            ((RelativeLayout) msgView).addView(playImg);

            // Final copy of msgView, so the listener can read the tags that MsgSpanManager sets
            // after this method returns.
            final View rootView = msgView;
            pic_right_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //在这里判断网络
                    if (NetworkUtils2.isNetworkAvailable(context)){
                        Property property = new Property();
                        // Requires the moment tag, which only the fragment overload of
                        // MsgSpanManager.parseMsgLayout sets; the moment's uid goes into the event
                        // as key1.
                        MomentInfo m = ((MomentInfo)rootView.getTag(R.id.tag_moment_momentinfo));
                        property.putString("key1",String.valueOf(m.uid));
                        CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0015",property);
                        // Passed with the clicked moment to whichever of the two fragment types is
                        // tagged. Unlike the live layout, this layout shows no loading state.
                        long timeStamp=System.currentTimeMillis();
                        if(rootView.getTag(R.id.tag_moment_fragment) instanceof MomentListFragment){
                            ((MomentListFragment)rootView.getTag(R.id.tag_moment_fragment)).setTimeStamp(timeStamp);
                            ((MomentListFragment)rootView.getTag(R.id.tag_moment_fragment)).setClickedMomentInfo((MomentInfo)rootView.getTag(R.id.tag_moment_momentinfo));
                        }else if(rootView.getTag(R.id.tag_moment_fragment) instanceof MomentBodyFragment){
                            ((MomentBodyFragment)rootView.getTag(R.id.tag_moment_fragment)).setTimeStamp(timeStamp);
                            ((MomentBodyFragment)rootView.getTag(R.id.tag_moment_fragment)).setClickedMomentInfo((MomentInfo)rootView.getTag(R.id.tag_moment_momentinfo));
                        }
                        // Without an action, the click ends after the event and the fragment
                        // updates.
                        if (msg.action != null) {
                            CoreManager3.getCore(SlipChannelCore.class).joinChannel(1, new SlipChannelInfo());
                            // Needs the fragment tag to be a BaseFragment, because its activity is
                            // the navigation source.
                            NavigationUtils.navTo(((BaseFragment)rootView.getTag(R.id.tag_moment_fragment)).getActivity(), msg.action);
                        }
                    }else {
                        Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        return msgView;
    }
}
