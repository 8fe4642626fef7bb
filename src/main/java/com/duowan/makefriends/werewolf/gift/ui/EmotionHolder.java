/*
 * Shows one emotion, as an icon and a name, in a recycler list and sends it when tapped.
 * updateItem keeps the bound EmotionData, which the click handler later reads. A tap sends an
 * emotion request only while WerewolfModel reports the day phase and the player as alive, and it
 * dismisses the owning dialog whenever one was given. TYPE, the layout id, serves as both the
 * item's view type and its content view, which links EmotionData to this holder.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.room.plugin.EmotionUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.DontProguardClass;

import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;

@DontProguardClass
public class EmotionHolder extends BaseViewHolder<EmotionHolder.EmotionData> {

    EmotionData data;
    @BindView(R.id.ww_game_emotion_icon)
    ImageView mWwGameEmotionIcon;
    @BindView(R.id.ww_game_emotion_name)
    TextView mWwGameEmotionName;

    public static final int TYPE = R.layout.ww_game_emotion;

    public EmotionHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateItem(EmotionData t, int position) {
        data = t;
        // With no config the views are left untouched, so they keep whatever this recycled holder
        // showed before.
        if (t.sRoomEmotionConfig != null){
            Image.load(EmotionUtil.getEmotionDrawablePath(data.sRoomEmotionConfig, (int) data.sRoomEmotionConfig.iconImageIndex), mWwGameEmotionIcon);
            mWwGameEmotionName.setText(data.sRoomEmotionConfig.cnname);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_game_emotion;
    }

    public static class EmotionData implements BaseAdapterData {
        public Types.SRoomEmotionConfig sRoomEmotionConfig;
        public Dialog emotionDialog;

        public EmotionData(Types.SRoomEmotionConfig sRoomEmotionConfig, Dialog emotionDialog){
            this.sRoomEmotionConfig = sRoomEmotionConfig;
            this.emotionDialog = emotionDialog;
        }
        @Override
        public int getItemViewType() {
            return TYPE;
        }
    }

    @OnClick({R.id.ww_game_emotion_icon, R.id.ww_game_emotion_name})
    public void onViewClicked(View view) {
        if (WerewolfModel.instance.isDay() && WerewolfModel.instance.isMyAlive() && data.sRoomEmotionConfig != null) {
            SmallRoomPluginModel.sendEmotionReq(data.sRoomEmotionConfig.emotionId, null);
        }
        // This runs whether or not the emotion was sent, so a tap at night or while dead still
        // closes the dialog.
        if (data.emotionDialog != null){
            data.emotionDialog.dismiss();
        }
    }
}
