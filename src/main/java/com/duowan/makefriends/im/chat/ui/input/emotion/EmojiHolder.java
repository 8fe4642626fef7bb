/*
 * Shows one emoji character, or a delete icon when IImEmotion reports the string as the delete
 * entry, and forwards taps to the InputExtensionClick dispatcher. bindData stores the emoji in
 * selectedEmoji. The click listener set in the constructor reads that field, so a tap reports the
 * emoji bound last together with its delete flag.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.IImEmotion;
import com.duowan.makefriends.im.callback.InputCallback;

public class EmojiHolder extends BaseViewHolder {
    private AppCompatTextView textView;
    private String selectedEmoji;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        bindData((EmojiData) data, position);
    }

    public EmojiHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        textView = (AppCompatTextView) itemView.findViewById(R.id.im_emoji_txt);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete check is asked again at click time instead of being kept from
                // bindData.
                Transfer.getDispatcher(InputCallback.InputExtensionClick.class).onEmojiClick(selectedEmoji, Transfer.getImpl(IImEmotion.class).isDelete(selectedEmoji));
            }
        });
    }

    public void bindData(EmojiData data, int position) {
        if (Transfer.getImpl(IImEmotion.class).isDelete(data.emoji)) {
            // The text is emptied so only the delete background shows for this cell.
            textView.setText("");
            textView.setBackgroundResource(R.drawable.im_emotion_del);
        } else {
            textView.setText(data.emoji);
        }
        // Stored after display so the click listener sends this emoji string unchanged, even when
        // it is the delete entry.
        selectedEmoji = data.emoji;
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_emoji;
    }

}
