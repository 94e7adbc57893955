// Stand-in: the mapper older BRVAH builds shipped (3.0.14 has none); BRVAH has no binding layouts.
package com.chad.library;

public class DataBinderMapperImpl extends com.garrilix.common.DataBinderMapperImpl {
}
