/*
 * Counts how often a logged-in user opens games, streamers and home sections, stored as rows
 * tagged with type 1, 2 or 3. The increase methods insert a row with one visit the first time an
 * id is seen and rewrite it with visits + 1 later. The sort methods read all rows of one type,
 * copy the matching counts onto items fetched from the server, and order those items by descending
 * count. clearOnLogout empties the table. All of these go through the single database instance
 * built in init.
 */
package tv.galterio.utils.contentPersonalize

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

import androidx.room.Room

import tv.galterio.data.response.homeFragResponse.Trending
import tv.galterio.data.response.newHomeRepsonse.Clip
import tv.galterio.data.response.newHomeRepsonse.GameData
import tv.galterio.data.response.newHomeRepsonse.Live
import tv.galterio.data.response.newHomeRepsonse.TopGame
import tv.galterio.data.response.newHomeRepsonse.TopStreamer
import tv.galterio.data.response.newHomeRepsonse.VideoPostData
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.SharedPrefUtil

class PersonalizeHelper(private val context: Context) {

    /**
     * Built with allowMainThreadQueries, so every DAO call in this class blocks its caller.
     * fallbackToDestructiveMigration makes Room drop and recreate the table, losing the counts,
     * when the schema version changes without a migration.
     */
    var database: GalteRioDatabase

    init {
        database = Room.databaseBuilder(
            context,
            GalteRioDatabase::class.java, AppConstants.DATABASE_NAME
        )
            .allowMainThreadQueries().fallbackToDestructiveMigration().build()
    }

    /**
     * Inner class so it can use the outer context; it reads and rewrites a row on a background
     * thread through its own database instance, which does not allow main-thread queries.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class DatabaseTask(private val data: PersonalizeData) :
        AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            val db = Room.databaseBuilder(
                context,
                GalteRioDatabase::class.java, AppConstants.DATABASE_NAME
            )
                .fallbackToDestructiveMigration().build()
            val user = db.personalizeDao().findVisitById(data.id, data.type)
            // Writes the visit count plus one under srNo 0, and REPLACE keys the write on that
            // srNo.
            db.personalizeDao().updateVisitCount(
                PersonalizeData(
                    0,
                    user.id,
                    user.visits + 1,
                    user.type
                )
            )
            return true
        }
    }

    /**
     * Recorded only while SharedPrefUtil reports a login; otherwise nothing is stored. Games use
     * type 1.
     */
    fun increaseGameVisit(id : Int){

        if (SharedPrefUtil.getInstance().isLogin()) {
            if (database != null) {

                // A first visit inserts a new row with visits 1 and the next serial number as its
                // primary key.
                if (database!!.personalizeDao().findObjectById(id, 1) == null) {
                    database!!.personalizeDao().insertAll(PersonalizeData(getNextSerialNumber(),id, 1,1))
                } else {
                    // Re-inserting with the same srNo makes the REPLACE strategy overwrite the
                    // row. For example, a row at 3 visits becomes 4.
                    val user = database!!.personalizeDao().findVisitById(id,1)
                    database!!.personalizeDao().updateVisitCount(
                        PersonalizeData(user.srNo,user.id,user.visits+1,user.type)
                    )
                }
            }
        }
    }

    /**
     * Uses the same builder settings as init, so the rebuilt instance behaves like the original.
     */
    private fun initializeDatabase(){
        database = Room.databaseBuilder(
            context,
            GalteRioDatabase::class.java, AppConstants.DATABASE_NAME
        )
            .allowMainThreadQueries().fallbackToDestructiveMigration().build()
    }

    /**
     * Derives the next primary key from the current row count. For example, with 4 rows it returns
     * 5, and with an empty table it returns 1.
     */
    private fun getNextSerialNumber() : Int {
        var sNo  = 0
        sNo = if (database!=null && database!!.personalizeDao().getRowCount() != null){
            database!!.personalizeDao().getRowCount()!!
        }else{
            initializeDatabase()
            database!!.personalizeDao().getRowCount()!!
        }

        return sNo + 1
    }

