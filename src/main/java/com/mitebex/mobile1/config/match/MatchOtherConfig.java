/*
 * Declares no members, so it exposes only what BaseConfig provides.
 */
package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.config.BaseConfig;

public class MatchOtherConfig extends BaseConfig {
}
