/*
 * Empty client marker extending ICoreClient; it declares no callbacks itself.
 */
package com.yy.mobile.ui.anchorInfoCard.uicore;

import com.garvato.core.ICoreClient;

public interface IAnchorInfoCardClient extends ICoreClient {
}
