/*
 * Checks that the list adapter's loading row, once shown and then made gone, hides its progress
 * view and tells its observers that one row left at position 2. Position 2 is just past the two
 * rows of the wrapped adapter.
 */
package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The adapter that adds fixed rows around a list: its loading row at the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProxyAdapterTest {

    @Test
    public void aLoadingRowThatGoesHidesItsViewsAndLeavesTheList() {
        Context context = RuntimeEnvironment.getApplication();
        // The wrapped adapter never creates or binds a holder. Only its count of 2 matters,
        // because it puts the loading row at position 2.
        ProxyAdapter adapter = new ProxyAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Records the start position of every removal notice the wrapper sends. The final assert
        // expects exactly one notice, starting at 2.
        final List<Integer> removed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        View progress = new View(context);
        // The first view stands for the row's parent and `progress` is the view whose visibility
        // is checked. The remaining views and the flag are passed through without being inspected.
        ProxyAdapter.LoadingViewHolder loading = new ProxyAdapter.LoadingViewHolder(adapter,
                new FrameLayout(context), progress, new View(context), new View(context), true);
        // Showing first means `gone` takes a row that is already in the list out again, which is
        // the change the removal notice reports.
        loading.show();
        loading.gone();

        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(Collections.singletonList(2), removed);
    }
}
