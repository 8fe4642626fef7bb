/*
 * Holds one vote's title, options and tallies, and derives each option's percentage and bar colour
 * from them. The constructor pairs option texts from Vote with tallies from VoteResult by position
 * and sums the tallies into count. selectedIndex stores the option code the user voted for, or -1
 * when there is no vote. Option is an inner class, so select, getRation and getBGColorID read and
 * change the selectedIndex, count and options of the enclosing instance.
 */
package com.duowan.makefriends.vote;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.duowan.makefriends.R;
import com.duowan.makefriends.topic.data.Vote;
import com.duowan.makefriends.topic.data.VoteResult;
import com.duowan.makefriends.vl.VLDebug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OptionsMode implements Serializable{

    /**
     * -1 means no vote yet; any other value is an option code, not a list position.
     */
    private int selectedIndex = -1;
    private int[] BGColors = new int[]{R.color.bg_vote_option_unselected_0,R.color.bg_vote_option_unselected_1,R.color.bg_vote_option_unselected_2};
    private String voteTitle = "";
    private List<Option> options = new ArrayList<Option>();
    private int count;

    private int getBGColorID(Option currOption){
        // Before a vote, every option gets white.
        if (selectedIndex ==-1){
            return R.color.white;
        }else if (currOption.isSelected()){
            return R.color.bg_vote_option_selected;
        }

        // Unselected options are ranked by share: start at the last colour and step down once for
        // each other unselected option with a larger share. For example, with B 50%, C 30% and D
        // 20%, B gets index 2, C gets 1 and D gets 0; equal shares get the same colour.
        int index = BGColors.length-1;
        for (Option option : options){
            if (!option.isSelected()&&option.getRation()>currOption.getRation())
                index--;
        }

        // The clamp keeps index at 0 or above when more unselected options outrank this one than
        // there are colours.
        return BGColors[index>0?index:0];
    }

    public OptionsMode() {
    }

    public OptionsMode(Vote vote,VoteResult voteResult) {
    	if(vote == null){
    		return;
    	}
    	
    	// A null vote or result leaves the title empty, the option list empty and selectedIndex at
    	// -1.
    	if(voteResult == null){
    		return;
    	}
    	
        voteTitle = vote.title;
        count = 0;
        // If the two sizes differ, an error is logged and construction stops after the title is
        // set, leaving no options and a count of 0.
        if(vote.voteOption.size() != voteResult.votedResultOption.size()){
        	VLDebug.logE("选项个数和票数不匹配");
        	return;
        }
        
        // A votedId of 0 is treated as no vote.
        selectedIndex = voteResult.votedId ==0? -1 : voteResult.votedId;
        for (int index = 0;index < vote.voteOption.size();index++){
        	// The pairing is by position: the text comes from the vote's index-th key, while the
        	// option code and tally come from the result's index-th key.
        	int mapKey = vote.voteOption.keyAt(index);
        	String optionStr = vote.voteOption.get(mapKey);
        	mapKey = voteResult.votedResultOption.keyAt(index);
        	int selectTime = voteResult.votedResultOption.get(mapKey);
        	count += selectTime;
        	
        	addOption(new Option(optionStr, mapKey,selectTime));
        }
    }

    private void addOption(Option option){

        if (options ==null){
            options = new ArrayList<Option>();
        }
        options.add(option);
    }

    public boolean isSelected(){

        return selectedIndex !=-1;
    }

    @SuppressWarnings("unused")
	class Option implements Serializable{
        private String optionStr;
        private int optionCode;
        private int selected;

        public Option(String optionStr,int optionCode, int selectTime) {
            this.optionStr = optionStr;
            this.optionCode = optionCode;
            this.selected = selectTime;
        }

        /**
         * Only the first vote counts. It adds one to this option and to the total, records this
         * option's code, and returns the new share; for example, 3 of 9 becomes 4 of 10 and
         * returns 40. Later calls, or an option not in the list, return -1.
         */
        public int select(){

            if(selectedIndex ==-1){
                // contains relies on equals below, which matches both text and code.
                if(options.contains(this)) {
                    selected += 1;
                    count += 1;
                    selectedIndex = optionCode;
                    // The cast truncates, so 1 of 3 gives 33.
                    int ration = (int) (selected * 1f / count*100 );
                    return ration;
                }
            }
            return -1;
        }

        private int getBGColorID(){

            return OptionsMode.this.getBGColorID(this);
        }

        public void changeOptionBG(ProgressBar progressBar){

            Drawable drawable = progressBar.getProgressDrawable();
            // SRC mode replaces the progress drawable's colours with the chosen colour.
            drawable.setColorFilter(progressBar.getContext().getResources().getColor(getBGColorID()), PorterDuff.Mode.SRC);
            progressBar.setProgressDrawable(drawable);
        }

        public int getOptionCode() {
            return optionCode;
        }

        public String getOptionStr() {
            return optionStr;
        }

        /**
         * Returns -1 before any vote; afterwards it is this option's truncated percentage of
         * count.
         */
        public int getRation(){
            return selectedIndex !=-1 ?(int)(selected*1f/count*100)  : -1;
        }

        public boolean isSelected(){

            return optionCode== selectedIndex;
        }

        @Override
        public boolean equals(Object o) {

            return o!=null ? optionStr.equals(((Option)o).optionStr)&&(optionCode ==((Option)o).optionCode): false;
        }
    }

	public List<Option> getOptions() {
		return options;
	}
	
	public String getVoteTitle() {
		return voteTitle;
	}
}
