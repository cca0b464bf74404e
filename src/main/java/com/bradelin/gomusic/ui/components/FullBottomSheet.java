/*
 * Binds the expanded player's views from the layout and keeps them in step with a MediaController:
 * setting the controller registers the sheet as a player listener, item transitions rewrite title,
 * artist, times and cover, and timeline changes refill the playlist card. The static click
 * handlers are reached through listener objects fixed in the constructor, and they act on the
 * controller. Colours come from the loaded cover in a coroutine that works them out off the main
 * thread, then applies them and animates to them on the main thread in two further steps.
 */
package com.bradelin.gomusic.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.session.MediaController;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.delegate.DelegatingHandler;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;

import com.bradelin.gomusic.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.ColorRoles;
import com.google.android.material.color.DynamicColorsOptions;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import sheet.AnimatorStarter;
import sheet.BottomSheetCheckListener;
import sheet.BottomSheetClickListener;
import sheet.ColorUpdateContinuation;
import sheet.PlaylistItemClickListener;
import sheet.ThemeColorApplier;

/**
 * The expanded player: the current item's cover, title and artist, its controls (each routed by
 * the type of its {@link BottomSheetClickListener}), a lyrics overlay and the playlist card. The
 * controls act on the {@link MediaController} when there is one.
 */
public class FullBottomSheet extends FrameLayout implements Player.Listener {

   public static final int BOTTOM_SHEET_HIDDEN_IS_LYRIC = 0;

   /** Run by the slide-down button; the player sheet sets it to collapse itself. */
   public Function0<Unit> clickCallback;
   /**
    * The context's default shared preferences, read once at construction.
    */
   public final SharedPreferences prefs;
   public final ImageView coverView;
   public final MaterialCardView playerCard;
   /** The lyrics overlay, faded in by the lyric button. */
   public final View lyricsView;
   public final TextView titleTextView;
   public final TextView subtitleTextView;
   public final TextView positionTextView;
   public final TextView durationTextView;
   public final Slider slider;
   public final MaterialButton playButton;
   public final MaterialButton previousButton;
   public final MaterialButton nextButton;
   public final MaterialButton repeatButton;
   public final MaterialButton shuffleButton;
   public final MaterialButton favoriteButton;
   public final MaterialButton timerButton;
   public final MaterialButton playlistButton;
   public final MaterialButton queueButton;
   private final MaterialButton lyricButton;
   public final RecyclerView playlistView;
   public final PlaylistCardAdapter listAdapter;
   /**
    * Null until [setController]; the play, skip, repeat and shuffle handlers return early while it
    * is null.
    */
   private MediaController controller;

