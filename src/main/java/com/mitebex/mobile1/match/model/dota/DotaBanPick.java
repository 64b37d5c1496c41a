package com.mitebex.mobile1.match.model.dota;

/**
 * MOBA 一局的一次禁用 / 选用（BP），由 BP 视图展示
 */
public class DotaBanPick {
}
