/*
 * Binds the refer-and-earn layout. inflate creates the view tree from
 * R.layout.activity_refer_earn, and bind fetches six required children by ID and hands them with
 * the ConstraintLayout root to the private constructor. A missing child ends bind with an
 * exception naming its ID, so a returned binding never has an empty field.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * View binding for the refer and earn layout.
 */
public final class ActivityReferEarnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared as a TextViewMedium rather than a button class. The view found under R.id.btnShare
     * must be of that type.
     */
    @NonNull
    public final TextViewMedium btnShare;
    @NonNull
    public final LinearLayout layMid;
    @NonNull
    public final LinearLayout layTop;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewMedium tvCopy;
    @NonNull
    public final TextViewMedium tvInviteCode;

    /**
     * Called only from bind, after all six lookups succeed.
     */
    private ActivityReferEarnBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewMedium btnShare,
                                     @NonNull LinearLayout layMid, @NonNull LinearLayout layTop,
                                     @NonNull Toolbar toolbar, @NonNull TextViewMedium tvCopy,
                                     @NonNull TextViewMedium tvInviteCode) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.layMid = layMid;
        this.layTop = layTop;
        this.toolbar = toolbar;
        this.tvCopy = tvCopy;
        this.tvInviteCode = tvInviteCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is false so that the layout's own root is returned, while parent still supplies
        // its layout params. When attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.activity_refer_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReferEarnBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here to the exception path and skips the remaining lookups. id
        // keeps the ID that failed.
        missingId: {
        id = R.id.btnShare;
        TextViewMedium btnShare = rootView.findViewById(id);
        if (btnShare == null) {
            break missingId;
        }

        id = R.id.layMid;
        LinearLayout layMid = rootView.findViewById(id);
        if (layMid == null) {
            break missingId;
        }

        id = R.id.layTop;
        LinearLayout layTop = rootView.findViewById(id);
        if (layTop == null) {
            break missingId;
        }

        // R.id.toolbar is also used by other layouts. findViewById searches only this root and its
        // descendants, so only this tree's toolbar is found.
        id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tvCopy;
        TextViewMedium tvCopy = rootView.findViewById(id);
        if (tvCopy == null) {
            break missingId;
        }

        id = R.id.tvInviteCode;
        TextViewMedium tvInviteCode = rootView.findViewById(id);
        if (tvInviteCode == null) {
            break missingId;
        }

        // The root passed to bind must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new ActivityReferEarnBinding((ConstraintLayout) rootView, btnShare, layMid, layTop,
                toolbar, tvCopy, tvInviteCode);
        }
        // Converts the failing numeric ID into its resource name for the message. For example, if
        // tvCopy is absent, the message ends with the entry tvCopy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
