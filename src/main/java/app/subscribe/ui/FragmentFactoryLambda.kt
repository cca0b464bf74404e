/*
 * Returns the host activity's default ViewModel factory for the restore fragment. requireActivity
 * throws IllegalStateException if this is invoked while the fragment is not attached.
 */
package app.subscribe.ui

import com.belvinex.shared.subscribe.RestoreFragment

class FragmentFactoryLambda(
    val fragment: RestoreFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
