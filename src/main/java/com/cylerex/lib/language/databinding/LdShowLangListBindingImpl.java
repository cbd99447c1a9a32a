/*
 * Binds a language-list screen layout to an LDLanguageViewModel, keeping two text views in step
 * with the view model's source and target language LiveData. The constructor maps the inflated
 * view tree into a fixed-size array, passes the views to the base class and marks everything
 * dirty. Setting the view model, or a change in either LiveData, sets a bit in a shared dirty mask
 * under the object's lock and schedules a rebind. executeBindings then takes and clears that mask,
 * re-registers observers for the affected LiveData and writes only the texts whose bits were set.
 */
package com.cylerex.lib.language.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerex.lib.language.BR;
import com.cylerex.lib.language.R;
import com.cylerex.lib.language.viewModel.LDLanguageViewModel;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.transsion.widgetslib.widget.SearchBar;

public class LdShowLangListBindingImpl extends LdShowLangListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots 0 to 2 are not listed
        // here, and the constructor casts slot 0 to the root ConstraintLayout.
        sViewsWithIds.put(R.id.face_dialog_top_line, 3);
        sViewsWithIds.put(R.id.face_dialog_top_line_touch, 4);
        sViewsWithIds.put(R.id.face_dialog_title, 5);
        sViewsWithIds.put(R.id.confirm, 6);
        sViewsWithIds.put(R.id.tab_bg, 7);
        sViewsWithIds.put(R.id.face_dialog_src_bg, 8);
        sViewsWithIds.put(R.id.face_dialog_dst_bg, 9);
        sViewsWithIds.put(R.id.left_title, 10);
        sViewsWithIds.put(R.id.right_title, 11);
        sViewsWithIds.put(R.id.lang_search_bar, 12);
        sViewsWithIds.put(R.id.mLetterSelectorLayout, 13);
        sViewsWithIds.put(R.id.rv_lang_lists0, 14);
        sViewsWithIds.put(R.id.rv_lang_lists, 15);
        sViewsWithIds.put(R.id.ld_empty_icon, 16);
        sViewsWithIds.put(R.id.ld_empty_txt, 17);
        sViewsWithIds.put(R.id.search_group, 18);
        sViewsWithIds.put(R.id.search_bg, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LdShowLangListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 gives one slot for each index from 0 to 19 used by the id table and the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LdShowLangListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observable fields this binding tracks, matching
        // local ids 0 and 1 in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[6]
            , (View) bindings[9]
            , (View) bindings[8]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (SearchBar) bindings[12]
            , (LottieAnimationView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (LetterSelectorLayout) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[14]
            , (View) bindings[19]
            , (Group) bindings[18]
            , (View) bindings[7]
            );
        // Tags are cleared once the views are mapped, and setRootTag then ties the root view to
        // this binding.
        this.leftSource.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightSource.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3. It is covered by both masks 0xd and 0xe in executeBindings, so
                // both texts refresh on the next pass even when no view model is set.
                mDirtyFlags = 0x8L;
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
        // Only the vm variable is accepted. Any other id returns false, so the caller knows
        // nothing was set.
        if (BR.vm == variableId) {
            setVm((LDLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable LDLanguageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 (0x4) lies in both 0xd and 0xe, so a new view model refreshes both texts and
            // re-registers both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the ids passed to updateLiveDataRegistration for sourceLang and
        // targetLang respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSourceLang((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmTargetLang((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSourceLang(MutableLiveData<String> VmSourceLang, int fieldId) {
        // Only BR._all counts as a change. Any other field id returns false, and no flag is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTargetLang(MutableLiveData<String> VmTargetLang, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and then zeroed under the lock, so flags set while this pass runs
        // survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> vmSourceLang = null;
        java.lang.String vmTargetLangGetValue = null;
        LDLanguageViewModel vm = mVm;
        java.lang.String vmSourceLangGetValue = null;
        MutableLiveData<java.lang.String> vmTargetLang = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers flags 0, 2 and 3: sourceLang changed, the view model was replaced, or
            // everything was invalidated. For example, after setVm the mask is 0x4, and 0x4 & 0xd
            // = 0x4, so sourceLang is read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.sourceLang
                        vmSourceLang = vm.getSourceLang();
                    }
                    // This runs even when vmSourceLang is null, which drops any observer left from
                    // a previous view model.
                    updateLiveDataRegistration(0, vmSourceLang);


                    if (vmSourceLang != null) {
                        // read vm.sourceLang.getValue()
                        vmSourceLangGetValue = vmSourceLang.getValue();
                    }
            }
            // 0xe covers flags 1, 2 and 3, the targetLang counterpart of the 0xd check above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.targetLang
                        vmTargetLang = vm.getTargetLang();
                    }
                    updateLiveDataRegistration(1, vmTargetLang);


                    if (vmTargetLang != null) {
                        // read vm.targetLang.getValue()
                        vmTargetLangGetValue = vmTargetLang.getValue();
                    }
            }
        }
        // When vm or its LiveData is null, vmSourceLangGetValue stays null and the text is set to
        // null.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.leftSource, vmSourceLangGetValue);
        }
        // This uses the same 0xe mask as the read above, so the right text is written only on
        // passes where targetLang was re-read.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.rightSource, vmTargetLangGetValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.sourceLang
        flag 1 (0x2L): vm.targetLang
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
