/*
 * Gives typed access to the game-category search dialog layout. The layout has a search
 * EditTextMedium, a cancel ImageView, two ProgressBars, a RecyclerView for results, a Toolbar and
 * a no-result text view. Both inflate overloads build the view tree and finish in bind. bind looks
 * up all seven children by ID before creating the object, so any missing view causes a
 * NullPointerException during binding. Afterwards the instance only holds these references, and
 * getRoot returns the ConstraintLayout that contains them.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentDialogGameCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextMedium etSearch;

  @NonNull
  public final ImageView ivCancel;

  /**
   * pbDefaultGames and pbSearch are separate ProgressBar references, bound to the pbDefaultGames
   * and pbSearch IDs respectively.
   */
  @NonNull
  public final ProgressBar pbDefaultGames;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final RecyclerView rvTextSearch;

  /**
   * Typed as the AndroidX appcompat Toolbar, not the framework android.widget.Toolbar, to match
   * the lookup in bind.
   */
  @NonNull
  public final Toolbar tbGameCat;

  @NonNull
  public final TextViewMedium tvNoResult;

  /**
   * Private, so every instance comes from bind with all seven references present.
   */
  private FragmentDialogGameCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextMedium etSearch, @NonNull ImageView ivCancel,
      @NonNull ProgressBar pbDefaultGames, @NonNull ProgressBar pbSearch,
      @NonNull RecyclerView rvTextSearch, @NonNull Toolbar tbGameCat,
      @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.pbDefaultGames = pbDefaultGames;
    this.pbSearch = pbSearch;
    this.rvTextSearch = rvTextSearch;
    this.tbGameCat = tbGameCat;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller decides where the detached root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root, and the parent, if
    // any, only supplies that root's layout params. When attachToParent is true, the view is
    // attached by the addView below, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dialog_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGameCategoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups follow declaration order, and the first null ends the block. For example, if both
    // pbSearch and tvNoResult are missing, the exception names pbSearch.
    missingId: {
      id = R.id.et_search;
      EditTextMedium etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.pbDefaultGames;
      ProgressBar pbDefaultGames = rootView.findViewById(id);
      if (pbDefaultGames == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = rootView.findViewById(id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.rv_text_search;
      RecyclerView rvTextSearch = rootView.findViewById(id);
      if (rvTextSearch == null) {
        break missingId;
      }

      id = R.id.tb_game_cat;
      Toolbar tbGameCat = rootView.findViewById(id);
      if (tbGameCat == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Casts to ConstraintLayout; a root of any other type throws ClassCastException here.
      return new FragmentDialogGameCategoryBinding((ConstraintLayout) rootView, etSearch, ivCancel,
          pbDefaultGames, pbSearch, rvTextSearch, tbGameCat, tvNoResult);
    }
    // Only reached through a break. The failing ID is converted to its resource name, so the
    // message reads as an id/entry name and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
