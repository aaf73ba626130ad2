/*
 * Text view drawn in a font loaded from the bundled asset Captcha.ttf; each constructor passes its
 * arguments to the matching superclass constructor and then calls init.
 */
package tv.galterio.utils.customs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CaptchaTextView : AppCompatTextView {
    /**
     * A null context throws at the !! before the superclass constructor runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?) : super(context!!) {
        init()
    }

    // Applies the captcha font from assets; skipped in the layout editor
    fun init() {
        if (!isInEditMode) {
            typeface = Typeface.createFromAsset(context.assets, "Captcha.ttf")
        }
    }
}
