package com.yy.mobile.model.store;

import android.support.annotation.NonNull;

/**
 * Base of the immutable states kept in a store. A state is made by its Builder; to change one, copy
 * it into a new builder, set fields and build again.
 */
public abstract class State {

    protected State(Builder builder) {
    }

    public abstract static class Builder {
        @NonNull
        public abstract State build();
    }
}
