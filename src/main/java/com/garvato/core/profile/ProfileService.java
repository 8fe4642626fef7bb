package com.garvato.core.profile;

import com.garvato.core.CoreApi;

/** Asks the server for a user's profile; the answer comes to its clients. */
public interface ProfileService extends CoreApi {
    void requestProfile(long uid);
}
