package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name; it joins the app's own mapper,
 * com.bradafen.meter.DataBinderMapperImpl, which it loads by package name on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can build the merged mapper.
   */
  DataBinderMapperImpl() {
    addMapper("com.bradafen.meter");
  }
}
