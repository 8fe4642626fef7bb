/*
 * Binds one RecentlyPlayData entry to a recycler row that shows an icon, a game name, a count
 * line, a rank line and an arrow. gameMode selects the variant. Mode 2 shows total plays and the
 * best weekly score, and a click opens a web rank page. Mode 1 shows wins and win points, and a
 * click opens PKGradeRankActivity. Any other mode shows the win variant with no arrow and a click
 * that does nothing. The view fields are assigned by RecentlyPlayHolder_ViewBinding.
 */
package com.duowan.makefriends.person.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.person.data.RecentlyPlayData;
import com.duowan.makefriends.pkrank.PKGradeRankActivity;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;

public class RecentlyPlayHolder extends BaseViewHolder<RecentlyPlayData> {


    /**
     * The same layout id that getContentViewId returns, available without an instance.
     */
    public static final int RECENTLY_PLAY_RESOURCE_ID = R.layout.ww_item_recently_play;
    @BindView(R.id.item_recnetly_play_img)
    ImageView img;
    @BindView(R.id.item_recnetly_play_game_name)
    TextView gameName;
    @BindView(R.id.item_recnetly_play_game_win_count)
    TextView winCount;
    @BindView(R.id.item_recnetly_play_game_rank)
    TextView winRank;

    @BindView(R.id.recently_play_arrow)
    ImageView arrowRight;

    public RecentlyPlayHolder(View itemView, BaseRecyclerAdapter mBaseRecyclerAdapter) {
        super(itemView, mBaseRecyclerAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_recently_play;
    }


    @Override
    public void updateItem(final RecentlyPlayData data, int position) {

        // A nonzero local drawable id takes priority. Otherwise the image is loaded from gameUrl.
        if (data.gameRes != 0) {
            img.setImageResource(data.gameRes);
        } else {
            Image.loadPKInviteImgSmall(data.gameUrl, img);
        }

        gameName.setText(data.gameName);

        // Mode 2 reports total games played. Every other mode reports wins.
        if(data.gameMode == 2){
            String s = CommonUtils.getString(R.string.ww_recently_play_count, data.totalCount);
            winCount.setText(s);
        }else{
            String s = CommonUtils.getString(R.string.ww_recently_play_win_count, data.winCount);
            winCount.setText(s);
        }

        // Stays empty when rank is 0 or negative, so the format strings below get an empty rank
        // part.
        String rank = "";
        if(data.rank > 0){
            rank = CommonUtils.getString(R.string.ww_recently_play_rank, data.rank);
        }

        if(data.gameMode == 2){
            // For mode 2, rank 5 passes the rank text plus an empty string. Rank 0 passes an empty
            // rank plus the no-rank text.
            String s = data.rank > 0 ? "" : CommonUtils.getString(R.string.ww_recently_play_no_rank);
            // The formatted resource string is parsed as HTML, so it may carry markup.
            winRank.setText(Html.fromHtml(CommonUtils.getString(R.string.ww_recently_play_max_score, data.maxWeekScore, rank ,s)));
        }else{
            // The city text is used only when the user is ranked and a city is present. Rank 3
            // with an empty city still falls back to the no-rank text.
            String city = data.rank > 0 && !StringUtils.isNullOrEmpty(data.city) ? CommonUtils.getString(R.string.ww_recently_play_city, data.city) :  CommonUtils.getString(R.string.ww_recently_play_no_rank);
            winRank.setText(Html.fromHtml(CommonUtils.getString(R.string.ww_recently_play_win_point, data.winPoint, rank, city)));
        }


        // The arrow appears only for modes 1 and 2, the only modes the click handler below acts
        // on.
        if(data.gameMode == 1 || data.gameMode == 2){
            arrowRight.setVisibility(View.VISIBLE);
        }else{
            arrowRight.setVisibility(View.GONE);
        }

        // The listener is set again on every bind and captures that bind's data, so a recycled row
        // always acts on its current entry.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.gameMode == 1){
                    PersonInfoStatisticHelper.start().addFunctionId("rank_ent_click").addPageId(2).end();
                    PKGradeRankActivity.navigateFrom(getContext(), data.gameId);
                }else if(data.gameMode == 2){
                    // The first two player ids are used only when at least two exist. A null list
                    // or a one-element list passes 0 and 0 instead.
                    if(data.maxWeekScorePlayer != null && data.maxWeekScorePlayer.size() > 1){
                        String url = HttpConfigUrlProvider.getCooparationRankUrl(data.gameId, data.maxWeekScorePlayer.get(0), data.maxWeekScorePlayer.get(1));
                        WebActivity.navigateFrom(getContext(), url);
                    }else{
                        String url = HttpConfigUrlProvider.getCooparationRankUrl(data.gameId, 0,0);
                        WebActivity.navigateFrom(getContext(), url);
                    }
                }
            }
        });

        // A long press shows a toast with total games, but only on snapshot builds that run
        // against a non-formal server.
        if(VersionUtils.isSnapShot() && !HttpConfigUrlProvider.mIsFormalServer){
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtil.show("总局数："+data.totalCount);
                    return true;
                }
            });
        }

    }
}
