/*
 * Connects the card's annotated view fields to the views in the inflated layout. The constructor
 * looks up each id in source and assigns it to the matching field of the target, failing at once
 * if a view is missing or has the wrong type. unbind() sets those same fields and its own target
 * reference to null.
 */
package com.duowan.makefriends.msg.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.label.LabelFlowLayout;
import com.duowan.makefriends.werewolf.widget.SvgaView;

public class MsgInfoCardView_ViewBinding<T extends MsgInfoCardView> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as used up.
     */
    protected T target;

    @UiThread
    public MsgInfoCardView_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message when the id is missing or the
        // view has a different type.
        target.infoCardPortrait = Utils.findRequiredViewAsType(source, R.id.info_card_portrait, "field 'infoCardPortrait'", ImageView.class);
        target.infoCardNick = Utils.findRequiredViewAsType(source, R.id.info_card_nick, "field 'infoCardNick'", TextView.class);
        target.infoCardAge = Utils.findRequiredViewAsType(source, R.id.info_card_age, "field 'infoCardAge'", TextView.class);
        target.incoCardLabelfl = Utils.findRequiredViewAsType(source, R.id.inco_card_labelfl, "field 'incoCardLabelfl'", LabelFlowLayout.class);
        target.infoCardConstellation = Utils.findRequiredViewAsType(source, R.id.info_card_constellation, "field 'infoCardConstellation'", TextView.class);
        target.infoCardLocation = Utils.findRequiredViewAsType(source, R.id.info_card_location, "field 'infoCardLocation'", TextView.class);
        target.infoCardLike = Utils.findRequiredViewAsType(source, R.id.info_card_like_count, "field 'infoCardLike'", CheckedTextView.class);
        target.infoCardLine = Utils.findRequiredViewAsType(source, R.id.info_card_line, "field 'infoCardLine'", TextView.class);
        target.infoCardLikeIcon = Utils.findRequiredViewAsType(source, R.id.info_card_like_icon, "field 'infoCardLikeIcon'", RadioButton.class);
        target.likeSvga = Utils.findRequiredViewAsType(source, R.id.like_svga, "field 'likeSvga'", SvgaView.class);
        target.infoCardLikeArea = Utils.findRequiredViewAsType(source, R.id.info_card_like_area, "field 'infoCardLikeArea'", LinearLayout.class);
        target.infoCardGrade = Utils.findRequiredViewAsType(source, R.id.info_card_grade, "field 'infoCardGrade'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field releases the view references. Any code that touches these fields
        // after unbind, such as onPKGradeFetch's grade check, sees null.
        target.infoCardPortrait = null;
        target.infoCardNick = null;
        target.infoCardAge = null;
        target.incoCardLabelfl = null;
        target.infoCardConstellation = null;
        target.infoCardLocation = null;
        target.infoCardLike = null;
        target.infoCardLine = null;
        target.infoCardLikeIcon = null;
        target.likeSvga = null;
        target.infoCardLikeArea = null;
        target.infoCardGrade = null;

        this.target = null;
    }
}
