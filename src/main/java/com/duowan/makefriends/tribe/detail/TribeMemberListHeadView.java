/*
 * Header for the member list: a white vertical LinearLayout that inflates its layout into itself.
 * Every constructor calls init, so it works whether built in code, as the activity does with a
 * Context alone, or from XML.
 */
package com.duowan.makefriends.tribe.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;

public class TribeMemberListHeadView extends LinearLayout {

    public TribeMemberListHeadView(Context context) {
        super(context);
        init(context);
    }

    public TribeMemberListHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TribeMemberListHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(0xffffffff);
        setOrientation(VERTICAL);
        // Attaching to this makes the inflated views its direct children.
        LayoutInflater.from(context).inflate(R.layout.ww_tribe_member_list_head_view, this);
    }
}
