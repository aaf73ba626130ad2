// Stand-in for the Kotlin Android Extensions accessors of layout view_home_games (on a View): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.view_home_games.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.utils.customs.TextViewMedium

val View.rvGames: RecyclerView
    get() = findViewById(R.id.rvGames)

val View.tvGameName: TextViewMedium
    get() = findViewById(R.id.tvGameName)
