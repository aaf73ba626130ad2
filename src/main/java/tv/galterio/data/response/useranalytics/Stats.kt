/*
 * Gathers one set of player statistics into a single immutable value, one field per statistic,
 * each held as the same CommonData type so every statistic is read the same way.
 */
package tv.galterio.data.response.useranalytics

/**
 * All 27 fields are nullable, so a caller must handle any missing statistic, and data-class
 * equality compares every field.
 */
data class Stats(
    val bombsDefused: CommonData?,
    val bombsPlanted: CommonData?,
    val damage: CommonData?,
    val deaths: CommonData?,
    val dominationOverkills: CommonData?,
    val dominationRevenges: CommonData?,
    val dominations: CommonData?,
    val headshotPct: CommonData?,
    val headshots: CommonData?,
    val hostagesRescued: CommonData?,
    val kd: CommonData?,
    val kills: CommonData?,
    val losses: CommonData?,
    val matchesPlayed: CommonData?,
    val moneyEarned: CommonData?,
    val mvp: CommonData?,
    val roundsPlayed: CommonData?,
    val roundsWon: CommonData?,
    val score: CommonData?,
    val shotsAccuracy: CommonData?,
    val shotsFired: CommonData?,
    val shotsHit: CommonData?,
    val snipersKilled: CommonData?,
    val ties: CommonData?,
    val timePlayed: CommonData?,
    val wins: CommonData?,
    val wlPercentage: CommonData?
)
