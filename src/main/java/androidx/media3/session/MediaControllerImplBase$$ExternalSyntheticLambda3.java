/*
 * Binds a controller and a MediaItem and, as a RemoteSessionTask, forwards both, plus the session
 * and the caller's int, to one of two static MediaControllerImplBase methods chosen by a selector
 * fixed at construction.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda3 implements MediaControllerImplBase.RemoteSessionTask {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MediaControllerImplBase f$0;
    public final /* synthetic */ MediaItem f$1;

    /**
     * The selector is the last argument, after the controller and the MediaItem.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda3(MediaControllerImplBase mediaControllerImplBase, MediaItem mediaItem, int i) {
        this.$r8$classId = i;
        this.f$0 = mediaControllerImplBase;
        this.f$1 = mediaItem;
    }

    @Override
    public final /* synthetic */ void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int i2 = this.$r8$classId;
        MediaItem mediaItem = this.f$1;
        MediaControllerImplBase mediaControllerImplBase = this.f$0;
        // 0 takes the first target; every other value, including negative ones, takes the second.
        switch (i2) {
            case 0:
                MediaControllerImplBase.$r8$lambda$Ghh3G2sNhh39pSszo0ZCSsdw0Nw(mediaControllerImplBase, mediaItem, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.$r8$lambda$zCXzo_YWcwqBGs64kTy5BVMg9Tc(mediaControllerImplBase, mediaItem, iMediaSession, i);
                return;
        }
    }
}
