/*
 * Collects the views of the fragment_direct_chat layout, a ConstraintLayout root plus ten
 * children, into one object. inflate builds the layout and hands its root to bind. bind checks
 * each child id in turn with flat if-checks inside a single labeled block, so the first absent
 * view stops the walk and becomes the subject of a NullPointerException. Only when all ten lookups
 * succeed does the private constructor run, leaving every public field non-null for the binding's
 * lifetime.
 */
package tv.galterio.databinding;

import tv.galterio.R;

/**
 * The class has no setters; binding a different view tree means calling bind again and getting a
 * new instance.
 */
public final class FragmentDirectChatBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout btnUnblock;

  @androidx.annotation.NonNull
  public final tv.galterio.utils.customs.EditTextMedium etMessage;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivSend;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layMessageBottom;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout laySend;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout laySendButton;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout laySmileys;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layTimeForAchievement;

  @androidx.annotation.NonNull
  public final tv.galterio.utils.customs.TextViewMedium tvFollowInfo;

  @androidx.annotation.NonNull
  public final tv.galterio.utils.customs.TextViewSemiBold tvFollowText;

  /**
   * Argument order must match the order bind passes them; several share a type (three
   * LinearLayouts, two FrameLayouts), so a swap would still compile and bind the wrong views.
   */
  private FragmentDirectChatBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout btnUnblock,
      @androidx.annotation.NonNull tv.galterio.utils.customs.EditTextMedium etMessage,
      @androidx.annotation.NonNull android.widget.ImageView ivSend,
      @androidx.annotation.NonNull android.widget.FrameLayout layMessageBottom,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout laySend,
      @androidx.annotation.NonNull android.widget.FrameLayout laySendButton,
      @androidx.annotation.NonNull android.widget.LinearLayout laySmileys,
      @androidx.annotation.NonNull android.widget.LinearLayout layTimeForAchievement,
      @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvFollowInfo,
      @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewSemiBold tvFollowText) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.etMessage = etMessage;
    this.ivSend = ivSend;
    this.layMessageBottom = layMessageBottom;
    this.laySend = laySend;
    this.laySendButton = laySendButton;
    this.laySmileys = laySmileys;
    this.layTimeForAchievement = layTimeForAchievement;
    this.tvFollowInfo = tvFollowInfo;
    this.tvFollowText = tvFollowText;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentDirectChatBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With a null parent the root is created without container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentDirectChatBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout's root; attaching is done separately
    // below.
    android.view.View root = inflater.inflate(R.layout.fragment_direct_chat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentDirectChatBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the id under lookup, so the throw after the block can name it.
    int id;
    missingId: {
      // Lookups follow field order; a missing btnUnblock is reported even if later views are also
      // missing, since the walk stops at the first break.
      id = R.id.btnUnblock;
      android.widget.LinearLayout btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      // Typed as EditTextMedium; a view with this id but an unrelated type throws
      // ClassCastException instead of breaking.
      id = R.id.etMessage;
      tv.galterio.utils.customs.EditTextMedium etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivSend;
      android.widget.ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layMessageBottom;
      android.widget.FrameLayout layMessageBottom = rootView.findViewById(id);
      if (layMessageBottom == null) {
        break missingId;
      }

      id = R.id.laySend;
      androidx.constraintlayout.widget.ConstraintLayout laySend = rootView.findViewById(id);
      if (laySend == null) {
        break missingId;
      }

      id = R.id.laySendButton;
      android.widget.FrameLayout laySendButton = rootView.findViewById(id);
      if (laySendButton == null) {
        break missingId;
      }

      id = R.id.laySmileys;
      android.widget.LinearLayout laySmileys = rootView.findViewById(id);
      if (laySmileys == null) {
        break missingId;
      }

      id = R.id.layTimeForAchievement;
      android.widget.LinearLayout layTimeForAchievement = rootView.findViewById(id);
      if (layTimeForAchievement == null) {
        break missingId;
      }

      id = R.id.tvFollowInfo;
      tv.galterio.utils.customs.TextViewMedium tvFollowInfo = rootView.findViewById(id);
      if (tvFollowInfo == null) {
        break missingId;
      }

      id = R.id.tvFollowText;
      tv.galterio.utils.customs.TextViewSemiBold tvFollowText = rootView.findViewById(id);
      if (tvFollowText == null) {
        break missingId;
      }

      // Reached only after all ten checks pass; the cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentDirectChatBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnUnblock,
          etMessage, ivSend, layMessageBottom, laySend, laySendButton, laySmileys,
          layTimeForAchievement, tvFollowInfo, tvFollowText);
    }
    // Reached only on a break. The name has the form package:type/entry, for example
    // tv.galterio:id/etMessage.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and the failure
    // surfaces at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
