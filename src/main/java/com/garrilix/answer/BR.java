package com.garrilix.answer;

/**
 * Bindable ids of the answer layouts; type and resource as in com.garrilix.gncdw.BR.
 */
public class BR {
  public static final int _all = 0;
  public static final int resource = 11;
  public static final int type = 13;
  public static final int viewModel = 17;
  public static final int tabClick = 18;
  public static final int response = 19;
  public static final int fragment = 20;
}
