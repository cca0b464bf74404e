/*
 * Binds a controller and a boolean for use either as a ListenerSet event or as a
 * RemoteSessionTask. A selector fixed at construction splits the work: invoke knows one explicit
 * case and run knows two, and each method sends every other value to its own default target.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda14 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask {
    /**
     * invoke's own case is 0; run's own cases are 1 and 2; any other value goes to each method's
     * default target.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MediaControllerImplBase f$0;
    public final /* synthetic */ boolean f$1;

    /**
     * The selector is the last argument, after the controller and boolean.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda14(MediaControllerImplBase mediaControllerImplBase, boolean z, int i) {
        this.$r8$classId = i;
        this.f$0 = mediaControllerImplBase;
        this.f$1 = z;
    }

    @Override
    public final /* synthetic */ void invoke(Object obj) {
        int i = this.$r8$classId;
        MediaControllerImplBase mediaControllerImplBase = this.f$0;
        boolean z = this.f$1;
        Player.Listener listener = (Player.Listener) obj;
        // 0 takes the first target; 1, 2 and any other value take the second.
        switch (i) {
            case 0:
                MediaControllerImplBase.$r8$lambda$b7YeHCdnEnBELSYsPGm6qBTCRWw(mediaControllerImplBase, z, listener);
                return;
            default:
                MediaControllerImplBase.$r8$lambda$0y4D3rRw0ZRAEk_TML9Dgo3HjBM(mediaControllerImplBase, z, listener);
                return;
        }
    }

    @Override
    public final /* synthetic */ void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int i2 = this.$r8$classId;
        boolean z = this.f$1;
        MediaControllerImplBase mediaControllerImplBase = this.f$0;
        // Here 0 and any unlisted value share the default target.
        switch (i2) {
            case 1:
                MediaControllerImplBase.$r8$lambda$bsTMfWbLWpv3CO6BO1okaBHDTio(mediaControllerImplBase, z, iMediaSession, i);
                return;
            case 2:
                MediaControllerImplBase.$r8$lambda$YEGes3iqlwxLLI3Dl6sSeCzyWFM(mediaControllerImplBase, z, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.$r8$lambda$2nf0d9hLhozcvWEl3dwXdIDkNdw(mediaControllerImplBase, z, iMediaSession, i);
                return;
        }
    }
}
