// Stand-in for the Meizu push SDK's PushSwitchStatus result: a code and a message.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
}
