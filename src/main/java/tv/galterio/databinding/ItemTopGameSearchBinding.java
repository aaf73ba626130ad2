/*
 * Holds typed references to the views of the item_top_game_search layout: a LinearLayout root with
 * one ImageView and two TextViewMedium labels. The inflate overloads build the tree and pass it to
 * bind, which looks up the three children by id and hands them with the root to the private
 * constructor. getRoot then returns the view to place in a container.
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

public final class ItemTopGameSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextViewMedium tvName;

  @NonNull
  public final TextViewMedium tvViews;

  private ItemTopGameSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGame,
      @NonNull TextViewMedium tvName, @NonNull TextViewMedium tvViews) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.tvName = tvName;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // because parent.addView is called on it.
    View root = inflater.inflate(R.layout.item_top_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopGameSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewMedium tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextViewMedium tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a missing child
      // is reported first.
      return new ItemTopGameSearchBinding((LinearLayout) rootView, ivGame, tvName, tvViews);
    }
    // If ivGame and tvName are found but tvViews is absent, id equals R.id.tvViews and the
    // NullPointerException message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
