/*
 * Wraps the tournament layout: a RelativeLayout root with a content LinearLayout, a SwitchMenu and
 * a ViewPager2. bind looks up the three children in order and fails on the first absent one with a
 * NullPointerException naming it. Otherwise it casts the root and builds the binding. inflate
 * builds the view tree into an optional parent and always finishes through bind.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import tv.galterio.R;
import tv.galterio.utils.customs.SwitchMenu;

public final class ViewTournamentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final SwitchMenu switchMenu;

  @NonNull
  public final ViewPager2 viewPagerProfile;

  private ViewTournamentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layContent, @NonNull SwitchMenu switchMenu,
      @NonNull ViewPager2 viewPagerProfile) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.switchMenu = switchMenu;
    this.viewPagerProfile = viewPagerProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false, so adding to parent happens only on the next lines and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTournamentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookup order is layContent, switchMenu, viewPagerProfile; with switchMenu and
    // viewPagerProfile both absent, the message names switchMenu.
    missingId: {
      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.switchMenu;
      // Assigning to SwitchMenu means a view with this id of another class fails with
      // ClassCastException rather than the missing-view message.
      SwitchMenu switchMenu = rootView.findViewById(id);
      if (switchMenu == null) {
        break missingId;
      }

      id = R.id.viewPagerProfile;
      ViewPager2 viewPagerProfile = rootView.findViewById(id);
      if (viewPagerProfile == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type.
      return new ViewTournamentBinding((RelativeLayout) rootView, layContent, switchMenu,
          viewPagerProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
