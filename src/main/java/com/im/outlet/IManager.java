package com.im.outlet;

import com.yy.mobile.YYHandler;

/**
 * A manager of the IM SDK (login, chat); IMModule registers its handler for the SDK's events.
 */
public interface IManager {
    YYHandler getHandler();
}
