package com.garvato.core.shenqu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvato.core.CoreApi;

/**
 * The short-video (shenqu) plugin's service as the host's screens use it. It is looked up in the core
 * registry and may be absent: every caller then hides the section or drops the request.
 * Results of the queries arrive through the shenqu client callbacks.
 */
public interface ShareService extends CoreApi {

    /** Puts the plugin's list of the anchor's shenqu videos into container (anchor profile page). */
    void addAnchorShenquView(FragmentManager fragmentManager, LinearLayout container, long anchorId);

    /** Puts the plugin's list of the anchor's short videos into container (anchor profile page). */
    void addAnchorShortVideoView(FragmentManager fragmentManager, LinearLayout container, long anchorId);

    /** One page (pageNo from 1) of the short videos userId published. */
    void queryUserVideoList(long userId, int pageNo, int pageSize);

    /** One page of the songs uid marked as favourite. */
    void queryFavorSongList(long uid, int pageNo, int pageSize);

    /** One page of the current user's followers (the at-chooser of the video player). */
    void queryFollowerList(int pageNo, int pageSize);

    /** Shares song; on success the plugin updates shareCountView and notifies adapter. */
    void share(Context context, ShenquDetailMarshall song, TextView shareCountView, BaseAdapter adapter);

    /** Asks for the anchor composition (cover) of channel sid at the given size. */
    void reqQueryAnchorComposition(long sid, int width, int height, String channelEncClientSign);

    /** The shenqu id of the song video being shown. */
    long getResId();

    /** Opens the camera of the plugin (record a video). */
    void requestCamera();

    /** Sends the page's json request on to the plugin's server. */
    void sendToServer(String jsonParams);

    /** Opens url in the plugin's web view under title. */
    void openWebView(String title, String url);

    /** Shows the share panel of a guess-word game result. */
    void showGuessWordShare(FragmentManager fragmentManager, String address, String answer, String rightCount,
                            String ranking, String defeatRate);

    /** Shows the share panel of a basketball game result (type, result json). */
    void showBasketballShare(FragmentManager fragmentManager, int type, String json);
}
