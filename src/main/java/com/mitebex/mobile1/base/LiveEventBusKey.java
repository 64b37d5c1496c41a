/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.mitebex.mobile1.base;

public class LiveEventBusKey {
}
