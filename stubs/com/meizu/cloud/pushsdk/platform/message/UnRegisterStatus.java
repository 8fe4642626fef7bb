// Stand-in for the Meizu push SDK's UnRegisterStatus result: a code and a message.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
}
