package com.garrilix.walk;

/**
 * Bindable ids of the walk layouts; the same numbers as com.garrilix.gncdw.BR.
 */
public class BR {
  public static final int _all = 0;
  public static final int click = 2;
  public static final int vm = 15;
}
