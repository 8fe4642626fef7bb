/*
 * Shows up to nine user portraits in a three-column grid, each with a random size and offset
 * inside its cell, and each moving gently up and down. update trims the incoming list and hands it
 * to the adapter. The adapter inflates cells, sizes each portrait through ViewHolder, and collects
 * one vertical bobbing animator for each cell it inflates. Once getView has run as many times as
 * there are items since the last setData, the adapter replaces any running AnimatorSet with one
 * that plays all collected animators together. test fills the wall from the friend list.
 */
package com.duowan.makefriends.home.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nativemap.java.Types;

public class RandomUserWallView extends GridView {
    RandomUserAdapter adapter = null;
    /**
     * Upper bound on portraits shown; update cuts longer lists down to this many.
     */
    int maxCount = 9;

    public  RandomUserWallView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RandomUserWallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RandomUserWallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void test() {
        List<Friend> friendList = VLApplication.instance().getModel(RelationModel.class).getFriendList();

        List<Types.SPersonBaseInfo> baseInfoList = new ArrayList<>();
        int count = 0;
        // Repeats the whole friend list, copying only each portrait, until at least 20 entries
        // exist. For example, 3 friends take 7 passes and give 21 entries, which update then cuts
        // to 9. An empty friend list skips the loop and clears the wall.
        while (!friendList.isEmpty()) {
            for (Friend friend : friendList) {
                Types.SPersonBaseInfo baseInfo = new Types.SPersonBaseInfo();
                baseInfo.portrait = friend.portrait;
                baseInfoList.add(baseInfo);
                count++;
            }
            if (count >= 5 * 4) {
                break;
            }
        }
        update(baseInfoList);
    }

    public void update(List<Types.SPersonBaseInfo> baseInfoList) {
        // Takes the first min(size, maxCount) entries, so 21 entries give 9 and 4 give 4. setData
        // copies them into the adapter's own list.
        adapter.setData(baseInfoList.subList(0, baseInfoList.size() < maxCount ? baseInfoList.size() : maxCount));
    }

    private static class ViewHolder {

        View root;
        PersonCircleImageView imageView;
        /**
         * Each holder has its own Random for size and offset.
         */
        Random random = new Random();

        public ViewHolder(View view, PersonCircleImageView imageView) {
            this.root = view;
            this.imageView = imageView;
        }

        /**
         * Sizes the portrait between 25 and 49 dp, capped to the cell width less randomRange on
         * each side, and keeps it square. It then pushes the portrait by a random left and top
         * margin inside the remaining space. For a 300 px cell and a 10 px range, maxWidth is 280,
         * so a 100 px portrait gets a left margin of 10 plus 0 to 180.
         */
        public void update(Types.SPersonBaseInfo baseInfo, int randomRange) {
            int maxWidth = root.getWidth() - randomRange * 2;
            int maxHeight = root.getHeight() - randomRange * 2;
            Image.loadPortrait(baseInfo.portrait, imageView);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = DimensionUtil.dipToPx(25) + DimensionUtil.dipToPx(random.nextInt(25)); // 随机 宽度
            lp.width = lp.width < maxWidth ? lp.width : maxWidth;
            lp.height = lp.width; // 宽高一样
            // Math.abs and the +1 keep nextInt's bound positive, because nextInt throws for a
            // bound of zero or below. The height difference can go negative when the cell is wider
            // than it is tall.
            lp.setMargins(
                    random.nextInt(Math.abs(maxWidth - lp.width) + 1) + randomRange,
                    random.nextInt(Math.abs(maxHeight - lp.height) + 1) + randomRange,
                    randomRange,
                    randomRange);
            imageView.setLayoutParams(lp);
        }
    }

    private static class RandomUserAdapter extends BaseAdapter {

        private List<Types.SPersonBaseInfo> baseInfoList = new ArrayList<>();
        private AnimatorSet animatorSet = new AnimatorSet();
        /**
         * Counts getView calls since the last setData; compared with the item count to tell when
         * every cell has been bound.
         */
        private int updateCount = 0;
        /**
         * Holds one bobbing animator per inflated cell, added at inflation and replayed together
         * by animatorSet.
         */
        private List<Animator> animatorList = new ArrayList<>();
        /**
         * Random spread in pixels, used both for portrait margins and for the bobbing height.
         */
        int randomRange = DimensionUtil.dipToPx(5);

        public void setData(@Nullable List<Types.SPersonBaseInfo> data) {
            baseInfoList.clear();
            if (data != null) {
                baseInfoList.addAll(data);
            }
            updateCount = 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return baseInfoList.size();
        }

        @Override
        public Types.SPersonBaseInfo getItem(int position) {
            return baseInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if ( convertView == null ) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ww_item_random_user, viewGroup, false);

                PersonCircleImageView imageView = (PersonCircleImageView) convertView.findViewById(R.id.iv_header);
                float originTransaltionY = imageView.getTranslationY();
                // Bob height is 0 to randomRange minus 1 pixels. The animator moves up, down and
                // up by that amount and then returns, over 2000 to 2499 ms, forever.
                int translateY = new Random().nextInt(randomRange);
                ObjectAnimator translation1 = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y,  originTransaltionY, -translateY, translateY, -translateY, originTransaltionY);
                translation1.setDuration(2000 + new Random().nextInt(500));
                translation1.setRepeatCount(ObjectAnimator.INFINITE);
                animatorList.add(translation1);

                holder = new ViewHolder(convertView, imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.update(getItem(position), randomRange);
            updateCount++;
            // Once as many cells as items have been bound (for example the 9th call for 9 items),
            // the previous set is cancelled and all animators restart in sync. Every later call
            // also passes this test and restarts them again.
            if (updateCount >= getCount()) {
                if (animatorSet != null && animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorList);
                animatorSet.start();
            }

            return convertView;
        }
    }

    private void init(Context context) {
        adapter = new RandomUserAdapter();
        setAdapter(adapter);
        setNumColumns(3); // 3列
    }
}
