/*
 * Reads one game's analytics record from the "games" argument as JSON, shows only the platform
 * tiles that record enables, and lets the user pick a platform and type a username. Tapping a tile
 * calls selectPlatform, which stores a platform key and highlights that tile. When the done icon
 * is tapped with a network and a chosen platform, the fragment logs events and replaces the
 * container with AnalyticsResultFragment, passing the JSON, the platform key and the trimmed name.
 * onPause clears the selection and the name, so a return to this screen starts empty.
 */
package tv.galterio.ui.gameAnalytics.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.gson.Gson
import tv.galterio.R
import tv.galterio.data.response.useranalytics.AnalyticsData
import tv.galterio.databinding.FragmentAnalyticsSearchBinding
import tv.galterio.ui.baseViewbinding.BaseFragment
import tv.galterio.utils.others.App
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class AnalyticsSearchFragment : BaseFragment<FragmentAnalyticsSearchBinding>() {
    /**
     * Parsed in onViewCreated and encoded to JSON again when handed to the result screen.
     */
    private lateinit var gameData: AnalyticsData
    /**
     * Platform key passed to the result screen; empty means none is chosen, which blocks the
     * search. Set by selectPlatform and cleared in onPause.
     */
    private var selectedPlatform: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gameData = Gson().fromJson(requireArguments().getString("games"), AnalyticsData::class.java)

        if (::gameData.isInitialized) {
            vb.toolbar.title = gameData.game_name
            setIcons(gameData.game_name)
        }

        vb.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        vb.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Example: " a " trims to "a", length 1, so the icon stays hidden, while "ab"
                // shows it. INVISIBLE keeps the icon's layout space.
                if (s.toString().trim().length > 1) vb.ivDone.visibility = View.VISIBLE else vb.ivDone.visibility = View.INVISIBLE
            }
        })

        // The emoji filter runs before the length cap, so an insert containing an emoji is dropped
        // whole; LengthFilter then limits the field to 40 characters.
        vb.etUsername.filters = arrayOf(
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(40)
        )

        vb.ivDone.setOnClickListener {

            // Network is checked before platform, so an offline user sees the no-internet toast
            // even when no platform is chosen.
            if (App.hasNetwork()) {
                if (selectedPlatform.isNotEmpty()) {

                    Log.e("GalteRio", "onViewCreated: platform is $selectedPlatform")

                    // Any key other than the four listed falls to the else branch, and
                    // selectPlatform can only produce "uplay" there. Each branch calls the logger
                    // twice, once with the activity and once without.
                    when (selectedPlatform) {
                        "steam" -> {
                            FirebaseEventLogger.getInstance().platformSteam(requireActivity())
                            FirebaseEventLogger.getInstance().platformSteam()
                        }

                        "xbl" -> {
                            FirebaseEventLogger.getInstance().platformXbox(requireActivity())
                            FirebaseEventLogger.getInstance().platformXbox()
                        }

                        "psn" -> {
                            FirebaseEventLogger.getInstance().platformPSN(requireActivity())
                            FirebaseEventLogger.getInstance().platformPSN()
                        }

                        "origin" -> {
                            FirebaseEventLogger.getInstance().platformOrigin(requireActivity())
                            FirebaseEventLogger.getInstance().platformOrigin()
                        }

                        else -> {
                            FirebaseEventLogger.getInstance().platformUplay(requireActivity())
                            FirebaseEventLogger.getInstance().platformUplay()
                        }
                    }

                    FirebaseEventLogger.getInstance()
                        .analyticsFindPlayer(requireActivity(), vb.etUsername.text.toString())
                    FirebaseEventLogger.getInstance()
                        .analyticsFindPlayer(vb.etUsername.text.toString())

                    val fragmentManager = requireActivity().supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val resultFragment = AnalyticsResultFragment()
                    val bundle = Bundle()
                    // The name is trimmed here, unlike the untrimmed text logged just above.
                    bundle.putString("games", Gson().toJson(gameData))
                    bundle.putString("platform", selectedPlatform)
                    bundle.putString("user_id", vb.etUsername.text.toString().trim())
                    resultFragment.arguments = bundle
                    // With addToBackStack, Back returns to this fragment, and by then onPause has
                    // already cleared the name and selection.
                    fragmentTransaction.replace(R.id.clCommon, resultFragment).addToBackStack("")
                        .commit()
                } else {
                    ToastUtils.shortToast("Please select the platform")
                }
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }

        // Positions 0 to 4 map to origin, xbl, steam, psn and uplay in selectPlatform.
        vb.flOrigin.setOnClickListener { selectPlatform(0) }
        vb.flXbox.setOnClickListener { selectPlatform(1) }
        vb.flSteam.setOnClickListener { selectPlatform(2) }
        vb.flPlaystation.setOnClickListener { selectPlatform(3) }
        vb.flUplay.setOnClickListener { selectPlatform(4) }
    }

    /**
     * Reads gameData in the else branch, so it must run after gameData is assigned. For "CSGO"
     * only the Steam tile shows, and the others use INVISIBLE, which keeps their space. For any
     * other game, a tile whose flag is 0 is set to GONE and collapses, and any other value shows
     * the tile.
     */
    private fun setIcons(name: String?) {
        if (name == "CSGO") {
            vb.flSteam.visibility = View.VISIBLE
            vb.flPlaystation.visibility = View.INVISIBLE
            vb.flOrigin.visibility = View.INVISIBLE
            vb.flXbox.visibility = View.INVISIBLE
            vb.flUplay.visibility = View.INVISIBLE
        } else {
            gameData.run {
                if (psn == 0) {
                    vb.flPlaystation.visibility = View.GONE
                } else {
                    vb.flPlaystation.visibility = View.VISIBLE
                }

                if (origin == 0) {
                    vb.flOrigin.visibility = View.GONE
                } else {
                    vb.flOrigin.visibility = View.VISIBLE
                }

                if (xbl == 0) {
                    vb.flXbox.visibility = View.GONE
                } else {
                    vb.flXbox.visibility = View.VISIBLE
                }

                if (steam == 0) {
                    vb.flSteam.visibility = View.GONE
                } else {
                    vb.flSteam.visibility = View.VISIBLE
                }

                if (uplay == 0) {
                    vb.flUplay.visibility = View.GONE
                } else {
                    vb.flUplay.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun selectPlatform(pos: Int) {

        // All five tiles are reset first so that only the chosen one keeps the selected
        // background.
        vb.flOrigin.setBackgroundResource(R.drawable.unselected_game_platform_bg)
        vb.flXbox.setBackgroundResource(R.drawable.unselected_game_platform_bg)
        vb.flPlaystation.setBackgroundResource(R.drawable.unselected_game_platform_bg)
        vb.flSteam.setBackgroundResource(R.drawable.unselected_game_platform_bg)
        vb.flUplay.setBackgroundResource(R.drawable.unselected_game_platform_bg)

        // Example: pos 3 sets "psn" and highlights the PlayStation tile. Any pos outside 0 to 3
        // selects uplay.
        when (pos) {
            0 -> {
                selectedPlatform = "origin"
                vb.flOrigin.setBackgroundResource(R.drawable.selected_game_platform_bg)
            }

            1 -> {
                selectedPlatform = "xbl"
                vb.flXbox.setBackgroundResource(R.drawable.selected_game_platform_bg)
            }

            2 -> {
                selectedPlatform = "steam"
                vb.flSteam.setBackgroundResource(R.drawable.selected_game_platform_bg)
            }

            3 -> {
                selectedPlatform = "psn"
                vb.flPlaystation.setBackgroundResource(R.drawable.selected_game_platform_bg)
            }

            else -> {
                selectedPlatform = "uplay"
                vb.flUplay.setBackgroundResource(R.drawable.selected_game_platform_bg)
            }
        }
    }

    override fun getContentId(): FragmentAnalyticsSearchBinding =
        FragmentAnalyticsSearchBinding.inflate(layoutInflater)

    /**
     * Runs when the user moves on to the result screen, so coming back gives no platform, an empty
     * name and a hidden done icon. GONE is used here, while the text watcher uses INVISIBLE.
     */
    override fun onPause() {
        super.onPause()
        selectedPlatform = ""
        vb.etUsername.setText("")
        vb.ivDone.visibility = View.GONE
    }

    // Rejects input that contains surrogate (emoji) or other-symbol characters.
    private class EmojiExcludeFilter : InputFilter {
        /**
         * Returning "" replaces the whole inserted chunk with nothing, so a paste with one emoji
         * is dropped entirely. Returning null accepts the input unchanged.
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Scans only the newly inserted range source[start, end). On a deletion start equals
            // end, so the loop is skipped and null is returned. Characters outside the Basic
            // Multilingual Plane arrive as surrogate pairs, and each half has type SURROGATE.
            for (i in start..end - 1) {
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
            }
            return null
        }
    }
}
