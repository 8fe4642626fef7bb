/*
 * Merges the ICoreApi contract with IJBridgeRelation without adding any members.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeRelation;

public interface IJsRelationApi extends ICoreApi, IJBridgeRelation {

}
