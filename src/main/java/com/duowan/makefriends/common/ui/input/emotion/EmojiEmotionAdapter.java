/*
 * Backs one GridView page of text emoji, with each cell a TextView showing the emoji string. The
 * entry that PluginModel marks as the delete key instead gets empty text and the delete
 * background. The array is the page slice from EmojiEmotionsView, and its trailing slots can be
 * null when the last page is short. Rows reuse views through a Holder stored in the view tag.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.model.PluginModel;

public class EmojiEmotionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    String[] emojiArray;


    public EmojiEmotionAdapter(Context context, String[] emojiArray) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.emojiArray = emojiArray;
    }

    @Override
    public int getCount() {
        return emojiArray.length;
    }

    @Override
    public Object getItem(int position) {
        return emojiArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.ww_msg_emoji_item, null);
            holder.emojiTxt = (TextView) view.findViewById(R.id.emoji_txt);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        String item = emojiArray[position];
        // The delete entry is recognized by PluginModel rather than by position, so it can sit
        // anywhere on a page.
        if (PluginModel.getInstance().isDeleteEmotion(item)) {
            holder.emojiTxt.setText("");
            holder.emojiTxt.setBackgroundResource(R.drawable.ww_emotion_del);
        } else {
            holder.emojiTxt.setText(item);
        }
        return view;
    }

    private static final class Holder {
        TextView emojiTxt;
    }
}
