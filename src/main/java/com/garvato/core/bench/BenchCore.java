/*
 * Marker core API that adds no methods to CoreApi.
 */
package com.garvato.core.bench;

import com.garvato.core.CoreApi;

public interface BenchCore extends CoreApi {
}
