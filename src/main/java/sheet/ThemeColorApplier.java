/*
 * Coroutine body that pushes a precomputed set of theme colors onto a FullBottomSheet's views and
 * playlist adapter. create copies the sheet and every captured color into a new instance with a
 * fresh completion, invoke runs that instance's invokeSuspend with Unit, and invokeSuspend applies
 * all colors in one pass and returns without suspending. Because it writes to views directly, it
 * must run on the thread that owns them, normally the main thread.
 */
package sheet;

import android.content.res.ColorStateList;

import com.bradelin.gomusic.ui.components.FullBottomSheet;
import com.bradelin.gomusic.ui.components.FullBottomSheet.PlaylistCardAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ThemeColorApplier extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FullBottomSheet sheet;
   public final int primaryTextColor;
   public final int secondaryTextColor;
   public final int cardColor;
   public final int adapterTitleColor;
   public final int adapterRemoveTint;
   public final ColorStateList iconTint;
   public final ColorStateList timerIconTint;
   public final int labelColor;

      public ThemeColorApplier(FullBottomSheet sheet, int primaryTextColor, int secondaryTextColor, int cardColor, int adapterTitleColor, int adapterRemoveTint, ColorStateList iconTint, ColorStateList timerIconTint, int labelColor, Continuation completion) {
            // Arity 2 matches invoke's scope and completion arguments.
            super(2, completion);
            this.sheet = sheet;
            this.primaryTextColor = primaryTextColor;
            this.secondaryTextColor = secondaryTextColor;
            this.cardColor = cardColor;
            this.adapterTitleColor = adapterTitleColor;
            this.adapterRemoveTint = adapterRemoveTint;
            this.iconTint = iconTint;
            this.timerIconTint = timerIconTint;
            this.labelColor = labelColor;
      }

   public final Continuation create(Object value, Continuation completion) {
      return new ThemeColorApplier(sheet, primaryTextColor, secondaryTextColor, cardColor, adapterTitleColor, adapterRemoveTint, iconTint, timerIconTint, labelColor, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ThemeColorApplier)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // A failed resume rethrows here before any color changes.
      ResultKt.throwOnFailure(result);
      FullBottomSheet sheet = this.sheet;
      // Title and subtitle take the primary and secondary colors, which the plain button tints and
      // the adapter's artist text also reuse.
      sheet.titleTextView.setTextColor(this.primaryTextColor);
      sheet.subtitleTextView.setTextColor(this.secondaryTextColor);
      sheet.playerCard.setCardBackgroundColor(this.cardColor);
      PlaylistCardAdapter adapter = sheet.listAdapter;
      // Plain field writes on the adapter; notifyDataSetChanged afterwards asks RecyclerView to
      // rebind all rows so they pick up the new colors. Artist text reuses secondaryTextColor.
      adapter.titleColor = this.adapterTitleColor;
      adapter.artistColor = this.secondaryTextColor;
      adapter.removeTint = this.adapterRemoveTint;
      adapter.notifyDataSetChanged();
      // Plain buttons get one fixed tint built from the primary color. Repeat and favorite share
      // iconTint, and timer uses timerIconTint, so those may show state-dependent colors.
      sheet.previousButton.setIconTint(ColorStateList.valueOf(this.primaryTextColor));
      sheet.nextButton.setIconTint(ColorStateList.valueOf(this.primaryTextColor));
      sheet.repeatButton.setIconTint(this.iconTint);
      sheet.favoriteButton.setIconTint(this.iconTint);
      // The lyric button comes through a getter, unlike the other buttons, which are read as
      // fields.
      sheet.getBottomSheetLyricButton().setIconTint(ColorStateList.valueOf(this.primaryTextColor));
      sheet.timerButton.setIconTint(this.timerIconTint);
      sheet.shuffleButton.setIconTint(ColorStateList.valueOf(this.primaryTextColor));
      sheet.playlistButton.setIconTint(ColorStateList.valueOf(this.primaryTextColor));
      sheet.queueButton.setIconTint(ColorStateList.valueOf(this.primaryTextColor));
      // Position and duration labels share labelColor, separate from the title and subtitle
      // colors.
      sheet.positionTextView.setTextColor(this.labelColor);
      sheet.durationTextView.setTextColor(this.labelColor);
      return Unit.INSTANCE;
   }
}