    /**
     * Same flow as increaseGameVisit, but streamers are stored with type 2.
     */
    fun increaseStreamerVisit(id : Int){
        if (SharedPrefUtil.getInstance().isLogin()){
            if (database!=null) {
                if (database!!.personalizeDao().findObjectById(id, 2) == null) {
                    database!!.personalizeDao().insertAll(PersonalizeData(getNextSerialNumber(),id, 1,2))
                } else {
                    val user = database!!.personalizeDao().findVisitById(id,2)
                    database!!.personalizeDao().updateVisitCount(
                        PersonalizeData(user.srNo,user.id,user.visits+1,user.type)
                    )
                }
            }
        }
    }

    /**
     * Same flow, with home sections stored as type 3.
     */
    fun increaseHomeSectionVisit(id : Int){
        if (SharedPrefUtil.getInstance().isLogin()){
            if (database!=null) {
                if (database!!.personalizeDao().findObjectById(id, 3) == null) {
                    database!!.personalizeDao().insertAll(PersonalizeData(getNextSerialNumber(),id, 1,3))
                } else {
                    val user = database!!.personalizeDao().findVisitById(id,3)
                    database!!.personalizeDao().updateVisitCount(
                        PersonalizeData(user.srNo,user.id,user.visits+1,user.type)
                    )
                }
            }
        }
    }

    /**
     * Deletes every stored count, whatever the type.
     */
    fun clearOnLogout(){
        if (database!=null){
            database!!.personalizeDao().deleteMyTable()
        } else {
            initializeDatabase()
            database!!.personalizeDao().deleteMyTable()
        }
    }

    /**
     * Section ids 9, 3, 5 and 10, each starting at zero visits. sortSectionsByPreference later
     * appends 6 and 7.
     */
    private fun getDefaultSectionList() : ArrayList<PersonalizeData> {
        val sectionItems = ArrayList<PersonalizeData>()
        sectionItems.add(PersonalizeData(0, 9, 0, 3))
        sectionItems.add(PersonalizeData(0, 3, 0, 3))
        sectionItems.add(PersonalizeData(0, 5, 0, 3))
        sectionItems.add(PersonalizeData(0, 10, 0, 3))

        return sectionItems
    }

