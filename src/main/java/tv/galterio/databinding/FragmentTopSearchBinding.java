/*
 * Wraps the fragment_top_search layout: a ScrollView root holding a search-add image, lists of
 * games and streamers with their heading texts, and a no-result text. inflate creates the tree and
 * passes its root to bind. bind looks up all six children in turn and either constructs the
 * binding or throws naming the first one missing.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Instances come only from bind, so each public field refers to a view that was present in the
 * tree.
 */
public final class FragmentTopSearchBinding implements ViewBinding {
  /**
   * ScrollView root, private and returned by getRoot; bind casts the tree's root to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivSearchAdd;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final RecyclerView rvStreamers;

  @NonNull
  public final TextViewMedium tvGame;

  @NonNull
  public final TextViewMedium tvNoResult;

  @NonNull
  public final TextViewMedium tvStreamer;

  private FragmentTopSearchBinding(@NonNull ScrollView rootView, @NonNull ImageView ivSearchAdd,
      @NonNull RecyclerView rvGames, @NonNull RecyclerView rvStreamers,
      @NonNull TextViewMedium tvGame, @NonNull TextViewMedium tvNoResult,
      @NonNull TextViewMedium tvStreamer) {
    this.rootView = rootView;
    this.ivSearchAdd = ivSearchAdd;
    this.rvGames = rvGames;
    this.rvStreamers = rvStreamers;
    this.tvGame = tvGame;
    this.tvNoResult = tvNoResult;
    this.tvStreamer = tvStreamer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects; attachToParent
    // true then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Six lookups in field order; the first null stops the search, so views after it are not
      // checked.
      id = R.id.ivSearchAdd;
      ImageView ivSearchAdd = rootView.findViewById(id);
      if (ivSearchAdd == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView rvGames = rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.rvStreamers;
      RecyclerView rvStreamers = rootView.findViewById(id);
      if (rvStreamers == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextViewMedium tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      // tvNoResult is checked after both lists and tvGame, so if it and rvGames are both missing
      // only rvGames is reported.
      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvStreamer;
      TextViewMedium tvStreamer = rootView.findViewById(id);
      if (tvStreamer == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a ScrollView.
      return new FragmentTopSearchBinding((ScrollView) rootView, ivSearchAdd, rvGames, rvStreamers,
          tvGame, tvNoResult, tvStreamer);
    }
    // Only reached on a break. If tvStreamer alone is missing, five lookups pass and the exception
    // names tvStreamer by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
