/*
 * Keeps a stack of toast-type lists that are blocked, and decides whether a toast type may show by
 * looking only at the topmost list. Each push or pop calls SuperToast.dismissIfBlocked after the
 * stack changes, so the new top is applied to any toast already on screen.
 */
package com.duowan.makefriends.home.toast.viewmodel;

import com.duowan.makefriends.common.provider.home.ISuperToastStack;
import com.duowan.makefriends.common.provider.toast.SuperToast;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;
import java.util.Stack;

@HubInject(api = ISuperToastStack.class)
public class SuperToastStackImpl implements ISuperToastStack {

    private Stack<List<String>> toastTypeStack = new Stack<>();

    @Override
    public void onCreate() {

    }

    @Override
    public void push(List<String> superToastTypes) {
        toastTypeStack.push(superToastTypes);
        SuperToast.dismissIfBlocked();
    }

    @Override
    public void pop(List<String> superToastTypes) {
        // Popping an empty stack is skipped, so an extra pop leaves the stack empty instead of
        // throwing.
        if(!toastTypeStack.empty()) {
            toastTypeStack.pop();
        }

        SuperToast.dismissIfBlocked();
    }

    @Override
    public boolean checkSuperToastTypeCanShow(String toastType) {
        if(toastTypeStack.empty()) {
            SLog.info("SuperToastStackImpl", "mStacks empty ");
            return true;
        }

        List<String> topStack = toastTypeStack.peek();
        // A null top list blocks nothing; otherwise a type is refused when the top list names it
        // or holds "all". E.g. top ["pk"]: "pk" gives false, "friend" gives true; top ["all"]
        // gives false for every type.
        return ((topStack == null) || !(topStack.contains(toastType) || topStack.contains("all")));
    }
}
