package com.garvato.core.media;

import com.garvato.core.CoreApi;

/** The media (audio/video) core; LazyRun fetches it so a bound one is created early. */
public interface MediaCore extends CoreApi {
}
