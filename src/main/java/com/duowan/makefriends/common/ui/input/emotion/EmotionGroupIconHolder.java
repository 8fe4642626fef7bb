/*
 * Shows one emotion-group icon in a horizontal icon strip and broadcasts which group was tapped.
 * updateItem stores the item and its position, then draws either a local drawable or a remote
 * image and sets the selected state. A tap does not read the adapter again: onClick sends the
 * position saved by the last updateItem to every EmotionGroupIconCallback observer in
 * NotificationCenter.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.ui.input.InputCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

public class EmotionGroupIconHolder extends BaseViewHolder<ImEmotionGroupData> implements View.OnClickListener {

    @BindView(R.id.emotion_group_icon)
    ImageView groupIcon;
    ImEmotionGroupData data;
    int position;

    public EmotionGroupIconHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        // groupIcon is read straight after super, so it must already be bound by then or this line
        // throws a NullPointerException.
        groupIcon.setOnClickListener(this);
    }

    @Override
    public void updateItem(ImEmotionGroupData item, int position) {
        this.data = item;
        this.position = position;
        // A positive resource id wins over the URL. An item built with ImEmotionGroupData(5) draws
        // resource 5, and one built from a URL has iconId 0, so it goes to Image.load.
        if(item.iconId > 0) {
            groupIcon.setImageResource(item.iconId);
        } else {
            Image.load(item.iconUrl, groupIcon);
        }
        // Both branches write the flag, so a selected state left by an earlier item shown in this
        // same view is always overwritten.
        if(item.selected) {
            groupIcon.setSelected(true);
        } else {
            groupIcon.setSelected(false);
        }
    }

    @Override
    public int getContentViewId() {
        // Same layout id that ImEmotionGroupData.getItemViewType returns, which ties this holder
        // to that data type.
        return R.layout.ww_item_im_emotion_group;
    }

    @Override
    public void onClick(View v) {
        // Uses the position stored by updateItem, which is 0 if no item has been bound yet.
        NotificationCenter.INSTANCE.getObserver(InputCallback.EmotionGroupIconCallback.class).onEmotionGroupIconClick(position);
    }
}
