// Stand-in for the Kotlin Android Extensions accessors of layout fragment_live_stream (on a View): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.fragment_live_stream.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import tv.galterio.R
import tv.galterio.utils.customs.TextViewMedium

val View.rvAllLive: RecyclerView
    get() = findViewById(R.id.rvAllLive)

val View.swipeToRefresh: SwipeRefreshLayout
    get() = findViewById(R.id.swipeToRefresh)

val View.tvNoResult: TextViewMedium
    get() = findViewById(R.id.tvNoResult)
