// Stand-in for firebase-dynamic-links-ktx: Kotlin entry points over the served firebase-dynamic-links 18.0.0.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    val builder = createDynamicLink()
    builder.init()
    return builder.buildShortDynamicLink()
}

// 18.0.0's builder has setters only; the getters read the values back from the long link it builds.
var DynamicLink.Builder.link: Uri
    get() = Uri.parse(buildDynamicLink().uri.getQueryParameter("link"))
    set(value) {
        setLink(value)
    }

var DynamicLink.Builder.domainUriPrefix: String
    get() = buildDynamicLink().uri.buildUpon().clearQuery().build().toString().trimEnd('/')
    set(value) {
        setDomainUriPrefix(value)
    }

fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    val builder = DynamicLink.AndroidParameters.Builder()
    builder.init()
    setAndroidParameters(builder.build())
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    val builder = DynamicLink.IosParameters.Builder(bundleId)
    builder.init()
    setIosParameters(builder.build())
}

operator fun ShortDynamicLink.component1(): Uri? = shortLink

operator fun ShortDynamicLink.component2(): Uri? = previewLink
