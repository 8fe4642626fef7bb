/*
 * Empty callback interface extending ICoreClient with no methods of its own.
 */
package com.garvato.core.mobilelive;

import com.garvato.core.ICoreClient;

public interface IMobileliveMusicClient extends ICoreClient{

}
