/*
 * Binds the activity_shots_player layout, giving typed access to the ivBack ImageView and the
 * vpShots ViewPager2 under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind, which finds both children once and throws a NullPointerException naming the first one
 * missing.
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
import androidx.viewpager2.widget.ViewPager2;

import tv.galterio.R;

public final class ActivityShotsPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 vpShots;

  private ActivityShotsPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ViewPager2 vpShots) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.vpShots = vpShots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShotsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShotsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own view and can be cast in bind; if
    // attachment is requested, it follows through addView on a non-null parent.
    View root = inflater.inflate(R.layout.activity_shots_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShotsPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // ivBack is searched first; if it is absent the error names ivBack even when vpShots is also
    // missing, because the break skips the second lookup.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vpShots;
      ViewPager2 vpShots = rootView.findViewById(id);
      if (vpShots == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a ConstraintLayout.
      return new ActivityShotsPlayerBinding((ConstraintLayout) rootView, ivBack, vpShots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
