/*
 * Binds the FAQ screen layout. inflate builds activity_faqs and passes its root to bind, which
 * finds six views by id, wraps the error block in LayErrorBinding and hands everything, with the
 * root, to the private constructor. The root must be a LinearLayout, and a missing view makes bind
 * throw instead of returning a partial object.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityFaqsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayErrorBinding errorFAQ;

  @NonNull
  public final FrameLayout flFaq;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFaqs;

  @NonNull
  public final SwipeRefreshLayout srlFaq;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivityFaqsBinding(@NonNull LinearLayout rootView, @NonNull LayErrorBinding errorFAQ,
      @NonNull FrameLayout flFaq, @NonNull ImageView ivBack, @NonNull RecyclerView rvFaqs,
      @NonNull SwipeRefreshLayout srlFaq, @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.errorFAQ = errorFAQ;
    this.flFaq = flFaq;
    this.ivBack = ivBack;
    this.rvFaqs = rvFaqs;
    this.srlFaq = srlFaq;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.errorFAQ;
      View errorFAQ = rootView.findViewById(id);
      if (errorFAQ == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a failure inside it is raised
      // before any later view is checked.
      LayErrorBinding binding_errorFAQ = LayErrorBinding.bind(errorFAQ);

      id = R.id.flFaq;
      FrameLayout flFaq = rootView.findViewById(id);
      if (flFaq == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvFaqs;
      RecyclerView rvFaqs = rootView.findViewById(id);
      if (rvFaqs == null) {
        break missingId;
      }

      id = R.id.srlFaq;
      SwipeRefreshLayout srlFaq = rootView.findViewById(id);
      if (srlFaq == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // even when all six views were found.
      return new ActivityFaqsBinding((LinearLayout) rootView, binding_errorFAQ, flFaq, ivBack,
          rvFaqs, srlFaq, tvNoResult);
    }
    // Reached only through a break, with id naming the first absent view in lookup order; a
    // missing list, for example, is reported with the entry part id/rvFaqs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
