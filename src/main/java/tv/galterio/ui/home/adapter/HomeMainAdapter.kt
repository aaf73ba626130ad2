/*
 * Feeds a vertical RecyclerView home screen with eleven header rows (fixed sections at positions 0
 * to 4 and personalized sections at 5 to 10), followed by one row per entry of
 * homeResponse.videos, where each entry shows a video, a post or a loader. getItemViewType picks a
 * layout for each position and records it in sectionIndex. onBindViewHolder is keyed on the same
 * positions: it fills each section and creates the nested adapters for trending, live, clips, top
 * games and the two game rows, keeping several of them in fields. The host drives playback by
 * section id through playCurrentSection and pauseCurrentSection. For feed videos these calls flip
 * playWhenReady on the shared response and rebind the row, and that bind starts or releases the
 * single SimpleExoPlayer this adapter owns.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.tabs.TabLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

import tv.galterio.R
import tv.galterio.data.model.HomeMenuItemModel
import tv.galterio.data.response.homeFragResponse.Task
import tv.galterio.data.response.homeResponse.MiniGamesData
import tv.galterio.data.response.newHomeRepsonse.Clip
import tv.galterio.data.response.newHomeRepsonse.Game
import tv.galterio.data.response.newHomeRepsonse.GameData
import tv.galterio.data.response.newHomeRepsonse.GameDetails
import tv.galterio.data.response.newHomeRepsonse.Live
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.data.response.newHomeRepsonse.TopGame
import tv.galterio.data.response.newHomeRepsonse.TopStreamer
import tv.galterio.data.response.newHomeRepsonse.Trending
import tv.galterio.data.response.newHomeRepsonse.VideoPostData
import tv.galterio.ui.features.posts.activities.PostDetailsActivity
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.games.activity.HtmlGamesActivity
import tv.galterio.ui.home.fragment.HomeFragment
import tv.galterio.ui.home.new_activity.AllGamesActivity
import tv.galterio.ui.home.new_activity.AllLiveStreamsActivity
import tv.galterio.ui.home.new_activity.AllStreamersActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.contentPersonalize.PersonalizeData
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.ExpandableTextView
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.HomeGameListener
import tv.galterio.utils.listener.HomeListCallback
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Constructor inputs have rules of their own. context is an Activity because profile screens are
 * opened with startActivityForResult. homeResponse is read and also changed in place:
 * playWhenReady flags, like state and like counts. orderList must hold at least six entries
 * whenever positions 5 to 10 are laid out, because those positions index it as position - 5.
 * Positions from 11 on reach the feed as position - numOfOtherSections, so the feed starts right
 * after the personalized rows when numOfOtherSections is 11.
 */
