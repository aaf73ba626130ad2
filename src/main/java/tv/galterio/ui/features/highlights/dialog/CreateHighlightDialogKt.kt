/*
 * Holds the argument key shared by newInstance and onViewCreated.
 */
@file:JvmName("CreateHighlightDialogKt")

package tv.galterio.ui.features.highlights.dialog

const val PARAM_1 = "param1"
