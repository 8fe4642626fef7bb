/*
 * Holds one nested static class per resource category, from array through string. Every one of
 * these classes is empty, so R2 defines no resource constants anyone could reference.
 */
package com.duowan.makefriends.friend;

public final class R2 {
  @SuppressWarnings("all")
  public static final class array {
    
  }
  @SuppressWarnings("all")
  public static final class attr {
    
  }
  @SuppressWarnings("all")
  public static final class bool {
    
  }
  @SuppressWarnings("all")
  public static final class color {
    
  }
  @SuppressWarnings("all")
  public static final class dimen {
    
  }
  @SuppressWarnings("all")
  public static final class drawable {
    
  }
  @SuppressWarnings("all")
  public static final class id {
    
  }
  @SuppressWarnings("all")
  public static final class integer {
    
  }
  @SuppressWarnings("all")
  public static final class string {
    
  }
}
