package androidx.databinding;

/**
 * Created by DataBindingUtil; merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private constructor. Adding the app mapper here makes its layouts resolvable through
     * the merged lookup.
     */
    DataBinderMapperImpl() {
        addMapper(new com.lantatra.mapapp.DataBinderMapperImpl());
    }
}
