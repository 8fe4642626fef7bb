/*
 * Plays one gift animation next to a seat. bind places the view relative to a seat point and fills
 * in the gift image, the gift count and the coin count. play then adds the view to the animation
 * view's root layout and starts the SVGA and scale animators. When the SVGA finishes, the view is
 * taken off the root and handed back to the GiftAnimationView through addSeatGift, so one instance
 * can be bound and played again. Left and right seats inflate different layouts and use different
 * x offsets.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.gift.data.GiftDesc;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.GiftPriceInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.werewolf.SvgaController;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.widget.GiftAnimationView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class SeatStaticsGift {

    @BindView(R.id.gift_svga)
    SVGAImageView giftSvga;
    @BindView(R.id.gift_img)
    ImageView giftImg;
    @BindView(R.id.gift_circle)
    ImageView giftCircle;
    @BindView(R.id.gift_num)
    View giftNum;
    @BindView(R.id.gift_num_layout)
    View giftNumLayout;
    @BindView(R.id.gift_num_one)
    ImageView numOne;
    @BindView(R.id.gift_num_two)
    ImageView numTwo;
    @BindView(R.id.gift_num_three)
    ImageView numThree;
    @BindView(R.id.gift_diamond_bounds_svga)
    SVGAImageView giftDiamondBoundsSvga;
    @BindView(R.id.iv_gift_num_one)
    ImageView ivGiftNumOne;
    @BindView(R.id.iv_gift_num_two)
    ImageView ivGiftNumTwo;
    @BindView(R.id.iv_gift_num_three)
    ImageView ivGiftNumThree;

    /**
     * These are built once in createAnimators and restarted on every play; onFinished ends them so
     * none keeps running after the SVGA.
     */
    ObjectAnimator giftImgAnimator;
    ObjectAnimator coinAnimator;
    ObjectAnimator giftNumAnimator;
    ObjectAnimator giftCircleAnimator;
    View seatView;
    RelativeLayout rootView;
    GiftAnimationView animationView;

    int posX;
    int posY;
    WWSendGiftModel giftModel;

    Context context;
    boolean leftSeat;

    @BindView(R.id.ll_gift_coin)
    LinearLayout llGiftCoin;
    GiftInfo gift;
    GiftAnimationView.AnimationHolder holder;
    private List<GiftPriceInfo> priceList;

    /**
     * These are computed once when the class loads; bind and play multiply them by the seat's
     * scale.
     */
    final static int giftWidth = WerewolfUtils.toPercentWidth(190);
    final static int giftHeight = WerewolfUtils.toPercentWidth(190);
    final static int offsetY = WerewolfUtils.toPercentWidth(24);
    final static int leftOffsetX = WerewolfUtils.toPercentWidth(12);
    final static int rightOffsetX = WerewolfUtils.toPercentWidth(89);

    /**
     * The layout is inflated with no parent, so it has no layout params until play adds it to
     * rootView. Its children are unclipped so the scale-ups can draw outside its bounds.
     * ButterKnife.bind must run before createAnimators, because the animators target the bound
     * views.
     */
    public SeatStaticsGift(Context context, GiftAnimationView view, boolean left) {
        this.context = context;
        leftSeat = left;
        if (left) {
            seatView = LayoutInflater.from(context).inflate(com.duowan.makefriends.game.R.layout.game_layout_left_seat_gift, null);
        } else {
            seatView = LayoutInflater.from(context).inflate(com.duowan.makefriends.game.R.layout.game_layout_right_seat_gift, null);
        }
        ((ViewGroup)seatView).setClipChildren(false);
        animationView = view;
        rootView = view.getRootView();
        ButterKnife.bind(this, seatView);
        giftModel = new WWSendGiftModel();
        createAnimators();
    }

    private void createAnimators() {

        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.14f, 1f);
        PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.14f, 1f);
        giftImgAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImg, scaleX2, scaleY2);
        giftImgAnimator.setDuration(300);

        PropertyValuesHolder scaleX3 = PropertyValuesHolder.ofFloat("scaleX", 2.0f, 1.0f);
        PropertyValuesHolder scaleY3 = PropertyValuesHolder.ofFloat("scaleY", 2.0f, 1.0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1.0f);
        giftNumAnimator = ObjectAnimator.ofPropertyValuesHolder(giftNum, scaleX3, scaleY3, alpha);
        giftNumAnimator.setDuration(100);

        // With four evenly spaced values over 300 ms, the circle stays invisible at half size for
        // the first 100 ms. It fades in while growing to full size over the next 100 ms, then
        // fades out while growing to 1.2.
        PropertyValuesHolder scaleX4 = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 0.5f, 1.0f, 1.2f);
        PropertyValuesHolder scaleY4 = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 0.5f, 1.0f, 1.2f);
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 0.0f, 1.0f, 0.0f);
        giftCircleAnimator = ObjectAnimator.ofPropertyValuesHolder(giftCircle, scaleX4, scaleY4, alpha2);
        giftCircleAnimator.setDuration(300);

        PropertyValuesHolder scaleX5 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.5f, 1.0f);
        PropertyValuesHolder scaleY5 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.5f, 1.0f);
        coinAnimator = ObjectAnimator.ofPropertyValuesHolder(llGiftCoin, scaleX5, scaleY5);
        coinAnimator.setDuration(200);
    }

    /**
     * This must run before play, which reads the holder, posX and posY set here. Above scale 1, y
     * is not shifted; a left seat uses the unscaled left offset and a right seat the scaled right
     * offset. Below 1, a right seat uses the unscaled left offset. At exactly 1, both offsets are
     * scaled: for example, a left seat at (300, 500) gives 300 - leftOffsetX and 500 - offsetY.
     */
    public void bind(Point pos, GiftAnimationView.AnimationHolder holder, GiftInfo gift, int coin, int giftNum, float scale) {
        if (scale > 1) {
            posY = pos.y;
            if (leftSeat) {
                posX = pos.x - leftOffsetX;
            } else {
                posX = pos.x - (int) (rightOffsetX * scale);
            }
        } else if (scale < 1) {
            posY = pos.y - (int) (offsetY * scale);
            if (leftSeat) {
                posX = pos.x - (int) (leftOffsetX * scale);
            } else {
                posX = pos.x - leftOffsetX;
            }
        } else {
            posY = pos.y - (int) (offsetY * scale);
            if (leftSeat) {
                posX = pos.x - (int) (leftOffsetX * scale);
            } else {
                posX = pos.x - (int) (rightOffsetX * scale);
            }
        }
        this.holder = holder;
        this.gift = gift;
        GiftDesc desc = gift.desc;
        priceList = gift.pricingList;

        // When the holder plays the config SVGA, the static image is hidden and play also skips
        // its pulse.
        if (holder.playConfigSvga) {
            giftImg.setVisibility(View.GONE);
        } else {
            Images.with(giftImg).load(desc.staticUrl);
            giftImg.setVisibility(View.VISIBLE);
        }
        updateGiftNum(giftNum);
        updateCoinNum(coin);
    }

    /**
     * llGiftCoin is passed as the layout the util shows or hides. A null price list hides the coin
     * row and its diamond SVGA whatever the count. The row's visibility after this decides whether
     * play starts the coin animation.
     */
    private void updateCoinNum(int coinNum) {
        if (priceList != null && coinNum > 0) {
            CoinGiftNumUpdateUtil.updateCoinGiftNum(coinNum, llGiftCoin, ivGiftNumOne, ivGiftNumTwo, ivGiftNumThree);
            llGiftCoin.setVisibility(View.VISIBLE);
            giftDiamondBoundsSvga.setVisibility(View.VISIBLE);
        } else {
            llGiftCoin.setVisibility(View.GONE);
            giftDiamondBoundsSvga.setVisibility(View.GONE);
        }
    }

    /**
     * A count of 1 or less hides the count: for example 123 shows 1, 2 and 3, and 999 or more
     * shows 999. Unlike the coin count, every digit here uses the big gift drawables.
     */
    private void updateGiftNum(int giftNum) {
        if (giftNum > 1) {
            giftNumLayout.setVisibility(View.VISIBLE);
            numTwo.setVisibility(View.GONE);
            numThree.setVisibility(View.GONE);
            if (giftNum < 10) {
                numOne.setImageResource(giftModel.getBigGiftDrawable(giftNum));
            } else if (giftNum >= 10 && giftNum < 100) {
                numOne.setImageResource(giftModel.getBigGiftDrawable(giftNum/10));
                numTwo.setImageResource(giftModel.getBigGiftDrawable(giftNum%10));
                numTwo.setVisibility(View.VISIBLE);
            } else if (giftNum >= 100 && giftNum < 999) {
                numTwo.setVisibility(View.VISIBLE);
                numThree.setVisibility(View.VISIBLE);
                numOne.setImageResource(giftModel.getBigGiftDrawable(giftNum/100));
                numTwo.setImageResource(giftModel.getBigGiftDrawable(giftNum/10%10));
                numThree.setImageResource(giftModel.getBigGiftDrawable(giftNum%10));
            } else {
                numTwo.setVisibility(View.VISIBLE);
                numThree.setVisibility(View.VISIBLE);
                numOne.setImageResource(giftModel.getBigGiftDrawable(9));
                numTwo.setImageResource(giftModel.getBigGiftDrawable(9));
                numThree.setImageResource(giftModel.getBigGiftDrawable(9));
            }
        } else {
            giftNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Without a loaded SVGA item nothing is shown and the view is not added, so it is never handed
     * back to the animation view either.
     */
    public void play(int giftNum, float scale) {

        if (holder.videoItem == null) {
            return;
        }
        seatView.setScaleX(scale);
        seatView.setScaleY(scale);
        seatView.setY(posY);
        seatView.setX(posX);

        int w = (int)(giftWidth * scale);
        int h = (int)(giftHeight * scale);
        // Adding a view that still has a parent throws, so a second play must wait until
        // onFinished has removed it.
        rootView.addView(seatView, new RelativeLayout.LayoutParams(w, h));

        playGiftSvga();
        if (!holder.playConfigSvga) {
            giftImgAnimator.start();
        }
        // This uses the same threshold as updateGiftNum, so the count animators run only when bind
        // showed the count.
        if (giftNum > 1) {
            giftNumAnimator.start();
            giftCircleAnimator.start();
        }
        if (llGiftCoin.getVisibility() == View.VISIBLE) {
            coinAnimator.start();
            playDiamondBounds();
        }
    }

    private void playDiamondBounds() {
        SvgaController.playSvga(giftDiamondBoundsSvga, com.duowan.makefriends.game.R.raw.game_gift_diamond_bounds);
    }

    private void playGiftSvga() {
        SVGADrawable drawable = new SVGADrawable(holder.videoItem);
        giftSvga.setImageDrawable(drawable);
        // With one loop, onFinished fires once per play.
        giftSvga.setLoops(1);
        giftSvga.setCallback(new com.opensource.svgaplayer.SVGACallback() {
            @Override
            public void onFinished() {
                // When the animation view is detached, the seat view stays in rootView and is not
                // returned for reuse; the animators are ended either way.
                if (animationView.attached) {
                    rootView.removeView(seatView);
                    giftSvga.setImageDrawable(null);
                    animationView.addSeatGift(SeatStaticsGift.this);
                }
                giftImgAnimator.end();
                giftNumAnimator.end();
                giftCircleAnimator.end();
            }
            @Override
            public void onPause() {
            }
            @Override
            public void onRepeat() {
            }
            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        giftSvga.startAnimation();
    }

    public boolean isLeftSeat() {
        return leftSeat;
    }
}
