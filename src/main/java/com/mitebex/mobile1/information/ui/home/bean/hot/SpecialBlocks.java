package com.mitebex.mobile1.information.ui.home.bean.hot;

/**
 * 热点页的专题区块。现有代码只判断它是否下发，不读取内容。
 */
public class SpecialBlocks {
}
