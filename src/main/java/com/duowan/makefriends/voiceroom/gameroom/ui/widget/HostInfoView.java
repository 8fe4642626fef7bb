/*
 * Shows the room host's nickname and a relation button over a background chosen by the room
 * template, which is read from IRoomLogic at construction. updateRelation toggles the button's
 * visibility for values 3 and 4 and stores the value. A click on the button passes the stored
 * value to the registered OnRelationViewClickListener. The view is subscribed to Transfer while it
 * is attached to a window.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.yy.duowan.voiceroom.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HostInfoView extends RelativeLayout {

    /**
     * Marks int parameters that hold relation states; it is kept in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Relation {
    }


    private View backgroundView;
    private TextView nickNameView;
    private TextView relationView;

    /**
     * Last value given to updateRelation, starting at 0; the click handler reports this value,
     * whatever the button currently shows.
     */
    private int relationState;
    private OnRelationViewClickListener relationClickListener;

    public HostInfoView(@NonNull Context context) {
        this(context, null);
    }

    public HostInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The child views are looked up after inflating into this layout.
     * The click listener reads relationClickListener at click time, so a listener set later still
     * takes effect.
     */
    public HostInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        relationState = 0;
        LayoutInflater.from(context).inflate(R.layout.vr_host_info_layout, this, true);
        backgroundView = findViewById(R.id.background);
        nickNameView = (TextView) findViewById(R.id.nick_name);
        relationView = (TextView) findViewById(R.id.relation);
        relationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relationClickListener != null) {
                    relationClickListener.onClick(relationState);
                }
            }
        });

        // applyTemplate is only called here, so the background reflects the template at
        // construction time.
        applyTemplate(Transfer.getImpl(IRoomLogic.class).template());
    }

    private void applyTemplate(int template) {
        SLog.info("BLUE_TEST", "onTemplate: " + template);
        // Template 0 selects the game background; any other value selects the cp background.
        if (template == 0) {
            backgroundView.setBackgroundResource(R.drawable.vr_game_bg_host_info);
        } else {
            backgroundView.setBackgroundResource(R.drawable.vr_cp_bg_host_info);
        }
    }

    public void setHostNick(String nick) {
        nickNameView.setText(nick);
    }

    /**
     * Only 3 and 4 change visibility. Other values leave the button as it was, but they are still
     * stored and reported on the next click.
     */
    public void updateRelation(@Relation int relation) {
        if (relation == 3) {
            relationView.setVisibility(VISIBLE);
        } else if(relation == 4) {
            relationView.setVisibility(GONE);
        }

        this.relationState = relation;
    }

    public void setOnRelationClickListener(OnRelationViewClickListener relationClickListener) {
        this.relationClickListener = relationClickListener;
    }

    public void setOnNickNameClickListener(OnClickListener onClickListener) {
        nickNameView.setOnClickListener(onClickListener);
    }

    /**
     * The subscription follows attach and detach, so a view that is attached again subscribes
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Transfer.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
    }

    public interface OnRelationViewClickListener {
        void onClick(@Relation int relation);
    }

}
