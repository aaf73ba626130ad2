/*
 * Binds the item_event_participants layout: a ConstraintLayout root with two Guideline views and
 * three text views. The guidelines are held as fields and resolved like any other child. Both
 * inflate overloads build the tree and hand it to bind. bind checks all five IDs before
 * constructing, so a returned binding never holds a null field. If any ID is absent, bind throws,
 * naming the first one.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemEventParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline idVerticalEndGuideline;

  @NonNull
  public final Guideline idVerticalStartGuideline;

  @NonNull
  public final TextViewMedium participantIdTv;

  @NonNull
  public final TextViewMedium participantIndexTv;

  @NonNull
  public final TextViewMedium participantNameTv;

  private ItemEventParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline idVerticalEndGuideline, @NonNull Guideline idVerticalStartGuideline,
      @NonNull TextViewMedium participantIdTv, @NonNull TextViewMedium participantIndexTv,
      @NonNull TextViewMedium participantNameTv) {
    this.rootView = rootView;
    this.idVerticalEndGuideline = idVerticalEndGuideline;
    this.idVerticalStartGuideline = idVerticalStartGuideline;
    this.participantIdTv = participantIdTv;
    this.participantIndexTv = participantIndexTv;
    this.participantNameTv = participantNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, so the caller must attach
    // getRoot and supply params if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is this layout's ConstraintLayout rather than the
    // parent, which bind and its cast depend on.
    View root = inflater.inflate(R.layout.item_event_participants, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true needs a non-null parent even
      // though parent is annotated Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventParticipantsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Resource IDs with underscores map to camelCase fields, e.g. participantId_tv becomes
    // participantIdTv. The error reports the resource form, such as "Missing required view with
    // ID: tv.galterio:id/participantId_tv".
    missingId: {
      // The guidelines are looked up first, in field order. If both a guideline and a text view
      // were missing, the guideline's ID is the one reported.
      id = R.id.id_vertical_end_guideline;
      Guideline idVerticalEndGuideline = rootView.findViewById(id);
      if (idVerticalEndGuideline == null) {
        break missingId;
      }

      id = R.id.id_vertical_start_guideline;
      Guideline idVerticalStartGuideline = rootView.findViewById(id);
      if (idVerticalStartGuideline == null) {
        break missingId;
      }

      id = R.id.participantId_tv;
      TextViewMedium participantIdTv = rootView.findViewById(id);
      if (participantIdTv == null) {
        break missingId;
      }

      id = R.id.participantIndex_tv;
      TextViewMedium participantIndexTv = rootView.findViewById(id);
      if (participantIndexTv == null) {
        break missingId;
      }

      id = R.id.participantName_tv;
      TextViewMedium participantNameTv = rootView.findViewById(id);
      if (participantNameTv == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; any other view type fails this cast
      // with ClassCastException.
      return new ItemEventParticipantsBinding((ConstraintLayout) rootView,
          idVerticalEndGuideline, idVerticalStartGuideline, participantIdTv, participantIndexTv,
          participantNameTv);
    }
    // Reached only through a break. id still holds the ID of the failed lookup, and
    // getResourceName turns it into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
