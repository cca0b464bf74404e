/*
 * Returns the store activity's default ViewModel factory each time it is invoked, as a
 * zero-argument function.
 */
package app.subscribe.ui

import com.belvinex.shared.subscribe.StoreActivity

class ActivityFactoryLambda(
    val activity: StoreActivity
) : Function0<Any> {
    override fun invoke(): Any {
        return this.activity.defaultViewModelProviderFactory
    }
}
