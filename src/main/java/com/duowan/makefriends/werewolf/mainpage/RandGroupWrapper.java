/*
 * Splits a source list into shuffled groups of a fixed size and hands them out one group at a
 * time. randGroupTurnsUserList builds the groups and resets the cursor, getCurGroup returns the
 * group at the cursor, and moveGroup advances the cursor, reshuffling once every group has been
 * used. Until the first grouping runs, getCurGroup returns null.
 */
package com.duowan.makefriends.werewolf.mainpage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RandGroupWrapper<E> {

    /**
     * Groups from the latest shuffle; the whole list is cleared and rebuilt on each regroup.
     */
    private List<List<E>> mRandGroupTurnsUserList = new ArrayList<>();
    private List<E> mSrcDatas;
    private Comparator<E> mGroupListComparator;
    private int mNextGroupIndex = 0;
    private int mPreGroupCount = 1; //每组多少

    public RandGroupWrapper(List<E> srcDatas, int preGroupCount) {
        mSrcDatas = srcDatas;
        mPreGroupCount = preGroupCount;
    }

    //返回值表示是否重新分组
    public boolean moveGroup() {
        boolean isRegroup = false;
        ++mNextGroupIndex;
        // With 3 groups, a call at index 2 moves to 3, which equals the size, so a fresh shuffle
        // runs and the index goes back to 0.
        if(mNextGroupIndex == mRandGroupTurnsUserList.size()) {
            randGroupTurnsUserList();
            isRegroup = true;
        }
        return isRegroup;
    }

    public List<E> getCurGroup() {
        return mRandGroupTurnsUserList.isEmpty() ? null : mRandGroupTurnsUserList.get(mNextGroupIndex);
    }

    //分组后对组内列表排序
    public void sortGroupList(List<E> groupList) {
        if(mGroupListComparator != null) {
            Collections.sort(groupList, mGroupListComparator);
        }
    }

    public void setGroupListComparator(Comparator<E> comparator) {
        mGroupListComparator = comparator;
    }

    public void randGroupTurnsUserList() {
        if (mSrcDatas != null) {
            if(mSrcDatas.size() <= mPreGroupCount) { //只有一组，打乱后组内排序
                mRandGroupTurnsUserList.clear();
                List<E> subList = new ArrayList<>();
                subList.addAll(mSrcDatas);
                Collections.shuffle(subList);
                sortGroupList(subList);
                mRandGroupTurnsUserList.add(subList);
            } else { //打乱后分组，组内排序
                List<E> copyList = new ArrayList<>();
                copyList.addAll(mSrcDatas);
                Collections.shuffle(copyList);
                mRandGroupTurnsUserList.clear();
                List<E> subList = new ArrayList<>();
                // Only full groups are kept here: 7 items with a group size of 3 give two groups,
                // and the seventh shuffled item is not in any group this round.
                for(int i = 0; i < copyList.size(); ++i) {
                    E data = copyList.get(i);
                    subList.add(data);
                    if(subList.size() == mPreGroupCount) {
                        sortGroupList(subList);
                        mRandGroupTurnsUserList.add(subList);
                        subList = new ArrayList<>();
                    }
                }
            }
            // Not reached when the source is null, so the previous groups and index are left as
            // they were.
            mNextGroupIndex = 0;
        }
    }
}
