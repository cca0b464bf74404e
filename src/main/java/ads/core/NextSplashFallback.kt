/*
 * The fallback handed to a splash loader. Invoking it resumes AdPlatformLoader.trySplash with the
 * same shared attempts cursor, so the walk continues at the next platform and ends in the caller's
 * fallback.
 */
package ads.core

import android.content.Context
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import listener.RewardVideoAdListener

internal class NextSplashFallback(
    private val attempts: Ref.IntRef,
    private val platforms: List<AdPlatform>,
    private val context: Context,
    private val container: FrameLayout,
    private val requestId: String,
    private val listener: RewardVideoAdListener,
    private val fallback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        AdPlatformLoader.trySplash(
            attempts,
            platforms,
            context,
            container,
            requestId,
            listener,
            fallback
        )
    }
}
