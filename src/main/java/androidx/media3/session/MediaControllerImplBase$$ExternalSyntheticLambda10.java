/*
 * Holds a PlayerInfo and an Integer. When a ListenerSet fires it, it forwards both, plus the
 * receiving Player.Listener, to one of three static MediaControllerImplBase methods chosen by a
 * selector fixed at construction.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda10 implements ListenerSet.Event {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PlayerInfo f$0;
    /**
     * Kept boxed: nothing here unboxes it, so a null value reaches the target as it is.
     */
    public final /* synthetic */ Integer f$1;

    /**
     * The selector is the last argument; PlayerInfo and Integer keep their order in f$0 and f$1.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda10(PlayerInfo playerInfo, Integer num, int i) {
        this.$r8$classId = i;
        this.f$0 = playerInfo;
        this.f$1 = num;
    }

    @Override
    public final /* synthetic */ void invoke(Object obj) {
        int i = this.$r8$classId;
        PlayerInfo playerInfo = this.f$0;
        Integer num = this.f$1;
        Player.Listener listener = (Player.Listener) obj;
        // Selectors 0 and 1 have their own targets; 2 and any other value use the default target.
        switch (i) {
            case 0:
                MediaControllerImplBase.$r8$lambda$GW9arcCvfXG3EU9oMKSAXtjCl5U(playerInfo, num, listener);
                return;
            case 1:
                MediaControllerImplBase.$r8$lambda$6nbPQcXdtu5gdLErh_xo9SM1ffs(playerInfo, num, listener);
                return;
            default:
                MediaControllerImplBase.$r8$lambda$s1Aas5tZMdK7Keo_rq8mBfb4jfs(playerInfo, num, listener);
                return;
        }
    }
}