class HomeMainAdapter(
    private val context: Activity,
    internal val homeResponse: NewHomeScreenReposone,
    private val orderList: ArrayList<PersonalizeData>,
    internal val numOfOtherSections: Int,
    internal val listener: HomeListCallback,
    private val achievementsList: ArrayList<Task>
) : RecyclerView.Adapter<HomeMainAdapter.MyViewHolder>() {

    /**
     * Shared by every feed video row. playerHandler cancels the running timer before starting a
     * new one on READY, and again on ENDED. Each tick refreshes the remaining time of the row
     * whose player last became ready.
     */
    internal var counter: CountDownTimer? = null
    /**
     * Trending, clip, live and top-games adapters are created on the first bind of their sections
     * and then kept. The null checks in onBindViewHolder use them to skip rebuilding.
     * playCurrentSection dereferences them with !!, so it needs the matching section to have been
     * bound first; pauseCurrentSection uses ?. and skips any that are still null.
     */
    private var trendingAdapter: TrendingAdapter? = null
    private var homeClipAdapter: HomeClipAdapter? = null
    private var homeLiveAdapter: LiveAdapter? = null
    private var homeGameAdapter: GamesAdapter? = null
    /**
     * The two game-row adapters are replaced on every bind of sections 6 and 7, since those
     * branches have no null check. Playback calls reach whichever instance was assigned last.
     */
    private var firstGameAdapter: HomeGameItemAdapter? = null
    private var secondGameAdapter: HomeGameItemAdapter? = null
    /**
     * The one player for all feed videos. playerHandler releases and rebuilds it whenever a row
     * whose entry has playWhenReady set is bound, so this adapter drives at most one feed video at
     * a time.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Set to 0 by the header binds and raised by one for each video or post row that gets bound.
     * The shown code only logs it.
     */
    private var viewsCounter: Int = 0
    /**
     * Filled from the card's measured height 500 ms after a video row is bound, so the value is
     * read after the posted delay rather than during the bind itself.
     */
    private var height = 0
    /**
     * Maps position to view type and is filled as getItemViewType runs. Only positions 0 to 10 are
     * stored, so feed positions, and header positions not yet asked for, read back as -1 through
     * getSectionFromPosition.
     */
    private var sectionIndex = HashMap<Int, Int>()
    /**
     * View type ids for the banner, leaderboard and achievements rows. They differ from every
     * other type onCreateViewHolder handles (0 to 11), so each one reaches its own branch there.
     */
    private val giveAwayBanner = 1001
    private val leaderboardGames = 1002
    private val homeAchievementsSection = 101

    /**
     * Maps each view type to a layout, and several types share one. Types 5 (live) and 9 (clips)
     * both use section_home_live, which is why addClipSectionV2 retitles it and hides its more
     * link. Types 6 and 7 use view_home_games, and 10 and leaderboardGames use section_mini_games.
     * Type 0 and any unlisted type, for example an orderList id of 8, get item_loader. Type 4
     * serves both feed videos and feed posts, because item_home_videos holds both layVideo and
     * layPost.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return if (viewType == 2) {
            //Most Popular
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.section_home_top_streamer, parent, false)
            )
        } else if (viewType == giveAwayBanner) {
            // Banners
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.home_banners, parent, false)
            )
        } else if (viewType == homeAchievementsSection) {
            // Achievements
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.home_achievement_view, parent, false)
            )
        } else if (viewType == 1) {
            // Trending
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.section_home_trending, parent, false)
            )
        } else if (viewType == 11) {
            // Ad
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.gnt_small_template_view, parent, false)
            )
        } else if (viewType == 4) {
            // Videos
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_home_videos, parent, false)
            )
        } else if (viewType == 5) {
            // Lives
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.section_home_live, parent, false)
            )
        } else if (viewType == 9) {
            // Clips
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.section_home_live, parent, false)
            )
        } else if (viewType == 3) {
            // Games
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.section_home_games, parent, false)
            )
        } else if (viewType == 6) {
            // Games
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_home_games, parent, false)
            )
        } else if (viewType == 7) {
            // Games
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_home_games, parent, false)
            )
        } else if (viewType == 10) {
            // Games
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.section_mini_games, parent, false)
            )
        } else if (viewType == 0) {
            // Loader
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false)
            )
        } else if (viewType == leaderboardGames) {
            // Games
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.section_mini_games, parent, false)
            )
        } else {
            // Loader by default
            MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false)
            )
        }
    }

    /**
     * Example: 20 feed entries with numOfOtherSections 11 give 31 rows, and positions 11 to 30 are
     * the feed.
     */
    override fun getItemCount(): Int {
        return homeResponse.videos.size + numOfOtherSections
    }

    /**
     * Besides returning the type, this records it in sectionIndex for header positions. Positions
     * 5 to 10 take their type from orderList, so the personalized order decides which layout sits
     * where. For example, with orderList[2].id equal to 5, position 7 gets the live layout.
     */
    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> {
                //Streamer
                sectionIndex[position] = 2
                return 2
            }
            1 -> {
                //Banners
                sectionIndex[position] = giveAwayBanner
                return giveAwayBanner
            }
            2 -> {
                //Achievements
                sectionIndex[position] = homeAchievementsSection
                return homeAchievementsSection
            }
            3 -> {
                //Trending
                sectionIndex[position] = 1
                return 1
            }
            4 -> {
                //Leaderboard Games
                sectionIndex[position] = leaderboardGames
                return leaderboardGames
            }
            5, 6, 7, 8, 9, 10 -> {
                //Personalized sections
                val index = position - 5
                sectionIndex[position] = orderList[index].id
                return orderList[index].id
            }
            else -> {
                //Videos
                val index = position - numOfOtherSections
                // The feed index is position - numOfOtherSections; with 11 header rows, position
                // 14 reads videos[3]. Loader entries return type 0 and get item_loader. Every
                // other entry, posts included, returns 4.
                return if (homeResponse.videos[index].isLoader) 0 else 4
            }
        }
    }

    /**
     * Returns the view type recorded for a header position, or -1 for feed positions and for
     * positions whose type has not been requested yet. For example, trending's position 3 reads
     * back 1, which is the id playCurrentSection uses for trending.
     */
    fun getSectionFromPosition(position: Int) :Int{
        return sectionIndex[position] ?: -1
    }

    /**
     * Collapsing to 0×0 removes the row's space in the list, not just its content. The shrunken
     * params stay on the holder when it is reused, until a video or post bind restores them.
     */
    private fun hideMyView(holder: MyViewHolder) {
        holder.itemView.visibility = View.GONE
        val params = holder.itemView.layoutParams
        params.height = 0
        params.width = 0
        holder.itemView.layoutParams = params
    }

    /**
     * Shows exactly one of the five view-all layouts, lay_0 to lay_4, chosen by type. Any other
     * value changes nothing, so the layouts keep whatever visibility the XML or an earlier bind
     * gave them. Callers pass the viewAllType stored in SharedPrefUtil. Any layout bound through a
     * handled case must contain all five ids, because each lookup result is dereferenced directly.
     */
    private fun setUpViewAllType(type: Int, holder: MyViewHolder) {
        when (type) {
            0 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.lay_0).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_1).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_2).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_3).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_4).visibility = View.GONE
            }
            1 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.lay_0).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_1).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_2).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_3).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_4).visibility = View.GONE
            }
            2 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.lay_0).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_1).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_2).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_3).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_4).visibility = View.GONE
            }
            3 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.lay_0).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_1).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_2).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_3).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_4).visibility = View.GONE
            }
            4 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.lay_0).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_1).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_2).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_3).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lay_4).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Flips between pages 0 and 1 every 3000 ms and re-posts itself with no stop condition. It is
     * posted on the pager, so it waits while the pager is detached and goes with a pager the list
     * has dropped. The catch only covers scheduling; errors inside the runnable are not caught
     * here.
     */
    private fun loadBannerItems(viewPager: ViewPager) {
        try {
            viewPager.postDelayed({
                // Toggles between the first two pages only: from page 0, or from any page other
                // than 1, the next flip goes to page 1.
                if (viewPager.currentItem == 1) {
                    viewPager.setCurrentItem(0, true)
                } else {
                    viewPager.setCurrentItem(1, true)
                }
                loadBannerItems(viewPager)
            }, 3000)
        } catch (e: Exception) {
            Log.e("homeAdapter", "loadBannerItems: ${e.message}")
        }
    }

    /**
     * Dispatches on position, not on view type, so this when and the one in getItemViewType must
     * stay in step. Each position has to be bound by the branch that matches the layout inflated
     * for it; otherwise the findViewById calls here come back null for ids that layout lacks.
     * Header branches reset viewsCounter, and the feed branch counts up from there.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (position) {
            0 -> {
                viewsCounter = 0
                // A null or empty streamer list collapses the row through hideMyView.
                if (homeResponse.top_streamers.isNullOrEmpty()) {
                    hideMyView(holder)
                } else {
                    holder.itemView.visibility = View.VISIBLE
                    // The view-all style follows the stored preference on every bind. The streamer
                    // list is also rebuilt every time, since this section keeps no adapter field.
                    setUpViewAllType(SharedPrefUtil.getInstance().viewAllType, holder)
                    setPopularAdapterV2(
                        homeResponse.top_streamers,
                        holder
                    )
                }
            }
            1 -> {
                viewsCounter = 0

                // The adapter and the rotation are set on the first bind of this row's view only,
                // so a rebind does not start another rotation chain.
                val banners = holder.itemView.findViewById<ViewPager>(R.id.viewPagerBanners)
                if (banners.adapter == null) {
                    banners.adapter = BannerViewPagerAdapter(context)
                    loadBannerItems(banners)
                }
            }
            2 -> {
                viewsCounter = 0
                Log.e("HomeAdapter", "onBindViewHolder: ${achievementsList.size}")
                // The pager and arrows are shown and wired only when there is at least one
                // achievement, and a new HomeAchievementsAdapter is set on every bind. Arrow state
                // is worked out the same way in three places: onPageSelected, each arrow's click
                // handler, and the initial check below. In each, the left arrow is hidden on page
                // 0 and the right arrow on the last page.
                if (achievementsList.size > 0) {
                    holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
                    holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).adapter = HomeAchievementsAdapter(context, achievementsList)
                    holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).addOnPageChangeListener(
                        object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(position: Int) {
                                // Keep the arrows in line with the selected page
                                if (position == 0) {
                                    holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
                                } else {
                                    holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.VISIBLE
                                }
                                // Uses the pager adapter's count, or 0 without an adapter. With 0
                                // the last index is -1, so no real page hides the right arrow.
                                val pageCount = holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).adapter?.count ?: 0
                                if (position == pageCount - 1) {
                                    holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.GONE
                                } else {
                                    holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
                                }
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                    // The right arrow advances only when the pager is not already on the last
                    // achievement, then updates both arrows. For example, with 3 achievements and
                    // page 1 showing, a tap moves to page 2, which is lastIndex, so the right
                    // arrow hides and the left one shows.
                    holder.itemView.findViewById<ImageView>(R.id.ivRight).setOnClickListener { view ->
                        holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).let {
                            if (it.currentItem != achievementsList.size -1){
                                it.currentItem += 1
                            }
                            if (it.currentItem == 0) {
                                holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.VISIBLE
                            }
                            if (it.currentItem == achievementsList.lastIndex) {
                                holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
                            }
                        }
                    }
                    holder.itemView.findViewById<ImageView>(R.id.ivLeft).setOnClickListener { view ->
                        holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).let {
                            // Steps back without a lower-bound check. The left arrow is hidden on
                            // page 0, so taps there never reach this handler.
                            it.currentItem -= 1
                            if (it.currentItem == 0) {
                                holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.VISIBLE
                            }
                            if (it.currentItem == achievementsList.lastIndex) {
                                holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
                            }
                        }
                    }

                    // Sets the arrows for whichever page shows after the bind. With a single
                    // achievement, page 0 is both first and last, so both arrows start hidden.
                    if (holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).currentItem == 0) {
                        holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.VISIBLE
                    }
                    if (holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).currentItem == achievementsList.lastIndex) {
                        holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
                    }
                } else {
                    // With no achievements only the pager and arrows are hidden. The row keeps its
                    // space, unlike the sections collapsed through hideMyView.
                    holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.ivRight).visibility = View.GONE
                }
            }
            3 -> {
                //Trending
                viewsCounter = 0
                // An empty trending list hides only the viewTrending block. The row itself stays,
                // and can still show the native ad loaded below.
                if (homeResponse.trending.isNullOrEmpty()) {
                    holder.itemView.findViewById<LinearLayout>(R.id.viewTrending).visibility = View.GONE
                } else {
                    // The trending adapter is built on the first bind only. Before it is built,
                    // the first trending item is marked to play only when SharedPrefUtil's
                    // videoPlayingInPIP value is null or empty.
                    if (trendingAdapter == null) {
                            holder.itemView.findViewById<LinearLayout>(R.id.viewTrending).visibility = View.VISIBLE
                            holder.itemView.visibility = View.VISIBLE
                            homeResponse.trending[0].playWhenReady = SharedPrefUtil.getInstance().videoPlayingInPIP.isNullOrEmpty()
                            setTrendingAdapterV2(homeResponse.trending, holder)
                    }
                }

                // ADS
                if (!App.isAdFree && Constants.VIDEO_ADS_VISIBILITY != Constants.HIDE_ADS) {
                    loadNativeAds(holder.itemView.findViewById(R.id.my_template))
                }
            }
            4 -> {
                //Leaderboard Games
                if (homeResponse.leaderboardGames.isNullOrEmpty()) {
                    hideMyView(holder)
                } else {
                    setMiniGames(
                        homeResponse.leaderboardGames,
                        holder, true, homeResponse.leaderboardGamesKey ?: "N/A")
                }
            }
            5, 6, 7, 8, 9, 10 -> {
                viewsCounter = 0
                // position - 5 picks entries 0 to 5 of orderList, and the entry's id names the
                // section to bind. It matches the type getItemViewType returned for the same
                // position because both read the same list. Ids without a branch here bind
                // nothing, so their rows keep the freshly inflated layout; an id of 8, for
                // instance, gets item_loader and stays a loader.
                when (orderList[position - 5].id) {
                    3 -> {
                        //Top Games
                        if (homeResponse.top_games.isNullOrEmpty()) {
                            hideMyView(holder)
                        } else {
                            // Like the adapter, the view-all style is applied only on this first
                            // bind. It runs after the game list is attached.
                            if (homeGameAdapter == null) {
                                holder.itemView.visibility = View.VISIBLE
                                addTopGamesSectionV2(homeResponse.top_games, holder)
                                setUpViewAllType(SharedPrefUtil.getInstance().viewAllType, holder)
                            }
                        }
                    }
                    5 -> {
                        //Live
                        if (homeResponse.live.isNullOrEmpty()) {
                            hideMyView(holder)
                        } else {
                            // Built once. Later binds of this position leave the existing live
                            // list in place.
                            if (homeLiveAdapter == null) {
                                holder.itemView.visibility = View.VISIBLE
                                addLiveSectionV2(homeResponse.live, holder)
                            }
                        }
                    }
                    6 -> {
                        //First Game Section
                        if (homeResponse.games.isNullOrEmpty() || homeResponse.games.isEmpty()) {
                            hideMyView(holder)
                        } else {
                            if (homeResponse.games[0].game_data.isNullOrEmpty()) {
                                hideMyView(holder)
                            } else {
                                holder.itemView.visibility = View.VISIBLE
                                addHomeFirstGameSection(0, homeResponse.games[0], holder)
                            }
                        }
                    }
                    7 -> {
                        //Second Game Section
                        if (homeResponse.games.isNullOrEmpty() || homeResponse.games.size <=1) {
                            hideMyView(holder)
                        } else {
                            if (homeResponse.games[1].game_data.isNullOrEmpty()) {
                                hideMyView(holder)
                            } else {
                                holder.itemView.visibility = View.VISIBLE
                                addHomeSecondGameSection(1, homeResponse.games[1], holder)
                            }
                        }
                    }
                    10 -> {
                        //Mini Games
                        if (homeResponse.mini_games.isNullOrEmpty()) {
                            // Mini games are rebuilt on every bind, with the fixed heading and the
                            // view-all link visible.
                            hideMyView(holder)
                        } else {
                            setUpViewAllType(SharedPrefUtil.getInstance().viewAllType, holder)
                            setMiniGames(
                                homeResponse.mini_games,
                                holder, false, ""
                            )
                        }
                    }
                    9 -> {
                        //Clips
                        if (homeResponse.clips.isNullOrEmpty()) {
                            hideMyView(holder)
                        } else {
                            if (homeResponse.clips.isNullOrEmpty()) {
                                hideMyView(holder)
                            } else {
                                // Clips reuse the live layout and, like trending and live, are
                                // built only once.
                                if (homeClipAdapter == null) {
                                    holder.itemView.visibility = View.VISIBLE
                                    addClipSectionV2(homeResponse.clips, holder)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                //Videos
                if (!homeResponse.videos.isNullOrEmpty()) {
                    // Entries are read from homeResponse.videos, and an empty or null list leaves
                    // the row unbound.
                    val videoList = homeResponse.videos
                    var videoPosition = position - numOfOtherSections
                    // A negative index occurs only when position is below numOfOtherSections, for
                    // example position 11 with numOfOtherSections 12. In that case entry 0 is
                    // shown.
                    if (videoPosition < 0) videoPosition = 0

                    // The heading above the feed shows only on the first feed row. The null check
                    // lets rows whose inflated layout has no layTitle pass through.
                    if (holder.itemView.findViewById<RelativeLayout>(R.id.layTitle) != null) {
                        if (videoPosition == 0) {
                            holder.itemView.findViewById<RelativeLayout>(R.id.layTitle).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<RelativeLayout>(R.id.layTitle).visibility = View.GONE
                        }
                    }
                    // Loader entries get nothing beyond the heading check: no player, no listeners
                    // and no ad.
                    if (!videoList[videoPosition].isLoader) {
                        // A holder hidden by hideMyView for an entry without details gets its
                        // size and visibility back before it shows a video or post.
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        // Entries of type VIDEO fill layVideo. Any other type is treated as a
                        // post, shown only when post_details is present; otherwise the row is
                        // collapsed.
                        if (videoList[videoPosition].type == Constants.VIDEO) {
                            viewsCounter += 1
                            holder.itemView.findViewById<LinearLayout>(R.id.layVideo).visibility = View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.layPost).visibility = View.GONE
                            if (!homeResponse.videos[videoPosition].isLoader) {
                                // Reads the card height into the height field after 500 ms, and
                                // the posted lambda keeps a reference to the holder until then.
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    height = holder.itemView.findViewById<CardView>(R.id.layMain).height
                                }, 500)

                                // A missing avatar gets the default drawable set directly. A
                                // present one goes through Glide, with the same drawable as
                                // placeholder. The game icon below follows the same pattern.
                                if (videoList[videoPosition].user_details.user_image.isNullOrEmpty()) {
                                    holder.itemView.findViewById<CircleImageView>(R.id.ivUser)
                                        .setImageResource(R.mipmap.ic_default_profile)
                                } else {
                                    Glide.with(context).load(videoList[videoPosition].user_details.user_image)
                                        .placeholder(R.mipmap.ic_default_profile).into(holder.itemView.findViewById(R.id.ivUser))
                                }

                                if (videoList[videoPosition].game_details.game_image.isNullOrEmpty()) {
                                    holder.itemView.findViewById<ImageView>(R.id.ivGame)
                                        .setImageResource(R.mipmap.ic_placeholder)
                                } else {
                                    Glide.with(context).load(videoList[videoPosition].game_details.game_image)
                                        .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.findViewById(R.id.ivGame))
                                }

                                // The thumbnail falls back to the game image when the entry has no
                                // video image. dontTransform leaves scaling to the ImageView
                                // instead of applying Glide's default transformation.
                                if (videoList[videoPosition].video_details.video_image.isNullOrEmpty()) {
                                    Glide.with(context).load(videoList[videoPosition].game_details.game_image)
                                        .dontTransform()
                                        .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.findViewById(R.id.ivThumb))
                                } else {
                                    Glide.with(context).load(videoList[videoPosition].video_details.video_image)
                                        .dontTransform()
                                        .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.findViewById(R.id.ivThumb))
                                }

                                holder.itemView.findViewById<TextViewMedium>(R.id.tvGame).text = videoList[videoPosition].game_details.game_name
                                // The label is the count, a space, then the localized watching
                                // string, for example "12" followed by that text.
                                holder.itemView.findViewById<TextViewMedium>(R.id.tvLive).text = videoList[videoPosition].video_details.watching_count.toString() + " " + context.getString(R.string.watching)
                                holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = videoList[videoPosition].user_details.user_name
                                holder.itemView.findViewById<TextViewMedium>(R.id.tvUserTitle).text = videoList[videoPosition].video_details.video_title

                                // If converting or formatting the duration throws, the time label
                                // is hidden. handlePlayerTimer makes it visible again once this
                                // row's video is playing and ticking.
                                try {
                                    holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).text = CommonMethod.getPlayerTimeFromSeconds(videoList[videoPosition].video_details.duration.toInt())
                                } catch (e: Exception) {
                                    holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).visibility = View.GONE
                                }

                                // Starts or stops this row's preview according to the entry's
                                // playWhenReady flag.
                                playerHandler(videoPosition, holder)

                                holder.itemView.findViewById<LinearLayout>(R.id.layVideoMenu).setOnClickListener {
                                    if (!videoList.isNullOrEmpty() && videoPosition != -1) {
                                        //Menu Click
                                        val streamkey: String
                                        val videoID: Int
                                        val videoType: Int

                                        // Recorded videos pass their video_id with type 1.
                                        // Anything else passes id 0 with type 2, and both keep the
                                        // streamkey.
                                        if (videoList[videoPosition].video_details.video_type == Constants.VIDEO) {
                                            streamkey =
                                                videoList[videoPosition].video_details.streamkey
                                            videoID = videoList[videoPosition].video_details.video_id
                                            videoType = 1
                                        } else {
                                            streamkey =
                                                videoList[videoPosition].video_details.streamkey
                                            videoID = 0
                                            videoType = 2
                                        }
                                        // Follow flags arrive as integers: 1 means followed, and
                                        // every other value means not followed.
                                        val isGameFollowed = videoList[videoPosition].game_details.isSubscribed == 1
                                        val isUserFollowed = videoList[videoPosition].user_details.isFollowed == 1

                                        val menuModel = HomeMenuItemModel(
                                            videoList[videoPosition].user_details.user_id,
                                            videoList[videoPosition].game_details.game_id,
                                            streamkey,
                                            videoID,
                                            videoType,
                                            videoList[videoPosition].user_details.user_name,
                                            videoList[videoPosition].game_details.game_name,
                                            isUserFollowed,
                                            isGameFollowed
                                        )
                                        // The listener receives section 4 and the feed index, not
                                        // the adapter position.
                                        listener.onItemMenuClick(menuModel, 4, videoPosition)
                                    }
                                }
                                holder.itemView.findViewById<LinearLayout>(R.id.layGame)
                                    .setOnClickListener {
                                        //Handle Redirection to game details
                                        if (!videoList.isNullOrEmpty()) {
                                            try {
                                                val game = Intent(context, GameDetailsActivity::class.java)
                                                // The game id is sent as a string extra under
                                                // Constants.INTENT_KEY. A failure to start the
                                                // screen is only printed.
                                                game.putExtra(Constants.INTENT_KEY, videoList[videoPosition].game_details.game_id.toString())
                                                context.startActivity(game)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }

                                holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout7)
                                    .setOnClickListener {
                                        //Handle Redirection to user profile
                                        if (!videoList.isNullOrEmpty()) {
                                            try {
                                                val user =
                                                    Intent(context, OtherProfileActivity::class.java)
                                                user.putExtra(
                                                    Constants.INTENT_KEY,
                                                    videoList[videoPosition].user_details.user_id
                                                )
                                                // Profiles open with request code 100, so the result
                                                // goes to the hosting Activity's onActivityResult
                                                // rather than to this adapter.
                                                context.startActivityForResult(user, 100)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }

                                // Tapping the row counts a visit for section 4 in the
                                // personalization data, then opens the video screen for this
                                // entry's video_id.
                                holder.itemView.setOnClickListener {
                                    PersonalizeHelper(context).increaseHomeSectionVisit(4)
                                    Log.e("Galterio", " :::: $position :::: $videoPosition")
                                    CommonMethods.openVideoScreenActivity(
                                        context,
                                        videoList[videoPosition].video_details.video_id
                                    )
                                }
                            }
                        } else {
                            if (videoList[videoPosition].post_details != null) {
                                viewsCounter += 1
                                holder.itemView.findViewById<LinearLayout>(R.id.layVideo).visibility = View.GONE
                                holder.itemView.findViewById<LinearLayout>(R.id.layPost).visibility = View.VISIBLE
                                holder.itemView.findViewById<ExpandableTextView>(R.id.tvPostTitle).setTrimLength(70)
                                holder.itemView.findViewById<ExpandableTextView>(R.id.tvPostTitle).text = videoList[videoPosition].post_details.post_title
                                holder.itemView.findViewById<TextViewMedium>(R.id.tvFullName).text = videoList[videoPosition].user_details.user_name
                                // tvEndDate and tvTime both get the same added_date, formatted as
                                // "dd MMM, yyyy".
                                holder.itemView.findViewById<TextViewMedium>(
                                    R.id.tvEndDate
                                ).text = CommonMethods.getDisplayTime(
                                    videoList[videoPosition].post_details.added_date,
                                    "dd MMM, yyyy"
                                )
                                holder.itemView.findViewById<TextViewMedium>(
                                    R.id.tvTime
                                ).text = CommonMethods.getDisplayTime(
                                    videoList[videoPosition].post_details.added_date,
                                    "dd MMM, yyyy"
                                )

                                Glide.with(context).load(videoList[videoPosition].user_details.user_image)
                                    .placeholder(R.mipmap.ic_search_streamer)
                                    .into(holder.itemView.findViewById(R.id.ivPostUser))

                                Glide.with(context).load(videoList[videoPosition].post_details.post_image)
                                    .placeholder(R.mipmap.ic_placeholder)
                                    .into(holder.itemView.findViewById(R.id.ivPost))

                                // isLike 0 shows the grey icon, grey text and the like string. Any
                                // other value shows the selected icon and a fixed orange text
                                // colour.
                                if (videoList[videoPosition].post_details.isLike == 0) {
                                    holder.itemView
                                        .findViewById<ImageView>(R.id.ivPostLike)
                                        .setImageResource(
                                            R.mipmap.ic_post_like_grey
                                        )

                                    holder.itemView
                                        .findViewById<TextViewMedium>(R.id.tvLike)
                                        .setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                                    holder.itemView
                                        .findViewById<TextViewMedium>(R.id.tvLike)
                                        .text = context.getString(R.string.like)
                                } else {
                                    holder.itemView
                                        .findViewById<TextViewMedium>(R.id.tvLike)
                                        .setTextColor(
                                            Color.parseColor(
                                                "#fea500"
                                            )
                                        )

                                    holder.itemView
                                        .findViewById<ImageView>(R.id.ivPostLike)
                                        .setImageResource(R.mipmap.ic_post_like_selected)
                                }

                                var likeCount = ""
                                // Only counts above 1 take the plural: 0 and 1 read "0 Like" and
                                // "1 Like", while 2 reads "2 Likes". The suffix is hard-coded
                                // English, not a string resource.
                                likeCount = if (videoList[videoPosition].post_details.like_count > 1) {
                                    videoList[videoPosition].post_details.like_count.toString() + " Likes"
                                } else {
                                    videoList[videoPosition].post_details.like_count.toString() + " Like"
                                }

                                holder.itemView
                                    .findViewById<TextViewMedium>(R.id.tvLikeCount).text = likeCount

                                holder.itemView.findViewById<LinearLayout>(R.id.layLike).setOnClickListener {
                                    // The listener gets the adapter position, which is the form
                                    // updateLikePost takes, together with the entry itself.
                                    listener.onPostLikeClicked(position, videoList[videoPosition])
                                }

                                holder.itemView.findViewById<LinearLayout>(R.id.layShare).setOnClickListener {
                                    // Share logs the analytics event twice, once with context and
                                    // once without, before handing the entry to the listener.
                                    FirebaseEventLogger.getInstance().postShareEvent(context)
                                    FirebaseEventLogger.getInstance().postShareEvent()

                                    listener.onPostShareClicked(position, videoList[videoPosition])
                                }

                                // Replaces any row click left from a video bind on this recycled
                                // holder, so tapping a post outside its own views opens nothing.
                                holder.itemView.setOnClickListener { }

                                holder.itemView.findViewById<ImageView>(R.id.ivPost)
                                    .setOnClickListener {
                                        // The static fields are written before the details screen
                                        // starts. By the time it is created they hold this post's
                                        // like count, an empty post id and an updated count of 0.
                                        HomeFragment.currentPostLikeCount =
                                            videoList[videoPosition].post_details.like_count

                                        HomeFragment.currentPostId = ""
                                        HomeFragment.updatedPostLikeCount = 0
                                        context.startActivity(
                                            Intent(
                                                context,
                                                PostDetailsActivity::class.java
                                            ).putExtra(
                                                Constants.INTENT_KEY,
                                                videoList[videoPosition].post_details.post_id
                                            )
                                        )
                                    }

                                //Click on user id
                                holder.itemView.findViewById<LinearLayout>(R.id.layUser).setOnClickListener {
                                    //Handle Redirection to user profile
                                    if (!videoList.isNullOrEmpty()) {
                                        try {
                                            val user = Intent(
                                                context,
                                                OtherProfileActivity::class.java
                                            )
                                            user.putExtra(
                                                Constants.INTENT_KEY,
                                                videoList[videoPosition].user_details.user_id
                                            )
                                            context.startActivityForResult(user, 100)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                holder.itemView.findViewById<ImageView>(R.id.ivMenuPost)
                                    .setOnClickListener {
                                        // A post menu reuses HomeMenuItemModel. The post id goes
                                        // where videos put the streamkey, 0 fills both the game id
                                        // and the video id, and videoType 0 tells posts apart from
                                        // videos (1) and streams (2). The game name is empty and
                                        // game follow is false.
                                        val videoID = 0
                                        val videoType = 0
                                        val isGameFollowed = false

                                        val menuModel = HomeMenuItemModel(
                                            videoList[videoPosition].user_details.user_id,
                                            videoID,
                                            videoList[videoPosition].post_details.post_id,
                                            videoID,
                                            videoType,
                                            videoList[videoPosition].user_details.user_name,
                                            "",
                                            videoList[videoPosition].user_details.isFollowed == 1,
                                            isGameFollowed
                                        )
                                        listener.onItemMenuClick(menuModel, 4, videoPosition)
                                    }
                            } else {
                                // Non-video entries with no post_details are collapsed.
                                hideMyView(holder)
                            }
                        }

                        Log.i("HomeVideoPos",
                            "onBindViewHolder: video position is $videoPosition" +
                                    "\n position is $position" +
                                    "\n views counter is $viewsCounter")

                        if (!App.isAdFree) {
                            // Every fourth feed entry, counting from 0, requests a native ad into
                            // its own template: videoPosition 8 requests one, while 9 hides the
                            // template. Ad-free users get the template hidden on every row. The
                            // request repeats on each bind of a qualifying row.
                            if (videoPosition % 4 == 0) {
                                loadNativeAds(holder.itemView.findViewById(R.id.my_template_videos))
                            } else {
                                holder.itemView.findViewById<TemplateView>(R.id.my_template_videos).visibility = View.GONE
                            }
                        } else {
                            holder.itemView.findViewById<TemplateView>(R.id.my_template_videos).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the first game row. The group's items are sorted by personalization preference and
     * shown in a horizontal list under the group's name. Menu clicks are reported as section 6,
     * and settled scrolls go through currentVisibleItem with section 6.
     */
    private fun addHomeFirstGameSection(gameIndex: Int, game: Game, holder: MyViewHolder) {

        val personalizeHelper = PersonalizeHelper(context)
        // The cast requires game_data to be an ArrayList at runtime; any other List type throws
        // ClassCastException here. The sort calls in the other section builders rely on the same
        // cast.
        val sortedGames = personalizeHelper.sortGameItemsByPreference(game.game_data as ArrayList<GameData>)

        holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text = game.game_details.game_name
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).layoutManager = layoutManager
        firstGameAdapter = HomeGameItemAdapter(context, sortedGames, game.game_details, object : HomeGameListener<GameDetails, GameData> {
            override fun onMenuIconClicked(position: Int, gameDetails: GameDetails, gameData: GameData) {
                val streamkey: String
                val videoID: Int
                val videoType: Int

                if (gameData.video_type == Constants.VIDEO) {
                    streamkey = gameData.streamkey
                    videoID = gameData.video_id
                    videoType = 1
                } else {
                    streamkey = gameData.streamkey
                    videoID = 0
                    videoType = 2
                }
                // Follow state is read from homeResponse.games by gameIndex and the clicked
                // position, with 1 meaning followed.
                val isGameFollowed = homeResponse.games[gameIndex].game_details.isSubscribed == 1
                val isUserFollowed = homeResponse.games[gameIndex].game_data[position].isFollow == 1

                val menuModel = HomeMenuItemModel(
                    gameData.user_id,
                    gameDetails.game_id,
                    streamkey,
                    videoID,
                    videoType,
                    gameData.user_name,
                    gameDetails.game_name,
                    isUserFollowed,
                    isGameFollowed
                )
                listener.onItemMenuClick(menuModel, 6, position)
            }

            // When an item's player ends, the list moves to the next item and wraps to the first
            // after the last. With 5 items, an end at 4 scrolls to 0 and an end at 2 scrolls to 3.
            // Errors while scrolling are only printed.
            override fun onPlayerStateEnded(playerPosition: Int) {
                try {
                    if (playerPosition == homeResponse.games[gameIndex].game_data.size - 1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.rvGames)
                            .smoothScrollToPosition(0)
                    } else {
                        holder.itemView.findViewById<RecyclerView>(R.id.rvGames)
                            .smoothScrollToPosition(playerPosition + 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).adapter = firstGameAdapter
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Report the settled item so its player can start
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                        // on screen, and such idle states report nothing.
                        val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (visiblePosition != -1) {
                            listener.currentVisibleItem(6, visiblePosition)
                        }
                    }
                }
            }
        )
    }

    /**
     * Mirrors addHomeFirstGameSection for games[1]. It stores secondGameAdapter and uses section
     * id 7 for menu clicks and for visible-item reports.
     */
    private fun addHomeSecondGameSection(gameIndex: Int, game: Game, holder: MyViewHolder) {

        val personalizeHelper = PersonalizeHelper(context)
        val sortedGames = personalizeHelper.sortGameItemsByPreference(game.game_data as ArrayList<GameData>)

        holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text = game.game_details.game_name
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).layoutManager = layoutManager
        secondGameAdapter = HomeGameItemAdapter(context, sortedGames, game.game_details, object : HomeGameListener<GameDetails, GameData> {
            override fun onMenuIconClicked(position: Int, gameDetails: GameDetails, gameData: GameData) {
                val streamkey: String
                val videoID: Int
                val videoType: Int

                if (gameData.video_type == Constants.VIDEO) {
                    streamkey = gameData.streamkey
                    videoID = gameData.video_id
                    videoType = 1
                } else {
                    streamkey = gameData.streamkey
                    videoID = 0
                    videoType = 2
                }
                val isGameFollowed = homeResponse.games[gameIndex].game_details.isSubscribed == 1
                val isUserFollowed = homeResponse.games[gameIndex].game_data[position].isFollow == 1

                val menuModel = HomeMenuItemModel(
                    gameData.user_id,
                    gameDetails.game_id,
                    streamkey,
                    videoID,
                    videoType,
                    gameData.user_name,
                    gameDetails.game_name,
                    isUserFollowed,
                    isGameFollowed
                )
                listener.onItemMenuClick(menuModel, 7, position)
            }

            override fun onPlayerStateEnded(playerPosition: Int) {
                try {
                    if (playerPosition == homeResponse.games[gameIndex].game_data.size - 1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.rvGames)
                            .smoothScrollToPosition(0)
                    } else {
                        holder.itemView.findViewById<RecyclerView>(R.id.rvGames)
                            .smoothScrollToPosition(playerPosition + 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).adapter = secondGameAdapter
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Report the settled item so its player can start
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (visiblePosition != -1) {
                            listener.currentVisibleItem(7, visiblePosition)
                        }
                    }
                }
            }
        )
    }

    /**
     * Uses the live row layout, titled with the shots string and without the more link.
     * HomeClipAdapter calls onItemClick to move the row on: the handler reads the adapter's
     * currentPlayerPosition and scrolls to the next clip, wrapping to 0 after the last.
     */
    private fun addClipSectionV2(clips: List<Clip>, holder: MyViewHolder) {
        holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text =
            context.getString(R.string.shots)
        holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveMore).visibility = View.GONE

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).layoutManager = layoutManager
        homeClipAdapter = HomeClipAdapter(context, clips, object : MenuListCallback<Clip> {
            override fun onItemClick(obj: Clip) {
                try {
                    val position = homeClipAdapter!!.currentPlayerPosition
                    // Example: with 6 clips, a player at 5 scrolls back to 0, and one at 3 scrolls
                    // to 4.
                    if (position ==  homeResponse.clips.size -1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).smoothScrollToPosition(0)
                    } else {
                        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).smoothScrollToPosition(position + 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onItemMenuClick(position: Int, obj: Clip) {
                // Clip menus pass the trimmed video code and id with type 1 and section 9, and use
                // trimUserData.user_fullname as the name.
                val streamkey: String = obj.clipData.trim_video_code
                val videoID: Int = obj.clipData.trim_video_id
                val videoType = 1
                val isGameFollowed = homeResponse.clips[position].game_details.isSubscribed == 1
                val isUserFollowed = homeResponse.clips[position].trimUserData.isFollow == 1

                val menuModel = HomeMenuItemModel(
                    obj.trimUserData.user_id,
                    obj.game_details.game_id,
                    streamkey,
                    videoID,
                    videoType,
                    obj.trimUserData.user_fullname,
                    obj.game_details.game_name,
                    isUserFollowed,
                    isGameFollowed
                )
                listener.onItemMenuClick(menuModel, 9, position)
            }

        })
        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).adapter = homeClipAdapter
        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Report the settled item so its player can start
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (visiblePosition != -1) {
                            listener.currentVisibleItem(9, visiblePosition)
                        }
                    }
                }
            }
        )
    }

    /**
     * Sorts the trending list by preference and shows it in a ViewPager2. Each page change is
     * reported through currentVisibleItem with section 1.
     */
    private fun setTrendingAdapterV2(trending: List<Trending>, holder: MyViewHolder) {
        val personalizeHelper = PersonalizeHelper(context)
        val sortedTrending = personalizeHelper.sortTrendingByPreferenceV2(trending as ArrayList<Trending>)

        trendingAdapter = TrendingAdapter(context, sortedTrending, object : MenuListCallback<Trending>{
            override fun onItemClick(obj: Trending) {
                // A trending tap opens the live screen with the item's video id and streamkey.
                CommonMethods.openLiveScreenActivity(
                    context,
                    obj.video_details.video_id,
                    obj.video_details.streamkey
                )
            }

            override fun onItemMenuClick(position: Int, obj: Trending) {
                //Menu Click
                val videoID: Int = obj.video_details.video_id
                val streamkey: String = obj.video_details.streamkey
                // Trending menus always use type 2 with the real video id, and report section 1
                // with the page index.
                val videoType = 2
                val isGameFollowed =
                    homeResponse.trending[position].game_details.isSubscribed == 1
                val isUserFollowed =
                    homeResponse.trending[position].user_details.isFollowed == 1

                val menuModel = HomeMenuItemModel(
                    obj.user_details.user_id,
                    obj.game_details.game_id,
                    streamkey,
                    videoID,
                    videoType,
                    obj.user_details.user_name,
                    obj.game_details.game_name,
                    isUserFollowed,
                    isGameFollowed
                )
                listener.onItemMenuClick(menuModel, 1, position)
            }

        })
        holder.itemView.findViewById<ViewPager2>(R.id.viewPager2).adapter = trendingAdapter
        // Keeps one page on each side of the current page laid out.
        holder.itemView.findViewById<ViewPager2>(R.id.viewPager2).offscreenPageLimit = 1
        if (sortedTrending.size > 1) {
            holder.itemView.findViewById<TabLayout>(R.id.tabTrending).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TabLayout>(R.id.tabTrending).visibility = View.GONE
        }
        holder.itemView.findViewById<ViewPager2>(R.id.viewPager2).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    listener.currentVisibleItem(1, position)
                }
            })
    }

    /**
     * Rebuilds the streamer list on every bind from the preference-sorted copy, and wires view-all
     * to the full streamer list.
     */
    private fun setPopularAdapterV2(
        popularStreamers: List<TopStreamer>,
        holder: MyViewHolder
    ) {
        val personalizeHelper = PersonalizeHelper(context)
        val sortedPopularStreamers = personalizeHelper.sortStreamerByPreference(popularStreamers as ArrayList<TopStreamer>)

        holder.itemView.findViewById<RecyclerView>(R.id.rvPopular).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.rvPopular).adapter = PopularAdapter(context, sortedPopularStreamers)
        // With nested scrolling off, this horizontal list does not pass its scrolls up to the
        // outer list.
        holder.itemView.findViewById<RecyclerView>(R.id.rvPopular).isNestedScrollingEnabled = false
        holder.itemView.findViewById<View>(R.id.layViewAll).setOnClickListener {
            // View-all opens only with a network connection; otherwise a short toast shows the
            // no-internet string. Analytics are logged twice, with and without context.
            if (App.hasNetwork()) {
                FirebaseEventLogger.getInstance().viewAllStreamerEvent(context)
                FirebaseEventLogger.getInstance().viewAllStreamerEvent()
                context.startActivity(Intent(context, AllStreamersActivity::class.java))
            } else {
                ToastUtils.shortToast(context.getString(R.string.no_internet))
            }
        }
    }

    /**
     * Fills a horizontal mini-games list. Leaderboard mode hides view-all and uses the caller's
     * title; otherwise the heading is the fixed mini games string and view-all is shown.
     */
    private fun setMiniGames(
        miniGames: List<MiniGamesData>,
        holder: MyViewHolder,
        isLeaderboard: Boolean,
        title: String
    ) {
        holder.itemView.findViewById<RecyclerView>(R.id.rvMiniGames).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.rvMiniGames).adapter = MiniGamesAdapter(context, miniGames as ArrayList<MiniGamesData>, isLeaderboard)
        holder.itemView.findViewById<RecyclerView>(R.id.rvMiniGames).isNestedScrollingEnabled = false
        if (!isLeaderboard) {
            holder.itemView.findViewById<View>(R.id.layViewAllMini).visibility = View.VISIBLE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvHeading).text =
                this.context.getString(R.string.mini_games)
        } else {
            holder.itemView.findViewById<View>(R.id.layViewAllMini).visibility = View.GONE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvHeading).text = title
        }
        // The click listener is attached in both modes, but in leaderboard mode the link is
        // hidden, so only the mini games row can trigger it.
        holder.itemView.findViewById<View>(R.id.layViewAllMini).setOnClickListener {
            FirebaseEventLogger.getInstance().miniGamesViewAllEvent(context)
            FirebaseEventLogger.getInstance().miniGamesViewAllEvent()

            context.startActivity(Intent(context, HtmlGamesActivity::class.java))
        }
    }

    private fun addLiveSectionV2(live: List<Live>, holder: MyViewHolder) {
        val personalizeHelper = PersonalizeHelper(context)
        val sortedLives = personalizeHelper.sortLiveByPreference(live as ArrayList<Live>)

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).layoutManager = layoutManager
        homeLiveAdapter = LiveAdapter(context, sortedLives, object : MenuListCallback<Live> {
            // Taps on a live item are handled inside LiveAdapter, or not at all; this callback
            // does nothing.
            override fun onItemClick(obj: Live) {
            }

            override fun onItemMenuClick(position: Int, obj: Live) {
                //Menu Click
                val videoID: Int = obj.video_details.video_id
                val streamkey: String = obj.video_details.streamkey
                // Live menus use type 2 and section 5, reading follow state from homeResponse.live
                // at the clicked position.
                val videoType = 2
                val isGameFollowed = homeResponse.live[position].game_details.isSubscribed == 1
                val isUserFollowed = homeResponse.live[position].user_details.isFollowed == 1

                val menuModel = HomeMenuItemModel(
                    obj.user_details.user_id,
                    obj.game_details.game_id,
                    streamkey,
                    videoID,
                    videoType,
                    obj.user_details.user_name,
                    obj.game_details.game_name,
                    isUserFollowed,
                    isGameFollowed
                )
                listener.onItemMenuClick(menuModel, 5, position)
            }
        })
        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).adapter = homeLiveAdapter
        holder.itemView.findViewById<RecyclerView>(R.id.rvLive).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Report the settled item so its player can start
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (visiblePosition != -1) {
                            listener.currentVisibleItem(5, visiblePosition)
                        }
                    }
                }
            }
        )

        // The more link appears only with more than 4 live entries: 5 shows it, 4 hides it.
        if (live.size > 4) {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveMore).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveMore).visibility = View.GONE
        }

        holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveMore).setOnClickListener {
            val intent = Intent(context, AllLiveStreamsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Sorts top games by preference and shows them horizontally, with view-all opening the
     * all-games screen after two analytics calls.
     */
    private fun addTopGamesSectionV2(topGames: List<TopGame>, holder: MyViewHolder) {

        val personalizeHelper = PersonalizeHelper(context)
        val sortedGame = personalizeHelper.sortGameByPreference(topGames as ArrayList<TopGame>)

        // When isQurekaAvailable returns true, one TopGame built from fixed values is put first,
        // so 6 sorted games become 7 with that entry at index 0. This needs sortGameByPreference
        // to return a mutable list.
        if (isQurekaAvailable()) {
            sortedGame.add(0, TopGame(0, "", "", 0, "", 0, true, true))
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).layoutManager = layoutManager
        homeGameAdapter = GamesAdapter(context, sortedGame)
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).adapter = homeGameAdapter
        holder.itemView.findViewById<RecyclerView>(R.id.rvGames).isNestedScrollingEnabled = false
        holder.itemView.findViewById<View>(R.id.layViewAll).setOnClickListener {

            FirebaseEventLogger.getInstance().viewAllGamesEvent(context)
            FirebaseEventLogger.getInstance().viewAllGamesEvent()

            context.startActivity(Intent(context, AllGamesActivity::class.java))
        }
    }

    /**
     * True only when all three conditions hold. QUREKA_ADS_VISIBILITY_VALUE must not be HIDE_ADS.
     * The upper-cased country code must be absent from the qureka_countries array. The lower-cased
     * language code must be "en" or "eng". A listed country turns it off whatever the language,
     * and a language code "EN" passes after lower-casing.
     */
    private fun isQurekaAvailable(): Boolean {
        val qurekaCountries = context.resources.getStringArray(R.array.qureka_countries)
        val countryCode = CommonMethods.getCountryCode()

        if (Constants.QUREKA_ADS_VISIBILITY_VALUE != Constants.HIDE_ADS
            && countryCode.uppercase(Locale.getDefault()) !in qurekaCountries) {
            val languageCode = CommonMethods.getLanguageCode().lowercase()
            return languageCode == "en" || languageCode == "eng"
        }
        return false
    }

    /**
     * For a row whose entry is set to play, it shows the spinner, releases any previous player and
     * builds a fresh one, and attaches a state listener. It then binds the player to this row's
     * PlayerView and loads the video link as HLS (M3U8), muted, from the start.
     */
    private fun playerHandler(position: Int, holder: MyViewHolder) {
        if (homeResponse.videos[position].playWhenReady) {
            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility = View.VISIBLE
            // Building anew each time keeps the one player field attached to only the row that was
            // bound last.
            if (player == null) {
                player = SimpleExoPlayer.Builder(context).build()
            } else {
                player!!.release()
                player = null
                player = SimpleExoPlayer.Builder(context).build()
            }
            player!!.addListener(object : Player.EventListener {
                override fun onPlaybackStateChanged(state: Int) {
                    when (state) {
                        Player.STATE_BUFFERING -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility = View.VISIBLE
                        }
                        // READY hides the spinner and the thumbnail and starts the per-second
                        // remaining-time timer. ENDED cancels the timer and brings the thumbnail
                        // back.
                        Player.STATE_READY -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility = View.INVISIBLE
                            holder.itemView.findViewById<ImageView>(R.id.ivThumb).visibility = View.GONE
                            // Refresh the remaining time while the video plays
                            counter?.cancel()
                            // A duration of Long.MAX_VALUE makes the timer run until cancelled, so
                            // only the next READY or ENDED stops it.
                            counter = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    player?.let { handlePlayerTimer(holder, it) }
                                }

                                override fun onFinish() {
                                }
                            }.start()
                        }
                        Player.STATE_ENDED -> {
                            counter?.cancel()
                            holder.itemView.findViewById<ImageView>(R.id.ivThumb).visibility = View.VISIBLE
                        }
                    }
                }
            })
            holder.itemView.findViewById<PlayerView>(R.id.playerView).player = player
            player!!.playWhenReady = homeResponse.videos[position].playWhenReady
            // Starts from window 0 at position 0 with volume 0, so previews always begin at the
            // top and play silently.
            player!!.seekTo(0, 0)
            player!!.volume = 0F
            try {
                // A failure to build or add the media item is only printed, and the player stays
                // attached with nothing to play.
                val item = MediaItem.Builder()
                    .setUri(homeResponse.videos[position].video_details.video_link)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()
                player!!.addMediaItem(item)
                player!!.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The stop path shows the thumbnail instead of the player view and loads it through
            // Glide.
            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility = View.INVISIBLE
            // The shared player is released here once no video is set to play, but the field keeps
            // the released instance. The next play request releases it again before building a new
            // one.
            if (player != null && homeResponse.videos.none { it.playWhenReady }) {
                player!!.release()
            }
            holder.itemView.findViewById<ImageView>(R.id.ivThumb).visibility = View.VISIBLE
            var thumb: String?
            thumb = if (homeResponse.videos[position].video_details.video_image.isNullOrEmpty()) {
                homeResponse.videos[position].game_details.game_image
            } else {
                homeResponse.videos[position].video_details.video_image
            }
            Glide.with(context).load(thumb).placeholder(R.mipmap.ic_placeholder)
                .into(holder.itemView.findViewById(R.id.ivThumb))
        }
    }

    /**
     * Shows time left, not elapsed: duration minus current position. For example, 90000 ms total
     * at 30000 ms gives 60000 ms, formatted by CommonMethod.getDisplayTime.
     */
    internal fun handlePlayerTimer(holder: MyViewHolder, player: SimpleExoPlayer) {
        var playbackState: Int
        try {
            playbackState = player.playbackState
        } catch (e: Exception) {
            playbackState = Player.STATE_IDLE
        }
        val isPlaying = player.playWhenReady
        // Writes only when playWhenReady is set and the state is none of BUFFERING, IDLE or ENDED,
        // which leaves READY among the player's four states. A playbackState read that throws
        // counts as IDLE, so nothing is written.
        if (isPlaying && playbackState != Player.STATE_BUFFERING && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            var totalDuration: Long = player.duration
            var currentPosition: Long = player.currentPosition
            totalDuration -= currentPosition
            holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).text =
                (CommonMethod.getDisplayTime(totalDuration))
        }
    }

    /**
     * Takes a feed index, not an adapter position, and ignores -1, out-of-range indexes and
     * non-video entries. Clearing the flag and notifying position index + numOfOtherSections makes
     * the row rebind through playerHandler's stop path; for example, index 2 with 11 header rows
     * rebinds position 13.
     */
    private fun pausePreviousPlayer(previousPosition: Int) {
        if (previousPosition != -1 && previousPosition < homeResponse.videos.size && homeResponse.videos[previousPosition].type == Constants.VIDEO) {
            homeResponse.videos[previousPosition].playWhenReady = false
            notifyItemChanged(previousPosition + numOfOtherSections)
        }
    }

    /**
     * Sets the flag and rebinds the row, so playerHandler builds a new player for it. It does not
     * clear the flag on other entries; stopping the previous one is left to pauseCurrentSection.
     */
    private fun playCurrentPlayer(selectedPosition: Int) {
        if (selectedPosition != -1 && selectedPosition < homeResponse.videos.size && homeResponse.videos[selectedPosition].type == Constants.VIDEO) {
            homeResponse.videos[selectedPosition].playWhenReady = true
            notifyItemChanged(selectedPosition + numOfOtherSections)
        }
    }

    /**
     * Section ids 1, 4, 5, 6, 7 and 9 match the ids this adapter reports through listener, and any
     * other id does nothing. Videos go to this adapter's own playCurrentPlayer, and the rest go to
     * the nested adapter, which must already exist because of !!.
     */
    fun playCurrentSection(visibleSection: Int, visiblePosition: Int) {
        when (visibleSection) {
            1 -> {
                //Trending
                trendingAdapter!!.playCurrentPlayer(visiblePosition)
            }
            4 -> {
                //Videos
                playCurrentPlayer(visiblePosition)
            }
            5 -> {
                //Live
                homeLiveAdapter!!.playCurrentPlayer(visiblePosition)
            }
            6 -> {
                //First Game Section
                firstGameAdapter!!.playCurrentPlayer(visiblePosition)
            }
            7 -> {
                //Second Game Section
                secondGameAdapter!!.playCurrentPlayer(visiblePosition)
            }
            9 -> {
                //Clips
                homeClipAdapter!!.playCurrentPlayer(visiblePosition)
            }
        }

    }

    /**
     * Counterpart to playCurrentSection. It uses ?. so sections whose adapter is not built yet are
     * skipped.
     */
    fun pauseCurrentSection(visibleSection: Int, preVisiblePosition: Int) {
        when (visibleSection) {
            1 -> {
                //Trending

                trendingAdapter?.pausePreviousPlayer(preVisiblePosition)
            }
            4 -> {
                //Videos
                pausePreviousPlayer(preVisiblePosition)
            }
            5 -> {
                //Live
                homeLiveAdapter?.pausePreviousPlayer(preVisiblePosition)
            }
            6 -> {
                //First Game Section
                firstGameAdapter?.pausePreviousPlayer(preVisiblePosition)
            }
            7 -> {
                //Second Game Section
                secondGameAdapter?.pausePreviousPlayer(preVisiblePosition)
            }
            9 -> {
                //Clips
                homeClipAdapter?.pausePreviousPlayer(preVisiblePosition)
            }

        }

    }
    /**
     * Each call sends a new request for the HOME_PAGE_NATIVE_ADS_ID unit. On success the template
     * gets the default style and the ad, and becomes visible. The listener overrides nothing, so a
     * failed load leaves the template's visibility as it was.
     */
    private fun loadNativeAds(template: TemplateView) {

        val adUnitId = context.getString(R.string.HOME_PAGE_NATIVE_ADS_ID)

        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                template.setStyles(NativeTemplateStyle.Builder().build())
                template.setNativeAd(nativeAd)
                template.visibility = View.VISIBLE
                Log.i(
                    "GalteRio", " :::: " + nativeAd.advertiser
                )
            }
            .withAdListener(object : AdListener() {

            })
            .build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * Takes an adapter position and converts it to a feed index the same way the bind does,
     * clamping at 0. It toggles isLike and moves like_count by one, never below 0: isLike 1 with
     * count 3 becomes 0 with 2, and isLike 0 with count 0 becomes 1 with 1. It logs a like or
     * unlike event, then rebinds the row to show the new state.
     */
    fun updateLikePost(position: Int) {
        var realPosition = position - numOfOtherSections
        if (realPosition < 0) {
            realPosition = 0
        }
        if (homeResponse.videos[realPosition].post_details.isLike == 0) {
            homeResponse.videos[realPosition].post_details.isLike = 1
            homeResponse.videos[realPosition].post_details.like_count = homeResponse.videos[realPosition].post_details.like_count + 1

            FirebaseEventLogger.getInstance().postLikeEvent(context)
            FirebaseEventLogger.getInstance().postLikeEvent()
        } else {
            homeResponse.videos[realPosition].post_details.isLike = 0
            var likeCount = homeResponse.videos[realPosition].post_details.like_count - 1
            if (likeCount < 0) {
                likeCount = 0
            }
            homeResponse.videos[realPosition].post_details.like_count = likeCount

            FirebaseEventLogger.getInstance().postUnlikeEvent(context)
            FirebaseEventLogger.getInstance().postUnlikeEvent()
        }

        notifyItemChanged(position)
    }

    /**
     * Holds only the root view. Every bind looks up its children again with findViewById.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
