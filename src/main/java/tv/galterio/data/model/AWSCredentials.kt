/*
 * Holds key, bucket, endpoint and region settings in mutable var fields.
 */
package tv.galterio.data.model

data class AWSCredentials(
    var secret_key: String,
    var access_key: String,
    var bucket_name: String,
    var security_property: String,
    var end_point: String,
    var region: String
)
