/*
 * Holds typed references to the nineteen required views of the item_profile_videos layout under a
 * FrameLayout root: five ImageViews, two FrameLayouts, five LinearLayouts and seven TextViewMedium
 * views. Both inflate overloads inflate the layout without attaching, add it to the parent only
 * when asked, and pass the root to bind. bind walks the ids in field order inside a labeled block
 * and breaks out at the first null lookup to a single throw that names that id, so a returned
 * instance always has every field set. Fields are final and assigned once in the private
 * constructor.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemProfileVideosBinding implements ViewBinding {
    /**
     * The FrameLayout root passed to bind; getRoot returns it with that type so callers can add it
     * to a parent without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivQureka;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ImageView ivThumb;

    /**
     * Declared as FrameLayout, not LinearLayout like most lay fields, so the layout's layLive view
     * must be a FrameLayout or binding throws ClassCastException.
     */
    @NonNull
    public final FrameLayout layLive;

    @NonNull
    public final LinearLayout layMainContent;

    @NonNull
    public final LinearLayout layRedDot;

    @NonNull
    public final LinearLayout layStatus;

    @NonNull
    public final LinearLayout layTime;

    @NonNull
    public final LinearLayout layTools;

    /**
     * Also typed FrameLayout; binding requires the view with id linearLayout8 to be a FrameLayout,
     * whatever its name.
     */
    @NonNull
    public final FrameLayout linearLayout8;

    @NonNull
    public final TextViewMedium tvAgo;

    @NonNull
    public final TextViewMedium tvGameName;

    @NonNull
    public final TextViewMedium tvLiveLabel;

    @NonNull
    public final TextViewMedium tvLiveRed;

    @NonNull
    public final TextViewMedium tvStatus;

    @NonNull
    public final TextViewMedium tvTitle;

    /**
     * Last field bound; a missing tvView is detected only after all eighteen earlier lookups have
     * succeeded.
     */
    @NonNull
    public final TextViewMedium tvView;

    /**
     * Private so that instances come only from bind, which supplies all nineteen views non-null
     * and in this parameter order.
     */
    private ItemProfileVideosBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
            @NonNull ImageView ivEdit, @NonNull ImageView ivQureka, @NonNull ImageView ivStatus,
            @NonNull ImageView ivThumb, @NonNull FrameLayout layLive,
            @NonNull LinearLayout layMainContent, @NonNull LinearLayout layRedDot,
            @NonNull LinearLayout layStatus, @NonNull LinearLayout layTime,
            @NonNull LinearLayout layTools, @NonNull FrameLayout linearLayout8,
            @NonNull TextViewMedium tvAgo, @NonNull TextViewMedium tvGameName,
            @NonNull TextViewMedium tvLiveLabel, @NonNull TextViewMedium tvLiveRed,
            @NonNull TextViewMedium tvStatus, @NonNull TextViewMedium tvTitle,
            @NonNull TextViewMedium tvView) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivQureka = ivQureka;
        this.ivStatus = ivStatus;
        this.ivThumb = ivThumb;
        this.layLive = layLive;
        this.layMainContent = layMainContent;
        this.layRedDot = layRedDot;
        this.layStatus = layStatus;
        this.layTime = layTime;
        this.layTools = layTools;
        this.linearLayout8 = linearLayout8;
        this.tvAgo = tvAgo;
        this.tvGameName = tvGameName;
        this.tvLiveLabel = tvLiveLabel;
        this.tvLiveRed = tvLiveRed;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout instance on every call; the binding never replaces it.
        return rootView;
    }

    @NonNull
    public static ItemProfileVideosBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, giving a detached root without parent-generated layout
        // params, for callers that size or attach it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params here; passing false makes the inflater
        // return the item_profile_videos root, not the parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.item_profile_videos, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true makes this throw
            // NullPointerException, so callers passing true must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileVideosBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so when the block is left by break, id
        // already names the failed view; for example, with tvAgo missing, the first twelve lookups
        // pass and the thirteenth breaks with id equal to R.id.tvAgo.
        missingId: {
            id = R.id.ivDelete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivQureka;
            ImageView ivQureka = rootView.findViewById(id);
            if (ivQureka == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = rootView.findViewById(id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.layLive;
            // The generic findViewById result is cast to FrameLayout on assignment, so a layLive
            // of some other view type throws ClassCastException here rather than the missing-view
            // NullPointerException.
            FrameLayout layLive = rootView.findViewById(id);
            if (layLive == null) {
                break missingId;
            }

            id = R.id.layMainContent;
            LinearLayout layMainContent = rootView.findViewById(id);
            if (layMainContent == null) {
                break missingId;
            }

            id = R.id.layRedDot;
            LinearLayout layRedDot = rootView.findViewById(id);
            if (layRedDot == null) {
                break missingId;
            }

            id = R.id.layStatus;
            LinearLayout layStatus = rootView.findViewById(id);
            if (layStatus == null) {
                break missingId;
            }

            id = R.id.layTime;
            LinearLayout layTime = rootView.findViewById(id);
            if (layTime == null) {
                break missingId;
            }

            id = R.id.layTools;
            LinearLayout layTools = rootView.findViewById(id);
            if (layTools == null) {
                break missingId;
            }

            id = R.id.linearLayout8;
            FrameLayout linearLayout8 = rootView.findViewById(id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.tvAgo;
            TextViewMedium tvAgo = rootView.findViewById(id);
            if (tvAgo == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextViewMedium tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvLiveLabel;
            TextViewMedium tvLiveLabel = rootView.findViewById(id);
            if (tvLiveLabel == null) {
                break missingId;
            }

            id = R.id.tvLiveRed;
            TextViewMedium tvLiveRed = rootView.findViewById(id);
            if (tvLiveRed == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextViewMedium tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewMedium tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvView;
            TextViewMedium tvView = rootView.findViewById(id);
            if (tvView == null) {
                break missingId;
            }

            // Runs only once all nineteen lookups passed; the root itself must be a FrameLayout or
            // this cast throws ClassCastException.
            return new ItemProfileVideosBinding((FrameLayout) rootView, ivDelete, ivEdit, ivQureka,
                    ivStatus, ivThumb, layLive, layMainContent, layRedDot, layStatus, layTime,
                    layTools, linearLayout8, tvAgo, tvGameName, tvLiveLabel, tvLiveRed, tvStatus,
                    tvTitle, tvView);
        }
        // getResourceName gives the full package:type/entry name of the failing id, which becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
