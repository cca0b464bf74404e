package com.google.android.material.motion

import android.animation.ValueAnimator

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils

import animation.AnimatedIconDrawable
import animation.AnimationMode

import sheet.SheetDrawable

/**
 * kind selects how target is cast and updated: 0 and 1 delegate to helpers, 2 drives an
 * AnimatedIconDrawable, any other value treats target as a SheetDrawable. A target of the wrong type
 * throws ClassCastException.
 */
class b(@JvmField val target: Any, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> MaterialMainContainerBackHelper.a(target as ClippableRoundedCornerLayout, animator)
            1 -> DrawerLayoutUtils.a(target as DrawerLayout, animator)
            2 -> {
                val drawable = target as AnimatedIconDrawable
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
                val drawable = target as SheetDrawable
                // The animator must produce Float values or this cast fails.
                drawable.progress = animator.getAnimatedValue() as Float
                drawable.invalidateSelf()
            }
        }
    }
}
