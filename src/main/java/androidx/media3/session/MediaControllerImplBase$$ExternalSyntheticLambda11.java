/*
 * Carries one PlaybackException either to Player.Listener instances or to a session's controller
 * callback. As a ListenerSet event, a selector picks among two MediaControllerImplBase targets (0
 * and 1) and two MediaControllerImplLegacy targets (2 and every other value). As a
 * RemoteControllerTask, run ignores the selector and always hands the exception, callback and int
 * to one MediaSessionImpl.PlayerListener method.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda11 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    /**
     * Read only by invoke; run never looks at it.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Forwarded as the first argument to every target; nothing here checks it for null.
     */
    public final /* synthetic */ PlaybackException f$0;

    /**
     * Unlike most sibling classes, the selector comes first here and the captured value second.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda11(int i, PlaybackException playbackException) {
        this.$r8$classId = i;
        this.f$0 = playbackException;
    }

    @Override
    public final /* synthetic */ void invoke(Object obj) {
        int i = this.$r8$classId;
        PlaybackException playbackException = this.f$0;
        Player.Listener listener = (Player.Listener) obj;
        switch (i) {
            case 0:
                MediaControllerImplBase.$r8$lambda$M6wYG2HL8mMU2XdCapL_lKkU3H4(playbackException, listener);
                return;
            case 1:
                MediaControllerImplBase.$r8$lambda$IVRO5JASq7k3kjOjWbiSJj3lhgc(playbackException, listener);
                return;
            // From selector 2 on, dispatch moves from MediaControllerImplBase to
            // MediaControllerImplLegacy.
            case 2:
                MediaControllerImplLegacy.$r8$lambda$mLUL6EwnRjIhOOcB9a6zd9JoiyI(playbackException, listener);
                return;
            default:
                MediaControllerImplLegacy.$r8$lambda$WIYsAd7tu1Cs5mwHdEyG73_G96w(playbackException, listener);
                return;
        }
    }

    /**
     * Passes the exception, callback and caller's int in that order.
     */
    @Override
    public final /* synthetic */ void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.$r8$lambda$AGlR_sz6D1gU6mnA8wOm9Ttk_20(this.f$0, controllerCb, i);
    }
}