    /**
     * Matches game_id against type-1 rows and stops at the first match for each game. A game with
     * no row keeps whatever visitCount it already had.
     */
    fun sortGameByPreference(gamesList : ArrayList<TopGame>) : ArrayList<TopGame>{
        val gameVisits = database!!.personalizeDao().findListByType(1)
        for (game in gamesList){
            for (visit in gameVisits){
                if (game.game_id == visit.id){
                    game.visitCount = visit.visits
                    break
                }
            }
        }
        // Sorts descending by count. Kotlin's sortWith is stable, so items with equal counts keep
        // their server order.
        gamesList.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }
        return gamesList
    }

    /**
     * Same matching and descending sort, keyed on the poster's user_id against type-2 (streamer)
     * counts.
     */
    fun sortVideosByPreference(videos : ArrayList<VideoPostData>) : ArrayList<VideoPostData>{
        val videoVisits = database!!.personalizeDao().findListByType(2)
        for (video in videos){
            for (visit in videoVisits){
                if (video.user_details.user_id == visit.id){
                    video.visitCount = visit.visits
                    break
                }
            }
        }
        videos.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }

        return videos
    }

    /**
     * Clips are ranked by their creator's streamer visits.
     */
    fun sortClipsByPreference(clips : ArrayList<Clip>) : ArrayList<Clip>{
        val videoVisits = database!!.personalizeDao().findListByType(2)
        for (video in clips){
            for (visit in videoVisits){
                if (video.userData.user_id == visit.id){
                    video.visitCount = visit.visits
                    break
                }
            }
        }
        clips.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }

        return clips
    }

    /**
     * Live items are ranked by their streamer's visits.
     */
    fun sortLiveByPreference(lives : ArrayList<Live>) : ArrayList<Live>{
        val videoVisits = database!!.personalizeDao().findListByType(2)
        for (video in lives){
            for (visit in videoVisits){
                if (video.user_details.user_id == visit.id){
                    video.visitCount = visit.visits
                    break
                }
            }
        }
        lives.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }

        return lives
    }

    /**
     * GameData items are ranked by their user_id's streamer visits.
     */
    fun sortGameItemsByPreference(videosList : ArrayList<GameData>) : ArrayList<GameData> {
        val videoVisits = database!!.personalizeDao().findListByType(2)
        for (video in videosList){
            for (visit in videoVisits){
                if (video.user_id == visit.id){
                    video.visitCount = visit.visits
                    break
                }
            }
        }
        videosList.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }

        return videosList
    }

    /**
     * Streamers are ranked by their own type-2 visit counts.
     */
    fun sortStreamerByPreference(streamers : ArrayList<TopStreamer>) : ArrayList<TopStreamer>{
        val streamersVisits = database!!.personalizeDao().findListByType(2)
        for (streamer in streamers){
            for(visit in streamersVisits){
                if (streamer.user_id == visit.id){
                    streamer.visitCount = visit.visits
                    break
                }
            }
        }
        streamers.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }
        return streamers
    }

    /**
     * Trending items from the older response model are ranked by their user_id's streamer visits.
     */
    fun sortTrendingByPreference(trending : ArrayList<Trending>) : ArrayList<Trending>{
        val streamersVisits = database!!.personalizeDao().findListByType(2)
        for (trendingItem in trending){
            for(visit in streamersVisits){
                if (trendingItem.user_id == visit.id){
                    trendingItem.visitCount = visit.visits
                    break
                }
            }
        }
        trending.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }
        return trending
    }

    /**
     * Same ranking for the newer Trending model, which nests user_id inside user_details.
     */
    fun sortTrendingByPreferenceV2(trending : ArrayList<tv.galterio.data.response.newHomeRepsonse.Trending>) : ArrayList<tv.galterio.data.response.newHomeRepsonse.Trending>{
        val streamersVisits = database!!.personalizeDao().findListByType(2)
        for (trendingItem in trending){
            for(visit in streamersVisits){
                if (trendingItem.user_details.user_id == visit.id){
                    trendingItem.visitCount = visit.visits
                    break
                }
            }
        }
        trending.sortWith { lhs, rhs -> rhs.visitCount.compareTo(lhs.visitCount) }
        return trending
    }



    /**
     * Returns section descriptors ordered by how often the user visited them. The four default
     * sections take their type-3 counts, and sections 6 and 7 are added using the visit counts of
     * the two given games.
     */
    fun sortSectionsByPreference( firstGameId : Int, secondGameId : Int, streamerId : Int) : ArrayList<PersonalizeData>{

        val sectionItems = getDefaultSectionList()
        val sectionVisits = database!!.personalizeDao().findListByType(3)
        for (section in sectionItems){
            for (visit in sectionVisits){
                if (section.id == visit.id){
                    section.visits = visit.visits
                    break
                }
            }
        }

        // These are game rows (type 1), not section rows; a null result means the game was never
        // visited.
        val unifiedGame1 = database!!.personalizeDao().findObjectById(firstGameId, 1)
        val unifiedGame2 = database!!.personalizeDao().findObjectById(secondGameId, 1)
        database!!.personalizeDao().findObjectById(streamerId, 1)

        // Sections 6 and 7 take the visit count of the first and second game
        if (unifiedGame1!=null){
            sectionItems.add(PersonalizeData(0,6,unifiedGame1.visits,3))
        } else {
            sectionItems.add(PersonalizeData(0,6,0,3))
        }

        if (unifiedGame2!=null){
            sectionItems.add(PersonalizeData(0,7,unifiedGame2.visits,3))
        } else {
            sectionItems.add(PersonalizeData(0,7,0,3))
        }

        // Example: section 3 has 2 visits and the first game has 4, all others 0. The list
        // [9,3,5,10,6,7] becomes [6,3,9,5,10,7], with the zero-count entries keeping their
        // insertion order.
        sectionItems.sortWith{ lhs,rhs -> rhs.visits.compareTo(lhs.visits)}

        return sectionItems

    }

    /**
     * Returns the stored visits column for the row with this id and type, read straight from the
     * DAO.
     */
    fun getVisits(id : Int, type: Int) : Int {
        var visits = 0
        if (database!=null) {
            visits = database!!.personalizeDao().findVisitById(id,type).visits
        } else {
            initializeDatabase()
            visits = database!!.personalizeDao().findVisitById(id,type).visits
        }
        return visits
    }

}
