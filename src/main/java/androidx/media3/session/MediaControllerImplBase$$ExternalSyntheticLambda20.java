/*
 * Carries one TrackSelectionParameters value, either to a Player.Listener through invoke or to a
 * session controller callback through run; each entry point has one fixed target.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda20 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final /* synthetic */ TrackSelectionParameters f$0;

    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda20(TrackSelectionParameters trackSelectionParameters) {
        this.f$0 = trackSelectionParameters;
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase.$r8$lambda$Lzx3Hoz8HAREo36BJEUry3u1pCQ(this.f$0, (Player.Listener) obj);
    }

    /**
     * Passes the parameters, the callback and the caller's int in that order to a
     * MediaSessionImpl.PlayerListener method.
     */
    @Override
    public final /* synthetic */ void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.$r8$lambda$_tbzpNaHrx86wpMXLnmHCZnDM_I(this.f$0, controllerCb, i);
    }
}
