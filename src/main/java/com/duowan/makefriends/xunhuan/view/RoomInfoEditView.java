/*
 * Lets the user edit a room's title, its template (one of three buttons) and one gang-up game,
 * then reports the result through a listener. setRoomInfo loads the room's values into editingInfo
 * and keeps a copy in roomShowInfo. The button, grid and text handlers then change only
 * editingInfo. Pressing OK copies the edit box text into editingInfo.title and calls the listener
 * with the copy as old value and editingInfo as new value. GamesAdapter reads the same editingInfo
 * to mark the selected cell, so any change to the selected IDs must be followed by
 * notifyDataSetChanged.
 */
package com.duowan.makefriends.xunhuan.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi;
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpGameInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.xunhuan.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RoomInfoEditView extends LinearLayout {

    /**
     * Value holder for the three editable properties; the outer view writes its private fields
     * directly, while outside code can only read them, and the ID set is handed out as an
     * unmodifiable view.
     */
    public static class RoomShowInfo {
        private String title;
        private int templateId;
        private Set<Long> gangUpGameIds = new HashSet<>();

        public String getTitle() {
            return title;
        }

        public int getTemplateId() {
            return templateId;
        }

        public Set<Long> getGangUpGameIds() {
            return Collections.unmodifiableSet(gangUpGameIds);
        }

        /**
         * The copy gets its own HashSet filled with the same IDs, so later changes to the source's
         * set do not reach it.
         */
        RoomShowInfo copy() {
            RoomShowInfo info = new RoomShowInfo();
            info.title = this.title;
            info.templateId = this.templateId;
            info.gangUpGameIds.addAll(gangUpGameIds);

            return info;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof RoomShowInfo)) {
                return false;
            }

            RoomShowInfo info = (RoomShowInfo)obj;
            // Two infos are equal when titles match (TextUtils.equals treats two nulls as equal),
            // template IDs match and the ID sets hold the same elements in any order.
            return TextUtils.equals(info.title, title) &&
                    info.templateId == templateId &&
                    info.gangUpGameIds.equals(gangUpGameIds);
        }

        @Override
        public String toString() {
            return "RoomShowInfo: " + title + ", " + templateId + ", " + gangUpGameIds;
        }
    }

    public interface RoomShowInfoChangeListener {
        /**
         * oldInfo is the copy from the last setRoomInfo call, or null if none was made; newInfo is
         * the view's own editingInfo object, which later edits keep changing.
         */
        void onChanged(RoomShowInfo oldInfo, RoomShowInfo newInfo);
    }


    private TextView roomTitleText;
    private EditText titleEdit;
    private GridView gamesGrid;

    /**
     * Games shown after the leading "none" cell; null until setRoomInfo runs, and then the grid
     * shows only that cell.
     */
    private List<GangUpGameInfo> gangUpGames;

    // snapshot taken in setRoomInfo, before any edit
    private RoomShowInfo roomShowInfo;
    /**
     * Working values changed by every handler; templateId starts at 0 and the title at null until
     * setRoomInfo fills them.
     */
    private RoomShowInfo editingInfo = new RoomShowInfo();
    private RoomShowInfoChangeListener listener;
    private GamesAdapter gamesAdapter = new GamesAdapter();

    private TextView freeRoomButton;
    private TextView appointmentRoomButton;
    private TextView pkRoomButton;

    public RoomInfoEditView(Context context) {
        super(context);
        init(context);
    }

    public RoomInfoEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomInfoEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.xh_room_info_edit_view, this, true);

        roomTitleText = (TextView) findViewById(R.id.room_title);

        freeRoomButton = (TextView) findViewById(R.id.btn_free_room);
        freeRoomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each template button sets only editingInfo.templateId and redraws the three
                // buttons; nothing reaches the listener until OK is pressed.
                editingInfo.templateId = XhRoomTemplate.NORMAL.getValue();
                refreshTemplateButtons();
            }
        });

        appointmentRoomButton = (TextView) findViewById(R.id.btn_appointment_room);
        appointmentRoomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editingInfo.templateId = XhRoomTemplate.DATE.getValue();
                refreshTemplateButtons();
            }
        });

        pkRoomButton = (TextView) findViewById(R.id.btn_pk_room);
        pkRoomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editingInfo.templateId = XhRoomTemplate.PK.getValue();
                refreshTemplateButtons();
            }
        });

        refreshTemplateButtons();

        titleEdit = (EditText) findViewById(R.id.room_info_title_edit);
        // Caps the title at 15 characters. LengthFilter returns null when the input fits unchanged
        // and a shortened sequence otherwise, so the toast shows only when input was cut; with 13
        // characters present, pasting 4 keeps the first 2 and shows the toast.
        titleEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                        if (result != null) {
                            MFToast.show(R.string.xh_room_info_edit_view_max_name_length);
                        }
                        return result;
                    }
                }
        });
        findViewById(R.id.room_info_edit_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.getImpl(IXhRoomProtoApi.class).sendPGetRandomName(new Function1<String[], Unit>() {
                    public Unit invoke(String[] names) {
                        if (!FP.empty(names)) {
                            for (String name: names) {
                                // Each name that differs from the box's text at that moment is
                                // written in turn, so the box ends with the last one that
                                // differed; for names [A, B] with current text A, A is skipped and
                                // B is set.
                                if (!name.equals(titleEdit.getText().toString())) {
                                    titleEdit.setText(name);
                                }
                            }
                        }
                        return null;
                    }
                });
            }
        });

        findViewById(R.id.room_info_edit_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from the edit box only here, so typing does not change
                // editingInfo until OK is pressed.
                editingInfo.title = titleEdit.getText().toString();
                if (listener != null) {
                    listener.onChanged(roomShowInfo, editingInfo);
                }
            }
        });

        gamesGrid = (GridView) findViewById(R.id.gv_games);
        gamesGrid.setAdapter(gamesAdapter);
        gamesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "none" cell and clears the selection. Any other cell replaces
                // the selection with that one game, so at most one ID stays in the set; tapping
                // the game already selected does nothing.
                if (position == 0) {
                    editingInfo.gangUpGameIds.clear();
                    gamesAdapter.notifyDataSetChanged();
                } else {
                    // The game comes from the tag that getView set on the cell.
                    GangUpGameInfo info = (GangUpGameInfo) view.getTag();
                    if (!editingInfo.gangUpGameIds.contains(info.id)) {
                        editingInfo.gangUpGameIds.clear();
                        editingInfo.gangUpGameIds.add(info.id);
                        gamesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Touches on the panel hide the keyboard and are consumed by returning true.
        findViewById(R.id.room_edit_panal).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return true;
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE and INVISIBLE both close the keyboard after the base class applies the new
        // visibility; VISIBLE leaves it alone.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            hideKeyboard();
        }
    }

    private class GamesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The "none" cell at position 0 adds one to the count: 3 games give 4 cells, and a
            // null list still gives 1.
            return (gangUpGames == null ? 0 : gangUpGames.size()) + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position == 0) {
                return null;
            } else {
                // Positions past the "none" cell shift by one: position 2 maps to gangUpGames
                // index 1.
                return gangUpGames == null ? null : gangUpGames.get(position - 1);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled views are reused; the inflated root is cast to TextView below, so that
                // layout's root must stay a TextView.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.xh_room_info_edit_btn, null);
            }

            TextView textView = (TextView)convertView;

            Resources resources = getContext().getResources();
            // Width and height come from dimension resources on every bind, for recycled and new
            // views alike.
            textView.setWidth(resources.getDimensionPixelSize(R.dimen.xh_room_info_edit_view_btn_width));
            textView.setHeight(resources.getDimensionPixelSize(R.dimen.xh_room_info_edit_view_btn_height));

            if (position == 0) {
                textView.setText(resources.getString(R.string.xh_room_info_edit_view_gang_up_type_no));
                // The "none" cell is selected exactly when no game ID is chosen; its tag is
                // cleared so a recycled view does not keep a game from an earlier binding.
                setButtonSelected(textView, editingInfo.gangUpGameIds.isEmpty());
                textView.setTag(null);

            } else {
                GangUpGameInfo info = (GangUpGameInfo)getItem(position);
                textView.setText(info.name);

                // A game cell is highlighted when its ID is in editingInfo, and the info goes into
                // the tag for the click handler.
                setButtonSelected(textView, editingInfo.gangUpGameIds.contains(info.id));
                textView.setTag(info);
            }

            return convertView;
        }
    }

    private void refreshTemplateButtons() {
        // Each of the three cases selects one button and clears the other two.
        XhRoomTemplate template = XhRoomTemplate.fromValue(editingInfo.templateId);
        switch (template) {
            case NORMAL:
                setButtonSelected(freeRoomButton, true);
                setButtonSelected(appointmentRoomButton, false);
                setButtonSelected(pkRoomButton, false);
                break;
            case DATE:
                setButtonSelected(freeRoomButton, false);
                setButtonSelected(appointmentRoomButton, true);
                setButtonSelected(pkRoomButton, false);
                break;
            case PK:
                setButtonSelected(freeRoomButton, false);
                setButtonSelected(appointmentRoomButton, false);
                setButtonSelected(pkRoomButton, true);
                break;
        }
    }

    private void setButtonSelected(TextView textView, boolean selected) {
        if (selected) {
            textView.setBackgroundResource(R.drawable.xh_bg_room_info_edit_view_btn_select);
            textView.setTextColor(0xFF131313);
        } else {
            textView.setBackgroundResource(R.drawable.xh_bg_room_info_edit_view_btn_normal);
            textView.setTextColor(0xFF696969);
        }
    }

    public void setRoomShowInfoChangeListener(RoomShowInfoChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Fills editingInfo from the room and takes the copy only after the title, template and IDs
     * are all set, so oldInfo matches the starting state; then it redraws the grid, title label,
     * edit box and template buttons.
     */
    public void setRoomInfo(RoomInfo roomInfo,  XhRoomTemplate roomTemplate) {
        editingInfo.title = roomInfo.getName();
        editingInfo.templateId = roomTemplate.getValue();

        // The game list is fetched on each call, before the grid is notified, so the adapter
        // counts the new list.
        gangUpGames = Transfer.getImpl(IXhRoomApi.class).getAllGangUpGameInfos();
        // Clearing first keeps IDs from an earlier call from carrying over.
        editingInfo.gangUpGameIds.clear();
        for (long id: roomInfo.getGangUpGameIds()) {
            editingInfo.gangUpGameIds.add(id);
        }

        roomShowInfo = editingInfo.copy();

        gamesAdapter.notifyDataSetChanged();

        roomTitleText.setText(editingInfo.title);
        // setText runs through the length filter, so a room name longer than 15 characters is
        // shortened in the box and the toast shows.
        titleEdit.setText(editingInfo.title);
        refreshTemplateButtons();
    }
}
