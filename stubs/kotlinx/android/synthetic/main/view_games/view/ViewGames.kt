// Stand-in for the Kotlin Android Extensions accessors of layout view_games (on a View): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.view_games.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium

val View.btnInstall: CustomButton
    get() = findViewById(R.id.btnInstall)

val View.ivGame: ImageView
    get() = findViewById(R.id.ivGame)

val View.layInstall: FrameLayout
    get() = findViewById(R.id.layInstall)

val View.laySelected: FrameLayout
    get() = findViewById(R.id.laySelected)

val View.tvGameName: TextViewMedium
    get() = findViewById(R.id.tvGameName)
