/*
 * Binds the score_calculated_dialog_view layout, a RelativeLayout root with two text views, to
 * typed final fields. inflate creates the tree and delegates to bind. bind finds tvCancelDialog
 * and then tvScoreText, and throws a NullPointerException naming the first one that is absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ScoreCalculatedDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewMedium tvCancelDialog;

  @NonNull
  public final TextViewMedium tvScoreText;

  /**
   * Private, and bind is the only caller, so both text views are always present.
   */
  private ScoreCalculatedDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewMedium tvCancelDialog, @NonNull TextViewMedium tvScoreText) {
    this.rootView = rootView;
    this.tvCancelDialog = tvCancelDialog;
    this.tvScoreText = tvScoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreCalculatedDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreCalculatedDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only contributes layout params. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.score_calculated_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreCalculatedDialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvCancelDialog;
      TextViewMedium tvCancelDialog = (TextViewMedium) rootView.findViewById(id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvScoreText;
      TextViewMedium tvScoreText = (TextViewMedium) rootView.findViewById(id);
      if (tvScoreText == null) {
        break missingId;
      }

      return new ScoreCalculatedDialogViewBinding((RelativeLayout) rootView, tvCancelDialog,
          tvScoreText);
    }
    // Resolves the failed id to its resource name. If both views are absent, tvCancelDialog is
    // named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
