/*
 * Binds a controller and a List and, as a RemoteSessionTask, forwards both, plus the session and
 * the caller's int, to one of two static MediaControllerImplBase methods chosen by a selector
 * fixed at construction.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda2 implements MediaControllerImplBase.RemoteSessionTask {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MediaControllerImplBase f$0;
    public final /* synthetic */ List f$1;

    /**
     * The selector comes first and the controller last, yet the controller is stored in f$0 and
     * passed first to the target.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda2(int i, List list, MediaControllerImplBase mediaControllerImplBase) {
        this.$r8$classId = i;
        this.f$0 = mediaControllerImplBase;
        this.f$1 = list;
    }

    @Override
    public final /* synthetic */ void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int i2 = this.$r8$classId;
        List list = this.f$1;
        MediaControllerImplBase mediaControllerImplBase = this.f$0;
        // 0 takes the first target; every other value takes the second.
        switch (i2) {
            case 0:
                MediaControllerImplBase.$r8$lambda$6M4IduuFAw3aKZbl7JuU3NwiFTE(mediaControllerImplBase, list, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.$r8$lambda$KaPU0ocvpntI8ksApMLQYX0y9MU(mediaControllerImplBase, list, iMediaSession, i);
                return;
        }
    }
}
