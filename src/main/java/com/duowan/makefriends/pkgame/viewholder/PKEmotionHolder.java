/*
 * Binds one selectable emotion in a recycler list. It shows the emotion's icon frame, scaled to
 * the emotion's aspect ratio, and reports taps to the adapter. updateItem stores the bound data
 * and the click listener reads it, so taps that come before the first bind are ignored.
 * PKEmotionData carries the config and returns the same layout id as the holder, so the adapter
 * can pair them.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.view.View;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.game.EmotionUtil;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.common.ui.widget.BdImageView;
import com.duowan.makefriends.emotion.IEmotion;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.R;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PKEmotionHolder extends BaseViewHolder<PKEmotionHolder.PKEmotionData> {
    /**
     * The layout id also serves as the view type. Both the holder and its data return it.
     */
    public static final int TYPE = R.layout.game_item_pkgame_emotion;
    BdImageView mWwPkgameEmotionIcon;
    private PKEmotionData mPKEmotionData;

    public PKEmotionHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        mWwPkgameEmotionIcon = (BdImageView) itemView.findViewById(R.id.ww_pkgame_emotion_icon);
        mWwPkgameEmotionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPKEmotionData == null) return;
                // getLayoutPosition gives the position as currently laid out. It can differ from
                // the adapter position while updates are pending.
                onHolderClicked(getLayoutPosition(), mPKEmotionData);
            }
        });

    }

    @Override
    public void updateItem(PKEmotionData data, int position) {
        // Null data returns early and keeps the earlier data and image, so a tap still reports the
        // earlier item.
        if (data == null) return;
        mPKEmotionData = data;
        // With no config, the data is still stored, but the icon and its scale stay as they were.
        if (data.sRoomEmotionConfig != null) {
            float ratio = Transfer.getProvider(IEmotion.class).getEmotionAspectRatio(data.sRoomEmotionConfig);

            // A ratio of zero or less, for example 0, resets the scale to 1.0.
            if (ratio > 0) {
                mWwPkgameEmotionIcon.setScale(ratio);
            } else {
                mWwPkgameEmotionIcon.setScale(1.0f);
            }

            // The icon is the frame at iconImageIndex, cast to int for the URL builder.
            Images.with(getContext()).load(EmotionUtil.buildFrameUrl(data.sRoomEmotionConfig, (int) data
                    .sRoomEmotionConfig.iconImageIndex)).into(mWwPkgameEmotionIcon);
        }
    }

    @Override
    public int getItemViewId() {
        return TYPE;
    }

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class PKEmotionData implements BaseAdapterData {

        public PKEmotionData(RoomEmotionConfig sRoomEmotionConfig) {
            super();
            this.sRoomEmotionConfig = sRoomEmotionConfig;
        }

        public RoomEmotionConfig sRoomEmotionConfig;


        @Override
        public int getItemViewId() {
            return TYPE;
        }
    }
}
