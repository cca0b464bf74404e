package com.bradelin.gomusic.ui.adapters

import android.widget.CheckBox

/**
 * Only what `ClickListener` (kind 3) calls: a row's check box.
 */
class BlacklistFolderAdapter {
    class ViewHolder(val checkBox: CheckBox)
}
