/*
 * Starts and resumes Kotlin coroutines through their dispatcher. Each entry point builds or takes
 * a continuation, wraps it with its interceptor, then resumes it with Unit so the body begins
 * running. A throwable from any of those steps is first given to the completion continuation as a
 * failure Result. It is then rethrown to the caller unchecked through resumeWithFailure and
 * rethrow.
 */
package app.coroutine;

import annotations.NotNull;
import annotations.Nullable;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.x0_2;

public final class CoroutineStartKt {

   @x0_2
   public static final <T> void startCoroutine(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
      try {
         // The raw continuation is created first; intercepted must follow so that the first resume
         // goes through the context's dispatcher.
         Continuation coroutine = IntrinsicsKt.createCoroutineUnintercepted(block, completion);
         coroutine = IntrinsicsKt.intercepted(coroutine);
         // A success Result holding Unit is the value that starts a fresh coroutine.
         Object result = Result.constructor_impl(Unit.INSTANCE);
         DispatchedContinuationKt.resumeCancellableWith$default(coroutine, result, null, 2, null);
      } catch (Throwable e) {
         resumeWithFailure(completion, e);
      }
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure makes this cast do nothing at runtime, so checked throwables escape without a
      // throws clause.
      throw (T) thrown;
   }

   private static final void resumeWithFailure(Continuation<?> continuation, Throwable e) {
      try {
         // The completion sees the failure first, then the same throwable is thrown on to the
         // caller.
         continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
         throw e;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static final void invokeSafely(Continuation<?> continuation, Function0<Unit> block) {
      try {
         block.invoke();
      } catch (Throwable e) {
         resumeWithFailure(continuation, e);
      }

   }

   public static final <R, T> void startCoroutineWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
      try {
         Continuation coroutine = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
         coroutine = IntrinsicsKt.intercepted(coroutine);
         Object result = Result.constructor_impl(Unit.INSTANCE);
         // The caller's onCancellation callback is passed along here; startCoroutine passes none.
         DispatchedContinuationKt.resumeCancellableWith(coroutine, result, onCancellation);
      } catch (Throwable e) {
         resumeWithFailure(completion, e);
      }
   }

   // Bit 4 of the mask leaves onCancellation unset.
   public static void startCoroutineWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object unused) {
      startCoroutineWithReceiver(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
   }

   public static final void resumeIntercepted(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
      try {
         // The continuation already exists, so only interception and the Unit resume are needed.
         Continuation intercepted = IntrinsicsKt.intercepted(continuation);
         DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
      } catch (Throwable e) {
         resumeWithFailure(completion, e);
      }
   }
}
