/*
 * Binds the home_achievement_view layout: a RelativeLayout root with two image views, ivLeft and
 * ivRight, and the ViewPager vpAchievementsHome. Each inflate method produces the root, and bind
 * looks up ivLeft, ivRight and vpAchievementsHome in that order. The first missing one ends bind
 * with a NullPointerException naming its id; otherwise the root is cast to RelativeLayout and the
 * binding is built.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import tv.galterio.R;

public final class HomeAchievementViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ViewPager vpAchievementsHome;

  /**
   * Reachable only through bind, so every stored reference was checked for null beforehand.
   */
  private HomeAchievementViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ViewPager vpAchievementsHome) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.vpAchievementsHome = vpAchievementsHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAchievementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAchievementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent even when the root is not attached; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_achievement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAchievementViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view, so if ivRight and vpAchievementsHome
    // are both missing, the message names ivRight.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(R.id.ivLeft);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(R.id.ivRight);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.vpAchievementsHome;
      ViewPager vpAchievementsHome = rootView.findViewById(R.id.vpAchievementsHome);
      if (vpAchievementsHome == null) {
        break missingId;
      }

      return new HomeAchievementViewBinding((RelativeLayout) rootView, ivLeft, ivRight,
          vpAchievementsHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
