/*
 * Shows a room's gift contribution ranking as one list: a today section and an all-time section,
 * each with up to three top entries and further ranked entries below. Refreshes (on selection,
 * pull-down, or after joining a small room) ask RoomModel for both boards; the answer arrives in
 * onRefreshContributionRank, which refills four ranking lists and rebuilds the list view. Pull-up
 * pages in more all-time entries through onLoadedAllContributionRank, and per-user gift history
 * and profile callbacks redraw rows in place. Callbacks are received only while the view is
 * attached to a window.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ILifeCycle;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.room.contributionlist.ContributionData;
import com.duowan.makefriends.room.contributionlist.ContributionEmpty;
import com.duowan.makefriends.room.contributionlist.ContributionLabel;
import com.duowan.makefriends.room.contributionlist.RoomContributionAllTopListViewType;
import com.duowan.makefriends.room.contributionlist.RoomContributionEmptyListViewType;
import com.duowan.makefriends.room.contributionlist.RoomContributionLabelListViewType;
import com.duowan.makefriends.room.contributionlist.RoomContributionNormalListViewType;
import com.duowan.makefriends.room.contributionlist.RoomContributionTodayTopListViewType;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Core;
import nativemap.java.Types.SBoardGiftInfo;
import nativemap.java.Types.SBoardUserInfo;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SUserGrownInfo;
import nativemap.java.Types.TTimeType;
import nativemap.java.callback.NativeMapModelCallback;

public class RoomContributionView extends RelativeLayout implements View.OnClickListener, ILifeCycle,
        RoomCallbacks.ContributionRank, RoomCallbacks.OnContributionLabelClickListener, RoomCallbacks.QueryUserRoomGiftHistory,
        NativeMapModelCallback.GrownInfoQueriedNotification, NativeMapModelCallback.SmallRoomJoinSuccessNotification,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    VLListView listViewContribution;

    /**
     * Set on attach and cleared on detach, in step with the callback registration.
     */
    boolean isAttached = false;

    /**
     * Header row of the all-time section, kept across rebuilds so its state survives them; state 0
     * is set when today has entries past the top three that are not yet listed, and state 1 is set
     * once those are listed or there are none.
     */
    ContributionLabel allLabel;
    VLListHeaderCommon mListHeader;

    /**
     * Top three and remaining entries for each period; the all-time remainder grows as pull-up
     * pages are appended.
     */
    ArrayList<ContributionData> todayTopList = new ArrayList<ContributionData>(3);
    ArrayList<ContributionData> allTopList = new ArrayList<ContributionData>(3);
    ArrayList<ContributionData> todayNormalList = new ArrayList<ContributionData>(7);
    ArrayList<ContributionData> allNormalList = new ArrayList<ContributionData>(40);

    /**
     * Requested entry counts: TODAY_LIMIT for the today board, ALL_LIMIT for the all-time board
     * and each later page.
     */
    final static int TODAY_LIMIT = 10;
    final static int ALL_LIMIT = 20;

    RoomModel roomModel = VLApplication.instance().getModel(RoomModel.class);

    /**
     * The hosting activity, whose ownerUid identifies whose ranking is requested; the constructor
     * casts the context to it.
     */
    RoomChatActivity mActivity;

    public RoomContributionView(Context context) {
        super(context);
        mActivity = (RoomChatActivity)getContext();
        init(LayoutInflater.from(context).inflate(R.layout.ww_room_contribution_view, this, true));
        onResume();
    }

    /**
     * Registration here and removal on detach keep notifications from reaching a view that is off
     * screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        NotificationCenter.INSTANCE.addObserver(this);
        Core.addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        NotificationCenter.INSTANCE.removeObserver(this);
        Core.removeCallback(this);
    }

    /**
     * Installs the refresh header and footer, then shows the placeholder rows until the first
     * ranking arrives.
     */
    private void init(View view){
    	listViewContribution = (VLListView) view.findViewById(R.id.contribution_list);
        listViewContribution.dataClear();

    	mListHeader = new VLListHeaderCommon(0);
        mListHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
            	RoomModel.instance().refreshContribution(mActivity.ownerUid,TODAY_LIMIT,ALL_LIMIT);
            }
        });
        listViewContribution.setListHeader(mListHeader);

        VLListFooterCommon mListFooter = new VLListFooterCommon();
        mListFooter.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
        	
			@Override
			public void onPullUpToRefresh() {
				// The next page starts after every all-time entry already held, e.g. 3 top plus 17
				// others gives offset 20.
				int offset = allTopList.size() + allNormalList.size() ;
				RoomModel.instance().loadAllContribution(mActivity.ownerUid,offset,ALL_LIMIT);
			}
		});
        listViewContribution.setListFooter(mListFooter);

        allLabel = new ContributionLabel(TTimeType.ETimeTypeAll);
        
        initList();
    }
    
    /**
     * Does not clear the list itself, so callers that reuse the view clear it first to avoid
     * duplicate rows.
     */
    private void initList(){
    	allLabel.setState(1);
        listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, allLabel);
        listViewContribution.dataAddTail(RoomContributionEmptyListViewType.class, new ContributionEmpty(1));
        listViewContribution.dataCommit(0);
        listViewContribution.hideFoot();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_chat) {
        }
    }
    
    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo baseInfo) {
    	// Only redraws when the fetched profile belongs to someone currently ranked, and delays
    	// the redraw.
    	if (contains(todayTopList,baseInfo.uid) || contains(todayNormalList,baseInfo.uid)
    			|| contains(allTopList,baseInfo.uid) || contains(allNormalList,baseInfo.uid)){
    		listViewContribution.notifyDataSetChangedDelay();
    	}
    }

	private boolean contains(ArrayList<ContributionData> list, long uid) {
		for (ContributionData data : list){
    		if (data.getUid() == uid) return true;
    	}
		return false;
	}

    /**
     * Rebuilds everything from the first page of both boards; the header is reset on every exit so
     * the pull-down spinner stops.
     */
    @Override
    public void onRefreshContributionRank(long roomId, List<SBoardUserInfo> todaySBoards, List<SBoardUserInfo> allTimeSBoards) {

        // A missing board leaves the previous lists and rows untouched.
        if (todaySBoards == null || allTimeSBoards == null) {
        	listViewContribution.getListHeader().reset();
        	return;
        }
        
        todayTopList.clear();
        allTopList.clear();
        todayNormalList.clear();
        allNormalList.clear();
        
        // 一个公用的index
        fillContributionList(todaySBoards,todayTopList,0,0,3);
        
        // Starting at index 3 with an empty list gives ranks from 4 upward: idx 0 + rankDif 0 +
        // pos 3 + 1.
        fillContributionList(todaySBoards,todayNormalList,0,3,todaySBoards.size());
        
        fillContributionList(allTimeSBoards,allTopList,0,0,3);
        
        fillContributionList(allTimeSBoards,allNormalList,0,3,allTimeSBoards.size());
               
        // Gift history is only asked for the top three of each period; replies land in
        // onQueryUserRoomGiftHistory.
        getGiftList(TTimeType.ETimeTypeDay, todayTopList);
        getGiftList(TTimeType.ETimeTypeAll, allTopList);

        listViewContribution.dataClear();
        
        // Today's rows past the top three are not added here; they appear only when the all-time
        // label is clicked. With both boards empty, the today header is left out.
        if (todaySBoards.size() > 0){
            listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, new ContributionLabel(TTimeType.ETimeTypeDay));
            listViewContribution.datasAddTail(RoomContributionTodayTopListViewType.class, todayTopList);            
        }else if (allTimeSBoards.size() != 0){
            listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, new ContributionLabel(TTimeType.ETimeTypeDay));
            listViewContribution.dataAddTail(RoomContributionEmptyListViewType.class, new ContributionEmpty(0));
        }
        
        if (todayNormalList.size() > 0){
            allLabel.setState(0);       	
        }else{
            allLabel.setState(1);
        }
        
        listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, allLabel);
                
        // An empty all-time board shows a placeholder instead of rows.
        if (allTimeSBoards.size() == 0){
            listViewContribution.dataAddTail(RoomContributionEmptyListViewType.class, new ContributionEmpty(1));
        }else {
        	listViewContribution.datasAddTail(RoomContributionAllTopListViewType.class, allTopList);
        	listViewContribution.datasAddTail(RoomContributionNormalListViewType.class, allNormalList);
        }
                
        listViewContribution.dataCommit(0);
		
        // The first page holds three top entries plus up to 17 others, so fewer than ALL_LIMIT - 3
        // others means the board has no more pages and pull-up is hidden; 20 entries give 17
        // others and keep it shown.
        if (allNormalList.size() < ALL_LIMIT - 3){
        	// 最后一页
        	listViewContribution.hideFoot();
        }else {
        	listViewContribution.showFoot();
        }
                
        listViewContribution.getListHeader().reset();
    }

	/**
	 * Copies data[pos, min(length, size)) into list with rank = list's current size + rankDif +
	 * pos + 1, so appending to a non-empty list continues its numbering.
	 */
	private void fillContributionList(List<SBoardUserInfo> data, ArrayList<ContributionData> list,int rankDif, int pos, int length) {
		final int size = data.size();
		int j = pos;
		while (j < length && j < size){
			int idx = list.size();
			list.add(new ContributionData(idx + rankDif + pos + 1, data.get(j)));
			j++;
		}
	}

	private void getGiftList(TTimeType eTimeType, ArrayList<ContributionData> list) {
		for (ContributionData data : list){
			RoomModel.instance().sendQueryUserRoomGiftHistoryReq(eTimeType, data.getUid());
		}
	}
    
    /**
     * Appends one all-time page and rebuilds the rows, keeping today's extra rows if they were
     * expanded; a null page only stops the footer spinner.
     */
    @Override
    public void onLoadedAllContributionRank(long roomId, List<SBoardUserInfo> sBoards) {
        if (sBoards == null){        	
        }else{
        	// rankDif 3 accounts for the top three held separately: with 17 entries already in
        	// allNormalList, the next gets rank 17 + 3 + 0 + 1 = 21.
        	fillContributionList(sBoards, allNormalList, 3, 0, sBoards.size());
            
        	// A page shorter than ALL_LIMIT is the last one.
        	if (sBoards.size() < ALL_LIMIT) {
            	listViewContribution.hideFoot();        		
        	}else{
            	listViewContribution.showFoot();        		
        	}
        	
        	listViewContribution.dataClear();
            // Unlike the first-page build, the today header is always added here, with a
            // placeholder when today has no entries.
            listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, new ContributionLabel(TTimeType.ETimeTypeDay));
            if (todayTopList.size() > 0){
            	listViewContribution.datasAddTail(RoomContributionTodayTopListViewType.class, todayTopList);
            	
            	if (allLabel.getState() == 1){
            		if (todayNormalList.size() > 0){
            			listViewContribution.datasAddTail(RoomContributionNormalListViewType.class, todayNormalList);
            		}
            	}
            }else{
            	listViewContribution.dataAddTail(RoomContributionEmptyListViewType.class,new ContributionEmpty(0));
            }
            
            listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, allLabel);
            listViewContribution.datasAddTail(RoomContributionAllTopListViewType.class, allTopList);
            listViewContribution.datasAddTail(RoomContributionNormalListViewType.class, allNormalList);
            
            listViewContribution.dataCommit(2);
        }
        listViewContribution.getListFooter().reset();
    }

    /**
     * Called from outside to reload both boards, e.g. when this view's page is chosen.
     */
    public void onSelected() {
        RoomModel.instance().refreshContribution(mActivity.ownerUid,TODAY_LIMIT,ALL_LIMIT);
    }

    /**
     * Matches the reply by period to the top list of that period and stops at the first row with
     * that uid; replies for anyone outside the top three are dropped.
     */
    @Override
    public void onQueryUserRoomGiftHistory(TTimeType eTimeType, long uid, List<SBoardGiftInfo> gifts) {
        if (TTimeType.ETimeTypeAll == eTimeType) {
        	for (ContributionData data : allTopList){
        		if (data.getUid() == uid){
        			data.setGiftList(gifts);
        			listViewContribution.notifyDataSetChanged();
        			return;
        		}
        	}
        } else if (TTimeType.ETimeTypeDay == eTimeType) {
        	for (ContributionData data : todayTopList){
        		if (data.getUid() == uid){
        			data.setGiftList(gifts);
        			listViewContribution.notifyDataSetChanged();
        			return;
        		}
        	}
        }
    }

	/**
	 * Rebuilds the rows with today's entries past the top three included, and marks the all-time
	 * label as state 1 so later page loads keep them.
	 */
	@Override
	public void OnContributionLabelAllClick(ContributionLabel contribution) {
		// 从这里收起 
		listViewContribution.dataClear();
		listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, new ContributionLabel(TTimeType.ETimeTypeDay));
		listViewContribution.datasAddTail(RoomContributionTodayTopListViewType.class, todayTopList);
		listViewContribution.datasAddTail(RoomContributionNormalListViewType.class, todayNormalList);
		allLabel.setState(1);
        listViewContribution.dataAddTail(RoomContributionLabelListViewType.class, allLabel);
    	listViewContribution.datasAddTail(RoomContributionAllTopListViewType.class, allTopList);
    	listViewContribution.datasAddTail(RoomContributionNormalListViewType.class, allNormalList);
        listViewContribution.dataCommit(2);
	}

	@Override
	public void onSmallRoomJoinSuccessNotification() {
		// Clearing first lets initList reset to the placeholder rows before the new room's ranking
		// is requested.
		listViewContribution.dataClear();
		initList();
    	RoomModel.instance().refreshContribution(mActivity.ownerUid,TODAY_LIMIT,ALL_LIMIT);
	}

	/**
	 * Any non-null growth info triggers a full redraw, without checking whether the user is
	 * ranked.
	 */
	@Override
	public void onGrownInfoQueriedNotification(SUserGrownInfo sUserGrownInfo) {
		if (sUserGrownInfo == null) return;
		listViewContribution.notifyDataSetChanged(); 
	}

	
}
