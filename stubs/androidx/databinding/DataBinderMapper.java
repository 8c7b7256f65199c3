// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, which no registry
// serves): the base of the generated per-module mappers from layout ids to binding classes.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and its inflated root into the binding class generated for that layout. Each
 * module's generated DataBinderMapperImpl extends this; MergedDataBinderMapper asks them in turn.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout inflated into a single root view, or null when the layout
     * is not one of this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Same for a layout whose root is a merge tag, inflated into several views.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * Layout id for a root tag such as "layout/fragment_loan_0", or 0 for an unknown tag.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Name of a BR id, or null when this module does not know the id.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on. A module without dependencies has none.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
