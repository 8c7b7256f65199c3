package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil uses. It adds the app module's mapper, whose
 * dependencies bring in the mappers of plan.pk10animation and of the adapters library, so one
 * lookup covers the layouts of every module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tencent.game.DataBinderMapperImpl());
  }
}
