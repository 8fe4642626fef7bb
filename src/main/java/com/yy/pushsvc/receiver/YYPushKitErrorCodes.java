package com.yy.pushsvc.receiver;

/** Result of a push-service call: done, waiting for the service, or refused for bad input. */
public enum YYPushKitErrorCodes {
    SUCCESS,
    ON_PENDING,
    PARAM_ERROR
}
