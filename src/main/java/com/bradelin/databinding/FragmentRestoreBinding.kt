/*
 * Inflates fragment_restore and looks up its order-number field and confirm button once, at
 * construction.
 */
package com.bradelin.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.bradelin.gomusic.R

/**
 * View binding of `fragment_restore`: the order number and the confirm button.
 */
class FragmentRestoreBinding(val root: View) {
    val inputEditText: EditText = root.findViewById(R.id.input_edit_text)
    val confirmButton: Button = root.findViewById(R.id.confirm_button)

    companion object {
        // With attachToRoot false, the parent only supplies layout params; the caller attaches
        // root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentRestoreBinding(inflater.inflate(R.layout.fragment_restore, parent, false))
    }
}
