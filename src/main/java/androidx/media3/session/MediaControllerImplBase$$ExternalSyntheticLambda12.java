/*
 * Routes one PlayerInfo to a Player.Listener through one of twenty-one static
 * MediaControllerImplBase methods. The selector given at construction never changes, so an
 * instance reaches the same target every time it fires, and it hands that target the stored
 * PlayerInfo followed by the listener from the ListenerSet. Instances hold no other state, so a
 * single event can be delivered to many listeners one after another.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class MediaControllerImplBase$$ExternalSyntheticLambda12 implements ListenerSet.Event {
    /**
     * Values 0 through 19 each map to a distinct target; 20, negative numbers and anything larger
     * all share the default target.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Every listener this event reaches receives the same PlayerInfo reference.
     */
    public final /* synthetic */ PlayerInfo f$0;

    /**
     * The selector is the second argument and the PlayerInfo the first.
     */
    public /* synthetic */ MediaControllerImplBase$$ExternalSyntheticLambda12(PlayerInfo playerInfo, int i) {
        this.$r8$classId = i;
        this.f$0 = playerInfo;
    }

    /**
     * The cast throws ClassCastException if the ListenerSet passes anything other than a
     * Player.Listener.
     */
    @Override
    public final /* synthetic */ void invoke(Object obj) {
        int i = this.$r8$classId;
        PlayerInfo playerInfo = this.f$0;
        Player.Listener listener = (Player.Listener) obj;
        // Example: an instance built with selector 13 calls the case 13 target for each listener,
        // while one built with 25 falls through to the default target.
        switch (i) {
            case 0:
                MediaControllerImplBase.$r8$lambda$2ryI3gxR1QjP2XLpxN6iQNGddas(playerInfo, listener);
                return;
            case 1:
                MediaControllerImplBase.$r8$lambda$poEkZqotwD_LQoIad5YJ5aenK1Y(playerInfo, listener);
                return;
            case 2:
                MediaControllerImplBase.$r8$lambda$tIpTusyGH5rFv21UyfhKG9XjyTg(playerInfo, listener);
                return;
            case 3:
                MediaControllerImplBase.$r8$lambda$Sh_TYvQfNiPn7zobeX_Mvq53DFA(playerInfo, listener);
                return;
            case 4:
                MediaControllerImplBase.$r8$lambda$iKQhlUwM7WADB7OVm9bB4WUhYww(playerInfo, listener);
                return;
            case 5:
                MediaControllerImplBase.$r8$lambda$Vx9EJwvD2U19xPWM4RelHJjcSVQ(playerInfo, listener);
                return;
            case 6:
                MediaControllerImplBase.$r8$lambda$I0vnK82fnEX7NEgs3Xk73fM3njU(playerInfo, listener);
                return;
            case 7:
                MediaControllerImplBase.$r8$lambda$NPr_viM4b8g2XpKOexH3SldGmj8(playerInfo, listener);
                return;
            case 8:
                MediaControllerImplBase.$r8$lambda$btrCU4VD_TBBW0Y2mJ3wjB6kGrs(playerInfo, listener);
                return;
            case 9:
                MediaControllerImplBase.$r8$lambda$bAqA6Hpq5_r_Yj5mQCfExqZ3a7E(playerInfo, listener);
                return;
            case 10:
                MediaControllerImplBase.$r8$lambda$_N92gfbFffTMzVlYfGZXCQLT_Qw(playerInfo, listener);
                return;
            case 11:
                MediaControllerImplBase.$r8$lambda$_5XqqT1om6ooRgtAnJSrI1jd2e8(playerInfo, listener);
                return;
            case 12:
                MediaControllerImplBase.$r8$lambda$n09Mid4tBRXh3yzPb0uNLYcumHs(playerInfo, listener);
                return;
            case 13:
                MediaControllerImplBase.$r8$lambda$4wb9i4_S_KrkX_Flvo_hXlJgrjo(playerInfo, listener);
                return;
            case 14:
                MediaControllerImplBase.$r8$lambda$HTiMrI7gzcVrQ34bnJEajXk31es(playerInfo, listener);
                return;
            case 15:
                MediaControllerImplBase.$r8$lambda$_wZrYMNK7c96_CfOX0UVlr0fu7Y(playerInfo, listener);
                return;
            case 16:
                MediaControllerImplBase.$r8$lambda$FdNjMq1UGzucIWZdu6AnJo3zQGg(playerInfo, listener);
                return;
            case 17:
                MediaControllerImplBase.$r8$lambda$UjqS6POBlNktyvjrlrO0pMNmCpY(playerInfo, listener);
                return;
            case 18:
                MediaControllerImplBase.$r8$lambda$OObS4lcWHmGDkmF8RhzOL84QbsM(playerInfo, listener);
                return;
            case 19:
                MediaControllerImplBase.$r8$lambda$3sK5nRZ2FWkHsUFIazw6upe_VOg(playerInfo, listener);
                return;
            // Catches 20 and every value outside 0 to 19.
            default:
                MediaControllerImplBase.$r8$lambda$zR5T9GU9MQ3vxbd_rAoyxrr_hJc(playerInfo, listener);
                return;
        }
    }
}
