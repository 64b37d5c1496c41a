/*
 * Empty marker posted on the KEY_SwitchOpenEvent bus by ChannelApkManager; it carries no data.
 */
package com.mitebex.mobile1.config.api;

public class SwitchOpenEvent {
}
