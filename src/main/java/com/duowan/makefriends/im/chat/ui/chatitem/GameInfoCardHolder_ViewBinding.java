/*
 * Binds GameInfoCardHolder's annotated fields to views in the item layout, routes clicks on four
 * views to its onClick, and undoes both in unbind. Each lookup requires the view to exist with the
 * expected type, so a layout missing one of these ids fails when the binding is built. The four
 * clicked views are kept in fields only so unbind can detach their listeners; the card root gets a
 * listener but no holder field.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.SvgaView;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.im.R;

public class GameInfoCardHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It becomes null in unbind, and that null is how a second unbind is
     * detected.
     */
    private GameInfoCardHolder target;

    private View viewInfoCardRoot;
    private View viewLikeCount;
    private View viewLikeIcon;
    private View viewLikeArea;

    @UiThread
    public GameInfoCardHolder_ViewBinding(final GameInfoCardHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // class; the quoted text names the field in that error.
        target.infoCardPortrait = Utils.findRequiredViewAsType(source, R.id.info_card_portrait, "field 'infoCardPortrait'", ImageView.class);
        target.infoCardNick = Utils.findRequiredViewAsType(source, R.id.info_card_nick, "field 'infoCardNick'", TextView.class);
        target.infoCardAge = Utils.findRequiredViewAsType(source, R.id.info_card_age, "field 'infoCardAge'", TextView.class);
        target.incoCardLabelfl = Utils.findRequiredViewAsType(source, R.id.inco_card_labelfl, "field 'incoCardLabelfl'", LabelFlowLayout.class);
        target.infoCardConstellation = Utils.findRequiredViewAsType(source, R.id.info_card_constellation, "field 'infoCardConstellation'", TextView.class);
        target.infoCardLocation = Utils.findRequiredViewAsType(source, R.id.info_card_location, "field 'infoCardLocation'", TextView.class);
        // Views that both fill a field and take a click are fetched once with findRequiredView,
        // cast separately, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.info_card_like_count, "field 'infoCardLike' and method 'onClick'");
        target.infoCardLike = Utils.castView(view, R.id.info_card_like_count, "field 'infoCardLike'", CheckedTextView.class);
        viewLikeCount = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // fast double tap on a like view reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The three like views and the root share one handler, which tells them apart by
                // view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_card_like_icon, "field 'infoCardLikeIcon' and method 'onClick'");
        target.infoCardLikeIcon = Utils.castView(view, R.id.info_card_like_icon, "field 'infoCardLikeIcon'", RadioButton.class);
        viewLikeIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_card_like_area, "field 'infoCardLikeArea' and method 'onClick'");
        target.infoCardLikeArea = Utils.castView(view, R.id.info_card_like_area, "field 'infoCardLikeArea'", LinearLayout.class);
        viewLikeArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.infoCardGradeTv = Utils.findRequiredViewAsType(source, R.id.info_card_grade, "field 'infoCardGradeTv'", TextView.class);
        target.likeSvga = Utils.findRequiredViewAsType(source, R.id.im_info_like_svga, "field 'likeSvga'", SvgaView.class);
        // The root has only a click handler, so its view is kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.im_infoCard_root, "method 'onClick'");
        viewInfoCardRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameInfoCardHolder target = this.target;
        // A second unbind throws here instead of failing later on the already-null view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so this binding no longer reaches the holder.
        this.target = null;

        target.infoCardPortrait = null;
        target.infoCardNick = null;
        target.infoCardAge = null;
        target.incoCardLabelfl = null;
        target.infoCardConstellation = null;
        target.infoCardLocation = null;
        target.infoCardLike = null;
        target.infoCardLikeIcon = null;
        target.infoCardLikeArea = null;
        target.infoCardGradeTv = null;
        target.likeSvga = null;

        // Listeners are removed so the kept views stop calling into the holder, and then the
        // references are dropped.
        viewLikeCount.setOnClickListener(null);
        viewLikeCount = null;
        viewLikeIcon.setOnClickListener(null);
        viewLikeIcon = null;
        viewLikeArea.setOnClickListener(null);
        viewLikeArea = null;
        viewInfoCardRoot.setOnClickListener(null);
        viewInfoCardRoot = null;
    }
}
