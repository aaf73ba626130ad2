/*
 * Wraps the view tree of the fragment_simple_dialog layout so callers reach its two constraint
 * containers, heading, message, start image and five rating images through final fields instead of
 * their own lookups. Either inflate overload builds the tree and passes its root to bind. bind can
 * also be called on a tree inflated elsewhere. It looks up each child by id and either builds the
 * binding or throws, naming the first view it could not find.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once one is returned.
 */
public final class FragmentSimpleDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ConstraintLayout constraint2;

  @NonNull
  public final TextViewSemiBold heading;

  /**
   * The rating images are checked in the order five, four, one, three, two, so that order decides
   * which one is named when several are missing.
   */
  @NonNull
  public final ImageView ivRatingFive;

  @NonNull
  public final ImageView ivRatingFour;

  @NonNull
  public final ImageView ivRatingOne;

  @NonNull
  public final ImageView ivRatingThree;

  @NonNull
  public final ImageView ivRatingTwo;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextViewMedium message;

  private FragmentSimpleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull ConstraintLayout constraint2,
      @NonNull TextViewSemiBold heading, @NonNull ImageView ivRatingFive,
      @NonNull ImageView ivRatingFour, @NonNull ImageView ivRatingOne,
      @NonNull ImageView ivRatingThree, @NonNull ImageView ivRatingTwo, @NonNull ImageView ivStart,
      @NonNull TextViewMedium message) {
    // Only stores references; every null check has already happened in bind before this runs.
    this.rootView = rootView;
    this.constraint1 = constraint1;
    this.constraint2 = constraint2;
    this.heading = heading;
    this.ivRatingFive = ivRatingFive;
    this.ivRatingFour = ivRatingFour;
    this.ivRatingOne = ivRatingOne;
    this.ivRatingThree = ivRatingThree;
    this.ivRatingTwo = ivRatingTwo;
    this.ivStart = ivStart;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. That way it returns the layout's own root rather than
    // the parent, which bind needs. Here the parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_simple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below with id still set; falling
    // through to the return means all ten views were found.
    missingId: {
      id = R.id.constraint1;
      ConstraintLayout constraint1 = rootView.findViewById(id);
      if (constraint1 == null) {
        break missingId;
      }

      id = R.id.constraint2;
      ConstraintLayout constraint2 = rootView.findViewById(id);
      if (constraint2 == null) {
        break missingId;
      }

      id = R.id.heading;
      TextViewSemiBold heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.iv_rating_five;
      ImageView ivRatingFive = rootView.findViewById(id);
      if (ivRatingFive == null) {
        break missingId;
      }

      id = R.id.iv_rating_four;
      ImageView ivRatingFour = rootView.findViewById(id);
      if (ivRatingFour == null) {
        break missingId;
      }

      id = R.id.iv_rating_one;
      ImageView ivRatingOne = rootView.findViewById(id);
      if (ivRatingOne == null) {
        break missingId;
      }

      id = R.id.iv_rating_three;
      ImageView ivRatingThree = rootView.findViewById(id);
      if (ivRatingThree == null) {
        break missingId;
      }

      id = R.id.iv_rating_two;
      ImageView ivRatingTwo = rootView.findViewById(id);
      if (ivRatingTwo == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.message;
      TextViewMedium message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here even when every child was found.
      return new FragmentSimpleDialogBinding((ConstraintLayout) rootView, constraint1, constraint2,
          heading, ivRatingFive, ivRatingFour, ivRatingOne, ivRatingThree, ivRatingTwo, ivStart,
          message);
    }
    // Reached only after a break. Example: if iv_rating_one is absent, the first five lookups
    // succeed, id is left at R.id.iv_rating_one, and the message ends with its full name in
    // package:id/iv_rating_one form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
