/*
 * Displays one smiley image and turns a tap into text for the input box via the
 * InputExtensionClick dispatcher. bindData chooses the delete icon, no image for a blank slot, or
 * the item's resource, and stores the item for the listener. On a tap, a blank slot does nothing
 * and a delete slot sends an empty string flagged as delete. Any other slot sends its text wrapped
 * in an ImageSpan that draws the smiley in place of the text.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.IImEmotion;
import com.duowan.makefriends.im.callback.InputCallback;

public class YYEmotionHolder extends BaseViewHolder {
    private ImageView imageView;
    private IImEmotion emotionService;
    private YYEmotionData data;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        bindData((YYEmotionData) data, position);
    }

    public YYEmotionHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        imageView = (ImageView) itemView.findViewById(R.id.im_yy_emotion);
        emotionService = Transfer.getImpl(IImEmotion.class);
        // Only the image view listens for clicks, not the whole item view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!emotionService.isBlank(data.text)) {
                    if (emotionService.isDelete(data.text)) {
                        Transfer.getDispatcher(InputCallback.InputExtensionClick.class).onEmojiClick("", true);
                    } else {
                        Drawable drawable = getContext().getResources().getDrawable(data.resId);
                        // The size is 1.3 times the content font size, truncated to an int. A 40
                        // px font gives 52 px square bounds, so the smiley stands a little taller
                        // than the text.
                        int size = (int) (getContext().getResources().getDimensionPixelSize(R.dimen.im_content_font_size) * 1.3);
                        drawable.setBounds(0, 0, size, size);
                        // The span keeps data.text as its source, so the underlying text survives
                        // while the drawable is shown instead.
                        ImageSpan imageSpan = new ImageSpan(drawable, data.text);
                        SpannableString spannableString = new SpannableString(data.text);
                        // The span covers the whole string and is exclusive at both ends, so text
                        // typed next to it is not absorbed into the image.
                        spannableString.setSpan(imageSpan, 0, data.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Transfer.getDispatcher(InputCallback.InputExtensionClick.class).onEmojiClick(spannableString, false);
                    }
                }
            }
        });
    }

    public void bindData(YYEmotionData data, int position) {
        if (emotionService.isDelete(data.text)) {
            imageView.setImageResource(R.drawable.im_emotion_del);
        } else if (emotionService.isBlank(data.text)) {
            // A blank slot clears the image so a reused view shows nothing for it.
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(data.resId);
        }
        this.data = data;
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_smileface;
    }
}
