/*
 * Holds typed references to the views of the item_monetize_faq layout: a CardView root with one
 * ImageView and three TextViewMedium views. Callers either go through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child once, so later code reads the public fields instead of calling
 * findViewById again.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemMonetizeFaqBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextViewMedium tvAnswer;

    @NonNull
    public final TextViewMedium tvQuestion;

    @NonNull
    public final TextViewMedium tvSrNo;

    private ItemMonetizeFaqBinding(@NonNull CardView rootView, @NonNull ImageView ivArrow,
            @NonNull TextViewMedium tvAnswer, @NonNull TextViewMedium tvQuestion,
            @NonNull TextViewMedium tvSrNo) {
        // The constructor is private, so every instance comes from bind after all four children
        // were found, which is what lets each field be marked @NonNull.
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
        this.tvSrNo = tvSrNo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMonetizeFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the inflater has no parent to build layout params from, and the
        // root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMonetizeFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the item root rather than the
        // parent; attaching is done separately below, and a given parent still supplies layout
        // params for the root.
        View root = inflater.inflate(R.layout.item_monetize_faq, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMonetizeFaqBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so a break reports the first missing view in this
        // order, e.g. "Missing required view with ID: tv.galterio:id/tvAnswer".
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tvAnswer;
            TextViewMedium tvAnswer = rootView.findViewById(id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            TextViewMedium tvQuestion = rootView.findViewById(id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tvSrNo;
            TextViewMedium tvSrNo = rootView.findViewById(id);
            if (tvSrNo == null) {
                break missingId;
            }

            // The cast expects a CardView root; binding any other root type throws
            // ClassCastException instead of the missing-view error.
            return new ItemMonetizeFaqBinding((CardView) rootView, ivArrow, tvAnswer, tvQuestion,
                    tvSrNo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
