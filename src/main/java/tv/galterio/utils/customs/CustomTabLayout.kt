/*
 * Material TabLayout with no added behaviour, defaulting to the theme's tabStyle so XML inflation
 * keeps standard styling.
 */
package tv.galterio.utils.customs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
