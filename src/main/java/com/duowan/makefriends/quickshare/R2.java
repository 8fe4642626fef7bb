/*
 * Declares empty nested classes for eight resource types, attr through string; none of them holds
 * any field.
 */
package com.duowan.makefriends.quickshare;

public final class R2 {

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class id {
  }

  public static final class integer {
  }

  public static final class string {
  }
}
