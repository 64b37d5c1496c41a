package com.mitebex.mobile1.match.model.dota;

/**
 * MOBA 一局中某一时刻的经济差 / 经验差，由曲线视图展示
 */
public class EconomicXp {
}
