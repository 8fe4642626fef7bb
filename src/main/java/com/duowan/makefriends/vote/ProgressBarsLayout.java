/*
 * Lays out the options of one vote as a vertical list of rows, each a progress bar with the option
 * text and its percentage, drawn from an OptionsMode. renderOption(TopicUserInfo) stores the topic
 * and redraws: rows are reused by position, new ones are inflated and appended, and extra rows are
 * hidden. Each row's tag holds its Option, and this layout is each row's click listener. A click
 * sends the vote, updates the model through Option.select, animates every bar to its share and
 * announces the topic update. Holders are kept in the same order as the child views, so
 * holders.get(i) and getChildAt(i) refer to the same row.
 */
package com.duowan.makefriends.vote;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.MainActivity;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicCardListActivity;
import com.duowan.makefriends.topic.TopicMyActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

public class ProgressBarsLayout extends LinearLayout implements View.OnClickListener{

    static class Holder{
        public TextView optionTV;
        public TextView rationTV;
        public ProgressBar progress;
        public Holder(View contentView){

            optionTV = (TextView) contentView.findViewById(R.id.tv_option);
            rationTV = (TextView) contentView.findViewById(R.id.tv_ration);
            progress = (ProgressBar) contentView.findViewById(R.id.pb_progress);
        }
    }

    /**
     * One Holder per inflated row, appended together with addView.
     */
    private List<Holder> holders;
    private OptionsMode options;//选项模型，绘制到控件上
    private TopicUserInfo userInfo;//话题DO对象，投票后用于更改TopicHolder默认样式，增准备动画

    public ProgressBarsLayout(Context context) {
        super(context);
        checkInit();
    }

