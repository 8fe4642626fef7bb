/*
 * Exercises FollowListViewModel without a server by calling its callbacks directly with
 * AttentionData built from wire records. setUp fixes the shown user at uid 5, and each callback's
 * first argument is compared with it. The tests read the mAttentionData and mNotifyItem LiveData
 * values right after each call, so the view model sets them before the call returns.
 */
package com.duowan.makefriends.personaldata.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.duowan.makefriends.common.protocol.nano.KxdRelationship;
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData;
import com.duowan.makefriends.personaldata.bean.FollowUserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The follow list of a profile (follows and fans): pages arrive from the relation service and are
 * shown as one growing list; a follow change updates the row in place.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListViewModelTest {

    private FollowListViewModel viewModel;

    /**
     * AttentionData is filled through updateFrom on a KxdRelationships message, the same mapping
     * that received data goes through.
     */
    private static AttentionData attention(long uid, int relationship) {
        KxdRelationship.KxdRelationships wire = new KxdRelationship.KxdRelationships();
        wire.uid = uid;
        wire.type = relationship;
        AttentionData data = new AttentionData();
        data.updateFrom(wire);
        return data;
    }

    @Before
    public void setUp() {
        viewModel = new FollowListViewModel();
        viewModel.setTargetUid(5L);
    }

    @Test
    public void pagesForTheShownUserAreAppendedInOrder() {
        // Two pages for uid 5, holding uids 1, 2 and then 3, give one list 1, 2, 3: the second
        // page is appended, not swapped in.
        viewModel.onGetFollowslist(5L, Arrays.asList(attention(1, 2), attention(2, 2)));
        viewModel.onGetFollowslist(5L, Collections.singletonList(attention(3, 4)));

        List<FollowUserBean> shown = viewModel.getMAttentionData().getValue();
        assertEquals(3, shown.size());
        assertEquals(1L, shown.get(0).getAttentionData().getUid());
        assertEquals(3L, shown.get(2).getAttentionData().getUid());
    }

    @Test
    public void pageForAnotherUserIsIgnored() {
        // Uid 6 is not the target set in setUp, so the list LiveData never gets a value and stays
        // null.
        viewModel.onGetFollowslist(6L, Collections.singletonList(attention(1, 2)));

        assertNull(viewModel.getMAttentionData().getValue());
    }

    @Test
    public void unfollowMarksTheRowAndAsksForItsRedraw() {
        viewModel.onGetFollowslist(5L, Arrays.asList(attention(1, 2), attention(2, 2)));

        // Uid 2 is the second row, so index 1 gets relationship 4 and mNotifyItem carries 1, the
        // position to redraw.
        viewModel.onChangedStatus(2L, 2, true);

        assertEquals(4, viewModel.getMAttentionData().getValue().get(1).getAttentionData().getRelationship());
        assertEquals(Integer.valueOf(1), viewModel.getMNotifyItem().getValue());
    }

    @Test
    public void failedChangeLeavesTheRowAsItWas() {
        viewModel.onGetFollowslist(5L, Collections.singletonList(attention(1, 2)));

        // With success false, the row keeps relationship 2 and no redraw position is posted.
        viewModel.onChangedStatus(1L, 2, false);

        assertEquals(2, viewModel.getMAttentionData().getValue().get(0).getAttentionData().getRelationship());
        assertNull(viewModel.getMNotifyItem().getValue());
    }
}
