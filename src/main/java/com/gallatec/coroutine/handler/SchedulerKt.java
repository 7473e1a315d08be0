/*
 * Static facade that forwards every call unchanged to the shared Scheduler.DEFAULT instance, so
 * callers can schedule tasks and flows without holding a Scheduler reference. Because all methods
 * share that single instance, settings made here (pause, priority, timeout, debug, error filter)
 * affect every other user of Scheduler.DEFAULT.
 */
package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.ErrorFilter;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.FlowBlock;

public final class SchedulerKt {

	static {
		// Reading Scheduler.DEFAULT forces the Scheduler interface to initialize, so its
		// DefaultScheduler is built when SchedulerKt first loads rather than at the first
		// forwarded call.
		Scheduler scheduler = Scheduler.DEFAULT;
	}

	public static ErrorFilter<Throwable, Boolean> getErrorFilter() {
		return Scheduler.DEFAULT.getErrorFilter();
	}

	public static void setErrorFilter( ErrorFilter<Throwable, Boolean> errorFilter ) {
		Scheduler.DEFAULT.setErrorFilter( errorFilter );
	}

	public static boolean isActive() {
		return Scheduler.DEFAULT.isActive();
	}

	public static boolean isPaused() {
		return Scheduler.DEFAULT.isPaused();
	}

	/**
	 * Pausing here pauses the shared default scheduler for all callers, not just this facade's
	 * users.
	 */
	public static void setPaused( boolean pause ) {
		Scheduler.DEFAULT.setPaused( pause );
	}

	public static void setPriority( int priority ) {
		Scheduler.DEFAULT.setPriority( priority );
	}

	public static void setTimeout( long timeout ) {
		Scheduler.DEFAULT.setTimeout( timeout );
	}

	public static void setDebug( boolean debug ) {
		Scheduler.DEFAULT.setDebug( debug );
	}

	public static ScheduledTask post( Dispatcher dispatcher, Runnable task ) {
		return Scheduler.DEFAULT.post( dispatcher, task );
	}

	public static ScheduledTask postDelayed( Dispatcher dispatcher, Runnable task, long delay ) {
		return Scheduler.DEFAULT.postDelayed( dispatcher, task, delay );
	}

	public static ScheduledTask postAtTime( Dispatcher dispatcher, Runnable task, long uptimeMillis ) {
		return Scheduler.DEFAULT.postAtTime( dispatcher, task, uptimeMillis );
	}

	public static ScheduledTask postAll( Dispatcher dispatcher, Runnable... tasks ) {
		return Scheduler.DEFAULT.postAll( dispatcher, tasks );
	}

	public static <T> Flow<T> createFlow( FlowBlock<T> block ) {
		return Scheduler.DEFAULT.createFlow( block );
	}

	/**
	 * Clears the shared default scheduler, so it reaches tasks posted through any path that uses
	 * Scheduler.DEFAULT.
	 */
	public static void clear() {
		Scheduler.DEFAULT.clear();
	}
}
