/*
 * Binds the item_faqs layout to typed references to its question and answer views, so callers look
 * each one up only once. Both inflate overloads end in bind, which finds each required child ID
 * under the root in field order, throws on the first one that is absent, and otherwise builds the
 * holder through the private constructor. So an instance exists only after every lookup has
 * succeeded.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Each field is final and set once by the constructor, so a holder stays tied to the one view tree
 * it was bound to. Binding a recycled or new root needs a new call to bind.
 */
public final class ItemFaqsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivQues;

  @NonNull
  public final ImageView ivQuesArrow;

  @NonNull
  public final ImageView ivStartAns;

  @NonNull
  public final ConstraintLayout layAns;

  @NonNull
  public final ConstraintLayout layQuestion;

  @NonNull
  public final TextViewMedium tvAns;

  @NonNull
  public final TextViewMedium tvQuestion;

  private ItemFaqsBinding(@NonNull CardView rootView, @NonNull ImageView ivQues,
      @NonNull ImageView ivQuesArrow, @NonNull ImageView ivStartAns,
      @NonNull ConstraintLayout layAns, @NonNull ConstraintLayout layQuestion,
      @NonNull TextViewMedium tvAns, @NonNull TextViewMedium tvQuestion) {
    this.rootView = rootView;
    this.ivQues = ivQues;
    this.ivQuesArrow = ivQuesArrow;
    this.ivStartAns = ivStartAns;
    this.layAns = layAns;
    this.layQuestion = layQuestion;
    this.tvAns = tvAns;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use card methods without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static ItemFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout root, which bind needs, rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that came back null.
    // For example, if layAns is absent, id is R.id.layAns and the message names layAns. Lookups go
    // in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.ivQues;
      ImageView ivQues = rootView.findViewById(id);
      if (ivQues == null) {
        break missingId;
      }

      id = R.id.ivQuesArrow;
      ImageView ivQuesArrow = rootView.findViewById(id);
      if (ivQuesArrow == null) {
        break missingId;
      }

      id = R.id.ivStartAns;
      ImageView ivStartAns = rootView.findViewById(id);
      if (ivStartAns == null) {
        break missingId;
      }

      id = R.id.layAns;
      ConstraintLayout layAns = rootView.findViewById(id);
      if (layAns == null) {
        break missingId;
      }

      id = R.id.layQuestion;
      ConstraintLayout layQuestion = rootView.findViewById(id);
      if (layQuestion == null) {
        break missingId;
      }

      id = R.id.tvAns;
      TextViewMedium tvAns = rootView.findViewById(id);
      if (tvAns == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextViewMedium tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a CardView.
      return new ItemFaqsBinding((CardView) rootView, ivQues, ivQuesArrow, ivStartAns, layAns,
          layQuestion, tvAns, tvQuestion);
    }
    // getResourceName turns the int ID into its package:type/entry name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
