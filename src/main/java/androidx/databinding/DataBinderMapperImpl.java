package androidx.databinding;

/**
 * DataBindingUtil does "new androidx.databinding.DataBinderMapperImpl()"; the Android Gradle Plugin
 * normally generates this class. It merges the app's mapper, which pulls in its dependencies
 * through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorlavia.logomaker.DataBinderMapperImpl());
  }
}
