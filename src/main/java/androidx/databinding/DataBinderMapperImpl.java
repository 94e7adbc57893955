package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil loads by name; it adds the app module's mapper, which in
 * turn names the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garrilix.gncdw.DataBinderMapperImpl());
  }
}
