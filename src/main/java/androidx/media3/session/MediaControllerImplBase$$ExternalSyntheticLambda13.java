/*
 * Binds a controller, a boolean and an int. One object can then notify a MediaController.Listener
 * through accept or act as a RemoteSessionTask through run, and each entry point has exactly one
 * static target with no selector.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda13 implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final /* synthetic */ MediaControllerImplBase f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ int f$2;

    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda13(MediaControllerImplBase mediaControllerImplBase, boolean z, int i) {
        this.f$0 = mediaControllerImplBase;
        this.f$1 = z;
        this.f$2 = i;
    }

    /**
     * Casts to MediaController.Listener rather than Player.Listener, and passes the controller,
     * boolean and int ahead of the listener.
     */
    @Override
    public final /* synthetic */ void accept(Object obj) {
        MediaControllerImplBase.$r8$lambda$bKeDDrqM_KVzLQUc7LnzecfOpP8(this.f$0, this.f$1, this.f$2, (MediaController.Listener) obj);
    }

    /**
     * Appends the session and the caller's int after the three bound values.
     */
    @Override
    public final /* synthetic */ void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.$r8$lambda$tGPB63Yirar9hl1bHQsMZwnRWjk(this.f$0, this.f$1, this.f$2, iMediaSession, i);
    }
}
