/*
 * Binds a MediaControllerImplBase and one int so that one object can act either as a ListenerSet
 * event delivered to a Player.Listener or as a RemoteSessionTask run against an IMediaSession. A
 * selector fixed at construction picks which static MediaControllerImplBase method each entry
 * point forwards to. Each call passes the bound controller and int first, then the call's own
 * arguments. No field changes after construction, so an instance can be fired any number of times.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda1 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
    /**
     * Selector chosen at construction. invoke has its own targets for 2, 3, 5, 7 and 10, and run
     * has its own targets for 0, 1, 4, 6 and 8; each method sends every other value to its default
     * target.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Controller passed as the first argument to every target method.
     */
    public final /* synthetic */ MediaControllerImplBase f$0;
    /**
     * Bound int passed second to every target; it is fixed per instance, unlike the int that run
     * receives on each call.
     */
    public final /* synthetic */ int f$1;

    /**
     * The selector is the last argument, not the middle one: a call with (c, 3, 5) stores 5 in
     * $r8$classId and 3 in f$1, so invoke routes to the case 5 target with 3 as its int.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda1(MediaControllerImplBase mediaControllerImplBase, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = mediaControllerImplBase;
        this.f$1 = i;
    }

    /**
     * Casts the event argument to Player.Listener before dispatch, so a ListenerSet that passes
     * any other type throws ClassCastException here.
     */
    @Override
    public final /* synthetic */ void invoke(Object obj) {
        int i = this.$r8$classId;
        MediaControllerImplBase mediaControllerImplBase = this.f$0;
        int i2 = this.f$1;
        Player.Listener listener = (Player.Listener) obj;
        switch (i) {
            case 2:
                MediaControllerImplBase.$r8$lambda$5p6bdUyAmxGEYrRgT2Gd6DS57Ew(mediaControllerImplBase, i2, listener);
                return;
            case 3:
                MediaControllerImplBase.$r8$lambda$dhSCly4gw_ad9_iLQVGaA8PDLAI(mediaControllerImplBase, i2, listener);
                return;
            case 5:
                MediaControllerImplBase.$r8$lambda$7KNNIaNmLAZ_plXm57MNkFwG7_8(mediaControllerImplBase, i2, listener);
                return;
            case 7:
                MediaControllerImplBase.$r8$lambda$1i9AMZFF736P_umeYJArulT9hyM(mediaControllerImplBase, i2, listener);
                return;
            case 10:
                MediaControllerImplBase.$r8$lambda$o565T0NF8Cgn1W9WtjEoTt_Gtv0(mediaControllerImplBase, i2, listener);
                return;
            // Reached by 0, 1, 4, 6, 8 and every other value that has no case of its own.
            default:
                MediaControllerImplBase.$r8$lambda$xcNFp5Br3xjJZRNlmzoPejr4_LA(mediaControllerImplBase, i2, listener);
                return;
        }
    }

    /**
     * Forwards the bound controller and int, then the session and the caller's int, in that order;
     * a RemoteException from the target passes straight through.
     */
    @Override
    public final /* synthetic */ void run(IMediaSession iMediaSession, int i) throws RemoteException {
        int i2 = this.f$1;
        MediaControllerImplBase mediaControllerImplBase = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                MediaControllerImplBase.$r8$lambda$2Rx7_2ZQ3kHQzb87f4yrASemeNo(mediaControllerImplBase, i2, iMediaSession, i);
                return;
            case 1:
                MediaControllerImplBase.$r8$lambda$SdAisUWKDjpH3Gj6FOImpyggeuI(mediaControllerImplBase, i2, iMediaSession, i);
                return;
            case 4:
                MediaControllerImplBase.$r8$lambda$bzueV60VKGtQLaf9JzPfd3Q0tew(mediaControllerImplBase, i2, iMediaSession, i);
                return;
            case 6:
                MediaControllerImplBase.$r8$lambda$tvHlWQqZ6Zppr9Ut2tXtXAgzZiE(mediaControllerImplBase, i2, iMediaSession, i);
                return;
            case 8:
                MediaControllerImplBase.$r8$lambda$msRNywiPrBerKe2dFILbQcmDuas(mediaControllerImplBase, i2, iMediaSession, i);
                return;
            // Takes 2, 3, 5, 7, 10 and any other selector that is not listed above.
            default:
                MediaControllerImplBase.$r8$lambda$lAvGAXjVYqsjsv0aI0nVChuj0ys(mediaControllerImplBase, i2, iMediaSession, i);
                return;
        }
    }
}
