/*
 * A LinearLayout that inflates its own card layout and implements the small-video view. The
 * setters pass the cover URL to ImageLoader, the title and count to text views, and the background
 * to the layout itself. Clicking the card reports a statistics event and starts an action through
 * Small, passing the presenter's uid and gender as extras.
 */
package com.duowan.makefriends.person.info.smallvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.android.small.Small;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.StatisticsManager;

public class SmallVideoView extends LinearLayout implements ISmallVideo.IView{
    private RecycleImageView mCoverView;
    private TextView mTitleView;
    private TextView mCountView;
    private ISmallVideo.IPresenter mPresenter;

    public SmallVideoView(Context context) {
        super(context);
        init(context);
    }

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this method, so the card is built the same way whether it is
     * created in code or from XML.
     */
    private void init(Context context) {
        inflate(context, R.layout.ww_small_video_view, this);

        mCoverView = (RecycleImageView) findViewById(R.id.iv_cover);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mCountView = (TextView) findViewById(R.id.tv_count);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getReporter().personalPageClickSmallVideos();
                Intent intent = new Intent("SHENQU_ACTION_OTHER_SHORT_VIDEO");
                intent.putExtra("KEY","ToActivityOtherVideo");
                // mPresenter must already be set, which SmallVideoPresenter's constructor does
                // through setPresenter. The gender extra is the int from getGender, and it is 0 if
                // setGender was never called.
                intent.putExtra("uid", mPresenter.getUid());
                intent.putExtra("gender", mPresenter.getGender());
                // This cast succeeds only when the view's context is an Activity.
                Small.startAction(intent, (Activity) v.getContext());
            }
        });
    }


    @Override
    public void setPresenter(@NonNull ISmallVideo.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setSmallVideoCover(String imageUrl) {
        ImageLoader.getInstance().displayImage(imageUrl, mCoverView);
    }

    @Override
    public void setSmallVideoTitle(int titleRes) {
        mTitleView.setText(titleRes);
    }

    @Override
    public void setBackground(int bgRes) {
        setBackgroundResource(bgRes);
    }

    @Override
    public void setSmallVideoCount(int count) {
        // The count is the single argument to the ww_small_video_count_format string; for example,
        // 5 is substituted into that format.
        mCountView.setText(getResources().getString(
                R.string.ww_small_video_count_format, count));
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
