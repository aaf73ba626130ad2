package tv.galterio.data.model

/**
 * Time left until an end date, split into days, hrs, min and sec; totalHrs is the whole hours
 * left and diff the milliseconds left (negative once passed). Read through its getters.
 */
class EndsInModel(
    private val days: Long,
    private val hrs: Long,
    private val min: Long,
    private val sec: Long,
    private val totalHrs: Long,
    private val diff: Long
) {
    fun getDays(): Long = days
    fun getHrs(): Long = hrs
    fun getMin(): Long = min
    fun getSec(): Long = sec
    fun getTotalHrs(): Long = totalHrs
    fun getDiff(): Long = diff
}