   public FullBottomSheet(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Attaches the layout as this view's children, which is why the lookups below find them.
      inflate(context, R.layout.full_player, this);
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
      coverView = findViewById(R.id.full_sheet_cover);
      playerCard = findViewById(R.id.album_cover_frame);
      lyricsView = findViewById(R.id.lyrics);
      titleTextView = findViewById(R.id.full_song_name);
      subtitleTextView = findViewById(R.id.full_song_artist);
      positionTextView = findViewById(R.id.position);
      durationTextView = findViewById(R.id.duration);
      slider = findViewById(R.id.slider);
      playButton = findViewById(R.id.sheet_mid_button);
      previousButton = findViewById(R.id.sheet_previous_song);
      nextButton = findViewById(R.id.sheet_next_song);
      repeatButton = findViewById(R.id.sheet_loop);
      shuffleButton = findViewById(R.id.sheet_random);
      favoriteButton = findViewById(R.id.favor);
      timerButton = findViewById(R.id.timer);
      lyricButton = findViewById(R.id.lyric_btn);
      playlistButton = findViewById(R.id.playlist);
      queueButton = findViewById(R.id.queue);
      playlistView = findViewById(R.id.playlist_list);
      // The adapter holds this sheet so that each refill can read the current controller.
      listAdapter = new PlaylistCardAdapter(this);
      playlistView.setLayoutManager(new LinearLayoutManager(context));
      playlistView.setAdapter(listAdapter);
      // Gives the sheet a ColorDrawable background, which [updateColors] later casts to read the
      // colour it animates from.
      setBackgroundColor(MaterialColors.getColor(this, R.attr.colorSurface));
      playButton.setOnClickListener(new BottomSheetClickListener(this, 0));
      previousButton.setOnClickListener(new BottomSheetClickListener(this, 1));
      nextButton.setOnClickListener(new BottomSheetClickListener(this, 2));
      findViewById(R.id.slide_down).setOnClickListener(new BottomSheetClickListener(this, 3));
      lyricButton.setOnClickListener(new BottomSheetClickListener(this, 4));
      // Playlist and queue share type 5, so both take the same route.
      playlistButton.setOnClickListener(new BottomSheetClickListener(this, 5));
      queueButton.setOnClickListener(new BottomSheetClickListener(this, 5));
      repeatButton.setOnClickListener(new BottomSheetClickListener(this, 6));
      // A checked-change listener also fires when the checked state is set from code, not only on
      // a tap.
      shuffleButton.addOnCheckedChangeListener(new BottomSheetCheckListener(this));
   }

   public MaterialButton getBottomSheetLyricButton() {
      return lyricButton;
   }

   public MediaController getController() {
      return controller;
   }

   public void setController(MediaController controller) {
      this.controller = controller;
      // A null controller is stored as is, and the views keep what they last showed.
      if (controller != null) {
         // Also shows the current item at once, since no transition callback fires for the item
         // that is already loaded.
         controller.addListener(this);
         update(controller.getCurrentMediaItem());
      }
   }

   @Override
   public void onMediaItemTransition(MediaItem mediaItem, int reason) {
      // A null item, which Media3 passes when no item is left, leaves the views as they are
      // through the early return in [update].
      update(mediaItem);
   }

   @Override
   public void onTimelineChanged(Timeline timeline, int reason) {
      // Posted: a change the card makes itself (a removal) reaches here before the card has
      // updated its own list.
      post(listAdapter::refill);
   }

   /** Shows the item's title, artist, position and duration, and loads its cover. */
   void update(MediaItem item) {
      if (item == null) {
         return;
      }
      MediaMetadata metadata = item.mediaMetadata;
      titleTextView.setText(metadata.title);
      subtitleTextView.setText(metadata.artist);
      // Milliseconds become whole seconds by integer division: 185,900 ms gives 185 s, shown as
      // 03:05.
      positionTextView.setText(DateUtils.formatElapsedTime(controller.getCurrentPosition() / 1000));
      // The duration is a boxed Long that may be unknown; checking for null keeps it from being
      // unboxed.
      durationTextView.setText(metadata.durationMs == null ? null : DateUtils.formatElapsedTime(metadata.durationMs / 1000));
      // A cover that fails to load leaves the cover empty.
      Function1<Object, Object> clearCover = artworkUri -> {
         coverView.setImageDrawable(null);
         return Unit.INSTANCE;
      };
      // This method only queues the load; the image is applied through the request's target, which
      // gets the fallback, the item and this sheet.
      SingletonImageLoader.get(getContext()).enqueue(new ImageRequest.Builder(getContext())
         .data(metadata.artworkUri).target(new DelegatingHandler(clearCover, item, this, 0)).build());
   }

