/*
 * Gives typed access to the walk-through screen: a ConstraintLayout root holding a ViewPager2,
 * three ImageViews, a LinearLayout and two TextViewMedium labels. Callers either inflate, which
 * builds activity_walk_through and then delegates to bind, or call bind on an existing tree. bind
 * resolves every child by id before constructing, so a returned binding never holds a null view
 * field; the fields are final and fixed for the binding's life.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * This class holds the {@link androidx.constraintlayout.widget.ConstraintLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class ActivityWalkThroughBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout llWalkThrough;

  @NonNull
  public final TextViewMedium tvNext;

  @NonNull
  public final TextViewMedium tvSkip;

  @NonNull
  public final ViewPager2 vpwT;

  private ActivityWalkThroughBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull LinearLayout llWalkThrough,
      @NonNull TextViewMedium tvNext, @NonNull TextViewMedium tvSkip,
      @NonNull ViewPager2 vpwT) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llWalkThrough = llWalkThrough;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.vpwT = vpwT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkThroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the tree is added to parent by addView
    // instead, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_walk_through, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkThroughBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break lands after this labeled block with id still holding the id that failed; for
    // example, if iv1 and iv2 resolve but iv3 does not, id is R.id.iv3.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.llWalkThrough;
      LinearLayout llWalkThrough = rootView.findViewById(id);
      if (llWalkThrough == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextViewMedium tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextViewMedium tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vpwT;
      ViewPager2 vpwT = rootView.findViewById(id);
      if (vpwT == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityWalkThroughBinding((ConstraintLayout) rootView, iv1, iv2, iv3,
          llWalkThrough, tvNext, tvSkip, vpwT);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
