package com.fenlaza.instafollower;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
