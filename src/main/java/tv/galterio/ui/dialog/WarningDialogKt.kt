/*
 * Bundle keys shared by the dialogs' newInstance factories and their argument readers.
 */
@file:JvmName("WarningDialogKt")

package tv.galterio.ui.dialog

const val DIALOG_KEY = "item_count"
const val DIALOG_KEY_CODE = "item_count_code"
const val DIALOG_KEY_TYPE = "item_count_2"
const val DIALOG_KEY_LABEL = "item_count2"
const val DIALOG_LIST = "item_dialog_list"
const val DIALOG_KEY_ID = "dialog_key_id"
const val DIALOG_KEY_BLOCK = "blockUser"
