package com.dorlavia.logomaker;

/** The binding ids of the data-binding layouts, normally generated; they declare no variables. */
public class BR {
  public static final int _all = 0;
}
