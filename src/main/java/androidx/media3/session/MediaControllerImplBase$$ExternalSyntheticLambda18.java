/*
 * Stores three objects and an int behind Object-typed fields so that one class can serve three
 * call shapes. With selector 0, accept notifies a MediaController.Listener using a controller,
 * SessionCommand and Bundle. With any other selector, accept calls a
 * MediaBrowserImplLegacy.SubscribeCallback target with a String and LibraryParams. run ignores the
 * selector and treats the fields as a MediaLibrarySessionImpl, String and LibraryParams.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda18 implements Consumer, MediaSessionImpl.RemoteControllerTask {
    /**
     * Read only by accept; run never consults it.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    /**
     * Int forwarded by every target, placed differently in each: last before the listener for case
     * 0, and right after the String elsewhere.
     */
    public final /* synthetic */ int f$3;

    /**
     * Arguments arrive as (int, command, bundle, controller) and are stored in f$3, f$1, f$2 and
     * f$0, with the selector hard-coded to 0.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda18(int i, SessionCommand sessionCommand, Bundle bundle, MediaControllerImplBase mediaControllerImplBase) {
        this.$r8$classId = 0;
        this.f$0 = mediaControllerImplBase;
        this.f$1 = sessionCommand;
        this.f$2 = bundle;
        this.f$3 = i;
    }

    @Override
    public final /* synthetic */ void accept(Object obj) {
        int i = this.$r8$classId;
        int i2 = this.f$3;
        Object obj2 = this.f$2;
        Object obj3 = this.f$1;
        Object obj4 = this.f$0;
        switch (i) {
            case 0:
                MediaControllerImplBase.$r8$lambda$S8wgz0lPVMxUbZZFbvPwYSTycAI((MediaControllerImplBase) obj4, (SessionCommand) obj3, (Bundle) obj2, i2, (MediaController.Listener) obj);
                return;
            // Any selector other than 0 expects f$0 to be a SubscribeCallback and the listener to
            // be a MediaBrowser.Listener.
            default:
                MediaBrowserImplLegacy.SubscribeCallback.$r8$lambda$gSoCX_4OmszSe58_9ShEr67SnJI((MediaBrowserImplLegacy.SubscribeCallback) obj4, (String) obj3, i2, (MediaLibraryService.LibraryParams) obj2, (MediaBrowser.Listener) obj);
                return;
        }
    }

    /**
     * Casts f$0 to MediaLibrarySessionImpl without checking the selector, so it works only on
     * instances whose f$0 holds that type and whose f$1 holds a String.
     */
    @Override
    public final /* synthetic */ void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        MediaLibrarySessionImpl mediaLibrarySessionImpl = (MediaLibrarySessionImpl) this.f$0;
        String str = (String) this.f$1;
        MediaLibraryService.LibraryParams libraryParams = (MediaLibraryService.LibraryParams) this.f$2;
        MediaLibrarySessionImpl.$r8$lambda$vPSBxO9qEukmnlDZHSoU9gCZgug(mediaLibrarySessionImpl, str, this.f$3, libraryParams, controllerCb, i);
    }

    /**
     * Unlike the other constructor, the caller supplies the selector as the last argument; the int
     * goes into f$3 and the LibraryParams into f$2.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda18(Object obj, String str, int i, MediaLibraryService.LibraryParams libraryParams, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = str;
        this.f$3 = i;
        this.f$2 = libraryParams;
    }
}
