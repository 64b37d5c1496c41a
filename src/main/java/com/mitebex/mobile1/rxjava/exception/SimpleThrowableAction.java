/*
 * RxJava error consumer that logs every Throwable it receives through Logan at error level. It
 * uses the tag passed to the constructor and rethrows nothing.
 */
package com.mitebex.mobile1.rxjava.exception;

import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

public final class SimpleThrowableAction implements Consumer<Throwable> {

	private String tag;

	public SimpleThrowableAction(String tag) {
		this.tag = tag;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		Logan.error(tag, "订阅发生错误！", throwable);
	}
}
