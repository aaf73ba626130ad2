/*
 * All work happens during construction: the answer string is picked first, then the bitmap is
 * painted with noise lines and the answer's characters, so the image is fixed once the object
 * exists. The answer stays private and is only compared through checkAnswer.
 */
package tv.galterio.utils.customs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.util.Random

/**
 * A captcha drawn as a bitmap: random characters of the chosen kind, each tilted and coloured on
 * its own, over a few noise lines. checkAnswer compares the typed text with the drawn one.
 */
class TextCaptcha(width: Int, height: Int, length: Int, options: TextOptions) {

    enum class TextOptions(val chars: String) {
        NUMBERS_AND_LETTERS("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789")
    }

    private val random = Random()
    /**
     * Characters are drawn with repetition from a 55-character set that leaves out I, O, i, l, o,
     * 0 and 1.
     */
    private val answer: String = (1..length).map { options.chars[random.nextInt(options.chars.length)] }.joinToString("")
    val image: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    init {
        val canvas = Canvas(image)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 3f
        repeat(NOISE_LINES) {
            paint.color = randomColor()
            canvas.drawLine(
                random.nextInt(width).toFloat(), random.nextInt(height).toFloat(),
                random.nextInt(width).toFloat(), random.nextInt(height).toFloat(), paint
            )
        }
        paint.textSize = height * 0.6f
        paint.isFakeBoldText = true
        // The width is split into length + 1 cells, so width 300 and length 5 give 50-pixel cells,
        // with characters starting at x = 25, 75, up to 225.
        val cell = width.toFloat() / (length + 1)
        answer.forEachIndexed { index, char ->
            paint.color = randomColor()
            val x = cell * (index + 0.5f)
            val y = height * 0.7f
            canvas.save()
            // Each glyph turns a random -20 to 20 degrees about a point half a cell right of its
            // start; save and restore keep the rotation from carrying over to the next glyph.
            canvas.rotate(random.nextInt(41) - 20f, x + cell / 2, y)
            canvas.drawText(char.toString(), x, y, paint)
            canvas.restore()
        }
    }

    /**
     * The comparison is exact and case-sensitive, with no trimming.
     */
    fun checkAnswer(ans: String): Boolean = ans == answer

    /**
     * Each channel is 0 to 159, so every colour is darker than the white background.
     */
    private fun randomColor(): Int = Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160))

    companion object {
        private const val NOISE_LINES = 8
    }
}
