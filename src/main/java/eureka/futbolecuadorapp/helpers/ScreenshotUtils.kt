package eureka.futbolecuadorapp.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ScreenshotUtils {
    /**
     * Draws the view at its current size; a view not laid out yet gives a 1×1 bitmap.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
