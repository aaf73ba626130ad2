/*
 * Binds the follower/following screen. bind finds the error block, a SwitchMenu, a Toolbar and a
 * ViewPager under a ConstraintLayout root and stores them through the private constructor,
 * wrapping the error block in LayErrorBinding. inflate is a thin wrapper that builds
 * activity_follower_following first. Either every reference is found and stored, or bind throws
 * and names the first missing id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import tv.galterio.R;
import tv.galterio.utils.customs.SwitchMenu;

public final class ActivityFollowerFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayErrorBinding errorFollower;

  @NonNull
  public final SwitchMenu switchMenu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpFollowers;

  private ActivityFollowerFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayErrorBinding errorFollower, @NonNull SwitchMenu switchMenu,
      @NonNull Toolbar toolbar, @NonNull ViewPager vpFollowers) {
    this.rootView = rootView;
    this.errorFollower = errorFollower;
    this.switchMenu = switchMenu;
    this.toolbar = toolbar;
    this.vpFollowers = vpFollowers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowerFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowerFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_follower_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowerFollowingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.errorFollower;
      View errorFollower = rootView.findViewById(id);
      if (errorFollower == null) {
        break missingId;
      }
      // Built before the other lookups, so an exception from the nested binding comes ahead of a
      // report about switchMenu, toolbar or vpFollowers.
      LayErrorBinding binding_errorFollower = LayErrorBinding.bind(errorFollower);

      id = R.id.switchMenu;
      SwitchMenu switchMenu = rootView.findViewById(id);
      if (switchMenu == null) {
        break missingId;
      }

      // The search covers only this root's subtree, so a view with the toolbar id elsewhere in the
      // window is not matched.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpFollowers;
      ViewPager vpFollowers = rootView.findViewById(id);
      if (vpFollowers == null) {
        break missingId;
      }

      return new ActivityFollowerFollowingBinding((ConstraintLayout) rootView,
          binding_errorFollower, switchMenu, toolbar, vpFollowers);
    }
    // The id still holds the failed lookup; a missing pager, for example, is reported with the
    // entry part id/vpFollowers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
