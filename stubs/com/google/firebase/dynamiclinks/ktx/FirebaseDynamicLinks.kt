// Stand-in for firebase-dynamic-links-ktx: Kotlin entry points over the served firebase-dynamic-links 18.0.0.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.standin.DynamicLinksStandInRegistrar.LocalDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/**
 * The receiver of the shortLinkAsync block. 18.0.0's DynamicLink.Builder has setters only, so the link and
 * the domain prefix are kept here as properties and handed on to it.
 */
class DynamicLinkBuilder internal constructor(val builder: DynamicLink.Builder) {

    private var linkValue: Uri? = null
    private var domainUriPrefixValue: String? = null

    var link: Uri
        get() = checkNotNull(linkValue) { "link is not set" }
        set(value) {
            linkValue = value
            builder.setLink(value)
        }

    var domainUriPrefix: String
        get() = checkNotNull(domainUriPrefixValue) { "domainUriPrefix is not set" }
        set(value) {
            domainUriPrefixValue = value
            builder.setDomainUriPrefix(value)
        }
}

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val builder = DynamicLinkBuilder(createDynamicLink())
    builder.init()
    // the Dynamic Links stand-in (DynamicLinksStandInRegistrar) builds short links itself
    return (this as? LocalDynamicLinks)?.buildShortDynamicLink(builder.domainUriPrefix, builder.link)
        ?: builder.builder.buildShortDynamicLink()
}

fun DynamicLinkBuilder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    val parameters = DynamicLink.AndroidParameters.Builder()
    parameters.init()
    builder.setAndroidParameters(parameters.build())
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    val parameters = DynamicLink.IosParameters.Builder(bundleId)
    parameters.init()
    builder.setIosParameters(parameters.build())
}

operator fun ShortDynamicLink.component1(): Uri? = shortLink

operator fun ShortDynamicLink.component2(): Uri? = previewLink
