package androidx.databinding;

/**
 * Test-only app-level mapper, for as long as the app's own (src/main, naming the gncdw mapper) is
 * not in the staged list: it adds the gncdw mapper once that is compiled (the same as the app's),
 * else the walk and answer mappers. Delete this file when the app's mapper is staged.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    try {
      addMapper((DataBinderMapper) Class.forName("com.garrilix.gncdw.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      addMapper(new com.garrilix.walk.DataBinderMapperImpl());
      addMapper(new com.garrilix.answer.DataBinderMapperImpl());
    }
  }
}
