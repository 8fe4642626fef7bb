/*
 * Shows one function button in the grid and forwards taps to the bound item's doAction. Each
 * holder finds the enclosing ChatFragment and its InputViewModel, then watches two live values
 * from it. Panel visibility drives the emoji icon's selected state, and the game notice value
 * hides the game button's dot. The click listener and both observers read the item set by
 * bindFunction, and they do nothing until it is set.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;

public class ChatFunctionHolder extends BaseViewHolder {

    @BindView(R.id.im_function_icon)
    ImageView mFunctionIcon;
    @BindView(R.id.im_function_notice)
    View mFunctionNotice;

    BaseChatFunction function;
    private InputViewModel viewModel;
    private Fragment fragment;

    @Override
    public void updateItem(BaseAdapterData item, int position) {
        bindFunction((BaseChatFunction) item, position);
    }

    public ChatFunctionHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);

        // Both observers below are tied to this fragment's lifecycle rather than the holder's, so
        // they stay registered until the fragment is destroyed.
        fragment = SupportFragmentFinder.findFragment(getContext(), ChatFragment.class);
        viewModel = ModelProvider.getModel(fragment, InputViewModel.class);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (function != null) {
                    // The holder's context is cast to BaseSupportActivity, so the list must sit in
                    // such an activity.
                    function.doAction((BaseSupportActivity) getContext());
                }
            }
        });

        viewModel.panelVisibleLiveData.observe(fragment, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean show) {
                updateSelected(show);
            }

            public void updateSelected(@Nullable Boolean show) {
                if (function != null) {
                    // The icon is selected only for the emoji button while the panel is shown:
                    // EMOTION with true gives true, while GAME with true or EMOTION with false
                    // gives false.
                    mFunctionIcon.setSelected(BaseChatFunction.Function.EMOTION.equals(
                            function.mFunction) && show);
                }
            }
        });
        viewModel.gameNoticeLiveData.observe(fragment, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean show) {
                updateNotice(show);
            }

            public void updateNotice(@Nullable Boolean show) {
                if (function != null) {
                    if (BaseChatFunction.Function.GAME.equals(
                            function.mFunction)) {
                        // The emitted value is not read, so any emission hides the dot on the game
                        // button.
                        mFunctionNotice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void bindFunction(BaseChatFunction chatFunction, int position) {
        function = chatFunction;

        mFunctionNotice.setVisibility(chatFunction.showNotice ? View.VISIBLE : View.GONE);
        mFunctionIcon.setImageResource(chatFunction.resourceId);
    }

    @Override public int getItemViewId() {
        return R.layout.im_item_function;
    }
}
