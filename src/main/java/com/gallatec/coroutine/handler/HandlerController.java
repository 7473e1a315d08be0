package com.gallatec.coroutine.handler;

import android.os.Handler;

import com.gallatec.coroutine.Dispatcher;

/**
 * A false result from enqueue means this controller did not take the job, so callers must check
 * it.
 */
public interface HandlerController {

	/**
	 * @param handler 请求调度的协程
	 * @return true 当次调度完成；false 不可调度
	 */
	boolean enqueue( Job handler );

	Handler getHandler();

	void setCallback( Callback callback );

	Dispatcher getDispatcher();

	boolean isRunning();

	boolean isIdle();

	boolean hasPending();

	void start();

	boolean isStarted();

	boolean isStopped();

	void post( Runnable task );

	void cancelAll();

	interface Callback {

		/**
		 * @param hc 控制器
		 */
		void onRun( HandlerController hc );

		/**
		 * 控制器在检测是否继续调度时的回调
		 *
		 * @param hc 控制器
		 * @return boolean
		 */
		boolean shouldRun( HandlerController hc );
	}
}
