package com.duowan.makefriends.redpackets.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.redpackets.R;

import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.redpackets.data.EStealStatus;
import com.duowan.makefriends.redpackets.data.RpBattleItem;
import com.duowan.makefriends.redpackets.ui.fragment.RpBattleFriendsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Red packets, friends list: the rows sit below the top row (and the empty row while no packets remain), so an item
 * whose steal count changes is redrawn at its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class RpBattleFriendsRecyclerAdapterTest {

    @Test
    public void changedStealCountRedrawsItsOwnRow() {
        RpBattleFriendsRecyclerAdapter adapter = new RpBattleFriendsRecyclerAdapter(new RpBattleFriendsFragment());
        adapter.setRemainingPackets(2);
        adapter.updateData(Arrays.asList(new RpBattleItem(11, EStealStatus.AVAILABLE, 0, "", true),
                new RpBattleItem(12, EStealStatus.AVAILABLE, 0, "", true)));
        StartedProgram.idle();
        List<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                for (int i = 0; i < itemCount; i++) {
                    changed.add(positionStart + i);
                }
            }
        });

        adapter.updateData(Arrays.asList(new RpBattleItem(11, EStealStatus.AVAILABLE, 0, "", true),
                new RpBattleItem(12, EStealStatus.AVAILABLE, 3, "", true)));
        assertTrue(StartedProgram.until(() -> !changed.isEmpty()));
        // top row at 0, uid 11 at 1, uid 12 at 2
        assertEquals(Collections.singletonList(2), changed);
    }

    /** Once stranger stealing is off, a stranger row's button follows that stranger's own steal status. */
    @Test
    public void thiefableOffRowFollowsItsOwnStranger() {
        RpBattleFriendsRecyclerAdapter adapter = new RpBattleFriendsRecyclerAdapter(new RpBattleFriendsFragment());
        adapter.updateData(Arrays.asList(new RpBattleItem(21, EStealStatus.AVAILABLE, 0, "", false),
                new RpBattleItem(22, EStealStatus.UNAVAILABLE, 0, "", false)));
        StartedProgram.idle();
        // no packets remain: top row at 0, empty row at 1, uid 21 at 2
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 2);
        Bundle off = new Bundle();
        off.putBoolean(RpBattleFriendsRecyclerAdapter.KEY_THIEFABLE, false);
        adapter.onBindViewHolder(row, 2, new ArrayList<>(Collections.singletonList(off)));
        assertEquals("加好友偷红包", ((TextView) row.itemView.findViewById(R.id.rp_item_btn)).getText().toString());
    }
}
