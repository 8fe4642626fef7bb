/*
 * Full-screen dialog that searches people as the user types and lists the matches with the typed
 * text highlighted in each nickname. A static reference to the last shown instance lets the static
 * show and hide calls reach it, and the static edit field is shared with the list row renderer and
 * the keyboard helpers. Each text change or search-button tap runs search, which asks the data
 * source for results and refills the list or shows the empty tip. Tapping a row hands the person's
 * uid to the caller's listener; tapping a portrait opens that person's profile.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.CustomSearchDataSource;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

public class CustomSearchDialog extends SafeDialogFragment {
    /**
     * Set by every show call and read by hide; it holds only the most recently shown dialog.
     */
    static CustomSearchDialog customSearchDialog;
    CustomSearchDataSource customSearchDataSource;
    OnSearchItemClickListener onItemClickListener;

    /**
     * Static so the static keyboard helpers and the static row type can read it; it holds the
     * field of the most recently created view.
     */
    static EditText searchEditText;
    VLListView searchListView;
    View emptyTipView;
    TextView cancelText;
    View searchLayout;
    ThemeModel themeModel;
    Handler mainHandler;


    /**
     * Creates a fresh dialog each time and sets the data source and listener before showing, so
     * they are in place when the view is built.
     */
    public static void show(FragmentManager fm, CustomSearchDataSource dataSource, OnSearchItemClickListener onItemClickListener) {
        customSearchDialog = new CustomSearchDialog();
        customSearchDialog.customSearchDataSource = dataSource;
        customSearchDialog.onItemClickListener = onItemClickListener;
        customSearchDialog.show(fm, "");
    }


    /**
     * Does nothing if show has never been called; otherwise hides the keyboard first, because
     * hideIme reads the static edit field.
     */
    public static void hide() {
        if (customSearchDialog != null) {
            hideIme();
            customSearchDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WW_CustomSearchDialog);
        mainHandler = new SafeDispatchHandler();
        // Picks the dialog style here because setStyle has an effect only before the dialog is
        // created.
        themeModel = VLApplication.instance().getModel(ThemeModel.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View dialogView = inflater.inflate(R.layout.ww_dialog_custom_search, container, false);
        searchEditText = (EditText) dialogView.findViewById(R.id.et_search);
        // Focus is taken now so that the keyboard opened later in onStart targets this field.
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a search on every edit, including deletions; an emptied field clears the
                // list and shows the empty tip.
                search();
            }
        });

        emptyTipView = dialogView.findViewById(R.id.tv_empty_tip);
        searchListView = (VLListView) dialogView.findViewById(R.id.lv_search);
        searchListView.registerType(VLSearchType.class);
        searchListView.listView().setDivider(null);

        searchListView.listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideIme();

                if (onItemClickListener != null) {
                    List datas = searchListView.getAllDatas();
                    // The position is checked against the current data because the list may have
                    // been refilled since it was drawn.
                    if (datas != null && datas.size() > position && datas.get(position) != null) {
                        // Every row is added as a SPersonBaseInfo by search, so the cast matches
                        // what the data source returned.
                        Types.SPersonBaseInfo personInfo = (Types.SPersonBaseInfo) datas.get(position);
                        onItemClickListener.onItemClick(personInfo.uid);
                    }
                }
            }
        });

        dialogView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        cancelText = (TextView) dialogView.findViewById(R.id.tv_search_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideIme();
                dismiss();
            }
        });

        searchLayout= dialogView.findViewById(R.id.search_layout);
        // The header background and cancel text color come from the current theme rather than the
        // layout.
        themeModel.setTitleBackground(searchLayout);
        themeModel.setTitleTextColor(cancelText);
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The dialog fills the whole window both ways.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);

            // The keyboard is opened 100 ms after start rather than at once, giving the
            // full-screen window time to settle.
            mainHandler.postDelayed(showIMERunnable, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a keyboard request that has not yet run, so it cannot fire after the dialog is
        // paused.
        mainHandler.removeCallbacks(showIMERunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (customSearchDataSource != null) {
            // The data source is released together with the view, so a dialog whose view is
            // rebuilt keeps calling search on an already released source.
            customSearchDataSource.onDestroy();
        }
    }

    private Runnable showIMERunnable = new Runnable() {
        @Override
        public void run() {
            showIme();
        }
    };

    /**
     * Clears the list in every branch before refilling it, so rows from an earlier query never
     * stay; both the empty key and the empty or null result end with the empty tip shown.
     */
    private void search() {
        String key = searchEditText.getText().toString();
        if (key != null && key.length() > 0 && customSearchDataSource != null) {
            List searchResult = customSearchDataSource.search(key);
            if (searchResult != null && searchResult.size() != 0) {
                emptyTipView.setVisibility(View.GONE);
                searchListView.dataClear();
                searchListView.datasAddTail(VLSearchType.class, searchResult);
                searchListView.dataCommit(2);
            } else {
                searchListView.dataClear();
                searchListView.dataCommit(2);
                emptyTipView.setVisibility(View.VISIBLE);
            }
        } else {
            searchListView.dataClear();
            searchListView.dataCommit(2);
            emptyTipView.setVisibility(View.VISIBLE);
        }
    }

    private static void showIme() {
        InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open even if the system would otherwise close it.
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
    }

    private static void hideIme() {
        InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }


    /**
     * Caches a row's child views in the row's tag so updates skip the view lookups.
     */
    private static final class FriendViewHolder {
        ImageView portrait;
        TextView nickName;
        TextView note;
        LevelTagView tagView;
        View infoContainer;
        PersonGenderAgeLayout genderAgeLayout;
        View bottomLine;
    }

    public interface OnSearchItemClickListener {
        /**
         * Receives the uid of the tapped row's person.
         */
        void onItemClick(Long uid);
    }

    public static class VLSearchType implements VLListView.VLListViewType<Types.SPersonBaseInfo> {


        @Override
        public View onViewCreate(VLListView parentView, int dataPositon, LayoutInflater inflater, Types.SPersonBaseInfo personBaseInfo, Object extra) {
            // A new row view is inflated for each create call with no parent.
            View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.ww_item_friend, null);
            FriendViewHolder holder = new FriendViewHolder();
            holder.portrait = (ImageView) view.findViewById(R.id.iv_friend_portrait);
            holder.genderAgeLayout = (PersonGenderAgeLayout) view.findViewById(R.id.friend_list_gender_age);
            holder.nickName = (TextView) view.findViewById(R.id.tv_friend_nick);
            holder.note = (TextView) view.findViewById(R.id.tv_friend_note);
            holder.infoContainer = view.findViewById(R.id.rl_friend_container);
            holder.tagView = (LevelTagView) view.findViewById(R.id.ltv_level);
            holder.bottomLine = view.findViewById(R.id.view_bottom_line);
            view.setTag(holder);
            return view;
        }

        @Override
        public void onViewUpdate(final VLListView parentView, int dataPositon, View view, final Types.SPersonBaseInfo personBaseInfo, Object extra) {
            // Rows whose tag is not a FriendViewHolder, or with no data, are left unchanged.
            if (view.getTag() instanceof FriendViewHolder && personBaseInfo != null) {
                FriendViewHolder holder = (FriendViewHolder) view.getTag();
                Image.loadPortrait(personBaseInfo.portrait, holder.portrait);
                String nickname = personBaseInfo.nickname;
                SpannableString spStr = new SpannableString(nickname);
                // The match is case-insensitive: both the keyword and the nickname are lowercased,
                // while the spans go on the original nickname.
                String keyWord = searchEditText.getText().toString().toLowerCase();
                String tempKeyWord = nickname.toLowerCase();
                int allIndex = 0;
                // Colors every non-overlapping match from left to right; allIndex keeps the offset
                // of the cut-off prefix. For nickname "AbcAb" and key "ab", the first match spans
                // 0 to 2, the rest becomes "cab", the second match gives 3 to 5, and the empty
                // rest ends the loop.
                while (true) {
                    int index = tempKeyWord.indexOf(keyWord);
                    if (index >= 0) {
                        int curIndex = index + keyWord.length();
                        int color = parentView.getResources().getColor(R.color.ww_search_input_background);
                        spStr.setSpan(new ForegroundColorSpan(color), allIndex + index, allIndex + curIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        allIndex += curIndex;
                        tempKeyWord = tempKeyWord.substring(curIndex);
                    } else {
                        break;
                    }
                }

                holder.nickName.setText(spStr);
                holder.note.setText(personBaseInfo.motto);
                holder.genderAgeLayout.setGenderAgeView(personBaseInfo.sex.getValue(), PersonUtils.getAge(personBaseInfo.birthday));

                // The level tag is shown only if the grown info grants the level mark privilege.
                Types.SUserGrownInfo info = SmallRoomUserModel.getUserGrownInfo(personBaseInfo.uid);
                if (PersonModel.hasLevelMarkPrivilege(info)) {
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setLevel(info);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
                // The width is read after the visibility is set, and the margins are then set from
                // it.
                int width = holder.tagView.getTagViewWith();
                LinearLayout.LayoutParams nickLayoutParams = (LinearLayout.LayoutParams) holder.nickName.getLayoutParams();
                LinearLayout.LayoutParams levelViewLayoutParams = (LinearLayout.LayoutParams) holder.tagView.getLayoutParams();
                if (holder.tagView.getVisibility() == View.VISIBLE) {
                    // With a tag of width 40 the nickname keeps 60 on its right and the tag is
                    // pulled 55 to the left, so the tag sits in the space the nickname left free.
                    nickLayoutParams.rightMargin = width + 20 ;
                    levelViewLayoutParams.leftMargin = - width - 15;
                } else {
                    nickLayoutParams.rightMargin = 0;
                }
                // The separator under the last row is hidden.
                holder.bottomLine.setVisibility((dataPositon==parentView.getDataCount()-1)?View.GONE:View.VISIBLE);
                holder.portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A portrait tap goes straight to the profile page and does not call the
                        // dialog's item listener.
                        hideIme();
                        PersonInfoActivity.navigateFrom(parentView.getContext(), personBaseInfo.uid);
                    }
                });
            }
        }
    }
}
