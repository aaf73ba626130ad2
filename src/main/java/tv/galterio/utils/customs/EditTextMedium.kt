/*
 * AppCompat edit text with no added behaviour; its constructors default to editTextStyle, matching
 * a plain EditText in layouts.
 */
package tv.galterio.utils.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class EditTextMedium @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
