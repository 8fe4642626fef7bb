/*
 * Shows the message feed of a single user, identified by the uid carried in ChatArguments.
 * navigateFrom either reuses an existing instance by pushing a new bundle or creates one with the
 * bundle as its arguments. Both paths end in handleBundle, which hands the uid to
 * MsgNewsFeedViewModel (resetting it and loading the first page) and sets the title. handleBundle
 * depends on the viewModel created in initViews. Transfer registration in initViews is paired with
 * unregistration in onDestroyView.
 */
package com.duowan.makefriends.im.newsfeed;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;

import me.yokeyword.fragmentation.ISupportFragment;

public class MsgNewsFeedFragment extends BaseSupportFragment {
    private MsgNewsFeedViewModel viewModel;
    @BindView(R.id.im_chat_title)
    MFTitle mChatTitle;

    /**
     * An existing instance is shown if hidden, gets the bundle through putNewBundle and is passed
     * to start with 2. Otherwise a new instance takes the bundle as its arguments. A null from
     * only logs an error.
     */
    public static void navigateFrom(IFragmentSupport from, ChatArguments arguments) {
        if (from != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARGUMENT_KEY", arguments);
            MsgNewsFeedFragment chatFragment = from.findFragment(MsgNewsFeedFragment.class);
            if (chatFragment != null) {
                if (chatFragment.isHidden()) {
                    chatFragment.showFragment((ISupportFragment) chatFragment);
                }
                chatFragment.putNewBundle(bundle);
                from.start(chatFragment, 2);
            } else {
                chatFragment = new MsgNewsFeedFragment();
                SLog.info("MsgNewsFeedFragment", "create chatFragment %s ，start from %s", chatFragment, from);
                chatFragment.setArguments(bundle);
                // When the arguments name a fragmentClass, the new instance is started through
                // startWithPopTo with that class and true instead of a plain start.
                if (arguments.fragmentClass != null) {
                    from.startWithPopTo(chatFragment, arguments.fragmentClass, true);
                } else {
                    from.start(chatFragment);
                }
            }
        } else {
            SLog.error("MsgNewsFeedFragment", "[navigateFrom] null from");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_news_feed;
    }

    @Override
    protected void initViews(View view) {
        Transfer.register(this);
        // The window resizes for the soft keyboard and keeps it hidden on entry.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mChatTitle.setLeftBtnBg(R.drawable.fw_common_back);
        // viewModel is only assigned here, so handleBundle must not run before initViews.
        viewModel = ModelProvider.getModel(this, MsgNewsFeedViewModel.class);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        SLog.info("MsgNewsFeedFragment", "onEnterAnimationEnd");
        // The first delivery of the arguments waits until the enter animation has ended.
        handleBundle(getArguments());
    }

    /**
     * Reads ChatArguments under the same "ARGUMENT_KEY" that navigateFrom writes. A null bundle is
     * ignored silently, a bundle without arguments is logged, and any exception is logged rather
     * than rethrown.
     */
    private void handleBundle(Bundle bundle) {
        if (bundle != null) {
            try {
                ChatArguments arguments = bundle.getParcelable("ARGUMENT_KEY");
                if (arguments != null) {
                    SLog.info("MsgNewsFeedFragment", "ChatArguments %s", arguments);
                    // setUid clears the feed and requests the first page, so each new bundle
                    // restarts the list.
                    viewModel.setUid(arguments.uid);
                    mChatTitle.setTitle(arguments.extraInfo);
                } else {
                    SLog.error("MsgNewsFeedFragment", "[handleBundle] null args");
                }
            } catch (Exception e) {
                SLog.errorWithThrowable("MsgNewsFeedFragment", "handleBundle error ", e);
            }
        }
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        SLog.info("MsgNewsFeedFragment", "onNewBundle %s", args);
        // A reused instance receives its new arguments here instead of through
        // onEnterAnimationEnd.
        handleBundle(args);
    }

    @OnClick(R.id.back_click_area)
    public void onClicked(View view) {
        if (view.getId() == R.id.back_click_area) {
            popSelf();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        popSelf();
        // Returning true marks the back press as consumed after the fragment pops itself.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Transfer.unregister(this);
    }
}
