/*
 * Wraps one inflated copy of the item_message_sent layout: a ConstraintLayout root and four child
 * views, one CircleImageView and three TextViewMedium, held as final fields. Callers either
 * inflate, which builds the tree and calls bind, or bind an existing view. bind finds each child
 * by ID in a fixed order. When one is missing, it throws a NullPointerException whose message
 * carries that ID's resource name.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * All fields are final and there are no setters, so a binding always refers to the one tree it was
 * built from.
 */
public final class ItemMessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserSent;

  @NonNull
  public final TextViewMedium tvAgoSent;

  @NonNull
  public final TextViewMedium tvMessageSent;

  @NonNull
  public final TextViewMedium tvUserNameSent;

  private ItemMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserSent, @NonNull TextViewMedium tvAgoSent,
      @NonNull TextViewMedium tvMessageSent, @NonNull TextViewMedium tvUserNameSent) {
    this.rootView = rootView;
    this.ivUserSent = ivUserSent;
    this.tvAgoSent = tvAgoSent;
    this.tvMessageSent = tvMessageSent;
    this.tvUserNameSent = tvUserNameSent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation. The manual addView below runs only when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // id is updated before each lookup, so at the break it holds the ID of the missing view.
    // tvAgoSent is checked second, so a layout lacking both it and tvMessageSent reports
    // tvAgoSent.
    missingId: {
      id = R.id.ivUserSent;
      CircleImageView ivUserSent = rootView.findViewById(id);
      if (ivUserSent == null) {
        break missingId;
      }

      id = R.id.tvAgoSent;
      TextViewMedium tvAgoSent = rootView.findViewById(id);
      if (tvAgoSent == null) {
        break missingId;
      }

      id = R.id.tvMessageSent;
      TextViewMedium tvMessageSent = rootView.findViewById(id);
      if (tvMessageSent == null) {
        break missingId;
      }

      id = R.id.tvUserNameSent;
      TextViewMedium tvUserNameSent = rootView.findViewById(id);
      if (tvUserNameSent == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast.
      return new ItemMessageSentBinding((ConstraintLayout) rootView, ivUserSent, tvAgoSent,
          tvMessageSent, tvUserNameSent);
    }
    // Only reached through a break. The name is of the form package:type/entry, for example
    // "tv.galterio:id/tvAgoSent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
