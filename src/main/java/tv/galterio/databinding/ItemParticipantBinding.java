/*
 * Gives typed access to the item_participant layout: a CardView root holding a CircleImageView
 * from the hdodenhof circleimageview library and three TextViewMedium views. inflate builds the
 * view tree detached, adds it to the parent only on request, and always finishes in bind. bind
 * finds the four children in field order and fails fast with a NullPointerException naming the
 * first missing id, so a constructed instance never has a null field.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemParticipantBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CircleImageView ivParticipant;

    @NonNull
    public final TextViewMedium tvCheersCount;

    @NonNull
    public final TextViewMedium tvGameName;

    @NonNull
    public final TextViewMedium tvUserName;

    private ItemParticipantBinding(@NonNull CardView rootView,
            @NonNull CircleImageView ivParticipant, @NonNull TextViewMedium tvCheersCount,
            @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvUserName) {
        this.rootView = rootView;
        this.ivParticipant = ivParticipant;
        this.tvCheersCount = tvCheersCount;
        this.tvGameName = tvGameName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to generate layout params; false keeps the inflater from
        // attaching, so the returned view is the item root that bind expects.
        View root = inflater.inflate(R.layout.item_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParticipantBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivParticipant;
            // The assignment casts findViewById's generic result, so a view with this id that is
            // not a CircleImageView throws ClassCastException here instead of reaching the
            // missing-view error.
            CircleImageView ivParticipant = rootView.findViewById(id);
            if (ivParticipant == null) {
                break missingId;
            }

            id = R.id.tvCheersCount;
            TextViewMedium tvCheersCount = rootView.findViewById(id);
            if (tvCheersCount == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextViewMedium tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextViewMedium tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            return new ItemParticipantBinding((CardView) rootView, ivParticipant, tvCheersCount,
                    tvGameName, tvUserName);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
