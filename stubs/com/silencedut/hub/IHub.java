// Stand-in for the silencedut Hub library: every hub API extends it; Hub calls onCreate once on a new implementation.
package com.silencedut.hub;

public interface IHub {
    void onCreate();
}
