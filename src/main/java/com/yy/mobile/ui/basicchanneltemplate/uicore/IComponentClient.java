/*
 * Declares no members of its own; it only extends ICoreClient.
 */
package com.yy.mobile.ui.basicchanneltemplate.uicore;

import com.garvato.core.ICoreClient;

public interface IComponentClient extends ICoreClient{
}
