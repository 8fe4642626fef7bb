/*
 * Writes a BoardNum into its text view, showing "?" for an unknown number and the number plus one
 * otherwise.
 */
package com.duowan.makefriends.guard.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;

public class BoardNumHolder extends BaseViewHolder<BoardNum> {

    @BindView(R.id.tv_board_num)
    TextView tvBoardNum;

    public BoardNumHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_guard_board_num_item;
    }

    @Override
    public void updateItem(BoardNum data, int position) {
        if (data == null) {
            return;
        }
        // Any value of -1 or below counts as unknown; a stored 0 displays as "1" and a stored 4 as
        // "5", so num is zero-based.
        if (data.num <= -1) {
            tvBoardNum.setText("?");
        } else {
            tvBoardNum.setText(String.valueOf(data.num + 1));
        }
    }
}
