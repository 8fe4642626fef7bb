/*
 * Three service environments, each tagged with a private integer code.
 */
package com.duowan.makefriends.framework.svc

enum class SvcEnvType(private val value: Int) {
    Dev(0),
    Product(1),
    Test(2);
}
