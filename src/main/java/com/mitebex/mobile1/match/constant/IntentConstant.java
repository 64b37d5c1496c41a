/*
 * Empty class that declares no fields or methods at all.
 */
package com.mitebex.mobile1.match.constant;

public class IntentConstant {

}
