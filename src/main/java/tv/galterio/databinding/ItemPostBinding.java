/*
 * Holds typed references to the fourteen required views of the item_post layout, whose root is a
 * LinearLayout: three ImageViews, a CircleImageView, five nested LinearLayouts, four
 * TextViewMedium views and an ExpandableTextView. Callers reach bind either directly with an
 * inflated root or through inflate, which inflates item_post detached and optionally adds it to a
 * parent. bind resolves the fourteen ids one at a time in a fixed order and stops at the first
 * missing one, throwing an exception that names it, so an instance exists only when every field is
 * non-null.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.ExpandableTextView;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemPostBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivPost;

    @NonNull
    public final ImageView ivPostLike;

    @NonNull
    public final CircleImageView ivUser;

    /**
     * Like the other lay fields, a LinearLayout inside the item; it is looked up by id like any
     * leaf view and must exist for binding to succeed.
     */
    @NonNull
    public final LinearLayout layComment;

    @NonNull
    public final LinearLayout layHours;

    @NonNull
    public final LinearLayout layLike;

    @NonNull
    public final LinearLayout layShare;

    @NonNull
    public final LinearLayout layUser;

    @NonNull
    public final TextViewMedium tvFullName;

    @NonNull
    public final TextViewMedium tvLike;

    @NonNull
    public final TextViewMedium tvLikeCount;

    @NonNull
    public final TextViewMedium tvTime;

    /**
     * Typed as the custom ExpandableTextView, so the view with id tvTitle in item_post must be
     * that class or a subclass, or binding fails with ClassCastException.
     */
    @NonNull
    public final ExpandableTextView tvTitle;

    private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
            @NonNull ImageView ivPost, @NonNull ImageView ivPostLike,
            @NonNull CircleImageView ivUser, @NonNull LinearLayout layComment,
            @NonNull LinearLayout layHours, @NonNull LinearLayout layLike,
            @NonNull LinearLayout layShare, @NonNull LinearLayout layUser,
            @NonNull TextViewMedium tvFullName, @NonNull TextViewMedium tvLike,
            @NonNull TextViewMedium tvLikeCount, @NonNull TextViewMedium tvTime,
            @NonNull ExpandableTextView tvTitle) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.ivPost = ivPost;
        this.ivPostLike = ivPostLike;
        this.ivUser = ivUser;
        this.layComment = layComment;
        this.layHours = layHours;
        this.layLike = layLike;
        this.layShare = layShare;
        this.layUser = layUser;
        this.tvFullName = tvFullName;
        this.tvLike = tvLike;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the root has no parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the item root rather than the parent, which bind relies on
        // when it searches for children and casts the root.
        View root = inflater.inflate(R.layout.item_post, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null parent with attachToParent true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field declaration order, ivMenu first and tvTitle last; if, say, layHours
        // and tvTime were both absent, the break after layHours fires first and only layHours is
        // reported.
        missingId: {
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

            id = R.id.ivPostLike;
            ImageView ivPostLike = rootView.findViewById(id);
            if (ivPostLike == null) {
                break missingId;
            }

            id = R.id.ivUser;
            // A view with id ivUser that is not a CircleImageView fails the implicit cast of the
            // generic findViewById result with ClassCastException.
            CircleImageView ivUser = rootView.findViewById(id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.layComment;
            LinearLayout layComment = rootView.findViewById(id);
            if (layComment == null) {
                break missingId;
            }

            id = R.id.layHours;
            LinearLayout layHours = rootView.findViewById(id);
            if (layHours == null) {
                break missingId;
            }

            id = R.id.layLike;
            LinearLayout layLike = rootView.findViewById(id);
            if (layLike == null) {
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

            id = R.id.tvFullName;
            TextViewMedium tvFullName = rootView.findViewById(id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextViewMedium tvLike = rootView.findViewById(id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextViewMedium tvLikeCount = rootView.findViewById(id);
            if (tvLikeCount == null) {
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

            // Reached only after every lookup succeeded; the root must also be a LinearLayout for
            // this cast to pass.
            return new ItemPostBinding((LinearLayout) rootView, ivMenu, ivPost, ivPostLike, ivUser,
                    layComment, layHours, layLike, layShare, layUser, tvFullName, tvLike,
                    tvLikeCount, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
