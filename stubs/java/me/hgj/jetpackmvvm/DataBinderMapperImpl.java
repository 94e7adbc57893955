// Stand-in for JetpackMvvm's module mapper (the library is not served): no binding layouts.
package me.hgj.jetpackmvvm;

public class DataBinderMapperImpl extends com.garrilix.common.DataBinderMapperImpl {
}
