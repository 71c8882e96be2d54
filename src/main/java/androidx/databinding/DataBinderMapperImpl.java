package androidx.databinding;

/**
 * The per-app mapper that DataBindingUtil creates. The data-binding compiler generates it in the
 * app; it hands layouts on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new fr.mivaro.quoty.DataBinderMapperImpl());
    }
}
