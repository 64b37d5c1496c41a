/*
 * Package-private generic interface with no methods, visible only inside this callback package.
 */
package com.mitebex.mobile1.common.callback;

interface HandlerResult<T> {
}
