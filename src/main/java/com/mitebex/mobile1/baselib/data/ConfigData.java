/*
 * One configuration entry from the server, kept as a raw string for callers to interpret.
 */
package com.mitebex.mobile1.baselib.data;

/**
 * 后台配置项（如客服 QQ、运营主体名称）
 */
public class ConfigData {
    public String value;
}
