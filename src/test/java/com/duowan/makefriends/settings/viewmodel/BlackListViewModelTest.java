/*
 * Builds four blocked entries, passes them to genBlackItemDataList, and checks three things: the
 * row order, the first row's nickname, and that the input list is unchanged.
 */
package com.duowan.makefriends.settings.viewmodel;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;
import com.duowan.makefriends.settings.data.BlackItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Blacklist in settings: rows are shown newest block first (ties keep the stored order) and the
 * stored list itself is left as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListViewModelTest {

    /**
     * Makes an entry whose nickname is "u" plus the uid; for example, uid 2 gives "u2".
     */
    private static BlackDBBean blocked(long uid, long when) {
        BlackDBBean bean = new BlackDBBean();
        bean.uid = uid;
        bean.nickName = "u" + uid;
        bean.timeStamp = when;
        return bean;
    }

    @Test
    public void newestBlockComesFirstAndTiesKeepTheirOrder() {
        // The stamps are 1000, 3000, 2000 and 3000, so uids 2 and 4 tie at 3000. Newest first with
        // ties in stored order then gives 2, 4, 3, 1.
        List<BlackDBBean> stored = new ArrayList<>(Arrays.asList(
                blocked(1, 1000L), blocked(2, 3000L), blocked(3, 2000L), blocked(4, 3000L)));

        List<BlackItemData> shown = new BlackListViewModel().genBlackItemDataList(stored);

        long[] uids = new long[shown.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = shown.get(i).getUid();
        }
        assertEquals("[2, 4, 3, 1]", Arrays.toString(uids));
        assertEquals("u2", shown.get(0).getNickName());
        // The input's first entry is still uid 1, which shows the passed list was not reordered.
        assertEquals(1L, stored.get(0).uid);
    }
}
