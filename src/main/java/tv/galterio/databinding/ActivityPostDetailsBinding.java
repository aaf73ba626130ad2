/*
 * Wraps the post details layout so its child views are reached through typed fields. inflate
 * builds the view tree from R.layout.activity_post_details and hands the root to bind. bind looks
 * up each required child by ID and passes them to the private constructor. If any lookup fails,
 * bind throws before an instance exists. As a result, every field of a returned binding points at
 * a real view in that tree.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.ExpandableTextView;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * View binding for the post details layout.
 */
public final class ActivityPostDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot. bind fills it by casting the view
     * it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivLikeThumb;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final ImageView ivPost;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final LinearLayout layComment;
    @NonNull
    public final LinearLayout layCrushes;
    @NonNull
    public final LinearLayout layHours;
    @NonNull
    public final LinearLayout layShare;
    @NonNull
    public final LinearLayout layUser;
    @NonNull
    public final LinearLayout layUserName;
    @NonNull
    public final LinearLayout llTotalLikes;
    @NonNull
    public final Toolbar toolbarPost;
    @NonNull
    public final TextViewMedium tvFullName;
    @NonNull
    public final TextViewMedium tvLikeTitle;
    @NonNull
    public final TextViewMedium tvLikes;
    @NonNull
    public final TextViewMedium tvTime;
    /**
     * Declared as the project's ExpandableTextView. The view found under R.id.tvTitle must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ExpandableTextView tvTitle;

    private ActivityPostDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLikeThumb,
                                      @NonNull ImageView ivMenu, @NonNull ImageView ivPost,
                                      @NonNull CircleImageView ivUser, @NonNull LinearLayout layComment,
                                      @NonNull LinearLayout layCrushes, @NonNull LinearLayout layHours,
                                      @NonNull LinearLayout layShare, @NonNull LinearLayout layUser,
                                      @NonNull LinearLayout layUserName, @NonNull LinearLayout llTotalLikes,
                                      @NonNull Toolbar toolbarPost, @NonNull TextViewMedium tvFullName,
                                      @NonNull TextViewMedium tvLikeTitle, @NonNull TextViewMedium tvLikes,
                                      @NonNull TextViewMedium tvTime, @NonNull ExpandableTextView tvTitle) {
        this.rootView = rootView;
        this.ivLikeThumb = ivLikeThumb;
        this.ivMenu = ivMenu;
        this.ivPost = ivPost;
        this.ivUser = ivUser;
        this.layComment = layComment;
        this.layCrushes = layCrushes;
        this.layHours = layHours;
        this.layShare = layShare;
        this.layUser = layUser;
        this.layUserName = layUserName;
        this.llTotalLikes = llTotalLikes;
        this.toolbarPost = toolbarPost;
        this.tvFullName = tvFullName;
        this.tvLikeTitle = tvLikeTitle;
        this.tvLikes = tvLikes;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller must place getRoot() into a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root rather than
        // parent. Passing parent still lets its layout params be applied to that root.
        View root = inflater.inflate(R.layout.activity_post_details, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must not
        // be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostDetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // not found, which the code after the block reports.
        int id;
        // Any failed lookup breaks out of this labeled block, which skips the later lookups and
        // the constructor. Reaching the return at its end means all 17 children were found.
        missingId: {
        id = R.id.ivLikeThumb;
        ImageView ivLikeThumb = rootView.findViewById(id);
        if (ivLikeThumb == null) {
            break missingId;
        }

        id = R.id.ivMenu;
        ImageView ivMenu = rootView.findViewById(id);
        if (ivMenu == null) {
            break missingId;
        }

        id = R.id.ivPost;
        ImageView ivPost = rootView.findViewById(id);
        if (ivPost == null) {
            break missingId;
        }

        id = R.id.ivUser;
        // The result goes into a CircleImageView variable. A view of another class with this ID
        // therefore throws ClassCastException here, instead of breaking out as a missing view.
        CircleImageView ivUser = rootView.findViewById(id);
        if (ivUser == null) {
            break missingId;
        }

        id = R.id.layComment;
        LinearLayout layComment = rootView.findViewById(id);
        if (layComment == null) {
            break missingId;
        }

        id = R.id.layCrushes;
        LinearLayout layCrushes = rootView.findViewById(id);
        if (layCrushes == null) {
            break missingId;
        }

        id = R.id.layHours;
        LinearLayout layHours = rootView.findViewById(id);
        if (layHours == null) {
            break missingId;
        }

        id = R.id.layShare;
        LinearLayout layShare = rootView.findViewById(id);
        if (layShare == null) {
            break missingId;
        }

        id = R.id.layUser;
        LinearLayout layUser = rootView.findViewById(id);
        if (layUser == null) {
            break missingId;
        }

        id = R.id.layUserName;
        LinearLayout layUserName = rootView.findViewById(id);
        if (layUserName == null) {
            break missingId;
        }

        id = R.id.llTotalLikes;
        LinearLayout llTotalLikes = rootView.findViewById(id);
        if (llTotalLikes == null) {
            break missingId;
        }

        id = R.id.toolbarPost;
        Toolbar toolbarPost = rootView.findViewById(id);
        if (toolbarPost == null) {
            break missingId;
        }

        id = R.id.tvFullName;
        TextViewMedium tvFullName = rootView.findViewById(id);
        if (tvFullName == null) {
            break missingId;
        }

        id = R.id.tvLikeTitle;
        TextViewMedium tvLikeTitle = rootView.findViewById(id);
        if (tvLikeTitle == null) {
            break missingId;
        }

        id = R.id.tvLikes;
        TextViewMedium tvLikes = rootView.findViewById(id);
        if (tvLikes == null) {
            break missingId;
        }

        id = R.id.tvTime;
        TextViewMedium tvTime = rootView.findViewById(id);
        if (tvTime == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        ExpandableTextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            break missingId;
        }

        // The view passed to bind must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new ActivityPostDetailsBinding((ConstraintLayout) rootView, ivLikeThumb, ivMenu, ivPost,
                ivUser, layComment, layCrushes, layHours, layShare, layUser, layUserName, llTotalLikes,
                toolbarPost, tvFullName, tvLikeTitle, tvLikes, tvTime, tvTitle);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name. For example,
        // if ivMenu was not found, id still equals R.id.ivMenu and the message ends with the entry
        // ivMenu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
