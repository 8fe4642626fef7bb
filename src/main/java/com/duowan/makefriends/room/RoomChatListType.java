/*
 * Turns each chat message into a row of a VLListView, showing the sender's name and avatar, the
 * message text, and marks for images and true-words messages. onViewCreate inflates the row, looks
 * up its child views once and stores them in a RoomChatHolder as the view's tag. onViewUpdate
 * reads that tag back and fills the row from the message. Because of this, a view must pass
 * through onViewCreate before onViewUpdate. Tapping an image in the message opens a photo viewer
 * over every image URL found in the list's data.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.richtext.EmoticonResolver;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.msg.richtext.RichTextWrapper;
import com.duowan.makefriends.msg.richtext.RichTexts;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.vl.VLListView;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.yy.androidlib.util.sdk.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class RoomChatListType implements VLListView.VLListViewType<Types.ImMessage> {

    /**
     * Child views are cached here so updates skip findViewById. position is set only when the row
     * is created and is not refreshed by onViewUpdate.
     */
    private static final class RoomChatHolder {
        public ImageView imgHeap;
        public ImageView imgSystem;
        public TextView nickName;
        public RichTextWrapper msgContent;
        public View content;
        public TextView trueWords;
        public int position;

    }

    @Override
    public View onViewCreate(final VLListView listView, final int position, LayoutInflater inflater, final Types.ImMessage data, Object diffData) {
        View view = inflater.inflate(R.layout.room_chatmsg_listitem, null);
        RoomChatHolder holder = new RoomChatHolder();
        holder.position = position;
        holder.imgHeap = (ImageView) view.findViewById(R.id.img_head);
        holder.imgSystem = (ImageView) view.findViewById(R.id.img_system);
        holder.nickName = (TextView) view.findViewById(R.id.nickName);
        // The resolvers are added once, at creation, so each later update only has to set new text
        // on the wrapper.
        holder.msgContent = new RichTextWrapper((TextView) view.findViewById(R.id.msgContent));
        holder.msgContent.addResolver(ImageResolver.class, EmoticonResolver.class);
        holder.content = view.findViewById(R.id.content);
        holder.trueWords = (TextView) view.findViewById(R.id.true_words);
        // onViewUpdate gets the holder back from this tag.
        view.setTag(holder);
        return view;
    }


    @Override
    public void onViewUpdate(final VLListView listView, final int position, final View view, final Types.ImMessage data, Object diffData) {
        // This cast holds only for views built by onViewCreate, which sets the tag.
        RoomChatHolder holder = (RoomChatHolder) view.getTag();
        holder.nickName.setText(data.senderNickName);
        if (!data.isSendByMe) {
            holder.content.setBackgroundResource(R.drawable.room_chat_content_otherbg);
        } else {
            holder.content.setBackgroundResource(R.drawable.room_chat_content_selftbg);
        }

        // A positive peerUid marks a message from a user. Any other value gets the system icon
        // instead of an avatar. The name is set INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (data.peerUid > 0) {
            holder.nickName.setVisibility(View.VISIBLE);
            holder.imgHeap.setVisibility(View.VISIBLE);
            holder.imgSystem.setVisibility(View.GONE);

            Types.SPersonBaseInfo info = NativeMapModel.getUserBaseInfo(data.peerUid);
            // If no base info is returned, this update does not touch the portrait.
            if (info != null) {
                Image.loadPortrait(info.portrait, holder.imgHeap);
			}
		}else {
            holder.nickName.setVisibility(View.INVISIBLE);
            holder.imgHeap.setVisibility(View.GONE);
            holder.imgSystem.setVisibility(View.VISIBLE);
		}

        // The listener is replaced on every update so a click refers to this row's data. In list
        // order, it collects each image message whose tagged content is a URL. For example, with
        // [text, image A, image B (this row), image with non-URL content], imgUrls is [A, B] and
        // position is 1. If this row is not among them, position stays 0.
        holder.msgContent.setOnRichTextListener(ImageResolver.class, new RichTexts.RichTextClickListener() {
            @Override
            public void onRichTextClick() {
                List<Types.ImMessage> msgs = listView.getAllDatas();
                ArrayList<String> imgUrls = new ArrayList<String>();
                int position = 0;
                int index = 0;
                for (Types.ImMessage msg:msgs) {
                    if (MsgUtil.isImageMessage(msg.msgText)) {
                        RichTexts.TaggedInfo taggedInfo = MsgUtil.getImageInfo(msg.msgText);
                        if(MsgUtil.isUrl(taggedInfo.content)) {
                            // This is an identity comparison, so it only matches the exact message
                            // object bound to this row.
                            if (msg == data) {
                                position = index;
                            }
                            imgUrls.add(taggedInfo.content);
                            ++index;
                        }
                    }
                }
                PhotoUtil.visitMultiPhotoViewer(view.getContext(), imgUrls, position);
            }
        });

        // msgText is parsed as HTML first, and the resulting spans are handed to the wrapper for
        // image and emoticon resolving.
        holder.msgContent.setText(new SpannableString(Html.fromHtml(data.msgText)));

        // True-words rows show the marker and get a minimum width of 180 dp. Other rows reset the
        // width to 0 so a reused view doesn't keep the wider minimum.
        if(data.msgType == Types.TMsgType.EMsgTypeTrueWords) {
            holder.trueWords.setVisibility(View.VISIBLE);
            holder.content.setMinimumWidth(DimensionUtil.dipToPx(holder.content.getContext(), 180));
        } else {
            holder.trueWords.setVisibility(View.GONE);
            holder.content.setMinimumWidth(0);
        }
    }

    /**
     * The width is a third of the screen width, so a 1080 px screen gives 360 px. The height is
     * the message_bitmap_row_height dimension in pixels.
     */
    private ImageSize getImageSize(Context context) {
        int parentWidth = DimensionUtil.getScreenWidth(context) / 3;
        int parentHeight  = context.getResources().getDimensionPixelOffset(R.dimen.message_bitmap_row_height);
        return new ImageSize(parentWidth, parentHeight);
    }

}
