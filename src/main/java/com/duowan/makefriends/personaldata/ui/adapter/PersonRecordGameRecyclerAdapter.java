/*
 * Lists a user's recent games in a recycler list, capped at four entries plus a trailing "more"
 * tile. setData trims the incoming list before passing it to BaseRecyclerAdapter. That adapter
 * then routes each item to the holder registered for it and calls updateItem with the item and its
 * position. Game and more tiles report taps through onHolderClicked; the empty holder only shows
 * its layout.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.RecentlyGameData;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PersonRecordGameRecyclerAdapter extends BaseRecyclerAdapter<BaseAdapterViewModel> {

    /**
     * Registers the game, empty and more holders with the layout constants that each holder also
     * returns from getItemViewId.
     */
    public PersonRecordGameRecyclerAdapter(Context context) {
        super(context);
        registerHolder(RecentlyGameHolder.class, RecentlyGameHolder.layoutId);
        registerHolder(EmptyViewHolder.class, EmptyViewHolder.layoutId);
        registerHolder(MoreInfoViewHolder.class, MoreInfoViewHolder.layoutId);
    }

    @Override
    public void setData(List<? extends BaseAdapterData> list) {
        // 最多显示 4 项, 超出时追加"更多"
        List<BaseAdapterData> displayList = new ArrayList<>();
        // The list must not be null. For example, 6 games give the first 4 plus one MoreItem, 5
        // items in all, while exactly 4 games pass through with no more tile.
        if (list.size() > 4) {
            // addAll copies the elements, so the displayed list does not share structure with the
            // caller's list.
            displayList.addAll(list.subList(0, 4));
            displayList.add(new RecentlyGameData.MoreItem());
        } else {
            displayList.addAll(list);
        }
        super.setData(displayList);
    }

    /**
     * Holder for one game entry: it shows the icon, the name and a formatted win-count or score
     * line.
     */
    public static class RecentlyGameHolder extends BaseViewHolder {

        public static final int layoutId = R.layout.pd_recenttly_game_item;

        @BindView(R.id.game_image)
        public ImageView gameImage;
        @BindView(R.id.game_name)
        public TextView gameName;
        @BindView(R.id.win_count)
        public TextView winCount;


        public RecentlyGameHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public int getItemViewId() {
            return layoutId;
        }

        @Override
        public void updateItem(BaseAdapterData data, int position) {
            // Only RecentlyGameItem data may reach this holder; any other item type throws
            // ClassCastException.
            bindGame((RecentlyGameData.RecentlyGameItem) data, position);
        }

        public void bindGame(final RecentlyGameData.RecentlyGameItem item, final int position) {
            // An empty or null icon url skips loading, so gameImage keeps its current drawable.
            if (!TextUtils.isEmpty(item.gameIcon)) {
                Images.with(getAttachedFragment()).load(item.gameIcon).into(gameImage);
            }
            gameName.setText(item.gameName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHolderClicked(position, item);
                }
            });
            // playTimes 2 selects the max-score text and any other value the win-count text; both
            // are filled with level.
            if (item.playTimes == 2) {
                String text = String.format(getContext().getString(R.string.pd_person_recently_max_score), item.level);
                SpannableString spannableString = new SpannableString(text);
                // Colors the text from index 2 up to, but not including, the last character. For a
                // 10-character text that is indices 2 to 8. The formatted text needs at least 3
                // characters, or setSpan rejects the range.
                spannableString.setSpan(new ForegroundColorSpan(0xFFFFD800), 2, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                winCount.setText(spannableString);
            } else {
                String winText = String.format(getContext().getString(R.string.pd_person_recently_win_count), item.level);
                SpannableString spannableString = new SpannableString(winText);
                // Same span rule as the score branch, applied to the win-count text.
                spannableString.setSpan(new ForegroundColorSpan(0xFFFFD800), 2, winText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                winCount.setText(spannableString);
            }
        }
    }

    /**
     * Holder for the empty state; it binds no views and sets no click listener.
     */
    public static class EmptyViewHolder extends BaseViewHolder {
        public static final int layoutId = R.layout.pd_person_recently_empty;

        public EmptyViewHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public int getItemViewId() {
            return layoutId;
        }

        @Override
        public void updateItem(BaseAdapterData data, int position) {
            // The cast requires an EmptyItem, even though bindEmpty does nothing with it.
            bindEmpty((RecentlyGameData.EmptyItem) data, position);
        }

        public void bindEmpty(final RecentlyGameData.EmptyItem empty, final int position) {
        }

    }

    /**
     * Holder for the trailing more tile that setData appends when there are more than four games.
     */
    public static class MoreInfoViewHolder extends BaseViewHolder {

        public static final int layoutId = R.layout.pd_person_recently_more;

        public MoreInfoViewHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public int getItemViewId() {
            return layoutId;
        }

        @Override
        public void updateItem(BaseAdapterData data, int position) {
            bindMore((RecentlyGameData.MoreItem) data, position);
        }

        /**
         * The tap reports the MoreItem and its position, which is 4 when setData appended it.
         */
        public void bindMore(final RecentlyGameData.MoreItem item, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHolderClicked(position, item);
                }
            });
        }
    }
}
