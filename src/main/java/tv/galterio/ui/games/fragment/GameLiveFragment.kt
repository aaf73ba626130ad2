/*
 * Inflates fragment_game_live2 and keeps the root in liveView.
 */
package tv.galterio.ui.games.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import tv.galterio.R

class GameLiveFragment : Fragment() {
    private lateinit var liveView: View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before initializer runs so that it can look up views through liveView.
        liveView = inflater
            .inflate(R.layout.fragment_game_live2, container, false)
        initializer()
        return liveView
    }

    private fun initializer() {

    }
}
