package com.duowan.makefriends.signin.ui.view.cardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of red-packet cards. The top card can be swiped away sideways while sliding is enabled,
 * or sent away with vanishOnBtnClick; the next card then comes to the top. Up to three cards are
 * shown at once.
 */
public class CardSlidePanel extends FrameLayout {

    public interface CardSwitchListener {
        /** The card at index is now on top. */
        void onShow(int index);

        /** The card at index left the stack; type 0 = to the left, 1 = to the right. */
        void onCardVanish(int index, int type);
    }

    private static final int VISIBLE_CARDS = 3;
    private static final int VANISH_LEFT = 0;
    private static final int VANISH_RIGHT = 1;

    /** Shown card views, the top card first. */
    public List<View> viewList = new ArrayList<>();
    public List<CardDataItem> dataList = new ArrayList<>();
    public boolean slideEnabled = true;

    private CardSwitchListener cardSwitchListener;
    private int current;
    private float downX;
    private boolean dragging;
    private boolean animating;

    public CardSlidePanel(@NonNull Context context) {
        this(context, null);
    }

    public CardSlidePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.cardSwitchListener = listener;
    }

    public void fillData(List<CardDataItem> list) {
        dataList = list == null ? new ArrayList<CardDataItem>() : new ArrayList<>(list);
        current = 0;
        showCards();
        if (cardSwitchListener != null && !dataList.isEmpty()) {
            cardSwitchListener.onShow(current);
        }
    }

    private void showCards() {
        removeAllViews();
        viewList = new ArrayList<>();
        int end = Math.min(dataList.size(), current + VISIBLE_CARDS);
        for (int i = current; i < end; i++) {
            CardItemView card = new CardItemView(getContext());
            card.bindData(dataList.get(i));
            card.setBackgropColor(i - current);
            // Lower cards sit slightly lower and smaller than the one above them.
            float depth = i - current;
            card.setScaleX(1f - 0.05f * depth);
            card.setScaleY(1f - 0.05f * depth);
            card.setTranslationY(depth * getResources().getDisplayMetrics().density * 8);
            viewList.add(card);
        }
        // The top card is added last so that it is drawn above the others.
        for (int i = viewList.size() - 1; i >= 0; i--) {
            addView(viewList.get(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Sends the top card away to the left (type 0) or right (any other type).
     */
    public void vanishOnBtnClick(int type) {
        if (viewList.isEmpty() || animating) {
            return;
        }
        animateOut(viewList.get(0), type == VANISH_LEFT ? VANISH_LEFT : VANISH_RIGHT);
    }

    private void animateOut(View top, final int type) {
        animating = true;
        float width = getWidth() > 0 ? getWidth() : top.getWidth();
        top.animate()
                .translationX(type == VANISH_LEFT ? -width : width)
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        onTopVanished(type);
                    }
                });
    }

    private void onTopVanished(int type) {
        int index = current;
        current++;
        showCards();
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(index, type);
            if (current < dataList.size()) {
                cardSwitchListener.onShow(current);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slideEnabled && !viewList.isEmpty() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnabled || viewList.isEmpty() || animating) {
            return super.onTouchEvent(event);
        }
        View top = viewList.get(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    top.setTranslationX(event.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float dx = event.getX() - downX;
                // A drag over a quarter of the width throws the card out; a shorter one springs back.
                if (Math.abs(dx) > getWidth() / 4f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    animateOut(top, dx < 0 ? VANISH_LEFT : VANISH_RIGHT);
                } else {
                    top.animate().translationX(0).setDuration(150).setListener(null);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
