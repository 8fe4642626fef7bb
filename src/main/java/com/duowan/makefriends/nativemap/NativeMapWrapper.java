/*
 * Adds no members to VLModel; any behavior is inherited from it.
 */
package com.duowan.makefriends.nativemap;

import com.duowan.makefriends.vl.VLModel;

public class NativeMapWrapper extends VLModel {
}
