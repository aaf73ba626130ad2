// Stand-in for the Firebase Dynamic Links service (Google Play services and Firebase's link server): a Firebase
// component registrar whose FirebaseDynamicLinks builds short links here, on the link's own domain prefix, keeps
// each with the deep link it opens (as the service's link table does), and resolves the link the app was opened
// with. The builder that the app fills is the served firebase-dynamic-links 18.0.0's. List it in place of
// com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar.
package com.google.firebase.dynamiclinks.standin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.dynamiclinks.internal.zze;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

public final class DynamicLinksStandInRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseDynamicLinks.class)
                        .add(Dependency.required(FirebaseApp.class))
                        .factory(c -> new LocalDynamicLinks(c.get(FirebaseApp.class)))
                        .build());
    }

    /**
     * A short link resolves to the deep link it was built for; a long dynamic link carries its deep link in
     * the "link" query parameter; any other link is its own deep link. An Intent without data was not opened
     * from a link, which resolves to null as with the service.
     */
    public static final class LocalDynamicLinks extends FirebaseDynamicLinks {

        private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        private final FirebaseApp app;
        private final SharedPreferences shortLinks;
        private final SecureRandom random = new SecureRandom();
        private FirebaseDynamicLinks builder;

        LocalDynamicLinks(FirebaseApp app) {
            this.app = app;
            shortLinks = app.getApplicationContext().getSharedPreferences("dynamic_links_standin", Context.MODE_PRIVATE);
        }

        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            return getDynamicLink(intent == null ? null : intent.getData());
        }

        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Uri link) {
            if (link == null) {
                return Tasks.forResult(null);
            }
            String stored = shortLinks.getString(link.toString(), null);
            Uri resolved = stored != null ? Uri.parse(stored) : link;
            String deepLink = resolved.isHierarchical() ? resolved.getQueryParameter("link") : null;
            return Tasks.forResult(new LinkData(deepLink != null ? deepLink : resolved.toString()));
        }

        @Override
        public synchronized DynamicLink.Builder createDynamicLink() {
            if (builder == null) {
                builder = new zze(app, null);
            }
            return builder.createDynamicLink();
        }

        /**
         * The short link of a deep link: the link domain prefix, "/" and a new code of 10 characters, kept with
         * the deep link it opens; the preview link is the long link with d=1.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(String domainUriPrefix, Uri deepLink) {
            String prefix = domainUriPrefix.replaceAll("/+$", "");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            Uri shortLink = Uri.parse(prefix + "/" + code);
            shortLinks.edit().putString(shortLink.toString(), deepLink.toString()).apply();
            Uri previewLink = Uri.parse(prefix + "?link=" + Uri.encode(deepLink.toString()) + "&d=1");
            return Tasks.forResult(new ShortLink(shortLink, previewLink));
        }
    }

    static final class LinkData extends PendingDynamicLinkData {
        LinkData(String deepLink) {
            super(deepLink, 0, System.currentTimeMillis(), null);
        }
    }

    static final class ShortLink implements ShortDynamicLink {
        private final Uri shortLink;
        private final Uri previewLink;

        ShortLink(Uri shortLink, Uri previewLink) {
            this.shortLink = shortLink;
            this.previewLink = previewLink;
        }

        @Override
        public Uri getShortLink() {
            return shortLink;
        }

        @Override
        public Uri getPreviewLink() {
            return previewLink;
        }

        @Override
        public List<? extends Warning> getWarnings() {
            return Collections.emptyList();
        }
    }
}
