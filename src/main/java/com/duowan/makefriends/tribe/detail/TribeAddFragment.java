/*
 * Shows a search box, a create-tribe entry, a more entry and a vertical list of recommended
 * tribes. onCreateView inflates the layout and binds the annotated views through ButterKnife.
 * onViewCreated then attaches a fresh TribeListAdapter to the list, and onDestroyView releases the
 * bindings. The adapter keeps its own copy of the tribe list, and each row is a TribeViewHolder
 * that finds its child views once when it is created. Both clickable entries go to the single
 * onViewClicked handler, which branches on the clicked view's id.
 */
package com.duowan.makefriends.tribe.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.tribe.detail.data.Tribe;

import java.util.ArrayList;
import java.util.List;

public class TribeAddFragment extends BaseFragment {

    /**
     * Created anew each time onViewCreated runs, so a recreated view starts with an empty list.
     */
    private TribeListAdapter adapter;

    @BindView(R.id.et_main_input)
    TextView etMainInput;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.tv_create_tribe)
    TextView tvCreateTribe;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    /**
     * Kept so onDestroyView can clear the bound view fields and click listeners; it is null if the
     * view was never created.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_fragment_tribe_join, container, false);
        // Must run before onViewCreated reads recommendList, because that field is null until it
        // is bound.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TribeListAdapter();
        // Without a layout manager the RecyclerView lays out no rows; a default
        // LinearLayoutManager stacks them vertically.
        recommendList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recommendList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when no bind happened. Calling unbind twice on the same binder throws,
        // and onCreateView stores a new binder each time.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_create_tribe, R.id.ll_more})
    public void onViewClicked(View view) {
        // Both ids are registered to this one method, so the view id decides which action applies.
        switch (view.getId()) {
            case R.id.tv_create_tribe:

                break;
            case R.id.ll_more:

                break;
        }
    }

    /**
     * Holds direct references to a row's child views, found once per holder so that rebinding a
     * recycled row avoids repeated lookups.
     */
    private static class TribeViewHolder extends RecyclerView.ViewHolder {
        ImageView headImageView;
        TextView nameTextView;

        TextView numberTextView;
        TextView desTextView;

        TextView distanceTextView;
        Button joinButton;


        public TribeViewHolder(View itemView) {
            super(itemView);
            joinButton = (Button)itemView.findViewById(R.id.btn_join);
            distanceTextView = (TextView)itemView.findViewById(R.id.tv_distance);
            headImageView = (ImageView)itemView.findViewById(R.id.iv_header);
            nameTextView = (TextView)itemView.findViewById(R.id.tv_name);
            numberTextView = (TextView)itemView.findViewById(R.id.tv_number);
            desTextView = (TextView)itemView.findViewById(R.id.tv_description);
        }

        public void update(Tribe tribe) {

        }

    }


    private static class TribeListAdapter extends RecyclerView.Adapter<TribeViewHolder> {

        /**
         * Owned by the adapter: setDataList copies entries into it rather than keeping the
         * caller's list, so later changes to that list reach the adapter only through another
         * call.
         */
        List<Tribe> dataList = new ArrayList<>();

        public void setDataList(List<Tribe> dataList) {
            // Clearing first means a null argument empties the list. For example, passing three
            // tribes after five leaves exactly three rows.
            this.dataList.clear();
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            // Redraws every row, because the old and new contents are not compared item by item.
            notifyDataSetChanged();
        }

        @Override
        public TribeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the row use the parent's layout params
            // while RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_tribe, parent, false);
            TribeViewHolder holder = new TribeViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(TribeViewHolder holder, int position) {
            holder.update(dataList.get(position));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

}
