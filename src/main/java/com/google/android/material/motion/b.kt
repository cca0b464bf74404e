package com.google.android.material.motion

import android.animation.ValueAnimator

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils

import animation.AnimatedIconDrawable
import animation.AnimationMode

import sheet.SheetDrawable

/**
 * a selects how b is cast and updated: 0 and 1 delegate to helpers, 2 drives an
 * AnimatedIconDrawable, any other value treats b as a SheetDrawable. A b of the wrong type throws
 * ClassCastException.
 */
class b(@JvmField val b: Any, @JvmField val a: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (a) {
            0 -> MaterialMainContainerBackHelper.a(b as ClippableRoundedCornerLayout, it)
            1 -> DrawerLayoutUtils.a(b as DrawerLayout, it)
            2 -> {
                val drawable = b as AnimatedIconDrawable
                // A null mode counts as AUTOMATIC, so only ENABLED redraws; every other mode
                // reports progress to the callback.
                val animationMode = drawable.animationMode ?: AnimationMode.AUTOMATIC

                if (animationMode == AnimationMode.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.callback?.onProgress(drawable.state.progress())
                }
            }
            else -> {
                val drawable = b as SheetDrawable
                // The animator must produce Float values or this cast fails.
                drawable.progress = it.getAnimatedValue() as Float
                drawable.invalidateSelf()
            }
        }
    }
}
