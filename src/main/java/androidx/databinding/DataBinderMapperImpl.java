package androidx.databinding;

import android.view.View;

import com.cylerex.lib.language.R;

import binding.EmptyBinding;
import binding.LangItemBinding;
import binding.LangListBinding;
import binding.TitleBinding;

/**
 * Loaded by DataBindingUtil under this name: maps each bound layout of the library to its binding
 * class in the binding package. The databinding compiler would generate it otherwise.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each library layout gets its own binding class; any other id gives null.
        if (layoutId == R.layout.ld_show_lang_list) {
            return new LangListBinding(component, view);
        } else if (layoutId == R.layout.ld_item_item_language) {
            return new LangItemBinding(component, view);
        } else if (layoutId == R.layout.ld_item_title_language) {
            return new TitleBinding(component, view);
        } else if (layoutId == R.layout.ld_language_unknown) {
            return new EmptyBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the library has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag gives 0, so bindings are found only by layout id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR ids are named; each one reads as null.
        return null;
    }
}
