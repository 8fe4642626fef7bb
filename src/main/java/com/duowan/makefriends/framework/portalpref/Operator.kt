/*
 * Kinds of preference operation a PortalMethod performs; Unknown means none.
 */
package com.duowan.makefriends.framework.portalpref

enum class Operator {
    Get,
    Put,
    Apply,
    Commit,
    Clear,
    Remove,
    Contains,
    VarGet,
    VarPut,
    Unknown
}
