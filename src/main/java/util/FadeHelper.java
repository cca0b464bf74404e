package util;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FadeHelper {
   private FadeHelper() {
   }

   /** Fades the view in from transparent over the duration, then runs the end action if any. */
   public static void fadeIn(View view, long duration, Function0<?> endAction) {
      // Alpha goes to 0 before the view is shown, so an already visible or half-faded view still
      // fades in from transparent.
      view.setAlpha(0f);
      view.setVisibility(View.VISIBLE);
      // A null end action is allowed; it is checked only when the animation ends.
      view.animate().alpha(1f).setDuration(duration).withEndAction(() -> {
         if (endAction != null) {
            endAction.invoke();
         }
      });
   }
}
