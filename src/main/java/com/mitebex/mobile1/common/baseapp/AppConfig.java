/*
 * An empty configuration class with no members.
 */
package com.mitebex.mobile1.common.baseapp;

public class AppConfig {

}
