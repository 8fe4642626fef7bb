/*
 * Binds one gift in a recycler list: the icon from its URL, the price as text, and a free-count
 * badge. Taps on the icon are reported to the adapter. updateItem keeps the bound PKGiftData so
 * the click listener can pass it along with the layout position. Taps that come before the first
 * bind are ignored.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.game.R;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PKGiftHolder extends BaseViewHolder<PKGiftHolder.PKGiftData> {
    public static final int TYPE = R.layout.game_item_pkgame_gift;
    ImageView mWwPkgameGiftIcon;
    TextView mPKGameGiftName;
    TextView tvFreeGiftCount;
    private PKGiftData mPKGiftData;

    public PKGiftHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        mWwPkgameGiftIcon = (ImageView) itemView.findViewById(R.id.ww_pkgame_gift_icon);
        mPKGameGiftName = (TextView) itemView.findViewById(R.id.ww_pkgame_gift_name);
        tvFreeGiftCount = (TextView) itemView.findViewById(R.id.tv_free_gift_count);
        mWwPkgameGiftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPKGiftData == null) return;
                onHolderClicked(getLayoutPosition(), mPKGiftData);
            }
        });
    }

    @Override
    public void updateItem(PKGiftData data, int position) {
        // Null data returns early, so the earlier item stays shown and clickable.
        if (data == null) return;
        mPKGiftData = data;
        Images.with(getContext()).load(data.iconUrl).into(mWwPkgameGiftIcon);
        // Concatenation turns the price into a string; setText with a bare int would be read as a
        // string resource id. This view gets the price, not the name field.
        mPKGameGiftName.setText(data.price + "");
        // The badge shows only when the count is above zero. Its text is still set when hidden,
        // for example to 0.
        tvFreeGiftCount.setVisibility(data.freeCount > 0 ? View.VISIBLE : View.GONE);
        tvFreeGiftCount.setText(String.valueOf(data.freeCount));
    }

    @Override
    public int getItemViewId() {
        return TYPE;
    }

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class PKGiftData implements BaseAdapterData {
        public long giftId;
        public int price;
        public String name;
        public String iconUrl;


        public int freeCount;
        public int maxRemainCnt;
        public int buyTimeLimit;

        @Override
        public int getItemViewId() {
            return TYPE;
        }


    }
}
