/*
 * Gathers the views of the fragment_dialog_winner layout into one object so callers reach them by
 * field instead of repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id in field order and stops at the first one not found, throwing a
 * NullPointerException that names its resource. A successful bind casts the root to
 * ConstraintLayout and passes it with its ten children to the private constructor, so no field is
 * ever null afterwards.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Implements ViewBinding so generic code can ask for getRoot without knowing the layout; the
 * public fields are final and set only in the constructor.
 */
public final class FragmentDialogWinnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomButton btnClose;
    @NonNull
    public final CardView cardCheer;
    @NonNull
    public final CardView cardWinner;
    @NonNull
    public final CircleImageView ivCheers;
    @NonNull
    public final CircleImageView ivWinner;
    @NonNull
    public final LinearLayout layBottom;
    @NonNull
    public final TextViewMedium tvCheerGameName;
    @NonNull
    public final TextViewMedium tvCheers;
    @NonNull
    public final TextViewMedium tvWinner;
    @NonNull
    public final TextViewMedium tvWinnerGameName;

    /**
     * Private, so an instance exists only after bind has found every required view; each argument
     * is stored unchanged.
     */
    private FragmentDialogWinnerBinding(@NonNull final ConstraintLayout rootView, @NonNull final CustomButton btnClose,
            @NonNull final CardView cardCheer, @NonNull final CardView cardWinner,
            @NonNull final CircleImageView ivCheers, @NonNull final CircleImageView ivWinner,
            @NonNull final LinearLayout layBottom, @NonNull final TextViewMedium tvCheerGameName,
            @NonNull final TextViewMedium tvCheers, @NonNull final TextViewMedium tvWinner,
            @NonNull final TextViewMedium tvWinnerGameName) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.cardCheer = cardCheer;
        this.cardWinner = cardWinner;
        this.ivCheers = ivCheers;
        this.ivWinner = ivWinner;
        this.layBottom = layBottom;
        this.tvCheerGameName = tvCheerGameName;
        this.tvCheers = tvCheers;
        this.tvWinner = tvWinner;
        this.tvWinnerGameName = tvWinnerGameName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogWinnerBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes no parent, so the root's layout params from XML have no container to be resolved
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogWinnerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false here even when attaching, so inflate returns the layout's own root
        // rather than parent; parent still supplies layout params for that root.
        final View root = inflater.inflate(R.layout.fragment_dialog_winner, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogWinnerBinding bind(@NonNull final View rootView) {
        // Set before every lookup, so when control leaves the labeled block it still holds the id
        // of the view that was not found.
        int id;
        // A missing view leaves this block through break and falls to the throw below; the only
        // exit without throwing is the return after all ten lookups succeed.
        missingId: {
            id = R.id.btnClose;
            // findViewById searches rootView and its descendants; a view with this id but another
            // type fails with ClassCastException at this assignment instead of returning null.
            final CustomButton btnClose = rootView.findViewById(id);
            if (btnClose != null) {
                id = R.id.cardCheer;
                final CardView cardCheer = rootView.findViewById(id);
                if (cardCheer != null) {
                    id = R.id.cardWinner;
                    final CardView cardWinner = rootView.findViewById(id);
                    if (cardWinner != null) {
                        id = R.id.ivCheers;
                        final CircleImageView ivCheers = rootView.findViewById(id);
                        if (ivCheers != null) {
                            id = R.id.ivWinner;
                            final CircleImageView ivWinner = rootView.findViewById(id);
                            if (ivWinner != null) {
                                id = R.id.layBottom;
                                final LinearLayout layBottom = rootView.findViewById(id);
                                if (layBottom != null) {
                                    id = R.id.tvCheerGameName;
                                    final TextViewMedium tvCheerGameName = rootView.findViewById(id);
                                    if (tvCheerGameName != null) {
                                        id = R.id.tvCheers;
                                        final TextViewMedium tvCheers = rootView.findViewById(id);
                                        if (tvCheers != null) {
                                            id = R.id.tvWinner;
                                            final TextViewMedium tvWinner = rootView.findViewById(id);
                                            if (tvWinner != null) {
                                                id = R.id.tvWinnerGameName;
                                                final TextViewMedium tvWinnerGameName = rootView.findViewById(id);
                                                if (tvWinnerGameName != null) {
                                                    // The cast requires the inflated layout's top view
                                                    // to be a ConstraintLayout; any other type throws
                                                    // ClassCastException here.
                                                    return new FragmentDialogWinnerBinding((ConstraintLayout) rootView, btnClose, cardCheer, cardWinner, ivCheers, ivWinner, layBottom, tvCheerGameName, tvCheers, tvWinner, tvWinnerGameName);
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: if ivWinner is absent, id was last set to R.id.ivWinner, getResourceName turns
        // it into its package:type/entry name, and that text ends the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
