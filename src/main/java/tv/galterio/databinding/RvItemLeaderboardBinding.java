/*
 * Wraps the leaderboard entry layout. It holds ivCurrentUser with its name, rank and score texts,
 * ivUser with tvUser, tvRank and tvScore, two more LinearLayouts, and a plain View. bind resolves
 * eleven children by id and reuses the root itself as llParent, then stores all twelve views plus
 * the root as final fields. Both inflate overloads end in bind, and the first absent id aborts
 * construction with an exception.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class RvItemLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurrentUser;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llRvUsersView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextViewMedium tvCurrentRank;

  @NonNull
  public final TextViewMedium tvCurrentUserName;

  @NonNull
  public final TextViewMedium tvCurrentUserScore;

  @NonNull
  public final TextViewMedium tvRank;

  @NonNull
  public final TextViewMedium tvScore;

  @NonNull
  public final TextViewMedium tvUser;

  /**
   * Typed as plain View, so callers get only View methods, such as visibility, without a cast.
   */
  @NonNull
  public final View view1;

  private RvItemLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCurrentUser, @NonNull ImageView ivUser, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llRvUsersView, @NonNull LinearLayout llTop,
      @NonNull TextViewMedium tvCurrentRank, @NonNull TextViewMedium tvCurrentUserName,
      @NonNull TextViewMedium tvCurrentUserScore, @NonNull TextViewMedium tvRank,
      @NonNull TextViewMedium tvScore, @NonNull TextViewMedium tvUser, @NonNull View view1) {
    this.rootView = rootView;
    this.ivCurrentUser = ivCurrentUser;
    this.ivUser = ivUser;
    this.llParent = llParent;
    this.llRvUsersView = llRvUsersView;
    this.llTop = llTop;
    this.tvCurrentRank = tvCurrentRank;
    this.tvCurrentUserName = tvCurrentUserName;
    this.tvCurrentUserScore = tvCurrentUserScore;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvUser = tvUser;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned view is detached and its root gets no LayoutParams
    // from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLeaderboardBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivCurrentUser;
      ImageView ivCurrentUser = rootView.findViewById(id);
      if (ivCurrentUser == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      // No lookup happens here. llParent is the root itself, so id is not updated and this step
      // cannot report a missing view, and llParent and getRoot() return the same object.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.llRvUsersView;
      LinearLayout llRvUsersView = rootView.findViewById(id);
      if (llRvUsersView == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvCurrentRank;
      TextViewMedium tvCurrentRank = rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserName;
      TextViewMedium tvCurrentUserName = rootView.findViewById(id);
      if (tvCurrentUserName == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserScore;
      TextViewMedium tvCurrentUserScore = rootView.findViewById(id);
      if (tvCurrentUserScore == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextViewMedium tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextViewMedium tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextViewMedium tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is cast twice, here and for llParent above, and both casts refer to one
      // LinearLayout. If the root were another type, the earlier cast would throw
      // ClassCastException before the later lookups run, unless ivCurrentUser or ivUser was
      // already missing.
      return new RvItemLeaderboardBinding((LinearLayout) rootView, ivCurrentUser, ivUser, llParent,
          llRvUsersView, llTop, tvCurrentRank, tvCurrentUserName, tvCurrentUserScore, tvRank,
          tvScore, tvUser, view1);
    }
    // Example: when only tvCurrentUserScore is absent, the first six lookups pass, id ends at
    // R.id.tvCurrentUserScore, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
