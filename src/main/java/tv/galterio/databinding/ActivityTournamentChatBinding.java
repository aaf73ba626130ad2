/*
 * Binds the activity_tournament_chat layout: its ConstraintLayout root plus seven named views,
 * namely two container layouts, an EditTextMedium, two ImageViews, a RecyclerView and a
 * TextViewMedium. bind looks them up in field order, and the binding is built only when all seven
 * exist. Otherwise the first missing ID becomes a NullPointerException message. Every field is
 * final, so the binding keeps pointing at the views it found even if they are later removed from
 * the tree.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityTournamentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from rootView; bind finds it by its own ID rather than reusing the
   * root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Typed EditTextMedium; bind casts to that class, so a plain EditText under this ID fails with
   * ClassCastException.
   */
  @NonNull
  public final EditTextMedium etMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final RecyclerView rvTournamentChat;

  @NonNull
  public final TextViewMedium tvCenterMessage;

  private ActivityTournamentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull EditTextMedium etMessage,
      @NonNull ImageView ivBack, @NonNull ImageView ivSend, @NonNull LinearLayout linearLayout11,
      @NonNull RecyclerView rvTournamentChat, @NonNull TextViewMedium tvCenterMessage) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.etMessage = etMessage;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.linearLayout11 = linearLayout11;
    this.rvTournamentChat = rvTournamentChat;
    this.tvCenterMessage = tvCenterMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTournamentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTournamentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps root as the inflated view for bind instead of parent.
    View root = inflater.inflate(R.layout.activity_tournament_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTournamentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditTextMedium etMessage = (EditTextMedium) rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = (ImageView) rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.rvTournamentChat;
      RecyclerView rvTournamentChat = (RecyclerView) rootView.findViewById(id);
      if (rvTournamentChat == null) {
        break missingId;
      }

      id = R.id.tvCenterMessage;
      TextViewMedium tvCenterMessage = (TextViewMedium) rootView.findViewById(id);
      if (tvCenterMessage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast is the last check.
      return new ActivityTournamentChatBinding((ConstraintLayout) rootView, constraintLayout3,
          etMessage, ivBack, ivSend, linearLayout11, rvTournamentChat, tvCenterMessage);
    }
    // The full resource name, for example tv.galterio:id/etMessage, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
