/*
 * Callback that receives encoded byte chunks with their length, plus an end signal.
 */
package com.norletix.video;

public interface EncodedDataListener {

    public void onData(int length, byte[] data);

    public void onEnd();
}
