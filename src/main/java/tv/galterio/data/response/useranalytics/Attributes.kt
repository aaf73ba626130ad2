/*
 * Empty non-data class, so instances compare by identity, which also governs equality of the data
 * classes holding it.
 */
package tv.galterio.data.response.useranalytics

class Attributes
