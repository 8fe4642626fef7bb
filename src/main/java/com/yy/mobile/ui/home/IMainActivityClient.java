package com.yy.mobile.ui.home;

import com.garvato.core.ICoreClient;

/**
 * @Filename : IMainActivityClient
 */
//TODO 命名规范
public interface IMainActivityClient extends ICoreClient {
}
