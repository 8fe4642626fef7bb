/*
 * Shows the PK mini-game list in a three-column grid. onCreate binds views, registers with
 * NotificationCenter, builds the grid, and shows any list PKModel already holds. Each resume asks
 * PKModel and OnlineModel to send their interval-based requests. A successful game-list result
 * with game mode 1 replaces the held list and rebuilds the adapter data, which adds one filler
 * cell and a footer after the games. onDestroy removes the observer and lets the adapter release
 * its resources.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.RecyclerviewItemSpace;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.pkgame.adapter.PKGameListAdapter;
import com.duowan.makefriends.pkgame.data.EmptyData;
import com.duowan.makefriends.pkgame.data.PKGameInfoData;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKGameListActivity extends MakeFriendsActivity
        implements IPKCallback.GetPKPageGameListCallback {
    /**
     * 游戏列表
     */
    @BindView(R.id.game_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.pk)
    protected ImageView pkImageView;

    @BindView(R.id.mf_title)
    protected MFTitle mfTitle;

    private PKGameListAdapter pkGameListAdapter;

    private List<Types.SPKGameInfoItem> gameInfoItemList;

    /**
     * Starts the screen from any context. Any exception from startActivity is caught, and nothing
     * further happens.
     */
    public static void navigateFrom(Context context) {
        Intent i = new Intent(context, PKGameListActivity.class);
        try {
            context.startActivity(i);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pkgame_list);
        ButterKnife.bind(this);
        // Registered as an observer here and removed again in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);
        mfTitle.setTitle("小游戏");
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The grid and adapter must exist before updateGameList runs below, since it hands data to
        // the adapter.
        initGameList();


        gameInfoItemList = PKModel.instance.getPKGameInfoItemList();
        // A cached non-empty list is shown at once. Otherwise the grid stays empty until a
        // game-list response arrives.
        if (!FP.empty(gameInfoItemList)) {
            updateGameList();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate.
        PKModel.instance.sendPKPageGameListReqByTimeInterval();
        OnlineModel.instance.sendGetGamesPlayerNumReqByTimeInterval();
        super.onResume();
    }

    private void initGameList() {
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Game cells and the empty filler cell each take one of the three columns. Any
                // other type, such as the footer, spans the whole row.
                int type = pkGameListAdapter.getItemViewType(position);
                if (type == R.layout.ww_pkgame_list_item || type == R.layout.ww_pkgame_list_item_empty) {
                    return 1;
                }
                return mLayoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        pkGameListAdapter = PKGameListAdapter.createInstance(this);
        recyclerView.setAdapter(pkGameListAdapter);
        // Spacing of 15dp is converted to pixels before it goes to the item decoration.
        int spacing = DimensionUtil.dpToPx(15, this);
        recyclerView.addItemDecoration(new RecyclerviewItemSpace(spacing, 0));
        pkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the most-played games if PKModel returns any, then reports the quick-play
                // statistics event.
                ArrayList<String> list = new ArrayList<>();
                List<String> mostPlayGamesTop3 = PKModel.instance.getMostPlayGamesTop3();
                if (mostPlayGamesTop3 != null) {
                    list.addAll(mostPlayGamesTop3);
                }
                PKStaticsHelper.reportQuickPKEvent("fast_play").report();
            }
        });
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        if (pkGameListAdapter != null) {
            pkGameListAdapter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onGetPKPageGameList(Types.TRoomResultType resultType, Types.SPKPageGameListRes gameListRes) {
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            // Only OK results for game mode 1 update this screen. Failures and other modes leave
            // the current list in place.
            if (gameListRes.gameMode == 1) {
                gameInfoItemList = gameListRes.infos;
                updateGameList();
            }
        }

    }

    private void updateGameList() {
        List<BaseAdapterData> baseAdapterDataList = new ArrayList<>();
        // With a null list, the adapter gets an empty list with no filler or footer.
        if (gameInfoItemList != null) {
            for (Types.SPKGameInfoItem gameInfoItem : gameInfoItemList) {
                baseAdapterDataList.add(new PKGameInfoData(gameInfoItem.gameId, gameInfoItem.gameUrl, gameInfoItem.gameName,
                        gameInfoItem.gameChannel, gameInfoItem.tagUrl, gameInfoItem.gameRules, gameInfoItem.bgUrl));
            }
            // The filler takes one grid column and the footer the full width, per the span lookup
            // in initGameList.
            baseAdapterDataList.add(new EmptyData(2, R.layout.ww_pkgame_list_item_empty));
            baseAdapterDataList.add(new EmptyData(1, R.layout.ww_pkgame_list_footer));
        }
        if (pkGameListAdapter != null) {
            pkGameListAdapter.setItemDatas(baseAdapterDataList);
        }
    }
}
