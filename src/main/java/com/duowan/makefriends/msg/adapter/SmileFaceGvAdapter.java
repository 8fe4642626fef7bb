/*
 * Fills one grid page of emoticons from a list of SmileFace entries. Each cell asks PluginModel
 * about the entry's description to choose what to show. A delete marker gets the delete icon, a
 * blank entry gets no image, and anything else shows its own drawable. Cells are recycled through
 * a holder kept in each view's tag.
 */
package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.duowan.makefriends.room.model.PluginModel;

import java.util.List;

public class SmileFaceGvAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<SmileFace> smileFaces;

    /**
     * Leaves the context, inflater and list unset, so the list-based methods are only usable
     * through the other constructor.
     */
    public SmileFaceGvAdapter() {
    }

    public SmileFaceGvAdapter(Context context, List<SmileFace> smileFaces) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.smileFaces = smileFaces;
    }

    @Override
    public int getCount() {
        return smileFaces.size();
    }

    @Override
    public Object getItem(int position) {
        return smileFaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmileHolder holder = null;
        // Only freshly inflated views get a new holder. Recycled ones already carry the holder set
        // here as their tag.
        if (convertView == null) {
            holder = new SmileHolder();
            convertView = inflater.inflate(R.layout.ww_msg_smileface_item, null);
            holder.position = position;
            holder.imageView = (ImageView) convertView.findViewById(R.id.smileFaceIcon);
            convertView.setTag(holder);
        } else {
            holder = (SmileHolder) convertView.getTag();
        }

        SmileFace smileface = smileFaces.get(position);
        // The delete check runs before the blank check, so an entry matching both shows the delete
        // icon.
        if (PluginModel.getInstance().isDeleteEmotion(smileface.getDesc())) {
            holder.imageView.setImageResource(R.drawable.ww_emotion_del);
        } else if (PluginModel.getInstance().isBlankEmotion(smileface.getDesc())) {
            // Clearing the drawable matters because a recycled cell may still hold an earlier
            // icon.
            holder.imageView.setImageDrawable(null);
        } else {
            holder.imageView.setImageResource(smileface.getDrawableId());
        }

        return convertView;
    }

    private static final class SmileHolder {
        ImageView imageView;
        TextView faceDesc;
        int position;
    }
}
