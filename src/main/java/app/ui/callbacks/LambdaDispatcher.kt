package app.ui.callbacks

import android.graphics.drawable.Drawable
import com.bradelin.gomusic.ui.components.FullBottomSheet

/**
 * A callback of the player sheet: kind 14 takes the loaded cover (a drawable, or null for none)
 * into the sheet.
 */
class LambdaDispatcher(val target: Any, val kind: Int) : (Any?) -> Any {
    /**
     * The kind is never read. The cast throws unless the target is a FullBottomSheet.
     */
    override fun invoke(value: Any?): Any {
        (target as FullBottomSheet).coverView.setImageDrawable(value as Drawable?)
        return Unit
    }
}
