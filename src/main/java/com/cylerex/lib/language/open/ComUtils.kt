/*
 * Declares an empty class with no members, state or behavior.
 */
package com.cylerex.lib.language.open

class ComUtils {
}
