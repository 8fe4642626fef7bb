/*
 * Builds the view for a video entry in a moment: a snapshot image in a 4:3 box, a centered play
 * icon and a top-right video badge, stacked in a RelativeLayout. Tapping the snapshot scans the
 * sibling messages passed in for action messages and pulls a numeric resource id from each action
 * URI's path. When the network is available it then passes the video URL, that id and the snapshot
 * to toMomentVideoPlayActivity; otherwise it shows a short toast. The width and height fields are
 * computed once per instance and shared by every view it builds.
 */
package com.yy.mobile.ui.moment.msgParser.layoutSparser;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.gamelive.Utils;
import com.yy.mobile.ui.moment.msgParser.MsgLayout;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.moment.msgParser.msg.ActionMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.VideoMsg;

import java.util.List;

public class VideoLayout extends BaseLayout implements MsgLayout<VideoMsg> {
    public static final String MOMENT_VIDEO_URL = "moment_video_url";
    public static final String MOMENT_VIDEO_RESID = "moment_video_resid";

    /**
     * Computed once when the instance is created, from the application context rather than the
     * context later passed to toMsgLayout, so every view from this instance gets the same size.
     */
    private int width = getEntityImageLength(AppEnvironment.getInstance().getAppContext());
    /**
     * Integer math keeps a 4:3 box and truncates the result: width 400 gives 300, and width 333
     * gives 999 / 4 = 249.
     */
    private int height = width * 3 / 4;

    @Override
    public View toMsgLayout(final VideoMsg msg, final Context context, List<Msg> msgs) {
        RelativeLayout vFrameLayout;
        // The parameter is already typed VideoMsg, so this test fails only for null, and then the
        // method returns null instead of a view.
        if (msg instanceof VideoMsg) {
            vFrameLayout = new RelativeLayout(context);
            vFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            PressedRecycleImageView vImage = new PressedRecycleImageView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                    (width, height);
            lp.setMargins(0, Utils.dip2px(context, 2), 0, 0);
            vImage.setLayoutParams(lp);
            vImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(msg.snapshot, vImage, ImageOptions.defaultOptions(), R.drawable.icon_default_live);
            // Children are added in order and RelativeLayout draws later children on top, so the
            // play icon and badge appear over the snapshot.
            vFrameLayout.addView(vImage);

            RecycleImageView vPlay = new RecycleImageView(context);
            RelativeLayout.LayoutParams vPlayLp = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vPlayLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            vPlay.setLayoutParams(vPlayLp);
            vPlay.setBackgroundResource(R.drawable.moment_play);
            vFrameLayout.addView(vPlay);

            RecycleImageView vTypeIndicator = new RecycleImageView(context);
            RelativeLayout.LayoutParams vTypeIndicatorLp = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vTypeIndicatorLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            vTypeIndicatorLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vTypeIndicator.setLayoutParams(vTypeIndicatorLp);
            vTypeIndicator.setBackgroundResource(R.drawable.moment_video);
            vFrameLayout.addView(vTypeIndicator);

            // Only the snapshot image gets the listener; msg and msgs are captured when the view
            // is built, and the resource id is resolved from that list on each tap.
            vImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays 0 when msgs is null or when no action message yields a usable path
                    // segment.
                    long resid = 0;
                    if (msgs != null) {
                        String detail = null;
                        // Every action message is examined and each successful parse overwrites
                        // resid, so the last matching message wins.
                        for (Msg tMsg : msgs) {
                            if ("action".equals(tMsg.getType())) {
                                detail = ((ActionMsg) tMsg).action;
                                if (detail != null) {
                                    // Detail links carry the resource id in the second path segment, others in the third
                                    List<String> data = Uri.parse(detail.trim()).getPathSegments();
                                    if (!data.isEmpty()) {
                                        // A path of /Detail/123 gives segments [Detail, 123] and
                                        // index 1, so resid 123; /a/b/456 gives index 2, so 456;
                                        // /a/b has only two segments, so resid is left unchanged.
                                        int index = "Detail".equals(data.get(0)) ? 1 : 2;
                                        if (index < data.size()) {
                                            resid = StringUtils2.safeParseLong(data.get(index));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Logger.info(this, "Moment_VideoLayout clicked , videoUrl is : " + msg.videoUrl + " resid=" + resid);
                    // Checked on each tap rather than when the view is built; when offline only
                    // the toast is shown.
                    if (NetworkUtils2.isNetworkAvailable(context)) {
                        toMomentVideoPlayActivity(msg.videoUrl, resid, context, msg.snapshot);
                    } else {
                       Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            vFrameLayout = null;
        }

        return vFrameLayout;
    }

    private void toMomentVideoPlayActivity(String videoUrl, long resid, Context context, String snapshot) {
    }
}
