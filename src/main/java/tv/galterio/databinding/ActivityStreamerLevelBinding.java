/*
 * Binds the activity_streamer_level layout: a ConstraintLayout root, four direct views and an
 * included error layout that is wrapped in its own LayErrorBinding. bind checks the views in
 * declaration order, starting with the included one. It returns a binding only when all five IDs
 * are found; otherwise it throws with the first missing ID. The inflate overloads only create the
 * view tree and hand it to bind.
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

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityStreamerLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final LayErrorBinding errorStreamerLevel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tbGiveAway;

  @NonNull
  public final TextViewMedium tvNoResult;

  @NonNull
  public final ViewPager2 vpLeaderBoard;

  private ActivityStreamerLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayErrorBinding errorStreamerLevel, @NonNull ImageView ivBack,
      @NonNull TabLayout tbGiveAway, @NonNull TextViewMedium tvNoResult,
      @NonNull ViewPager2 vpLeaderBoard) {
    this.rootView = rootView;
    this.errorStreamerLevel = errorStreamerLevel;
    this.ivBack = ivBack;
    this.tbGiveAway = tbGiveAway;
    this.tvNoResult = tvNoResult;
    this.vpLeaderBoard = vpLeaderBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root, which bind needs;
    // addView then attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_streamer_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamerLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorStreamerLevel;
      // Kept as a plain View with no cast, because only the nested binding needs its concrete
      // type.
      View errorStreamerLevel = rootView.findViewById(id);
      if (errorStreamerLevel == null) {
        break missingId;
      }
      // Runs before ivBack and the other views are looked up, so anything it throws comes ahead of
      // their missing-view checks.
      LayErrorBinding binding_errorStreamerLevel = LayErrorBinding.bind(errorStreamerLevel);

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tbGiveAway;
      TabLayout tbGiveAway = (TabLayout) rootView.findViewById(id);
      if (tbGiveAway == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = (TextViewMedium) rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.vpLeaderBoard;
      ViewPager2 vpLeaderBoard = (ViewPager2) rootView.findViewById(id);
      if (vpLeaderBoard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new ActivityStreamerLevelBinding((ConstraintLayout) rootView,
          binding_errorStreamerLevel, ivBack, tbGiveAway, tvNoResult, vpLeaderBoard);
    }
    // id holds the first missing view's ID. For example, a missing tab layout yields "Missing
    // required view with ID: tv.galterio:id/tbGiveAway".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
