/*
 * Binds the activity_create_highlight layout, where rangeView is the one view that must be present
 * and every other view field may be null. inflate builds the tree and hands it to bind. bind looks
 * up each view by id and returns a binding holding whatever it found. Unlike the other bindings
 * here, the root is kept as a plain View and is never cast, so any root type is accepted.
 */
package tv.galterio.databinding;

public final class ActivityCreateHighlightBinding implements androidx.viewbinding.ViewBinding{
    /**
     * Declared as a plain View, so getRoot offers no container-specific methods and bind needs no
     * cast.
     */
    @androidx.annotation.NonNull private final android.view.View rootView;
    /**
     * Nullable fields must be null-checked before use, since bind stores whatever findViewById
     * returned, including null.
     */
    @androidx.annotation.Nullable public final tv.galterio.utils.customs.CustomButton btnCreate;
    @androidx.annotation.Nullable public final android.widget.FrameLayout frameLayout;
    @androidx.annotation.Nullable public final android.widget.ImageView ivPause;
    @androidx.annotation.Nullable public final android.widget.ImageView ivPlay;
    @androidx.annotation.Nullable public final android.widget.FrameLayout layLoading;
    @androidx.annotation.Nullable public final android.widget.ProgressBar pbPLayer;
    @androidx.annotation.Nullable public final com.google.android.exoplayer2.ui.PlayerView playerView;
    /**
     * The only non-null view field; bind throws rather than build a binding without it.
     */
    @androidx.annotation.NonNull public final com.iammert.rangeview.library.RangeView rangeView;
    @androidx.annotation.Nullable public final android.widget.RelativeLayout relativeLayout;
    @androidx.annotation.Nullable public final com.android.rangeview.RangeSeekBarView seekBarView;
    @androidx.annotation.Nullable public final tv.galterio.utils.customs.TextViewMedium tvEndTime;
    @androidx.annotation.Nullable public final tv.galterio.utils.customs.TextViewMedium tvSeconds;
    @androidx.annotation.Nullable public final tv.galterio.utils.customs.TextViewMedium tvStartTime;
    /**
     * Receives null for any optional view that bind could not find; only rangeView is guaranteed
     * non-null.
     */
    private ActivityCreateHighlightBinding(@androidx.annotation.NonNull android.view.View rootView, @androidx.annotation.Nullable tv.galterio.utils.customs.CustomButton btnCreate,
                                           @androidx.annotation.Nullable android.widget.FrameLayout frameLayout,
                                           @androidx.annotation.Nullable android.widget.ImageView ivPause,
                                           @androidx.annotation.Nullable android.widget.ImageView ivPlay,
                                           @androidx.annotation.Nullable android.widget.FrameLayout layLoading,
                                           @androidx.annotation.Nullable android.widget.ProgressBar pbPLayer,
                                           @androidx.annotation.Nullable com.google.android.exoplayer2.ui.PlayerView playerView,
                                           @androidx.annotation.NonNull com.iammert.rangeview.library.RangeView rangeView,
                                           @androidx.annotation.Nullable android.widget.RelativeLayout relativeLayout,
                                           @androidx.annotation.Nullable com.android.rangeview.RangeSeekBarView seekBarView,
                                           @androidx.annotation.Nullable tv.galterio.utils.customs.TextViewMedium tvEndTime,
                                           @androidx.annotation.Nullable tv.galterio.utils.customs.TextViewMedium tvSeconds,
                                           @androidx.annotation.Nullable tv.galterio.utils.customs.TextViewMedium tvStartTime) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.frameLayout = frameLayout;
        this.ivPause = ivPause;
        this.ivPlay = ivPlay;
        this.layLoading = layLoading;
        this.pbPLayer = pbPLayer;
        this.playerView = playerView;
        this.rangeView = rangeView;
        this.relativeLayout = relativeLayout;
        this.seekBarView = seekBarView;
        this.tvEndTime = tvEndTime;
        this.tvSeconds = tvSeconds;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @androidx.annotation.NonNull public android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull public static ActivityCreateHighlightBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull public static ActivityCreateHighlightBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root pick up the parent's layout
        // parameters; attaching happens only below.
        android.view.View root = inflater.inflate(tv.galterio.R.layout.activity_create_highlight, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull public static ActivityCreateHighlightBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Only rangeView is required; the other views may be absent in some layout variants.
        tv.galterio.utils.customs.CustomButton btnCreate = rootView.findViewById(tv.galterio.R.id.btnCreate);

        // Each optional lookup yields null when the id is not under rootView; no error is raised,
        // and the null is stored as is.
        android.widget.FrameLayout frameLayout = rootView.findViewById(tv.galterio.R.id.frameLayout);

        android.widget.ImageView ivPause = rootView.findViewById(tv.galterio.R.id.ivPause);

        android.widget.ImageView ivPlay = rootView.findViewById(tv.galterio.R.id.ivPlay);

        android.widget.FrameLayout layLoading = rootView.findViewById(tv.galterio.R.id.layLoading);

        android.widget.ProgressBar pbPLayer = rootView.findViewById(tv.galterio.R.id.pbPLayer);

        com.google.android.exoplayer2.ui.PlayerView playerView = rootView.findViewById(tv.galterio.R.id.playerView);

        // The id is kept in a local so the same value drives both the lookup and the error
        // message.
        int id = tv.galterio.R.id.rangeView;
        com.iammert.rangeview.library.RangeView rangeView = rootView.findViewById(id);
        if (rangeView == null) {
            // getResourceName maps the id to its package:type/entry name, so the message ends in
            // id/rangeView instead of a bare integer.
            String missingId = rootView.getResources().getResourceName(id);
            // Throwing here means callers never receive a binding whose rangeView is null.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The optional lookups after rangeView run only if rangeView was found, since the throw
        // above ends the method first.
        android.widget.RelativeLayout relativeLayout = rootView.findViewById(tv.galterio.R.id.relativeLayout);

        com.android.rangeview.RangeSeekBarView seekBarView = rootView.findViewById(tv.galterio.R.id.seekBarView);

        tv.galterio.utils.customs.TextViewMedium tvEndTime = rootView.findViewById(tv.galterio.R.id.tvEndTime);

        tv.galterio.utils.customs.TextViewMedium tvSeconds = rootView.findViewById(tv.galterio.R.id.tvSeconds);

        tv.galterio.utils.customs.TextViewMedium tvStartTime = rootView.findViewById(tv.galterio.R.id.tvStartTime);

        // rootView is passed through uncast, so this succeeds for any root type once rangeView
        // exists.
        return new ActivityCreateHighlightBinding(rootView, btnCreate,
                frameLayout, ivPause, ivPlay, layLoading, pbPLayer, playerView, rangeView,
                relativeLayout, seekBarView, tvEndTime, tvSeconds, tvStartTime);
    }
}
