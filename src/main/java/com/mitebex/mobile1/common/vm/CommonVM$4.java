package com.mitebex.mobile1.common.vm;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Empty subclass keeps String as a generic superclass argument despite erasure.
 */
class CommonVM$4 extends ResponseParser<String> {
}
