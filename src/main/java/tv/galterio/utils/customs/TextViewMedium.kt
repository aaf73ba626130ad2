/*
 * AppCompat text view with no added behaviour, defaulting to textViewStyle so it inflates like a
 * plain TextView.
 */
package tv.galterio.utils.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextViewMedium @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
