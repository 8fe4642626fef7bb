/*
 * Left-side chat row for a room explosion-light message. It loads the small image into the content
 * area. A click opens a web page whose address combines the info URL, the large image URL and the
 * vid.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.yy.mobile.util.log.LogFacade;

public class VLChatMsgExplosionLightListViewType extends VLChatMsgListViewType {


    public VLChatMsgExplosionLightListViewType() {
        super();
    }

    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_msg_explosion_light, null);
    }

    @Override
    protected void viewUpdateSpecial(final ImMessage imMessage, View view, ChatMsgHolder holder) {
        ChatMessages.RoomExplosionLightMessage explosionMessage = null;
        // If the message is not an explosion-light message, the cast fails, the error is logged
        // and the row is left unfilled.
        try {
            explosionMessage = (ChatMessages.RoomExplosionLightMessage) imMessage;
        } catch (Exception e) {
            LogFacade.exception(this, "get RoomExplosionLightMessage with exception:%s", e);
            return;
        }

        ImageView imageView = null;
        // The ImageView is cached on the content view's tag so later updates skip the lookup.
        if (holder.content.getTag() instanceof ImageView) {
            imageView = (ImageView) holder.content.getTag();
        } else {
            imageView = (ImageView) view.findViewById(R.id.iv_picture_explosion);
            holder.content.setTag(imageView);
        }
        Image.load(explosionMessage.mImageURLS,imageView);

        // Built by plain concatenation, e.g. info "page", large image "big" and vid 7 give
        // "page?imgurl=big&vid=7".
        final String finalToUrl = explosionMessage.mInfoURL+"?imgurl="+explosionMessage.mImageURLB+"&vid="+ explosionMessage.mVid;
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                WebActivity.navigateFrom(view.getContext(), finalToUrl);
            }
        });


    }

    @Override
    protected boolean isLeft() {
        return true;
    }

}
