/*
 * A Runnable with two fixed shapes. The first constructor sets selector 0 and stores a controller,
 * a ListenableFuture and an int for a MediaControllerImplBase target. The second sets selector 1
 * and stores a MediaSessionLegacyStub$2, an int and a List. The fields are typed Object so that
 * both shapes fit, and run casts them back according to the selector.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda16 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    /**
     * Holds the controller or the MediaSessionLegacyStub$2, depending on which constructor ran.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ int f$2;

    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda16(MediaControllerImplBase mediaControllerImplBase, ListenableFuture listenableFuture, int i) {
        // The selector is hard-coded, not passed in, so the stored types always match the casts in
        // the case that reads them.
        this.$r8$classId = 0;
        this.f$0 = mediaControllerImplBase;
        this.f$1 = listenableFuture;
        this.f$2 = i;
    }

    @Override
    public final /* synthetic */ void run() {
        int i = this.$r8$classId;
        int i2 = this.f$2;
        Object obj = this.f$1;
        Object obj2 = this.f$0;
        // Case 0 passes (controller, future, int); the default passes (stub, int, list), so the
        // int moves to second place.
        switch (i) {
            case 0:
                MediaControllerImplBase.$r8$lambda$rrUIVY081WE_bH0bYzfaYw0jlBU((MediaControllerImplBase) obj2, (ListenableFuture) obj, i2);
                return;
            default:
                MediaSessionLegacyStub$2.$r8$lambda$jvCMvJh6oEReWMzntya59AgxyC0((MediaSessionLegacyStub$2) obj2, i2, (List) obj);
                return;
        }
    }

    /**
     * Parameter order (object, int, list) differs from field order: the list goes into f$1 and the
     * int into f$2.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda16(MediaSessionLegacyStub$2 obj, int i, List list) {
        this.$r8$classId = 1;
        this.f$0 = obj;
        this.f$2 = i;
        this.f$1 = list;
    }
}
