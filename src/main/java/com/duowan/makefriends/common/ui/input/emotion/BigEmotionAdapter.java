/*
 * Backs one GridView page of big emotions, with each cell an ImageView filled from an
 * SRoomEmotionConfig. The list it holds is the page slice that BigEmotionsView passes in. Static
 * emotions load from their resourceUrl; the others load from a drawable path that EmotionUtil
 * builds from the config and its icon image index. Row views are reused through a Holder kept in
 * the view tag.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.plugin.EmotionUtil;

import java.util.List;

import nativemap.java.Types;

public class BigEmotionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Types.SRoomEmotionConfig> emotionList;

    public BigEmotionAdapter(Context context, List<Types.SRoomEmotionConfig> emotionList) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.emotionList = emotionList;
    }

    @Override
    public int getCount() {
        return emotionList.size();
    }

    @Override
    public Object getItem(int position) {
        return emotionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view already carries its Holder in the tag, so findViewById runs only when a
        // new row is inflated.
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.ww_msg_big_emotion_item, null);
            holder.emotionImg = (ImageView) view.findViewById(R.id.emotion_img);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        Types.SRoomEmotionConfig item = emotionList.get(position);
        // Every call reloads the image, because a recycled view still shows the emotion from its
        // previous position.
        if (PluginModel.getInstance().isStaticEmotion(item)) {
            Image.load(item.resourceUrl, holder.emotionImg);
        } else {
            String emotionResPath = EmotionUtil.getEmotionDrawablePath(item, (int) item.iconImageIndex);
            Image.load(emotionResPath, holder.emotionImg);
        }
        return view;
    }

    private static final class Holder {
        ImageView emotionImg;

    }
}
