/*
 * A FrameLayout that inflates the gift wallet layout and writes remainDiamond as text into its
 * diamond TextView.
 */
package com.duowan.makefriends.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

public class GiftWalletView extends FrameLayout {

    private TextView tvRemainDiamond;
    /**
     * fillView displays this value; it is the long default 0 when initView runs.
     */
    private long remainDiamond;

    public GiftWalletView(Context context){
        this(context, null);
    }

    public GiftWalletView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public GiftWalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent means the XML root's layout_ parameters are not applied
        // before addView.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_wallet, null));
        tvRemainDiamond = (TextView) findViewById(R.id.tv_gift_wallet_diamond);
        fillView();
    }

    private void fillView() {
        // The guard skips the text when the layout lacks this id.
        if (tvRemainDiamond != null)
            tvRemainDiamond.setText("" + remainDiamond);
    }
}
