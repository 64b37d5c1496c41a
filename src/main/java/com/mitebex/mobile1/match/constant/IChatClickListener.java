/*
 * Empty generic interface with type parameter T; it declares no methods.
 */
package com.mitebex.mobile1.match.constant;

public interface IChatClickListener<T> {

}
