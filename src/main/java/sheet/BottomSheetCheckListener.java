/*
 * Forwards each checked-state change of a MaterialButton to the static
 * FullBottomSheet.onButtonCheckedChanged with the stored sheet; the button argument is ignored.
 */
package sheet;

import com.google.android.material.button.MaterialButton;
import com.bradelin.gomusic.ui.components.FullBottomSheet;

public final class BottomSheetCheckListener implements MaterialButton.OnCheckedChangeListener {
   public final FullBottomSheet sheet;

   public BottomSheetCheckListener(FullBottomSheet sheet) {
      this.sheet = sheet;
   }

   public void onCheckedChanged(MaterialButton button, boolean isChecked) {
      FullBottomSheet.onButtonCheckedChanged(this.sheet, isChecked);
   }
}
