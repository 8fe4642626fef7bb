/*
 * Empty client marker extending ICoreClient; it declares no callbacks itself.
 */
package com.yy.mobile.ui.actmedal.core;

import com.garvato.core.ICoreClient;

public interface IActMedalClient extends ICoreClient {
}