    public ProgressBarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkInit();
    }

    public ProgressBarsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        checkInit();
    }

    /**
     * Every constructor runs this. It throws if children already exist, because rows must come
     * only from obtainChildView for holders to line up with children.
     */
    private void checkInit(){

        if(getChildCount()>0)
            throw new RuntimeException("构造阶段不允许存在子view");
        setOrientation(VERTICAL);
        holders = new ArrayList<Holder>();
    }

    public String getVoteTitle(){
        return options !=null ? options.getVoteTitle() : "";
    }

    @Override
    public void onClick(View v) {
        StatisticsLogic.getInstance().reportEvent("v2_3_ClickVote_Dongtai");

        //点击
        if(options ==null || options.isSelected())
            return;
        // Clicks are ignored once the model holds a vote. A login type of 1 opens the login
        // screen, and with no network the click does nothing.
        if(VLApplication.instance().getModel(PreLoginModel.class).getLoginType()==1) {
            LoginActivity.navigateForm(getContext());
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            return;
        }
        // The tag set in obtainChildView tells which option was clicked.
        OptionsMode.Option option = (OptionsMode.Option) v.getTag();
        // The request is sent before the view updates, and the view does not wait for the reply.
        // On failure only a toast appears, and the local selection and counts stay changed.
        MakeFriendsApplication.instance().getModel(VoteModel.class)
            .vote(userInfo.feedId, option.getOptionCode(), new Callbacks.OnVote() {
                @Override
                public void onVote(Object o) {
                    //投票成功不干啥
                }
                @Override
                public void onVoteFail(String msg) {
                	ToastUtil.show(getContext(), msg);
                }
            });
        ((TextView) v.findViewById(R.id.tv_option)).setTextColor(getResources().getColor(R.color.black));
        TextView rationTV = (TextView) v.findViewById(R.id.tv_ration);
        rationTV.setVisibility(VISIBLE);
        // select records the vote in the model and returns the new share, so every later getRation
        // call, including for the other rows, uses the updated total.
        rationTV.setText(option.select() + "%");
        rationTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.font28px));
        rationTV.setTextColor(getResources().getColor(R.color.text_vote_option_ration_selected));
        // Run again so the text makes room for the percentage that is now visible.
        adjustLayout(v);
        //progress

        ProgressBar pb = (ProgressBar) v.findViewById(R.id.pb_progress);
        option.changeOptionBG(pb);
        // The bar animates from 0 to the option's share through the progress property.
        ObjectAnimator.ofInt(pb,"progress",0,option.getRation()).start();

        //渲染其他
        for(int index=0;index<options.getOptions().size();index++){
            // Children and holders share the options list's indices; rows hidden past the end of
            // the list are not visited.
            View child = getChildAt(index);
            if(child==v)
                continue;
            OptionsMode.Option curr = (OptionsMode.Option) child.getTag();
            Holder holder = holders.get(index);
            holder.optionTV.setTextColor(getResources().getColor(R.color.text_vote_option_unselected));
            holder.optionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font26px));
            holder.rationTV.setTextColor(getResources().getColor(R.color.text_vote_option_unselected));
            holder.rationTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font26px));
            holder.rationTV.setText(curr.getRation()+"%");
            holder.rationTV.setVisibility(VISIBLE);
            adjustLayout(child);
            //progress
            curr.changeOptionBG(holder.progress);
            ObjectAnimator.ofInt(holder.progress,"progress",0,curr.getRation()).start();
        }
        //vote成功，有些界面需要更改默认的界面（跟Topic的TopicHolder关联）
        if(!(getContext() instanceof MainActivity)){
            if(!(getContext() instanceof PersonInfoActivity)){
                if(getContext() instanceof TopicMyActivity){
                    TopicMyActivity.NOTIFY_BY_MYSELF = true;
                }else if(getContext() instanceof TopicCardListActivity){
                    TopicCardListActivity.NOTIFY_BY_MYSELF = true;
                }
            }
            //通知数据更新了，出发界面论询
            NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicUpdate.class).onTopicUpdate(userInfo);
        }

    }

    /**
     * 绘制选项布局
     * @param userInfo
     */
    public void renderOption(TopicUserInfo userInfo){

        // Topics without a vote or a vote result are skipped, so the previous rows and userInfo
        // stay in place.
        if(userInfo ==null || userInfo.vote()==null || userInfo.voteResult()==null)
            return;
        this.userInfo = userInfo;
        renderOption(userInfo.getOptionsMode());
    }






    /**
     * 重绘选项内容
     * @param options
     */
    private void renderOption(OptionsMode options){

        // A null or empty model leaves the view and the stored options unchanged.
        if(options==null||options.getOptions().size()==0)
            return;
        this.options = options;
        // Loops over the larger of the row count and the option count so that rows left over from
        // a previous topic get hidden. For example, with 4 rows and 2 options, rows 0 and 1 are
        // filled and rows 2 and 3 are set to GONE.
        int count = getChildCount()> options.getOptions().size()? getChildCount() : options.getOptions().size();
        for(int index=0;index<count;index++){
            if(index>=options.getOptions().size()){
                getChildAt(index).setVisibility(GONE);
            }else{
                //构建子view并设置属性
                View child = obtainChildView(index);
                OptionsMode.Option option = options.getOptions().get(index);
                Holder holder = holders.get(index);
                // After a vote, every row shows its share, bar colour and progress, and the voted
                // row uses larger black text. Before a vote, the percentage is hidden and the bar
                // is empty.
                if(options.isSelected()){
                    holder.rationTV.setVisibility(VISIBLE);
                    holder.rationTV.setText(option.getRation()+"%");
                    holder.optionTV.setText(option.getOptionStr());
                    holder.optionTV.setText(option.getOptionStr());
                    option.changeOptionBG(holder.progress);
                    holder.progress.setProgress(option.getRation());
                    if(option.isSelected()){

                        holder.optionTV.setTextColor(getResources().getColor(R.color.black));
                        holder.optionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font28px));
                        holder.rationTV.setTextColor(getResources().getColor(R.color.text_vote_option_ration_selected));
                        holder.rationTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font28px));
                    }else{

                        holder.optionTV.setTextColor(getResources().getColor(R.color.text_vote_option_unselected));
                        holder.optionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font26px));
                        holder.rationTV.setTextColor(getResources().getColor(R.color.text_vote_option_unselected));
                        holder.rationTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font26px));
                    }
                }else{
                    //只显示内容
                    holder.rationTV.setVisibility(GONE);
                    holder.progress.setProgress(0);
                    holder.optionTV.setText(option.getOptionStr());
                    holder.optionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font28px));
                    holder.optionTV.setTextColor(getResources().getColor(R.color.text_vote_option_normal));
                }
                //重新布局
                adjustLayout(child);
            }
        }
    }
    
    @SuppressWarnings("deprecation")
		private View obtainChildView(int index){

			View child = null;
			// Existing rows are reused and given the tag of the option now at that position. An
			// index equal to the child count appends a new row. renderOption asks for indices in
			// order, so the index never runs past the child count.
			if(index < getChildCount()){
				child = getChildAt(index);
				child.setTag(options.getOptions().get(index));
				child.setVisibility(VISIBLE);
			}else if(index == getChildCount()){

				child = LayoutInflater.from(getContext()).inflate(R.layout.progress_bar_item, null);
				// The holder is added in the same step as addView so both lists grow together.
				holders.add(new Holder(child));
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.rhythm_14);
				addView(child,index,params);
				child.setTag(options.getOptions().get(index));
				child.setOnClickListener(this);
			}
			return child;
		}

    /**
     * Centres the option text. When the percentage is shown, the text is padded on the left by the
     * width of "100%" plus two spacings so it clears the percentage label. If half the text width
     * plus that padding exceeds half the row width, the text is right-aligned with no left padding
     * instead.
     */
    private void adjustLayout(View child){

        TextView optionTV = (TextView) child.findViewById(R.id.tv_option);
        TextView rationTV = (TextView) child.findViewById(R.id.tv_ration);
        int addLen = 0;
        optionTV.setGravity(Gravity.CENTER);
        if(rationTV.getVisibility()==VISIBLE){
            // Measured with "100%" so the padding fits the widest possible label whatever the
            // current value.
            addLen = (int) rationTV.getPaint().measureText("100%")+ getResources().getDimensionPixelSize(R.dimen.rhythm_3)+ getResources().getDimensionPixelSize(R.dimen.rhythm_5);
        }
        optionTV.setPadding(addLen, optionTV.getPaddingTop(), optionTV.getPaddingRight(), optionTV.getPaddingBottom());
        int optionLen = (int) (optionTV.getPaint().measureText(optionTV.getText().toString()));
        // Before layout the row width is 0, so only centring applies. For example, in a 600px row
        // with 80px of padding, 300px of text gives 150+80=230, which is at most 300, so the text
        // stays centred; 500px of text gives 330, so the text is right-aligned.
        if(child.getWidth()!=0&&optionLen/2+ addLen > child.getWidth()/2){

            optionTV.setGravity(Gravity.RIGHT);
            optionTV.setPadding(0, optionTV.getPaddingTop(), optionTV.getPaddingRight(), optionTV.getPaddingBottom());
        }
    }
}
