/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.duowan.makefriends.tpatch;

public class ShareTinkerInternalsExtension {
}
