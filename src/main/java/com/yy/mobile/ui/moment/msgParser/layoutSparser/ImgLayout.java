/*
 * Builds the view for an image message: a fixed-size cropped thumbnail of the first image, with a
 * count badge pinned to its top right corner. A click on the thumbnail opens the image preview
 * screen with the whole image list. Returns null for an empty image list or a null first image,
 * and the layout loop in MsgSpanManager skips a null view.
 */
package com.yy.mobile.ui.moment.msgParser.layoutSparser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.gamelive.Utils;
import com.yy.mobile.ui.moment.momentList.MomentListImagePreviewActivity;
import com.yy.mobile.ui.moment.msgParser.MsgLayout;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.moment.msgParser.msg.ImgInfo;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

public class ImgLayout extends BaseLayout implements MsgLayout<ImgMsg> {

    /**
     * Local id used so the badge can align its right edge to the thumbnail; ids only need to be
     * unique within this RelativeLayout.
     */
    private static final int SNAPSHOT_IMG_ID = 1;

    /**
     * Computed when the instance is created. The instance lives in MsgSpanManager's static map, so
     * the screen width is read once at that point.
     */
    private int width = getEntityImageLength(AppEnvironment.getInstance().getScreenWidth());
    /**
     * Integer 4:3 ratio, so a width of 400 gives a height of 300.
     */
    private int height = width * 3 / 4;

    @Override
    public View toMsgLayout(final ImgMsg msg, final Context context, final List<Msg> msgs) {
        View msgView = null;
        if (msg instanceof ImgMsg) {
            if (msg == null || msg.images.size() == 0) return msgView;
            final ImgInfo img = msg.images.get(0);
            if (img == null) return msgView;
            msgView = new RelativeLayout(context);
            RelativeLayout.LayoutParams entityLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgView.setLayoutParams(entityLayoutParams);

            PressedRecycleImageView pic_right_img = new PressedRecycleImageView(context);

            pic_right_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), MomentListImagePreviewActivity.class);
                    intent.putParcelableArrayListExtra("params_preview_photos", msg.images);
                    // The clicked image is element 0, so the preview opens at the first index that
                    // equals it.
                    intent.putExtra("params_preview_position", msg.images.indexOf(img));
                    context.startActivity(intent);
                    // Reports a statistics event for the preview click once the activity start has
                    // been requested.
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0011");
                }
            });

            RelativeLayout.LayoutParams pic_right_params = new RelativeLayout.LayoutParams(width, height);
            pic_right_params.setMargins(0, Utils.dip2px(context, 2), 0, 0);
            pic_right_img.setLayoutParams(pic_right_params);
            pic_right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pic_right_img.setId(SNAPSHOT_IMG_ID);
            // Only the first image is shown; the badge below reports the total count.
            ImageLoader.displayImage(pic_right_img, msg.images.get(0).url, R.drawable.icon_default_live);
            ((RelativeLayout) msgView).addView(pic_right_img);

            //加入pics的图片数量显示
            try{
                // Badge building is wrapped so that any failure is logged and the thumbnail view
                // is still returned.
                TextView picNumText = new TextView(context);
                // Shows the total image count followed by a unit suffix, so three images show 3
                // and the suffix.
                picNumText.setText(msg.images.size()+"张");
                picNumText.setTextColor(context.getResources().getColor(R.color.color_white));
                picNumText.setTextSize(12);
                picNumText.setPadding(Utils.dip2px(context, 20), 0, 0, 0);
                picNumText.setEllipsize(TextUtils.TruncateAt.END);
                picNumText.setGravity(Gravity.CENTER);

                picNumText.setBackgroundResource(R.drawable.moment_more_pics_bg);
                RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Pinned to the top of the container and to the right edge of the thumbnail, so
                // the badge sits in its top right corner.
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                localLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, SNAPSHOT_IMG_ID);
                picNumText.setLayoutParams(localLayoutParams);
                ((RelativeLayout) msgView).addView(picNumText);
            }catch(Throwable thr){
                Logger.error(this, thr);
            }

        }
        return msgView;
    }
}
