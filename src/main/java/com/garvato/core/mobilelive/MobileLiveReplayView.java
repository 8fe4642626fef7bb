package com.garvato.core.mobilelive;

import com.garvato.core.CoreApi;

/** The mobile live replay view host; LazyRun fetches it so a bound one is created early. */
public interface MobileLiveReplayView extends CoreApi {
}
