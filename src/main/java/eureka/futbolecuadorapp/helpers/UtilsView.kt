/*
 * View helpers: a screenshot passed to a callback, and paired fade-and-slide animations that hide
 * or show a FloatingActionButton and switch its visibility when the animation starts or ends.
 */
package eureka.futbolecuadorapp.helpers

import android.animation.Animator
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The callback runs before this returns, with the bitmap built from this view.
 */
fun View.takeScreenshot(callback: (Bitmap) -> Unit) {
    callback.invoke(ScreenshotUtils.getBitmapFromView(this))
}

fun hideRadioButton(button: FloatingActionButton) {
    // Fades out while sliding down by the button's own height; the listener below sets GONE only
    // after the motion ends.
    button.animate().alpha(0f).translationY(button.height.toFloat()).setInterpolator(AccelerateInterpolator(1.4f))
    button.animate().setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            button.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
}

fun showRadioButton(button: FloatingActionButton) {
    button.animate().alpha(1f).translationY(0f).setInterpolator(DecelerateInterpolator(1.4f))
    // animate() returns the view's single animator, so this listener replaces the one from
    // hideRadioButton; without it a show would still end with the button GONE.
    button.animate().setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            button.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            button.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
}
