/*
 * Coroutine body that starts five ValueAnimators together when run in a CoroutineScope. create
 * copies the five animator references into a fresh instance tied to a new completion, invoke
 * builds that instance and runs its invokeSuspend with Unit, and invokeSuspend starts the
 * animators in a fixed order and finishes without suspending.
 */
package sheet;

import android.animation.ValueAnimator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AnimatorStarter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ValueAnimator alphaAnimator;
   public final ValueAnimator translationAnimator;
   public final ValueAnimator scaleAnimator;
   public final ValueAnimator rotationAnimator;
   public final ValueAnimator colorAnimator;

   public AnimatorStarter(ValueAnimator alphaAnimator, ValueAnimator translationAnimator, ValueAnimator scaleAnimator, ValueAnimator rotationAnimator, ValueAnimator colorAnimator, Continuation completion) {
      // Arity 2 matches the scope and completion arguments that invoke receives.
      super(2, completion);
      this.alphaAnimator = alphaAnimator;
      this.translationAnimator = translationAnimator;
      this.scaleAnimator = scaleAnimator;
      this.rotationAnimator = rotationAnimator;
      this.colorAnimator = colorAnimator;
   }

   public Continuation create(Object value, Continuation completion) {
      return new AnimatorStarter(this.alphaAnimator, this.translationAnimator, this.scaleAnimator, this.rotationAnimator, this.colorAnimator, completion);
   }

   public Object invoke(Object scope, Object completion) {
      return ((AnimatorStarter)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, so no animator starts in that case.
      ResultKt.throwOnFailure(result);
      // ValueAnimator.start must be called on a thread with a Looper, normally the main thread, or
      // Android throws; all five start back to back so they run in step.
      this.alphaAnimator.start();
      this.translationAnimator.start();
      this.scaleAnimator.start();
      this.rotationAnimator.start();
      this.colorAnimator.start();
      return Unit.INSTANCE;
   }
}
