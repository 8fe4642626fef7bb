/*
 * Shows one room ranking, type 0 or 1, as a grid with a matching logo inside a list row. It also
 * gives the row a refresh button that spins, asks MainModel for all ranking lists again, and
 * slides the grid out and back in holding the list of the same type. onViewCreate inflates the
 * row, stores a Holder in the view's tag and builds the spin animation. onViewUpdate reads that
 * Holder to fill the grid and wire the button, and the button's query callback hands the matching
 * list to startAnim.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.RoomRankUserData;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

public class VLRoomRankType implements VLListView.VLListViewType<RoomRankUserData>{

    @Override
    public View onViewCreate(VLListView vlListView, final int index,LayoutInflater inflater, final RoomRankUserData data, Object extra) {
        // The Holder is kept as the view's tag so onViewUpdate can reach the grid, logo and button
        // without searching the layout again.
        View convertView = inflater.inflate(R.layout.layout_room_rank, null, false);
        Holder holder = new Holder();
        holder.rankView =(GridView)convertView.findViewById(R.id.gv_room_rank);
        holder.logoView = (ImageView)convertView.findViewById(R.id.iv_rank_logo);
        holder.changeView = (ImageView)convertView.findViewById(R.id.tv_change_rank);
        convertView.setTag(holder);
        // Spins a full 360 degrees around the view's own centre (0.5 of its width and height) over
        // 800 ms, and the linear interpolator keeps the speed even. The field is reassigned on
        // every onViewCreate, and click handlers read it only when the button is pressed.
        rotateAnim = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnim.setDuration(800);

        LinearInterpolator lin = new LinearInterpolator();

        rotateAnim.setInterpolator(lin);


        return convertView;
    }
 
    Animation rotateAnim;

    @Override
    public void onViewUpdate(final VLListView vlListView, final int index,View convertView,final RoomRankUserData data, Object extra) {
        Holder holder =null;
        // A view whose tag is not a Holder leaves holder null, and the whole update is skipped.
        if(convertView.getTag()instanceof Holder) {
            holder = (Holder) convertView.getTag();
        }
        if (data != null && holder != null) {
            // A new adapter is set only when there are users; with an empty list the grid keeps
            // whatever it showed before.
            if(!FP.empty(data.roomUsers)) {
                RoomRankAdapter roomRankAdapter = new RoomRankAdapter(data.type);
                holder.rankView.setAdapter(roomRankAdapter);
                roomRankAdapter.setItems(data.roomUsers);
            }
            final Holder finalHolder = holder;
            // The listener is set again on each update so the closure holds the type of the data
            // now bound to this row.
            holder.changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing a running spin first makes each press restart the rotation from 0
                    // degrees.
                    if(finalHolder.changeView.getAnimation() !=null ){
                            finalHolder.changeView.clearAnimation();
                    }
                    finalHolder.changeView.startAnimation(rotateAnim);
                    // The result holds every ranking list, and only the first one whose type
                    // equals this row's is animated in. For example, a type 1 row given [type 0,
                    // type 1] uses the second entry. A failure, an empty result or no match leaves
                    // the grid as it is.
                    VLApplication.instance().getModelManager().getModel(MainModel.class).queryRoomRankList(new Callbacks.RoomRanks() {
                        @Override
                        public void onRoomRankdSucc(List<RoomRankUserData> result) {
                            if(!FP.empty(result)){
                                for (RoomRankUserData data1 :result){
                                    if(data1.type==data.type){
                                        startAnim(vlListView.getContext(),finalHolder.rankView,data1);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onRoomRandkFail() {

                        }
                    });
                }
            });
            // Type 0 gets the charm logo and type 1 the new-room logo; any other type keeps the
            // current image.
            if(data.type==0 ){
                holder.logoView.setImageResource(R.drawable.room_charm_rank_pic);
            }else if(data.type== 1) {
                holder.logoView.setImageResource(R.drawable.room_new_rank_pic);
            }
        }
    }


    /**
     * Plays the slide-out animation on the target and, when it ends, swaps in a new adapter and
     * plays the slide-in animation. The target is cast to GridView, so it must be one.
     */
    private void startAnim(final Context context,final View target,final RoomRankUserData data){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.room_ranktranslate_out_left_2);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(context instanceof MainActivity){
                }
                if(!FP.empty(data.roomUsers)) {
                    RoomRankAdapter roomRankAdapter = new RoomRankAdapter(data.type);
                    ((GridView) target).setAdapter(roomRankAdapter);
                    roomRankAdapter.setItems(data.roomUsers);
                }
                // The finished slide-out is cleared before the slide-in starts, so the two never
                // overlap.
                if(target.getAnimation()!=null){
                    target.clearAnimation();
                }
                Animation inAnim = AnimationUtils.loadAnimation(context,R.anim.room_ranktranslate_in_right_2);
                target.startAnimation(inAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A slide still running from an earlier press is stopped, so only the new sequence reaches
        // onAnimationEnd.
        if(target.getAnimation()!=null){
            target.clearAnimation();
        }
        target.startAnimation(animation);
    }
    static class Holder {
        GridView rankView;
        ImageView logoView;
        ImageView changeView;
    }
}
