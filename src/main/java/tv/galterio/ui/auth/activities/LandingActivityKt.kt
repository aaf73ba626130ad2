/*
 * Holds a string constant that only code in this file can read.
 */
package tv.galterio.ui.auth.activities

private const val PROVIDER_PATH = ".provider"
