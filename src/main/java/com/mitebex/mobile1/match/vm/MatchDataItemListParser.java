/*
 * A package-private ResponseListParser whose element type is fixed to MatchDataItem.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.baselib.data.MatchDataItem;

import rxhttp.wrapper.parse.ResponseListParser;

class MatchDataItemListParser extends ResponseListParser<MatchDataItem> {}
