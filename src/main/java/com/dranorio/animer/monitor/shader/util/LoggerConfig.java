/*
 * Holds a single compile-time boolean constant, ON, fixed at true.
 */
package com.dranorio.animer.monitor.shader.util;

public class LoggerConfig {
  public static final boolean ON = true;
}
