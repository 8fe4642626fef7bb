/*
 * Plays SVGA animations one at a time in a full-screen FrameLayout laid over the given container,
 * each with a text label built from a sender name. addSvga parses on the room IO thread and posts
 * the ready player to the view thread. add queues the player only while the activity is started or
 * resumed, and startPlay attaches the next queued player when none is playing. onFinished is
 * registered as each player's callback: it removes the finished view, hides the overlay and calls
 * startPlay again. Control therefore passes between add, startPlay and onFinished through the
 * queue and the isPlaying flag.
 */
package com.duowan.makefriends.svgaPlayer;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLActivity;

import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

public class SvgaPlayerUtil implements SVGAPlayerCallback {

    FrameLayout frameLayout;
    VLActivity activity;
    SVGAParser parser;
    LinkedBlockingQueue<SVGAPlayer> players = new LinkedBlockingQueue<>();
    /**
     * Ensures that at most one player is attached at a time; onFinished and stopSvga clear it.
     */
    volatile boolean isPlaying = false;
    SVGAPlayer currentPlayer;


    public SvgaPlayerUtil(ViewGroup viewGroup, VLActivity activity) {
        frameLayout = new FrameLayout(activity);
        viewGroup.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setVisibility(View.GONE);
        // Consumes every touch while the overlay is visible, so views underneath cannot be tapped
        // during playback.
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        parser = new SVGAParser(MakeFriendsApplication.getApplication());
        this.activity = activity;
    }


    public void addSvga(final String resUrl, final String sender) {
        RoomModel.instance().postIoThread(new Runnable() {
            @Override
            public void run() {
                final SVGAPlayer player = new SVGAPlayer(activity);
                player.setBackgroundColor(Color.TRANSPARENT);
                // Plays once; onFinished then advances the queue.
                player.loops = 1;
                player.clearsAfterStop = true;
                try {
                    URL url = new URL(resUrl);
                    player.setVideoItem(parser.parse(url));
                    player.setDynamicText(activity.getString(R.string.ww_room_troublemaker_tip, getText(sender, 6)), getTextPaint(), getTextKey());
                    player.setCallback(SvgaPlayerUtil.this);
                    // View changes must happen on the UI thread, so the ready player is posted
                    // instead of being added here.
                    frameLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            add(player);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    private void add(SVGAPlayer player) {
        // Players that arrive while the activity is neither started nor resumed are discarded, not
        // deferred.
        if (activity.getActivityState() == VLActivity.ActivityState.ActivityStarted || activity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            player.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            players.add(player);
            startPlay();
        }
    }

    private void startPlay() {
        if (!isPlaying) {
            SVGAPlayer player = players.poll();
            if (player != null) {
                frameLayout.setVisibility(View.VISIBLE);
                isPlaying = true;
                currentPlayer = player;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // getTopMargin needs the parsed video size, so videoItem must be set before a
                // player is queued.
                lp.setMargins(0, getTopMargin(currentPlayer.videoItem.videoSize), 0, 0);
                frameLayout.addView(currentPlayer, lp);
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                player.startAnimation();
            }
        }
    }

    @Override
    public void onFinished(final SVGAPlayer svgaPlayer) {
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                // Only a player that is still attached resets isPlaying and advances the queue; a
                // callback for a detached player is ignored.
                if (svgaPlayer != null) {
                    ViewGroup parent = (ViewGroup) svgaPlayer.getParent();
                    if (parent != null) {
                        parent.removeView(svgaPlayer);
                        frameLayout.setVisibility(View.GONE);
                        isPlaying = false;
                        startPlay();
                    }
                }
            }
        });
    }

    public void stopSvga() {
        isPlaying = false;
        if (currentPlayer != null) {
            currentPlayer.stopAnimation();
        }
        frameLayout.setVisibility(View.GONE);
        // Drops every queued player; the current one is stopped but not removed from the overlay.
        players.clear();
    }


    private TextPaint getTextPaint() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(12);
        paint.setFakeBoldText(true);
        paint.setARGB(0xff, 0xff, 0xcc, 0x53);
        paint.setAntiAlias(true);
        paint.setShadowLayer(1, 0, 1, Integer.MIN_VALUE);
        return paint;
    }

    private String getTextKey() {
        return "FL_11_png";
    }

    private String getText(String name, int length) {
        // Truncates to length characters plus an ellipsis, so "abcdefgh" with 6 gives "abcdef…";
        // names of six or fewer characters pass through unchanged.
        if (name.length() > length) {
            return name.substring(0, length) + "…";
        }
        return name;
    }


    private int getTopMargin(SVGARect sizeRect) {
        int width = DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication());
        int height = DimensionUtil.getScreenHeight(MakeFriendsApplication.getApplication()) - DimensionUtil.getStatusBarHeight();
        // Scales the video to the screen width and centres it vertically below the status bar: a
        // 750x750 video on a 1080x1920 screen with a 60 px bar gives frameHeight 1080 and a margin
        // of (1860-1080)/2 = 390, while a video at least as tall as the space gets 0.
        int frameHeight = (int) (sizeRect.height * width / sizeRect.width);
        if (frameHeight < height) {
            return (height - frameHeight) / 2;
        } else {
            return 0;
        }
    }
}
