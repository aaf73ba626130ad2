/*
 * Binds the rv_item_user_achievements_home layout, whose root is a ConstraintLayout, to one trophy
 * image and three text views held in public final fields. inflate creates the view tree and hands
 * it to bind, and bind can also wrap a view inflated elsewhere. The four lookups run in the order
 * ivTrophy, tvDesc, tvTitle, tvTitleLevel, and an object is built only when none is null.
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

public final class RvItemUserAchievementsHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrophy;

  @NonNull
  public final TextViewMedium tvDesc;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvTitleLevel;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private RvItemUserAchievementsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTrophy, @NonNull TextViewMedium tvDesc, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvTitleLevel) {
    this.rootView = rootView;
    this.ivTrophy = ivTrophy;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitleLevel = tvTitleLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemUserAchievementsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemUserAchievementsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_user_achievements_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemUserAchievementsHomeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivTrophy;
      // If the view with this id is not an ImageView, the cast throws ClassCastException before
      // the null check is reached.
      ImageView ivTrophy = (ImageView) rootView.findViewById(id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextViewMedium tvDesc = (TextViewMedium) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = (TextViewMedium) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLevel;
      TextViewMedium tvTitleLevel = (TextViewMedium) rootView.findViewById(id);
      if (tvTitleLevel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new RvItemUserAchievementsHomeBinding((ConstraintLayout) rootView, ivTrophy, tvDesc,
          tvTitle, tvTitleLevel);
    }
    // id still holds the failed lookup, so the message names that view, e.g.
    // "tv.galterio:id/tvDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
