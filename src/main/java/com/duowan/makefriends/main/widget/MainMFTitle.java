/*
 * A title bar view that inflates its own layout and shows either a plain text title or a
 * two-button switch between new rooms and find. setTitle shows the text and hides the switch, and
 * showNewRoomView does the reverse. A click on either button goes to onClick, then setChecked,
 * which sets the checked states, reports the id to the registered listener and moves the selection
 * marker. After that, changeButtonColor recolours the two labels. Colours are read from the
 * application's ThemeModel on each call, and updateMsgCountTip shows an unread badge from
 * MsgModel.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.msg.model.MsgModel;

public class MainMFTitle extends RelativeLayout implements View.OnClickListener {

    private ImageView mLeftImage;
    private TextView mTitleView;
    private RadioButton mNewRoomsButton;
    private RadioButton mFindButton;
    private View mFindSelected;
    private View mNewRoomSelected;
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    private ImageView mMsgCountImage;
    private View mMainGroup;

    /**
     * setChecked calls this listener with a null RadioGroup, so implementations can rely only on
     * the id argument.
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public MainMFTitle(Context context) {
        this(context, null);
    }

    public MainMFTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all delegate here, so init runs before any public method, and the
     * child view fields are set by then.
     */
    public MainMFTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setLeftClickListener(View.OnClickListener clickListener) {
        mLeftImage.setOnClickListener(clickListener);
    }

    /**
     * A titleId of zero or less gives an empty string instead of a resource lookup. For example,
     * setTitle(0) clears the text but still shows the title view and hides the switch.
     */
    public void setTitle(final int titleId) {
        String title = titleId > 0 ? getContext().getString(titleId) : "";
        setTitle(title);
    }

    public void setTitle(final String title) {
        mTitleView.setText(title);
        // The colour resource is applied first, and then setConfigColor passes the view to the
        // theme model, so the theme's call comes last.
        mTitleView.setTextColor(getResources().getColor(R.color.main_title_text));
        setConfigColor();
        showContentView(true);

    }

    /**
     * The text title and the button group are mutually exclusive: showing one always hides the
     * other.
     */
    private void showContentView(boolean isShowTitle) {
        mTitleView.setVisibility(isShowTitle ? VISIBLE : GONE);
        mMainGroup.setVisibility(isShowTitle ? GONE : VISIBLE);
    }

    /**
     * This goes through setChecked with rb_new_rooms, so the listener is notified just as it is
     * for a click.
     */
    public void showNewRoomView() {
        showContentView(false);
        setChecked(R.id.rb_new_rooms);
        setConfigColor();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_main_mf_title, this);
        mLeftImage = (ImageView) findViewById(R.id.iv_main_title_left);
        mMsgCountImage = (ImageView) findViewById(R.id.iv_main_title_msg_tips);
        mTitleView = (TextView) findViewById(R.id.tv_main_title);
        mNewRoomsButton = (RadioButton) findViewById(R.id.rb_new_rooms);
        mFindButton = (RadioButton) findViewById(R.id.rb_find);
        mFindSelected = findViewById(R.id.view_find_selected);
        mNewRoomSelected = findViewById(R.id.view_new_room_selected);
        mMainGroup = findViewById(R.id.main_ll_group);
        // The buttons use this view's click handler rather than the RadioGroup's check callback.
        // The selection change is reported by hand from setChecked.
        mFindButton.setOnClickListener(this);
        mNewRoomsButton.setOnClickListener(this);
        setBackgroundResource(R.color.title_bg);
        setConfigColor();
    }

    /**
     * The colours are strings from ThemeModel. Color.parseColor throws on text it cannot parse,
     * and that error is caught and logged so a click does not crash the view. Ids other than the
     * two buttons change nothing.
     */
    private void changeButtonColor( int id ) {
        if (mFindButton == null || mNewRoomsButton == null ) {
            return;
        }
        ThemeModel themeModel = MakeFriendsApplication.instance().getModel(ThemeModel.class);
        String nomalColor = themeModel.getTitleNormalTextColor();
        String selectColor = themeModel.getTitleSelectTextColor();

        switch(id) {
            case R.id.rb_new_rooms:
            try {
                mFindButton.setTextColor(Color.parseColor(nomalColor));
                mNewRoomsButton.setTextColor(Color.parseColor(selectColor));
            } catch (Exception e) {
                MLog.error(this, "changeButtonColor error %s", e.toString());
            }
            break;
            case R.id.rb_find:
            try {
                mFindButton.setTextColor(Color.parseColor(selectColor));
                mNewRoomsButton.setTextColor(Color.parseColor(nomalColor));
            } catch (Exception e) {
                MLog.error(this, "changeButtonColor error e %s", e.toString());
            }
            break;
        }

    }

    /**
     * INVISIBLE keeps each marker's layout space, so switching tabs does not shift the layout.
     * true shows the new-rooms marker and hides the find marker.
     */
    private void setSelect(boolean isNewRoom) {
        if (mFindSelected == null || mNewRoomSelected == null) {
            return;
        }
        mFindSelected.setVisibility(isNewRoom ? View.INVISIBLE : View.VISIBLE);
        mNewRoomSelected.setVisibility(isNewRoom ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The model is fetched on every call, so the current theme colours are applied each time.
     */
    protected void setConfigColor() {
        ThemeModel themeModel = MakeFriendsApplication.instance().getModel(ThemeModel.class);
        themeModel.setTitleTextColor(mTitleView);
        themeModel.setTitleBackground(this);

    }

    public void updateMsgCountTip() {

        if (mMsgCountImage != null) {
            // The badge is visible only when the total unread count is above zero. Otherwise it is
            // removed from the layout.
            long count = MakeFriendsApplication.instance().getModel(MsgModel.class).getAllUnReadMessageCount();
            mMsgCountImage.setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The checked state, listener call and marker update happen before the label colours
        // change.
        setChecked(view.getId());
        changeButtonColor(view.getId());
    }

    private void setChecked(int id) {
        if (mNewRoomsButton == null || mFindButton == null) {
            return;
        }
        // Any id other than rb_new_rooms checks the find button. For example, passing rb_find
        // leaves find checked and new rooms unchecked.
        mNewRoomsButton.setChecked(id == R.id.rb_new_rooms);
        mFindButton.setChecked(id != R.id.rb_new_rooms);

        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(null, id);
        }
        setSelect(id == R.id.rb_new_rooms);
    }
}
