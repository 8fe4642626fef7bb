/*
 * A recycler item for one gift that shows the gift's icon, name, price, free count and, when
 * selected, its popularity gain. A tap on an item stores that gift as selected in the shared
 * send-gift model and broadcasts ISelectedGiftChanged. Every holder registered as an observer,
 * including the one tapped, then recomputes its own highlight from the model. Holders register in
 * the constructor and unregister only when onHolderDetached receives the type this class handles.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.gift.DontProguardClass;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

@DontProguardClass
public class GiftHolder extends BaseViewHolder<GiftHolder.GameGiftData> implements IWWGiftCallback.ISelectedGiftChanged, HolderDetached {

    public final static int TYPE = R.layout.ww_item_game_gift;
    @BindView(R.id.ww_gift_select_bg)
    ImageView mWwGiftSelectBg;
    @BindView(R.id.ww_game_gift_icon)
    ImageView mWwGameGiftIcon;
    @BindView(R.id.ww_game_gift_name)
    TextView mWwGameGiftName;
    @BindView(R.id.ww_game_gift_price_coin)
    TextView mWwGameGiftPriceCoin;
    @BindView(R.id.ww_game_gift_price_diamond)
    TextView mWwGameGiftPriceDiamond;
    @BindView(R.id.ww_gift_charm_gain)
    TextView mWwGiftCharmGain;
    @BindView(R.id.tv_free_gift_count)
    TextView mFreeGiftCount;
    /**
     * The last bound item; it stays null until updateItem gets non-null data, and the selection
     * view ignores updates until then.
     */
    protected GameGiftData mGameGiftData;
    protected WWSendGiftModel mWerewolfGiftModel;

    private View mRootView;

    public GiftHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);
        NotificationCenter.INSTANCE.addObserver(this);
        mRootView = itemView;
        mWerewolfGiftModel = VLModelManager.getModel(WWSendGiftModel.class);
    }

    @Override
    public void updateItem(final GameGiftData data, int position) {
        if (data != null) {
            mGameGiftData = data;
            updateSelectView(data.giftId == mWerewolfGiftModel.getSelectedGiftId(), data.gain);
            // The listener is replaced on every bind, so it always refers to the data currently
            // shown.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected gift neither writes the model nor broadcasts.
                    if (mWerewolfGiftModel.getSelectedGiftId() != data.giftId) {
                        mWerewolfGiftModel.setSelectedGiftData(data);
                        NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.ISelectedGiftChanged.class).onSelectedGiftChanged(data.giftId);
                    }
                }
            });
            Image.loadWWGift(data.iconUrl, mWwGameGiftIcon);
            mWwGameGiftName.setText(data.name);
            // Exactly one price label is visible: coin payment shows the price followed by the
            // coin unit, and otherwise the diamond label shows the bare number.
            mWwGameGiftPriceDiamond.setVisibility(data.useCoinPay ? View.GONE : View.VISIBLE);
            mWwGameGiftPriceCoin.setVisibility(data.useCoinPay ? View.VISIBLE : View.GONE);
            if (data.useCoinPay) {
                mWwGameGiftPriceCoin.setText(data.price + "开心币");
            } else {
                mWwGameGiftPriceDiamond.setText(data.price + "");
            }

            // A free count of 0 or less hides the badge; its text is still set.
            mFreeGiftCount.setVisibility(data.freeGiftCount <= 0 ? View.GONE : View.VISIBLE);
            mFreeGiftCount.setText(String.valueOf(data.freeGiftCount));
        }
    }

    /**
     * The gain argument chooses the branch, while the text reads gain from the stored data; every
     * caller here passes that same stored value.
     */
    protected void updateSelectView(boolean isSelected, int gain) {
        if (mGameGiftData != null) {
            mWwGiftSelectBg.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            if (!isSelected) {
                mWwGiftCharmGain.setVisibility(View.GONE);
            } else {
                mWwGiftCharmGain.setVisibility(View.VISIBLE);
            }
            // A gain of 0 hides the gain label even when the item is selected, overriding the
            // visibility set just above.
            if (gain == 0) {
                mWwGiftCharmGain.setVisibility(View.GONE);
                mWwGiftSelectBg.setBackgroundResource(R.drawable.ww_charm_normal_bg);
            } else if (gain > 0) {
                mWwGiftCharmGain.setTextColor(Color.parseColor("#ffc400"));
                mWwGiftCharmGain.setText("人气+" + mGameGiftData.gain);
                mWwGiftSelectBg.setBackgroundResource(R.drawable.ww_charm_increase_bg);
            } else {
                mWwGiftCharmGain.setTextColor(Color.parseColor("#00b7ee"));
                // No sign is added here because the number is negative, so a gain of -3 reads
                // "人气-3" against a gain of 5 reading "人气+5".
                mWwGiftCharmGain.setText("人气" + mGameGiftData.gain);
                mWwGiftSelectBg.setBackgroundResource(R.drawable.ww_charm_decrease_bg);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_game_gift;
    }

    @Override
    public void onSelectedGiftChanged(long giftId) {
        if (mGameGiftData != null) {
            updateSelectView(mGameGiftData.giftId == mWerewolfGiftModel.getSelectedGiftId(), mGameGiftData.gain);
        }
    }

    @Override
    public void onHolderDetached(int giftType) {
        // Only type 2 unregisters; PersonGiftHolder overrides this method to respond to type 1
        // instead.
        if (giftType == 2) {
            NotificationCenter.INSTANCE.removeObserver(this);
        }
    }

    public static class GameGiftData implements BaseAdapterData {
        public String iconUrl;
        public long giftId;
        public String name;
        public boolean useCoinPay;
        public int price;
        public int freeGiftCount;
        public int gain;
        public boolean unPurchasable;

        @Override
        public int getItemViewType() {
            // The layout id doubles as the view type, so the data item and the holder type match
            // through TYPE.
            return GiftHolder.TYPE;
        }
    }

}
