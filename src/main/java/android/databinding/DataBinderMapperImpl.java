package android.databinding;

/**
 * The app's mapper that DataBindingUtil creates: it merges this app's layouts with those of the
 * libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Each added mapper is consulted when a binding is looked up for a layout, so this adds the
    // app module's bindings.
    addMapper(new com.zalsazo.easyitems.DataBinderMapperImpl());
  }
}
