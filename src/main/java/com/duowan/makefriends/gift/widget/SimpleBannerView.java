/*
 * Wraps an inflated banner layout showing a sender, a receiver, a gift image and a count. The
 * constructor adds it to the given parent, centered and full width. Callers fill it through the
 * setters and toggle it with show() and hide(), and getView exposes the root view.
 */
package com.duowan.makefriends.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

/**
 * 普通礼物横幅
 */
public class SimpleBannerView {
    private View mView;
    private TextView giftCount;
    private ImageView gift;
    private ImageView senderPortrat;
    private ImageView receiverPortrait;
    private TextView receiverName;
    private TextView senderName;

    public SimpleBannerView(Context context, ViewGroup parentView){
        mView = LayoutInflater.from(context).inflate(R.layout.ww_layout_simple_banner, null);
        senderName = (TextView) mView.findViewById(R.id.tv_simple_gift_banner_sender);
        receiverName = (TextView) mView.findViewById(R.id.tv_simple_gift_banner_receiver);
        giftCount = (TextView) mView.findViewById(R.id.tv_simple_gift_banner_count);
        gift = (ImageView) mView.findViewById(R.id.iv_simple_gift_banner_gift);
        senderPortrat = (ImageView) mView.findViewById(R.id.iv_simple_gift_banner_sender);
        receiverPortrait = (ImageView) mView.findViewById(R.id.iv_simple_gift_banner_receiver);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The banner is added right away, so it is part of the parent as soon as it is
        // constructed.
        parentView.addView(mView, lp);
    }

    public void setName(String sender, String receiver){
        senderName.setText(receiver);
        receiverName.setText(sender);
    }

    public void setGift(Bitmap bitmap){
        gift.setImageBitmap(bitmap);
    }

    public void setSenderPortrat(Bitmap bitmap){
        senderPortrat.setImageBitmap(bitmap);
    }

    public void setReceiverPortrait(Bitmap bitmap){
        receiverPortrait.setImageBitmap(bitmap);
    }

    public void setGiftCount(int count){
        // The count is shown with a multiplication sign prefix, so 5 becomes ×5. postInvalidate
        // queues a redraw and may be called off the UI thread.
        giftCount.setText("×" + count);
        mView.postInvalidate();
    }


    public void hide(){
        mView.setVisibility(View.GONE);
    }

    public void show(){
        mView.setVisibility(View.VISIBLE);
    }

    public View getView(){
        return mView;
    }
}
