/*
 * Gives typed access to the views of the fragment_search layout under its FrameLayout root. Both
 * inflate overloads inflate the layout detached, attach it to the parent only on request, and pass
 * the root to bind. bind checks eight ids in field order and throws at the first one missing,
 * naming it by resource name. The material TabLayout and the ViewPager are exposed as separate
 * fields; nothing here links them, so any pairing between them is left to the caller.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;
import tv.galterio.utils.customs.SearchEditText;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SearchEditText etSearch;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final FrameLayout overlaySearch;

    @NonNull
    public final ProgressBar pbSearch;

    @NonNull
    public final RecyclerView rvTextSearch;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextViewMedium tvNoSearchResult;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Reachable only from bind, so every argument has already passed its null check before it is
     * stored.
     */
    private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull SearchEditText etSearch,
                                  @NonNull ImageView ivCancel, @NonNull FrameLayout overlaySearch,
                                  @NonNull ProgressBar pbSearch, @NonNull RecyclerView rvTextSearch,
                                  @NonNull TabLayout tabs, @NonNull TextViewMedium tvNoSearchResult,
                                  @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivCancel = ivCancel;
        this.overlaySearch = overlaySearch;
        this.pbSearch = pbSearch;
        this.rvTextSearch = rvTextSearch;
        this.tabs = tabs;
        this.tvNoSearchResult = tvNoSearchResult;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because a true value would make the inflater return the parent,
        // not the layout root that bind expects to search and cast.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first null, so if both etSearch and tabs are
     * absent, the message names etSearch only.
     */
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.etSearch;
            // A view found under this id that is not a SearchEditText causes a ClassCastException
            // here rather than the missing-view error.
            SearchEditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.overlaySearch;
            FrameLayout overlaySearch = rootView.findViewById(id);
            if (overlaySearch == null) {
                break missingId;
            }

            id = R.id.pbSearch;
            ProgressBar pbSearch = rootView.findViewById(id);
            if (pbSearch == null) {
                break missingId;
            }

            id = R.id.rvTextSearch;
            RecyclerView rvTextSearch = rootView.findViewById(id);
            if (rvTextSearch == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tvNoSearchResult;
            TextViewMedium tvNoSearchResult = rootView.findViewById(id);
            if (tvNoSearchResult == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only with all eight views found; the cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new FragmentSearchBinding((FrameLayout) rootView, etSearch, ivCancel,
                    overlaySearch, pbSearch, rvTextSearch, tabs, tvNoSearchResult, viewpager);
        }
        // getResourceName yields the package:type/entry form, e.g. "tv.galterio:id/tabs".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
