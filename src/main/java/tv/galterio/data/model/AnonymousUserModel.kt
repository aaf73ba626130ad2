/*
 * Holds device id, make, model, app and Android versions and other codes; every field is a
 * required String.
 */
package tv.galterio.data.model

data class AnonymousUserModel(
    val device_id: String,
    val cc_code: String,
    val lc_code: String,
    val app_ver: String,
    val dev_make: String,
    val dev_model: String,
    val android_ver: String,
    val type: String,
    val fcm_id: String,
)
