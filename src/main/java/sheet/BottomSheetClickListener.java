/*
 * Click listener that routes a tap to one of several FullBottomSheet actions: most codes go to
 * static handlers that receive the sheet and the tapped view, while codes 3 and 4 are handled
 * inline after a haptic context click.
 */
package sheet;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.bradelin.gomusic.ui.components.FullBottomSheet;

import kotlin.jvm.functions.Function0;

import util.FadeHelper;

public final class BottomSheetClickListener implements View.OnClickListener {
   public final int type;
   public final FullBottomSheet sheet;

   public BottomSheetClickListener(FullBottomSheet sheet, int type) {
      this.type = type;
      this.sheet = sheet;
   }

   public final void onClick(View view) {
      // One listener class serves several views. The type fixed at construction picks the handler,
      // and any unknown type goes to onRepeatClick.
      switch (this.type) {
         case 0:
            FullBottomSheet.onPlayPauseClick(this.sheet, view);
            return;
         case 1:
            FullBottomSheet.onPreviousClick(this.sheet, view);
            return;
         case 2:
            FullBottomSheet.onNextClick(this.sheet, view);
            return;
         case 3: {
            // Haptic feedback fires even when no callback is set; clickCallback is invoked only
            // when it is non-null, so a null callback makes the tap a no-op apart from the
            // vibration.
            ViewCompat.performHapticFeedback(view, HapticFeedbackConstants.CONTEXT_CLICK);
            Function0 callback = this.sheet.clickCallback;
            if (callback != null) {
               callback.invoke();
            }
            return;
         }
         case 4: {
            ViewCompat.performHapticFeedback(view, HapticFeedbackConstants.CONTEXT_CLICK);
            // Fades the sheet's lyrics view in through FadeHelper, passing 125L and null as its
            // other two arguments.
            FadeHelper.fadeIn(this.sheet.lyricsView, 125L, null);
            return;
         }
         case 5:
            FullBottomSheet.onPlaylistClick(this.sheet, view);
            return;
         default:
            FullBottomSheet.onRepeatClick(this.sheet, view);
            break;
      }
   }
}
