/*
 * Carries one AudioAttributes value, either to a Player.Listener through invoke or to a session
 * controller callback through run, with a single fixed target for each.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda21 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final /* synthetic */ AudioAttributes f$0;

    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda21(AudioAttributes audioAttributes) {
        this.f$0 = audioAttributes;
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase.$r8$lambda$u6zPJ_0eUUBG8eafhQvtMZVPJ8U(this.f$0, (Player.Listener) obj);
    }

    /**
     * Forwards the attributes, the callback and the caller's int to a
     * MediaSessionImpl.PlayerListener method.
     */
    @Override
    public final /* synthetic */ void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.$r8$lambda$GHEKenr0E94YNtmcu6hP3bvvTJM(this.f$0, controllerCb, i);
    }
}
