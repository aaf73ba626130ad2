// Stand-in for the Firebase Dynamic Links service (Google Play services resolves links there): a Firebase
// component registrar whose FirebaseDynamicLinks resolves the link the app was opened with on the device, and
// hands link building on to the served firebase-dynamic-links 18.0.0. List it in place of
// com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar.
package com.google.firebase.dynamiclinks.standin;

import android.content.Intent;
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
import com.google.firebase.dynamiclinks.internal.zze;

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
     * A dynamic link carries its deep link in the "link" query parameter; any other link is its own deep
     * link. An Intent without data was not opened from a link, which resolves to null as with the service.
     */
    static final class LocalDynamicLinks extends FirebaseDynamicLinks {

        private final FirebaseApp app;
        private FirebaseDynamicLinks builder;

        LocalDynamicLinks(FirebaseApp app) {
            this.app = app;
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
            String deepLink = link.isHierarchical() ? link.getQueryParameter("link") : null;
            return Tasks.forResult(new LinkData(deepLink != null ? deepLink : link.toString()));
        }

        @Override
        public synchronized DynamicLink.Builder createDynamicLink() {
            if (builder == null) {
                builder = new zze(app, null);
            }
            return builder.createDynamicLink();
        }
    }

    static final class LinkData extends PendingDynamicLinkData {
        LinkData(String deepLink) {
            super(deepLink, 0, System.currentTimeMillis(), null);
        }
    }
}
