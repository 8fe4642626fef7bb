/*
 * Draws one opened board row: a result image chosen by resultType and a horizontal nested list of
 * BoardNum items. initViews builds the inner adapter once for each holder, registers
 * BoardNumHolder on it and attaches it with a horizontal layout manager. updateItem then swaps the
 * image and hands the row's numbers to that inner adapter, so rows reuse one adapter per holder
 * instead of creating one per bind.
 */
package com.duowan.makefriends.guard.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.FP;

public class BoardOpenNumHolder extends BaseViewHolder<BoardOpened> {

    @BindView(R.id.board_result)
    ImageView boardResult;
    @BindView(R.id.board_open_result_recycler_view)
    RecyclerView boardOpenResultRecyclerView;
    /**
     * Inner adapter for the number list, separate from the outer adapter that the constructor
     * passes to the base class.
     */
    BaseRecyclerAdapter adapter;

    public BoardOpenNumHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new BaseRecyclerAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        boardOpenResultRecyclerView.setLayoutManager(layoutManager);
        adapter.registerHolder(BoardNumHolder.class, R.layout.ww_guard_board_num_item);
        boardOpenResultRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_guard_board_opened_item;
    }

    @Override
    public void updateItem(BoardOpened data, int position) {
        if (data == null) {
            return;
        }
        // 3 picks the werewolf image, 2 the good image, and any other value the default image.
        if (data.resultType == 3) {
            boardResult.setImageResource(R.drawable.ww_guard_board_werewolf);
        } else if (data.resultType == 2) {
            boardResult.setImageResource(R.drawable.ww_guard_board_good);
        } else {
            boardResult.setImageResource(R.drawable.ww_guard_board_default);
        }
        // When the list is empty, the inner adapter keeps whatever data it already holds from an
        // earlier bind.
        if (!FP.empty(data.boardNums)) {
            if (adapter != null) {
                adapter.setData(data.boardNums);
            }
        }
    }
}
