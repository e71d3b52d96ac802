package androidx.databinding;

/** Normally generated: DataBindingUtil loads this class by name; it merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralterel.webmail.DataBinderMapperImpl());
    }
}
