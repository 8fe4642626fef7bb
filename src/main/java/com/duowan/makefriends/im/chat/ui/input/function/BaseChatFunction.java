/*
 * Describes one button of the chat input's function row: its kind, icon resource, whether a notice
 * dot shows, and the shared input view model. Subclasses override doAction, and most of them call
 * this base version first so the soft keyboard is hidden before their own action runs.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.callback.InputCallback;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;

public abstract class BaseChatFunction implements BaseAdapterData {
    public Function mFunction;
    public int resourceId;
    protected InputViewModel mInputViewModel;
    public boolean showNotice;

    public BaseChatFunction(InputViewModel viewModel, Function chatFunction, int resourceId) {
        mInputViewModel = viewModel;
        mFunction = chatFunction;
        this.resourceId = resourceId;
    }

    /**
     * Only sets the flag; ChatFunctionHolder reads it when it binds, so call this before the item
     * is bound.
     */
    public void showNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }


    private void hideIme() {
        Transfer.getDispatcher(InputCallback.InputExtensionClick.class).hideIme();
    }

    public void doAction(BaseSupportActivity activity) {
        hideIme();
    }

    @Override public int getItemViewId() {
        return R.layout.im_item_function;
    }

    public enum Function {
        //拍照
        TAKE_PHOTO,
        //图库
        IMAGE,
        //游戏
        GAME,
        //真心话
        TRUE_WORDS,
        //表情
        EMOTION,
    }
}
