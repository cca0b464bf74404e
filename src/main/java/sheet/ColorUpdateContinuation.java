/*
 * Resumable state for FullBottomSheet.updateColors: its fields keep the sheet, tints and colors
 * across suspension, and invokeSuspend re-enters updateColors with this same object.
 */
package sheet;

import android.content.res.ColorStateList;

import com.bradelin.gomusic.ui.components.FullBottomSheet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ColorUpdateContinuation extends ContinuationImpl {
   public FullBottomSheet savedSheet;
   public ColorStateList iconTint;
   public ColorStateList timerIconTint;
   public int primaryTextColor;
   public int secondaryTextColor;
   public int cardColor;
   public int adapterTitleColor;
   public int adapterRemoveTint;
   public int labelColor;
   public int backgroundColor;
   public int surfaceColor;
   public int accentColor;
   public Object result;
   public int state;
   public final FullBottomSheet sheet;
   public ColorUpdateContinuation(FullBottomSheet sheet, ContinuationImpl completion) {
      super(completion);
      this.sheet = sheet;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit of state, so the value turns negative
      // while its lower 31 bits stay unchanged.
      this.state |= Integer.MIN_VALUE;
      return FullBottomSheet.updateColors(this.sheet, this);
   }
}
