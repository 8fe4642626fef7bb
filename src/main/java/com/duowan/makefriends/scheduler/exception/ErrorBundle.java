package com.duowan.makefriends.scheduler.exception;

/** An error handed to a task callback: the exception and a short error kind such as "TIMEOUTERROR". */
public class ErrorBundle {

    private final Throwable mException;
    private final String mErrorMessage;

    public ErrorBundle(Throwable exception, String errorMessage) {
        mException = exception;
        mErrorMessage = errorMessage;
    }

    public Throwable getException() {
        return mException;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
