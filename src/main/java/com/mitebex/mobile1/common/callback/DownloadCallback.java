/*
 * Generic interface that declares no methods, so implementing it requires nothing.
 */
package com.mitebex.mobile1.common.callback;

public interface DownloadCallback<T> {
}
