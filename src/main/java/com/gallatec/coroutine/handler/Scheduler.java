package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.ErrorFilter;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.FlowBlock;

import java.util.concurrent.Executor;

/**
 * Extending Executor lets any Scheduler be passed where a plain Executor is expected.
 */
public interface Scheduler extends Executor {

	ErrorFilter<Throwable, Boolean> getErrorFilter();

	void setErrorFilter( ErrorFilter<Throwable, Boolean> errorFilter );

	/**
	 * 当前是否启动
	 */
	boolean isActive();

	/**
	 * 当前是否暂停
	 */
	boolean isPaused();

	/**
	 * 暂停协程池
	 *
	 * @param pause 是否暂停
	 */
	void setPaused( boolean pause );

	/**
	 * 设置优先级
	 *
	 * @param priority 优先级
	 */
	void setPriority( int priority );

	/**
	 * 设置全局的协程等待超时时间
	 *
	 * @param timeout 超时时间
	 */
	void setTimeout( long timeout );

	/**
	 * 是否启动debug模式
	 *
	 * @param debug debug
	 */
	void setDebug( boolean debug );

	/**
	 * run on coroutine pool
	 *
	 * @param dispatcher 协程调度器
	 * @param task       任务
	 * @return task
	 */
	ScheduledTask post( Dispatcher dispatcher, Runnable task );

	/**
	 * run on coroutine pool after a spec of delay
	 *
	 * @param delay 延迟时长
	 */
	ScheduledTask postDelayed( Dispatcher dispatcher, Runnable task, long delay );

	/**
	 * run on coroutine pool at the given uptime
	 *
	 * @param uptimeMillis millis
	 */
	ScheduledTask postAtTime( Dispatcher dispatcher, Runnable task, long uptimeMillis );

	/**
	 * enqueue sequence tasks
	 *
	 * @param tasks 任务列表
	 */
	ScheduledTask postAll( Dispatcher dispatcher, Runnable... tasks );

	<T> Flow<T> createFlow( FlowBlock<T> block );

	void clear();

	/**
	 * One shared instance, built when this interface is first initialized. SchedulerKt forwards
	 * every static call to it, so its settings are global.
	 */
	Scheduler DEFAULT = new DefaultScheduler();
}
