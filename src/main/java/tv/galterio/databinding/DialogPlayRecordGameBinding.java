/*
 * Gives typed access to the views of R.layout.dialog_play_record_game: two CustomButtons, a game
 * icon and a cancel text, plus the FrameLayout root. Both inflate overloads build the view tree
 * and then pass it to bind. bind looks up each view by ID and returns one object holding all of
 * them, or throws if any of the four is absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class DialogPlayRecordGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnPlay;

  @NonNull
  public final CustomButton btnRecord;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextViewMedium tvCancel;

  private DialogPlayRecordGameBinding(@NonNull FrameLayout rootView, @NonNull CustomButton btnPlay,
      @NonNull CustomButton btnRecord, @NonNull ImageView ivGameIcon,
      @NonNull TextViewMedium tvCancel) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.ivGameIcon = ivGameIcon;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayRecordGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams for a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayRecordGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // always done separately by the addView below, so both cases reach bind the same way.
    View root = inflater.inflate(R.layout.dialog_play_record_game, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayRecordGameBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnPlay;
      CustomButton btnPlay = (CustomButton) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      CustomButton btnRecord = (CustomButton) rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = (ImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextViewMedium tvCancel = (TextViewMedium) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException. Each child
      // cast above fails the same way if the layout uses another class for that ID.
      return new DialogPlayRecordGameBinding((FrameLayout) rootView, btnPlay, btnRecord, ivGameIcon,
          tvCancel);
    }
    // getResourceName gives the package:type/entry form of the ID. For example, if btnPlay is
    // found but btnRecord is not, id still holds the btnRecord ID and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
