// Stand-in for the Meizu push SDK's SubTagsStatus result: a code and a message.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
}