   /** Takes the sheet's colours from the cover shown, off the main thread. */
   public void applyContentColors() {
      // [updateColors] casts the drawable to a bitmap drawable, so anything else, including no
      // cover at all, skips the colour update.
      if (!(coverView.getDrawable() instanceof BitmapDrawable)) {
         return;
      }
      // The scope belongs to the lifecycle owner of the view tree, so the sheet must be attached
      // under one, and the work is cancelled when that lifecycle is destroyed; the default
      // dispatcher keeps the colour work off the main thread.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ViewTreeLifecycleOwner.get(this)), Dispatchers.getDefault(),
         CoroutineStart.DEFAULT, (scope, continuation) -> updateColors(this, continuation));
   }

   /** Play or pause. */
   public static void onPlayPauseClick(FullBottomSheet sheet, View view) {
      MediaController controller = sheet.controller;
      if (controller == null) {
         return;
      }
      // Keyed on playWhenReady rather than isPlaying, so a player that is buffering with play
      // requested pauses on a tap.
      if (controller.getPlayWhenReady()) {
         controller.pause();
      } else {
         controller.play();
      }
   }

   /** The previous item. */
   public static void onPreviousClick(FullBottomSheet sheet, View view) {
      if (sheet.controller != null) {
         // Media3 may restart the current item instead of moving back, depending on how far into
         // it playback is.
         sheet.controller.seekToPrevious();
      }
   }

   /** The next item. */
   public static void onNextClick(FullBottomSheet sheet, View view) {
      if (sheet.controller != null) {
         sheet.controller.seekToNext();
      }
   }

   /** Shows the playlist card, filled from the controller, or hides it. */
   public static void onPlaylistClick(FullBottomSheet sheet, View view) {
      // Refilled before the toggle, so the card opens on the controller's current list.
      sheet.listAdapter.refill();
      sheet.playlistView.setVisibility(sheet.playlistView.getVisibility() == VISIBLE ? GONE : VISIBLE);
   }

   /** Repeat: off, one, all, off again; the button is checked while it repeats. */
   public static void onRepeatClick(FullBottomSheet sheet, View view) {
      MediaController controller = sheet.controller;
      if (controller == null) {
         return;
      }
      // Player repeat modes are 0 off, 1 one and 2 all, so adding one modulo 3 steps through them:
      // from all, (2 + 1) % 3 = 0 turns repeat off.
      int mode = (controller.getRepeatMode() + 1) % 3;
      controller.setRepeatMode(mode);
      // Checked for both one and all, so the button alone does not tell the two apart.
      sheet.repeatButton.setChecked(mode != Player.REPEAT_MODE_OFF);
   }

   /** The shuffle button's state goes to the player. */
   public static void onButtonCheckedChanged(FullBottomSheet sheet, boolean isChecked) {
      if (sheet.controller != null) {
         sheet.controller.setShuffleModeEnabled(isChecked);
      }
   }

   /**
    * Colours from the cover's seed colour: worked out on the calling thread, set on the views on
    * the main thread ({@link ThemeColorApplier}), then the sheet's background, the slider and the
    * play button animate to theirs ({@link AnimatorStarter}).
    */
   public static Object updateColors(FullBottomSheet sheet, Continuation<? super Unit> completion) {
      ColorUpdateContinuation c;
      // A continuation of this kind with its top bit set marks a call that resumes an earlier
      // suspension: the bit is cleared and the saved state picks up where it stopped; any other
      // completion starts afresh with a new continuation.
      if (completion instanceof ColorUpdateContinuation && (((ColorUpdateContinuation) completion).state & Integer.MIN_VALUE) != 0) {
         c = (ColorUpdateContinuation) completion;
         c.state -= Integer.MIN_VALUE;
      } else {
         c = new ColorUpdateContinuation(sheet, (ContinuationImpl) completion);
      }
      // The marker that withContext returns when it suspends instead of finishing at once.
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // State 0 works out and applies the colours, 1 resumes after they are applied, and 2 resumes
      // after the animators have started.
      switch (c.state) {
         case 0: {
            // Rethrows any failure carried in by the resume before doing work.
            ResultKt.throwOnFailure(c.result);
            Context context = sheet.getContext();
            // Reads the cover shown now; [applyContentColors] checked that it was a bitmap
            // drawable before launching.
            Bitmap cover = ((BitmapDrawable) sheet.coverView.getDrawable()).getBitmap();
            // One seed colour is picked from the cover's pixels; the roles and the two surface
            // tones below are all derived from it.
            int seed = new DynamicColorsOptions.Builder().setContentBasedSource(cover).build().getContentBasedSeedColor();
            ColorRoles roles = MaterialColors.getColorRoles(context, seed);
            // 0 is the fallback if the theme lacks the attribute.
            int onSurface = MaterialColors.getColor(context, R.attr.colorOnSurface, 0);
            // State lists match in order, so the checked set comes first and the empty set, which
            // matches any state, comes last as the fallback.
            int[][] states = {{android.R.attr.state_checked}, {}};
            // Kept in the continuation so that state 1 can read the sheet back when the method is
            // entered again after suspending.
            c.savedSheet = sheet;
            c.primaryTextColor = onSurface;
            // Alpha 153 of 255 is 60 percent, so secondary text is onSurface at 60 percent opacity
            // when onSurface itself is opaque.
            c.secondaryTextColor = MaterialColors.compositeARGBWithAlpha(onSurface, 153);
            c.labelColor = c.secondaryTextColor;
            c.cardColor = MaterialColors.getSurfaceContainerHighFromSeed(context, seed);
            c.backgroundColor = MaterialColors.getSurfaceContainerFromSeed(context, seed);
            c.accentColor = roles.getAccent();
            c.surfaceColor = roles.getAccentContainer();
            c.adapterTitleColor = onSurface;
            c.adapterRemoveTint = c.accentColor;
            // Checked icons take the accent colour and all others take onSurface.
            c.iconTint = new ColorStateList(states, new int[]{c.accentColor, onSurface});
            // The timer icon uses the accent colour when checked, otherwise the dimmed secondary
            // text colour.
            c.timerIconTint = new ColorStateList(states, new int[]{c.accentColor, c.secondaryTextColor});
            // Set before the call, so a resume after suspension lands in case 1.
            c.state = 1;
            // When withContext finishes without suspending, control falls straight through to the
            // animators below without a resume.
            if (BuildersKt.withContext(Dispatchers.getMain(), new ThemeColorApplier(sheet, c.primaryTextColor, c.secondaryTextColor,
               c.cardColor, c.adapterTitleColor, c.adapterRemoveTint, c.iconTint, c.timerIconTint, c.labelColor, null), c) == suspended) {
               return suspended;
            }
            break;
         }
         case 1:
            // Takes the sheet back from the continuation, as saved in state 0.
            sheet = c.savedSheet;
            ResultKt.throwOnFailure(c.result);
            break;
         case 2:
            // Final resume after the animators have started: nothing is left to do.
            ResultKt.throwOnFailure(c.result);
            return Unit.INSTANCE;
         default:
            // Only states 0 to 2 are ever set here, so any other value means the continuation was
            // misused.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      // Copied into a variable that is never reassigned, because Java lambdas can only capture
      // such variables, and sheet itself is reassigned in case 1.
      FullBottomSheet s = sheet;
      // Each animator starts from the colour the view shows now, so a second cover fades from the
      // first cover's colours.
      ValueAnimator background = ValueAnimator.ofArgb(((ColorDrawable) s.getBackground()).getColor(), c.backgroundColor);
      background.addUpdateListener(a -> s.setBackgroundColor((int) a.getAnimatedValue()));
      // Tints are replaced by single-colour lists on each frame, so any state-specific slider
      // colours give way to one colour.
      ValueAnimator inactiveTrack = ValueAnimator.ofArgb(s.slider.getTrackInactiveTintList().getDefaultColor(), c.surfaceColor);
      inactiveTrack.addUpdateListener(a -> s.slider.setTrackInactiveTintList(ColorStateList.valueOf((int) a.getAnimatedValue())));
      ValueAnimator activeTrack = ValueAnimator.ofArgb(s.slider.getTrackActiveTintList().getDefaultColor(), c.accentColor);
      activeTrack.addUpdateListener(a -> s.slider.setTrackActiveTintList(ColorStateList.valueOf((int) a.getAnimatedValue())));
      ValueAnimator thumb = ValueAnimator.ofArgb(s.slider.getThumbTintList().getDefaultColor(), c.accentColor);
      thumb.addUpdateListener(a -> s.slider.setThumbTintList(ColorStateList.valueOf((int) a.getAnimatedValue())));
      ValueAnimator play = ValueAnimator.ofArgb(s.playButton.getBackgroundTintList().getDefaultColor(), c.accentColor);
      play.addUpdateListener(a -> s.playButton.setBackgroundTintList(ColorStateList.valueOf((int) a.getAnimatedValue())));
      // Set before the call, so a resume lands in case 2 and returns.
      c.state = 2;
      // Built off the main thread but started from it, since ValueAnimator needs a thread with a
      // Looper to run.
      if (BuildersKt.withContext(Dispatchers.getMain(), new AnimatorStarter(background, inactiveTrack, activeTrack, thumb, play, null), c) == suspended) {
         return suspended;
      }
      return Unit.INSTANCE;
   }

   /** The playlist card: the player's items, each with its index in the player. */
   public static final class PlaylistCardAdapter extends RecyclerView.Adapter<PlaylistCardAdapter.ViewHolder> {
      public final FullBottomSheet host;
      /**
       * Each pair holds the item's index in the player at the last refill, then the item; the
       * indexes go stale when the player's list changes, until the next refill.
       */
      public final ArrayList<Pair<Integer, MediaItem>> playlist = new ArrayList<>();
      /** Title colour, artist colour and remove-button tint; 0 until colours are applied. */
      public int titleColor;
      public int artistColor;
      public int removeTint;

      PlaylistCardAdapter(FullBottomSheet host) {
         this.host = host;
      }

      /** Refills the list from the controller; without one the list stays as it is. */
      void refill() {
         MediaController controller = host.getController();
         if (controller == null) {
            return;
         }
         // Rebuilt whole each time: for three items a, b and c it holds (0, a), (1, b) and (2, c).
         playlist.clear();
         for (int i = 0; i < controller.getMediaItemCount(); i++) {
            playlist.add(new Pair<>(i, controller.getMediaItemAt(i)));
         }
         // Redraws every row; there is no diff.
         notifyDataSetChanged();
      }

      @Override
      public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_card, parent, false));
         // Set once per holder rather than on every bind, and given the holder rather than a
         // position.
         holder.removeButton.setOnClickListener(new PlaylistItemClickListener(this, holder, 0));
         holder.itemView.setOnClickListener(new PlaylistItemClickListener(this, holder, 1));
         return holder;
      }

      @Override
      public void onBindViewHolder(ViewHolder holder, int position) {
         // The second half of the pair is the item; its index is not shown.
         MediaMetadata metadata = playlist.get(position).getSecond().mediaMetadata;
         holder.title.setText(metadata.title);
         holder.subtitle.setText(metadata.artist);
         // Until colours arrive, rows keep the layout's own colours.
         if (titleColor != 0) {
            holder.title.setTextColor(titleColor);
            holder.subtitle.setTextColor(artistColor);
            holder.removeButton.setIconTint(ColorStateList.valueOf(removeTint));
         }
      }

      @Override
      public int getItemCount() {
         return playlist.size();
      }

      public static final class ViewHolder extends RecyclerView.ViewHolder {
         public final TextView title;
         public final TextView subtitle;
         public final MaterialButton removeButton;

         ViewHolder(View view) {
            super(view);
            // Looked up once per holder, inside each inflated card.
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.artist);
            removeButton = view.findViewById(R.id.remove);
         }
      }
   }
}
