/*
 * Holds typed references to the twenty-seven named views of the activity_create_new_event layout,
 * whose root is a ConstraintLayout. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind resolves every
 * view by id in one pass. It either returns a fully populated binding or throws, naming the first
 * view it could not find, so a returned binding never has a null field. The binding keeps no other
 * state and does no work after it is constructed.
 */
package tv.galterio.databinding;

public final class ActivityCreateNewEventBinding implements androidx.viewbinding.ViewBinding{
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Every public field is final and assigned once in the constructor, so it always refers to the
     * view found at bind time, even if the tree is later changed.
     */
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.CustomButton btnCancel;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.CustomButton btnCreate;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.CustomButton btnNext;
    /**
     * The layout element must be of this class or a subclass, or the assignment in bind fails with
     * ClassCastException, since findViewById casts to the declared type.
     */
    @androidx.annotation.NonNull public final antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator circularProgress;
    @androidx.annotation.NonNull public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.EditTextMedium etDiscord;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.EditTextMedium etEventName;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.EditTextMedium etIgn;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.EditTextMedium etRules;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.EditTextMedium etUid;
    @androidx.annotation.NonNull public final android.widget.ImageView ivBack;
    @androidx.annotation.NonNull public final android.widget.ImageView ivSpMatchType;
    @androidx.annotation.NonNull public final android.widget.ImageView ivSpMode;
    @androidx.annotation.NonNull public final android.widget.ImageView ivThumb;
    /**
     * layFirst and laySecond use different scroll containers, NestedScrollView and ScrollView, and
     * each layout element must match its own type.
     */
    @androidx.annotation.NonNull public final androidx.core.widget.NestedScrollView layFirst;
    @androidx.annotation.NonNull public final android.widget.FrameLayout layProgress;
    @androidx.annotation.NonNull public final android.widget.ScrollView laySecond;
    @androidx.annotation.NonNull public final android.widget.FrameLayout layThumb;
    @androidx.annotation.NonNull public final androidx.recyclerview.widget.RecyclerView rvEventGame;
    /**
     * Both spinners must resolve to AppCompatSpinner or a subclass for the typed lookup in bind to
     * succeed.
     */
    @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatSpinner spMatchType;
    @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatSpinner spMode;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium tvDate;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium tvMatchType;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium tvMode;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium tvProgress;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium tvTime;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium tvTitle;
    /**
     * Private, so instances come only from bind, which guarantees all twenty-eight arguments are
     * non-null. The parameter order must stay in step with the call in bind.
     */
    private ActivityCreateNewEventBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull tv.galterio.utils.customs.CustomButton btnCancel, @androidx.annotation.NonNull tv.galterio.utils.customs.CustomButton btnCreate,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.CustomButton btnNext,
                                          @androidx.annotation.NonNull antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator circularProgress,
                                          @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.EditTextMedium etDiscord,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.EditTextMedium etEventName,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.EditTextMedium etIgn,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.EditTextMedium etRules,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.EditTextMedium etUid,
                                          @androidx.annotation.NonNull android.widget.ImageView ivBack,
                                          @androidx.annotation.NonNull android.widget.ImageView ivSpMatchType,
                                          @androidx.annotation.NonNull android.widget.ImageView ivSpMode,
                                          @androidx.annotation.NonNull android.widget.ImageView ivThumb,
                                          @androidx.annotation.NonNull androidx.core.widget.NestedScrollView layFirst,
                                          @androidx.annotation.NonNull android.widget.FrameLayout layProgress,
                                          @androidx.annotation.NonNull android.widget.ScrollView laySecond,
                                          @androidx.annotation.NonNull android.widget.FrameLayout layThumb,
                                          @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvEventGame,
                                          @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatSpinner spMatchType,
                                          @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatSpinner spMode,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvDate,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvMatchType,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvMode,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvProgress,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvTime,
                                          @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvTitle) {
        // Plain assignments in parameter order; nothing is checked here, since bind has already
        // checked every view.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCreate = btnCreate;
        this.btnNext = btnNext;
        this.circularProgress = circularProgress;
        this.constraintLayout2 = constraintLayout2;
        this.etDiscord = etDiscord;
        this.etEventName = etEventName;
        this.etIgn = etIgn;
        this.etRules = etRules;
        this.etUid = etUid;
        this.ivBack = ivBack;
        this.ivSpMatchType = ivSpMatchType;
        this.ivSpMode = ivSpMode;
        this.ivThumb = ivThumb;
        this.layFirst = layFirst;
        this.layProgress = layProgress;
        this.laySecond = laySecond;
        this.layThumb = layThumb;
        this.rvEventGame = rvEventGame;
        this.spMatchType = spMatchType;
        this.spMode = spMode;
        this.tvDate = tvDate;
        this.tvMatchType = tvMatchType;
        this.tvMode = tvMode;
        this.tvProgress = tvProgress;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding
     * declares, so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull public static ActivityCreateNewEventBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Uses no parent, so the returned root is detached and carries no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull public static ActivityCreateNewEventBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Gives parent to the inflater only as a source of layout parameters; attaching is left to
        // the explicit step below, so both paths share one bind call.
        android.view.View root = inflater.inflate(tv.galterio.R.layout.activity_create_new_event, parent, false);
        if (attachToParent) {
            // Needs a non-null parent here; asking to attach with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull public static ActivityCreateNewEventBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // view whose lookup just failed.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and reaching the throw
        // after it; the block never ends in any other way. For example, if the first nine views
        // are found but etUid is not, the break happens with id equal to R.id.etUid. The seventeen
        // lookups from ivBack to tvTitle never run, and the error names etUid alone.
        missingId: {
            id = tv.galterio.R.id.btnCancel;
            // findViewById checks rootView itself and then its descendants and returns the first
            // match it reaches, so each id needs to occur once in the layout for the intended view
            // to be returned.
            tv.galterio.utils.customs.CustomButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = tv.galterio.R.id.btnCreate;
            tv.galterio.utils.customs.CustomButton btnCreate = rootView.findViewById(id);
            if (btnCreate == null) {
                break missingId;
            }

            id = tv.galterio.R.id.btnNext;
            tv.galterio.utils.customs.CustomButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = tv.galterio.R.id.circularProgress;
            antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator circularProgress = rootView.findViewById(id);
            if (circularProgress == null) {
                break missingId;
            }

            id = tv.galterio.R.id.constraintLayout2;
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout2 = rootView.findViewById(id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            // The five EditTextMedium fields are separate views, each resolved by its own id, so
            // the layout must give each one a distinct id.
            id = tv.galterio.R.id.etDiscord;
            tv.galterio.utils.customs.EditTextMedium etDiscord = rootView.findViewById(id);
            if (etDiscord == null) {
                break missingId;
            }

            id = tv.galterio.R.id.etEventName;
            tv.galterio.utils.customs.EditTextMedium etEventName = rootView.findViewById(id);
            if (etEventName == null) {
                break missingId;
            }

            id = tv.galterio.R.id.etIgn;
            tv.galterio.utils.customs.EditTextMedium etIgn = rootView.findViewById(id);
            if (etIgn == null) {
                break missingId;
            }

            id = tv.galterio.R.id.etRules;
            tv.galterio.utils.customs.EditTextMedium etRules = rootView.findViewById(id);
            if (etRules == null) {
                break missingId;
            }

            id = tv.galterio.R.id.etUid;
            tv.galterio.utils.customs.EditTextMedium etUid = rootView.findViewById(id);
            if (etUid == null) {
                break missingId;
            }

            id = tv.galterio.R.id.ivBack;
            android.widget.ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = tv.galterio.R.id.ivSpMatchType;
            android.widget.ImageView ivSpMatchType = rootView.findViewById(id);
            if (ivSpMatchType == null) {
                break missingId;
            }

            id = tv.galterio.R.id.ivSpMode;
            android.widget.ImageView ivSpMode = rootView.findViewById(id);
            if (ivSpMode == null) {
                break missingId;
            }

            id = tv.galterio.R.id.ivThumb;
            android.widget.ImageView ivThumb = rootView.findViewById(id);
            if (ivThumb == null) {
                break missingId;
            }

            id = tv.galterio.R.id.layFirst;
            androidx.core.widget.NestedScrollView layFirst = rootView.findViewById(id);
            if (layFirst == null) {
                break missingId;
            }

            // layProgress, circularProgress and tvProgress are only located; bind sets no
            // visibility, value or text on any view.
            id = tv.galterio.R.id.layProgress;
            android.widget.FrameLayout layProgress = rootView.findViewById(id);
            if (layProgress == null) {
                break missingId;
            }

            id = tv.galterio.R.id.laySecond;
            android.widget.ScrollView laySecond = rootView.findViewById(id);
            if (laySecond == null) {
                break missingId;
            }

            id = tv.galterio.R.id.layThumb;
            android.widget.FrameLayout layThumb = rootView.findViewById(id);
            if (layThumb == null) {
                break missingId;
            }

            // bind only locates the RecyclerView and leaves its adapter and layout manager unset.
            id = tv.galterio.R.id.rvEventGame;
            androidx.recyclerview.widget.RecyclerView rvEventGame = rootView.findViewById(id);
            if (rvEventGame == null) {
                break missingId;
            }

            id = tv.galterio.R.id.spMatchType;
            androidx.appcompat.widget.AppCompatSpinner spMatchType = rootView.findViewById(id);
            if (spMatchType == null) {
                break missingId;
            }

            id = tv.galterio.R.id.spMode;
            androidx.appcompat.widget.AppCompatSpinner spMode = rootView.findViewById(id);
            if (spMode == null) {
                break missingId;
            }

            id = tv.galterio.R.id.tvDate;
            tv.galterio.utils.customs.TextViewMedium tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = tv.galterio.R.id.tvMatchType;
            tv.galterio.utils.customs.TextViewMedium tvMatchType = rootView.findViewById(id);
            if (tvMatchType == null) {
                break missingId;
            }

            id = tv.galterio.R.id.tvMode;
            tv.galterio.utils.customs.TextViewMedium tvMode = rootView.findViewById(id);
            if (tvMode == null) {
                break missingId;
            }

            id = tv.galterio.R.id.tvProgress;
            tv.galterio.utils.customs.TextViewMedium tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = tv.galterio.R.id.tvTime;
            tv.galterio.utils.customs.TextViewMedium tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // tvTitle is the last lookup; the message names its id only when every earlier view
            // was found.
            id = tv.galterio.R.id.tvTitle;
            tv.galterio.utils.customs.TextViewMedium tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-seven lookups succeed. The root must be a
            // ConstraintLayout, or this cast throws ClassCastException before any binding is made.
            return new ActivityCreateNewEventBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnCancel,
                    btnCreate, btnNext, circularProgress, constraintLayout2, etDiscord, etEventName, etIgn, etRules, etUid, ivBack,
                    ivSpMatchType, ivSpMode, ivThumb, layFirst, layProgress, laySecond, layThumb, rvEventGame, spMatchType, spMode, tvDate,
                    tvMatchType, tvMode, tvProgress, tvTime, tvTitle);
        }
        // getResourceName converts the int id into a package:type/entry string, so when etUid is
        // absent the message ends in id/etUid.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException here marks the layout as lacking a required view; callers
        // see it at bind time rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
