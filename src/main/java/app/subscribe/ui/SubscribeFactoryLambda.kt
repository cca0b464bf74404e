/*
 * Returns the host activity's default ViewModel factory for the subscribe fragment.
 * requireActivity throws if the fragment is not attached when this is invoked.
 */
package app.subscribe.ui

import com.belvinex.shared.subscribe.SubscribeFragment

class SubscribeFactoryLambda(
    val fragment: SubscribeFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
