/*
 * Three window size buckets, ordered narrowest to widest, returned by computeWindowSizeClasses.
 */
package com.cylerex.lib.language.util;

public enum WindowSizeClass {
   COMPACT,
   MEDIUM,
   EXPANDED
}
