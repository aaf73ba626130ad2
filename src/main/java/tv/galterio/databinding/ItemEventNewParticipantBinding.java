/*
 * Binds the item_event_new_participant layout: a LinearLayout root with an inner LinearLayout and
 * four text views. Both inflate overloads create the tree and pass it to bind. bind finds each
 * child by ID and returns a binding only when all five exist. All fields are public and final, so
 * callers read them directly, and they stay fixed once built.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemEventNewParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layDiscord;

  @NonNull
  public final TextViewMedium tvDiscord;

  @NonNull
  public final TextViewMedium tvIgn;

  @NonNull
  public final TextViewMedium tvParticipant;

  @NonNull
  public final TextViewMedium tvUid;

  private ItemEventNewParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layDiscord, @NonNull TextViewMedium tvDiscord,
      @NonNull TextViewMedium tvIgn, @NonNull TextViewMedium tvParticipant,
      @NonNull TextViewMedium tvUid) {
    this.rootView = rootView;
    this.layDiscord = layDiscord;
    this.tvDiscord = tvDiscord;
    this.tvIgn = tvIgn;
    this.tvParticipant = tvParticipant;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventNewParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventNewParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attachment happens below, so bind
    // receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_event_new_participant, parent, false);
    if (attachToParent) {
      // parent is annotated Nullable, but this branch dereferences it, so attachToParent true
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventNewParticipantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in field order, from layDiscord to tvUid. If tvIgn and tvUid were both
    // absent, id would hold R.id.tvIgn and only tvIgn would be reported.
    missingId: {
      id = R.id.layDiscord;
      LinearLayout layDiscord = rootView.findViewById(id);
      if (layDiscord == null) {
        break missingId;
      }

      id = R.id.tvDiscord;
      TextViewMedium tvDiscord = rootView.findViewById(id);
      if (tvDiscord == null) {
        break missingId;
      }

      id = R.id.tvIgn;
      TextViewMedium tvIgn = rootView.findViewById(id);
      if (tvIgn == null) {
        break missingId;
      }

      id = R.id.tvParticipant;
      TextViewMedium tvParticipant = rootView.findViewById(id);
      if (tvParticipant == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextViewMedium tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast holds only for this layout's LinearLayout root; any other view type throws
      // ClassCastException.
      return new ItemEventNewParticipantBinding((LinearLayout) rootView, layDiscord, tvDiscord,
          tvIgn, tvParticipant, tvUid);
    }
    // Runs only after a break. getResourceName turns id into a name like tv.galterio:id/layDiscord
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
