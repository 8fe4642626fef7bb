package com.duowan.makefriends.vl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Result callback of the VL layer. A model fills in the param and calls handlerSuccess or
 * handlerError; handler(boolean) then runs on the main thread. A handler made with a param (for
 * screens: the screen itself) is cancelled by cancelResHandlerByCallee(param), after which it is
 * never called.
 */
public abstract class VLResHandler {

    private static final List<VLResHandler> sCalleeHandlers = new ArrayList<>();

    private Object mParam;
    private Object mCallee;
    private int mErrorCode;
    private String mErrorMsg;
    private volatile boolean mCanceled;

    public VLResHandler() {
    }

    public VLResHandler(Object param) {
        mParam = param;
        if (param != null && !(param instanceof Number)) {
            mCallee = param;
            synchronized (sCalleeHandlers) {
                sCalleeHandlers.add(this);
            }
        }
    }

    public static void cancelResHandlerByCallee(Object callee) {
        synchronized (sCalleeHandlers) {
            Iterator<VLResHandler> it = sCalleeHandlers.iterator();
            while (it.hasNext()) {
                VLResHandler handler = it.next();
                if (handler.mCallee == callee) {
                    handler.mCanceled = true;
                    it.remove();
                }
            }
        }
    }

    /** The result set by the handler's caller, typed as the receiving variable (callers know it). */
    @SuppressWarnings("unchecked")
    public <T> T param() {
        return (T) mParam;
    }

    public void setParam(Object param) {
        mParam = param;
    }

    public int errorCode() {
        return mErrorCode;
    }

    public String errorMsg() {
        return mErrorMsg;
    }

    public void handlerSuccess() {
        handlerCommon(true, 0, null, this);
    }

    public void handlerError() {
        handlerCommon(false, 0, null, this);
    }

    public void handlerError(int errorCode, String errorMsg) {
        handlerCommon(false, errorCode, errorMsg, this);
    }

    protected void handlerCommon(final boolean isSuccess, int errorCode, String errorInfo, VLResHandler resHandler) {
        mErrorCode = errorCode;
        mErrorMsg = errorInfo;
        if (mCallee != null) {
            synchronized (sCalleeHandlers) {
                sCalleeHandlers.remove(this);
            }
        }
        if (mCanceled) {
            return;
        }
        VLScheduler.instance.run(0, new VLBlock() {
            @Override
            protected void process(boolean canceled) {
                if (!mCanceled) {
                    handler(isSuccess);
                }
            }
        });
    }

    protected abstract void handler(boolean isSuccess);
}
