/*
 * Declares a core-client interface with no methods of its own; implementers carry only what
 * ICoreClient defines.
 */
package com.yy.mobile.ui.gift.packages;

import com.garvato.core.ICoreClient;

public interface IPackageClient extends ICoreClient {
}
