/*
 * Implements the cashback details binding. It resolves 23 view slots from the layout, then copies
 * twelve text values from the view model into their views whenever a rebind runs. setViewModel
 * stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 and
 * requests one too. executeBindings takes and clears the bits under the object lock; if either was
 * set, it reads every getter once and applies the texts. A null view model leaves every value
 * null, so the views are bound with null text.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel;

public class FragmentCasbackDetailsBindingImpl extends FragmentCasbackDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with an id but no binding expression are listed here, at slots 14 to 22.
        // Slots 1 to 12 hold the views that receive text, and slot 13 holds the app bar, which is
        // not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 14);
        sViewsWithIds.put(R.id.pager, 15);
        sViewsWithIds.put(R.id.indicator, 16);
        sViewsWithIds.put(R.id.graceView, 17);
        sViewsWithIds.put(R.id.participations_left, 18);
        sViewsWithIds.put(R.id.rounded_buttons, 19);
        sViewsWithIds.put(R.id.map_holder, 20);
        sViewsWithIds.put(R.id.map_view, 21);
        sViewsWithIds.put(R.id.request_permission_bt, 22);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentCasbackDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 covers slots 0 to 22, so any slot index used here must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCasbackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, title comes
        // from slot 1 and addBt from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[11]
            , (me.relex.circleindicator.CircleIndicator) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[20]
            , (com.google.android.gms.maps.MapView) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[12]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[10]
            );
        // Each view with a text binding, plus the root, has its tag cleared after mapping. Views
        // listed only in sViewsWithIds keep theirs.
        this.addBt.setTag(null);
        this.checkBt.setTag(null);
        this.description.setTag(null);
        this.engagementBt.setTag(null);
        this.howitworksBt.setTag(null);
        this.mapDescription.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = bindings[13] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[13]) : null;
        // mboundView6 has no public field; it is reachable only through this binding and receives
        // the location permission rationale text.
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.requestBt.setTag(null);
        this.shortDescription.setTag(null);
        this.termsBt.setTag(null);
        this.title.setTag(null);
        this.websiteBt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 bit. Still, 0x2 alone passes the
                // 0x3 check in executeBindings, so all twelve texts are reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one recognised, and it is also the id passed to
        // notifyPropertyChanged in setViewModel.
        if (5 == variableId) {
            setViewModel((CashbackDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CashbackDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind, so the scheduled
            // executeBindings sees the new model's bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after construction the flags are 0x2, and setViewModel makes them 0x3. This
        // pass copies 0x3 and resets the field to 0; since 0x3 & 0x3 is non-zero, it reads and
        // applies all twelve values.
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A setViewModel arriving during this
        // pass therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddButton = null;
        java.lang.String viewModelTermsButton = null;
        android.text.Spanned viewModelMapDescription = null;
        java.lang.String viewModelEngagementButton = null;
        java.lang.String viewModelCheckButton = null;
        android.text.Spanned viewModelShortDesc = null;
        java.lang.String viewModelRequestButton = null;
        android.text.Spanned viewModelDescription = null;
        // The model is read once into a local, so every getter below is called on the same
        // instance even if setViewModel runs meanwhile.
        fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelLinkButton = null;
        java.lang.String viewModelLocationPermissionRationale = null;
        java.lang.String viewModelHowItWorksButton = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the getters are skipped and every local stays null.
                if (viewModel != null) {
                    // read viewModel.addButton
                    viewModelAddButton = viewModel.getAddButton();
                    // read viewModel.termsButton
                    viewModelTermsButton = viewModel.getTermsButton();
                    // read viewModel.mapDescription
                    viewModelMapDescription = viewModel.getMapDescription();
                    // read viewModel.engagementButton
                    viewModelEngagementButton = viewModel.getEngagementButton();
                    // read viewModel.checkButton
                    viewModelCheckButton = viewModel.getCheckButton();
                    // read viewModel.shortDesc
                    viewModelShortDesc = viewModel.getShortDesc();
                    // read viewModel.requestButton
                    viewModelRequestButton = viewModel.getRequestButton();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.linkButton
                    viewModelLinkButton = viewModel.getLinkButton();
                    // read viewModel.locationPermissionRationale
                    viewModelLocationPermissionRationale = viewModel.getLocationPermissionRationale();
                    // read viewModel.howItWorksButton
                    viewModelHowItWorksButton = viewModel.getHowItWorksButton();
                }
        }
        // Same mask as above, so values are pushed only when they were just read; a pass with no
        // dirty bits changes no views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addBt, viewModelAddButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBt, viewModelCheckButton);
            // The three Spanned values go through the same CharSequence setter, so their styling
            // spans are kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.engagementBt, viewModelEngagementButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.howitworksBt, viewModelHowItWorksButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mapDescription, viewModelMapDescription);
            // The permission rationale goes to the view from slot 6, the only bound view without a
            // public field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelLocationPermissionRationale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestBt, viewModelRequestButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shortDescription, viewModelShortDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsBt, viewModelTermsButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.websiteBt, viewModelLinkButton);
        }
    }
    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
