/*
 * Renders one selectable game-mode row. It inflates its layout, shows a room config's title and an
 * HTML role summary, and mirrors its CheckBox state in the row background. Tapping anywhere on the
 * row checks the box. The box's change listener then swaps the background and passes the new state
 * to an optional ICheckChangeListener, which is how a parent list learns of selections.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.data.CreatRoomConfig;

/**
 * 游戏介绍选项
 */
public class GameDescView extends RelativeLayout {
    private CheckBox mCheckBox;
    private TextView mGameTypeDescTv;
    private TextView mRoleDescTv;
    /**
     * Config last passed to updateData and returned by getData; null until the first call.
     */
    private CreatRoomConfig mCreatRoomConfig;
    private ICheckChangeListener mCheckChangeListener;


    public GameDescView(Context context) {
        this(context, null);
    }

    public GameDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_view_game_desc, this);
        // Row height comes from a dimension resource; LinearLayout params are used so the row lays
        // out in a LinearLayout parent such as GameTypeItems.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_40)));
        initViews();
        initEvent();
    }

    private void initViews() {
        mCheckBox = (CheckBox) findViewById(R.id.view_game_desc_checkbox);
        mGameTypeDescTv = (TextView) findViewById(R.id.view_game_desc_name);
        mRoleDescTv = (TextView) findViewById(R.id.view_game_desc_role);
    }

    private void initEvent() {
        // CompoundButton calls this only when the checked state actually changes, so a repeated
        // setCheck(true) does not notify the listener again.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setItemCheck();
                } else {
                    setItemUncheck();
                }
                if (mCheckChangeListener != null) {
                    mCheckChangeListener.onCheckChange(b);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only checks the box and never unchecks it, so tapping a selected row
                // leaves it selected; clearing relies on setCheck(false) from outside.
                mCheckBox.setChecked(true);
            }
        });
    }


    private void setItemUncheck() {
        setBackgroundDrawable(null);
    }

    private void setItemCheck() {
        setBackgroundResource(R.drawable.ww_room_desc_select_bg);
    }

    public void setCheckChangeListener(ICheckChangeListener pCheckChangeListener) {
        mCheckChangeListener = pCheckChangeListener;
    }

    /**
     * Works through the CheckBox, so the background and the listener update exactly as they do for
     * a user tap.
     */
    public void setCheck(boolean pCheck) {
        if (mCheckBox != null) {
            mCheckBox.setChecked(pCheck);
        }
    }

    public boolean isCheck() {
        if (mCheckBox != null && mCheckBox.isChecked()) {
            return true;
        }
        return false;
    }

    public CreatRoomConfig getData() {
        return mCreatRoomConfig;
    }

    public void updateData(CreatRoomConfig creatRoomConfig) {
        // A null config is stored, but the old texts stay on screen.
        mCreatRoomConfig = creatRoomConfig;
        if (mCreatRoomConfig != null) {
            mGameTypeDescTv.setText(mCreatRoomConfig.title);
            // The role text from CreatRoomConfig.getRoleDesc is parsed as HTML, so any markup in
            // it is rendered as styling.
            mRoleDescTv.setText(Html.fromHtml(CreatRoomConfig.getRoleDesc(mCreatRoomConfig.roleConfigs)));
        }
    }

    public interface ICheckChangeListener {
        public void onCheckChange(boolean isCheck);
    }


}
