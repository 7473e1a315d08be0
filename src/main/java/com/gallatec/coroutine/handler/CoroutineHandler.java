/*
 * An Android Handler tied to a caller-chosen Looper whose only addition is a name shown by
 * toString.
 */
package com.gallatec.coroutine.handler;

import android.os.Handler;
import android.os.Looper;

public class CoroutineHandler extends Handler {

	private final String name;

	public CoroutineHandler( Looper looper, String name ) {
		super( looper );
		this.name = name;
	}

	@Override
	public String toString() {
		// For a name "io" this yields "CoroutineHandler=io"; a null name prints as "null".
		return "CoroutineHandler=" + name;
	}
}
