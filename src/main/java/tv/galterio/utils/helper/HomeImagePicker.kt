package tv.galterio.utils.helper

/**
 * Remembers whether the streamer asked, in the go-live sheet, to share the stream as a story, so
 * that the home screen's image flow knows to share what it renders.
 */
object HomeImagePicker {

    private var shareStory = false

    @JvmStatic
    fun setShareStory(share: Boolean) {
        shareStory = share
    }

    @JvmStatic
    fun isShareStory(): Boolean = shareStory
}
