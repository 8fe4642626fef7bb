/*
 * Hosts the function buttons as a single-row grid inside the chat input. On construction it
 * inflates its layout into itself and finds the enclosing ChatFragment and that fragment's
 * InputViewModel. It then rebuilds the list each time the view model publishes a function list.
 * ChatFunctionHolder looks up its model from the same fragment in the same way.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;

import java.util.List;

public class FunctionView extends FrameLayout {
    @BindView(R.id.im_chat_function_rv)
    RecyclerView mFunctionRv;

    private BaseRecyclerAdapter adapter;

    private InputViewModel viewModel;
    private Fragment fragment;

    public FunctionView(Context context) {
        // Both shorter constructors chain to the three-argument one, where all setup happens.
        this(context, null);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.im_layout_function, this);
        ButterKnife.bind(this);

        // The view must be created inside a ChatFragment's hierarchy, since that fragment supplies
        // the model and is also the lifecycle owner of the observer.
        fragment = SupportFragmentFinder.findFragment(getContext(), ChatFragment.class);
        viewModel = ModelProvider.getModel(fragment, InputViewModel.class);

        initViews();
        observeFunctions();
    }

    private void initViews() {
    }

    private void observeFunctions() {
        viewModel.functionsLiveData.observe(fragment, new Observer<List<BaseChatFunction>>() {
            @Override public void onChanged(@Nullable List<BaseChatFunction> functions) {
                updateFunctions(functions);
            }

            public void updateFunctions(@Nullable List<BaseChatFunction> functions) {
                // The column count equals the list size so all buttons fit one row; five functions
                // give five columns.
                mFunctionRv.setLayoutManager(new GridLayoutManager(getContext(), functions.size()));
                // Each emission creates a new adapter, and the holder type is registered against
                // the item layout before data is set.
                adapter = new BaseRecyclerAdapter(getContext());
                adapter.registerHolder(ChatFunctionHolder.class, R.layout.im_item_function);
                mFunctionRv.setAdapter(adapter);
                adapter.setData(functions);
            }
        });
    }
}
