/*
 * Binds the game-details content: a RelativeLayout root with a LinearLayout content area, a
 * TripleSwitchMenu and a ViewPager2. inflate builds content_game_details and passes it to bind,
 * which finds each child by id in the order layContent, switch_menu, viewPagerGameDetails and
 * throws on the first missing one, so a constructed binding holds all three views.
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
import tv.galterio.utils.customs.TripleSwitchMenu;

/**
 * This class holds the {@link RelativeLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class ContentGameDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final TripleSwitchMenu switchMenu;

  @NonNull
  public final ViewPager2 viewPagerGameDetails;

  private ContentGameDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layContent, @NonNull TripleSwitchMenu switchMenu,
      @NonNull ViewPager2 viewPagerGameDetails) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.switchMenu = switchMenu;
    this.viewPagerGameDetails = viewPagerGameDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.content_game_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGameDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      // The XML id is switch_menu; the same id is looked up in ContentProfileBinding, but there it
      // is typed as SwitchMenu.
      id = R.id.switch_menu;
      TripleSwitchMenu switchMenu = rootView.findViewById(id);
      if (switchMenu == null) {
        break missingId;
      }

      id = R.id.viewPagerGameDetails;
      ViewPager2 viewPagerGameDetails = rootView.findViewById(id);
      if (viewPagerGameDetails == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ContentGameDetailsBinding((RelativeLayout) rootView, layContent, switchMenu,
          viewPagerGameDetails);
    }
    // id holds the failed lookup, for example R.id.viewPagerGameDetails when only the pager is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
