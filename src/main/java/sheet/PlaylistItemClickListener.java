/*
 * Handles taps on a playlist row: option 0 removes the row's media item from the MediaController
 * and from the adapter's list, and any other option seeks the player to that item. Each entry
 * pairs the item's index in the player with its MediaItem, so the player is addressed by that
 * stored index rather than by row position.
 */
package sheet;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaController;

import com.bradelin.gomusic.ui.components.FullBottomSheet.PlaylistCardAdapter;

import kotlin.Pair;

import java.util.ArrayList;

public final class PlaylistItemClickListener implements View.OnClickListener {
   public final int option;
   public final PlaylistCardAdapter adapter;
   public final PlaylistCardAdapter.ViewHolder holder;

   public PlaylistItemClickListener(PlaylistCardAdapter adapter, PlaylistCardAdapter.ViewHolder holder, int option) {
      this.option = option;
      this.adapter = adapter;
      this.holder = holder;
   }

   public void onClick(View view) {
      switch (this.option) {
         case 0: {
            // Remove the tapped entry from the player and from the list
            ViewCompat.performHapticFeedback(view, HapticFeedbackConstants.CONTEXT_CLICK);
            MediaController controller = this.adapter.host.getController();
            // Read at click time, so the row's current place is used; it must be a valid index
            // into playlist, or get throws.
            int position = this.holder.getAdapterPosition();
            ArrayList<Pair<Integer, MediaItem>> playlist = this.adapter.playlist;
            if (controller != null) {
               controller.removeMediaItem(playlist.get(position).getFirst());
               // The player's later items move down by one, and so do their stored indices.
               for (int i = position + 1; i < playlist.size(); i++) {
                  Pair<Integer, MediaItem> entry = playlist.get(i);
                  // Example: stored indices 0,1,2,3 and a tap on position 1 remove player item 1
                  // and turn entries 2 and 3 into 1 and 2; after the removal below the list holds
                  // 0,1,2.
                  playlist.set(i, new Pair<>(entry.getFirst() - 1, entry.getSecond()));
               }
            }
            // Without a controller the row is still dropped locally, but no stored index shifts.
            playlist.remove(position);
            this.adapter.notifyItemRemoved(position);
            return;
         }
         default: {
            ViewCompat.performHapticFeedback(view, HapticFeedbackConstants.CONTEXT_CLICK);
            MediaController controller = this.adapter.host.getController();
            int position = this.holder.getAdapterPosition();
            if (controller != null) {
               controller.seekToDefaultPosition(this.adapter.playlist.get(position).getFirst());
            }
            return;
         }
      }
   }
}
