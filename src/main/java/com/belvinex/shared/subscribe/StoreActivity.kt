package com.belvinex.shared.subscribe

import androidx.appcompat.app.AppCompatActivity

/**
 * The subscription store (placeholder of the main screen's branch; the store's own activity takes
 * its place).
 */
class StoreActivity : AppCompatActivity()
