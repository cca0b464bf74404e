package com.bradelin.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bradelin.gomusic.R

/**
 * View binding of `fragment_subscribe`: the price, its description, the subscription status and
 * the buy and restore buttons.
 */
class FragmentSubscribeBinding(val root: View) {
    val priceText: TextView = root.findViewById(R.id.price_text)
    val descriptionText: TextView = root.findViewById(R.id.description_text)
    val statusText: TextView = root.findViewById(R.id.status_text)
    val buyButton: Button = root.findViewById(R.id.buy_button)
    val restoreButton: Button = root.findViewById(R.id.restore_button)

    companion object {
        // attachToRoot is false: the fragment returns root, and the framework attaches it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentSubscribeBinding(inflater.inflate(R.layout.fragment_subscribe, parent, false))
    }
}
