/*
 * A recycler item showing one seat label that lets the user pick the target seat for a gift. A tap
 * stores the seat index in the shared send-gift model, broadcasts ISelectedSeatChanged and calls
 * notifyData. Unlike the gift holders, a seat holder registers no observer, so a row updates its
 * highlight only when updateItem binds it again and compares its index with the model's selection.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.gift.DontProguardClass;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

@DontProguardClass
public class SeatNumberHolder extends BaseViewHolder<SeatNumberHolder.SeatData> {

    public final static int TYPE = R.layout.ww_item_seat_number;
    @BindView(R.id.ww_item_number_tv)
    TextView mWwItemNumberTv;
    private SeatData mSeatData;
    /**
     * Resolved once per holder, when the holder is constructed.
     */
    private WWSendGiftModel mWerewolfGiftModel = VLModelManager.getModel(WWSendGiftModel.class);

    public SeatNumberHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);

    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_seat_number;
    }

    @Override
    public void updateItem(final SeatData data, int position) {
        mWwItemNumberTv.setText(data.seatNumber);
        mSeatData = data;
        mWwItemNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the already selected seat does nothing, so no broadcast or refresh
                // follows.
                if(mWerewolfGiftModel.getSelectedSeatIndex() != data.seatIndex) {
                    mWerewolfGiftModel.setSelectedSeatIndex(data.seatIndex);
                    NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.ISelectedSeatChanged.class).onSelectedSeatChanged(data.seatIndex);
                    notifyData();
                }
            }
        });

        boolean isSel = data.seatIndex == mWerewolfGiftModel.getSelectedSeatIndex();
        // The selected seat gets yellow text and the seat background; other seats get grey text,
        // and resource 0 removes any background left from an earlier binding.
        mWwItemNumberTv.setTextColor(isSel ? Color.parseColor("#fdda35") : Color.parseColor("#c9c9c9"));
        mWwItemNumberTv.setBackgroundResource(isSel ? R.drawable.ww_item_seat_bg : 0);

    }

    public static class SeatData implements BaseAdapterData {

        /**
         * A zero-based index, as stored in the model's selected seat.
         */
        int seatIndex;
        String seatNumber;

        public SeatData(int seatIndex) {
            this.seatIndex = seatIndex;
            // The label is one-based: index 0 shows "1号" and index 5 shows "6号".
            this.seatNumber = String.valueOf(seatIndex + 1) + "号";
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }
    }
}
