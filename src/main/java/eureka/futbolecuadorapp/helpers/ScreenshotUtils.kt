package eureka.futbolecuadorapp.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

object ScreenshotUtils {
    /**
     * Draws the view at its current size on the screens' white background (a shared JPEG has no
     * transparency); a view not laid out yet gives a 1×1 bitmap.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
