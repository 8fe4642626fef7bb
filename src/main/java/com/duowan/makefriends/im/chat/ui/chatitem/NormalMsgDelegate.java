/*
 * Shows a plain chat message as rich text, with emoticon and link resolvers, or as an image when
 * the content carries an image URL. bind shows one of the two views and hides the other. An image
 * is loaded twice: first as a bitmap to measure it, then again scaled so its longer side fits the
 * cap. boundImgUrl makes late image callbacks apply only to the message bound now.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.GlideApp;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ChatViewModel;
import com.duowan.makefriends.im.chat.richtext.EmoticonResolver;
import com.duowan.makefriends.im.chat.richtext.RichTextView;
import com.duowan.makefriends.im.chat.richtext.RichTextWrapper;
import com.duowan.makefriends.im.chat.richtext.WebResolver;
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder;
import com.duowan.makefriends.im.chat.ui.customview.ImagePreviewFragment;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msg.extend.uimsg.NormalMsg;

public class NormalMsgDelegate {

    private View view;
    private BaseMsgHolder holder;
    private BaseSupportFragment fragment;

    private RichTextWrapper richTextWrapper;
    private ImageView imageView;
    private ChatViewModel viewModel;
    /**
     * URL of the image for the message bound last, or null for a text message; pending image loads
     * compare against it.
     */
    private String boundImgUrl;

    /**
     * Factory that runs init before the delegate is returned.
     */
    public static NormalMsgDelegate create(View aView, BaseMsgHolder aHolder) {
        NormalMsgDelegate normalMsgDelegate = new NormalMsgDelegate();
        normalMsgDelegate.init(aView, aHolder);
        return normalMsgDelegate;
    }

    private void init(View aView, BaseMsgHolder aHolder) {
        view = aView;
        holder = aHolder;
        // The view must sit under a ChatFragment. The view model comes from that fragment and
        // supplies the key list used by image previews.
        fragment = SupportFragmentFinder.findFragment(view.getContext(), ChatFragment.class);
        viewModel = ModelProvider.getModel(fragment, ChatViewModel.class);

        richTextWrapper = createRichTextWrapper((RichTextView) view.findViewById(R.id.im_chat_content));
        imageView = (ImageView) view.findViewById(R.id.im_chat_image);

        // Long-click handlers are set on both views once here, so whichever view bind shows
        // already has one.
        holder.setOnLongClickListener(richTextWrapper.getTextView());
        holder.setOnLongClickListener(imageView);
    }

    public void bind(final NormalMsg msg) {

        // 图片URL特殊处理
        String imgUrl = MsgTypeHelper.extractImgUrl(msg.message.content);
        // Set before loading so that a callback for an earlier URL on this reused view is ignored.
        // A text message sets it to null, which drops every pending image callback.
        boundImgUrl = imgUrl;

        if (imgUrl != null) {
            loadImage(imgUrl);
        } else {
            richTextWrapper.setTextAndResolve(msg.message.content);
        }
        imageView.setVisibility(imgUrl != null ? View.VISIBLE : View.GONE);
        richTextWrapper.setVisibility(imgUrl == null ? View.VISIBLE : View.GONE);
    }

    private RichTextWrapper createRichTextWrapper(RichTextView textView) {
        RichTextWrapper richTextWrapper = new RichTextWrapper(textView);

        // 注册想要解析的一些标签
        richTextWrapper.registerResolvers(
                EmoticonResolver.class, // 表情
                WebResolver.class       // 链接
        );
        return richTextWrapper;
    }

    private void loadImage(final String url) {
        imageView.setImageResource(R.drawable.fw_main_image_loading);

        GlideApp.with(AppContext.instance.getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Example: the holder showed image A, then was rebound to B before A
                        // finished loading. boundImgUrl is now B, so A's bitmap is discarded.
                        if (!url.equals(boundImgUrl)) {
                            return;
                        }
                        loadResized(resource, transition);
                    }

                    private void loadResized(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // This bitmap is used only to measure the image; the load below fetches
                        // the URL again at the scaled size into the view.
                        int w = resource.getWidth(), h = resource.getHeight();
                        final float scale = scaleFactor(w, h);

                        GlideApp.with(AppContext.instance.getContext())
                                .asDrawable().load(url)
                                .override((int) (w * scale), (int) (h * scale))
                                .into(imageView);
                    }
                });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens at this URL's position in the view model's key list; if the
                // URL is not in the list, the tap does nothing.
                int index = viewModel.getMsgKeys().indexOf(url);
                if (index > -1) {
                    ImagePreviewFragment.navigateTo(fragment, viewModel.getMsgKeys(), index);
                }
            }
        });
    }

    private float scaleFactor(int w, int h) {
        // With a 1080 pixel screen the cap is 540. An 800x600 image gives a scale of 540/800 =
        // 0.675 and loads at 540x405. A 400x300 image is under the cap, so maxSize becomes 400 and
        // the scale is 1.
        int biggerSize = Math.max(w, h), newSize = biggerSize * 1;
        int maxSize = DimensionUtil.getScreenWidth() / 2;
        if (maxSize > newSize) {
            maxSize = biggerSize;
        }
        return (float) maxSize / biggerSize;
    }
}
