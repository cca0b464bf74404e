/*
 * Returns the store activity's ViewModel store for kind 0 and its default creation extras for any
 * other kind. ViewModels built from these suppliers are scoped to that activity.
 */
package app.subscribe.ui

import com.belvinex.shared.subscribe.StoreActivity

class ActivityViewModelLambda(
    val activity: StoreActivity,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                return this.activity.viewModelStore
            }
            else -> {
                return this.activity.defaultViewModelCreationExtras
            }
        }
    }
}
