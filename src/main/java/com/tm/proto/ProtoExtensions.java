/*
 * Declares three boolean extensions on descriptor option types and registers them with the
 * extension registry during class initialization. Two target message options, with field numbers
 * 50001 and 50002, and one targets enum options, with field number 50003.
 */
package com.tm.proto;

import com.tm.protolib.core.ProtoExtension;
import com.tm.protolib.core.FieldType;

public final class ProtoExtensions {
  private static ProtoExtension messageOptionsExt1 = ProtoExtension.create(
      "com.google.protobuf.DescriptorProtos.MessageOptions", FieldType.Kind.BOOL, 50001,
      false, new Boolean(false));

  private static ProtoExtension messageOptionsExt2 = ProtoExtension.create(
      "com.google.protobuf.DescriptorProtos.MessageOptions", FieldType.Kind.BOOL, 50002,
      false, new Boolean(true));

  private static ProtoExtension enumOptionsExt = ProtoExtension.create(
      "com.google.protobuf.DescriptorProtos.EnumOptions", FieldType.Kind.BOOL, 50003,
      false, new Boolean(false));

  static {
    // Registration happens once, when the class is initialized. The static fields above are
    // already assigned here because static initializers run in textual order.
    ProtoExtension.register(messageOptionsExt1);
    ProtoExtension.register(messageOptionsExt2);
    ProtoExtension.register(enumOptionsExt);
  }

  private ProtoExtensions() {
  }

  private static void init() {
  }
}
