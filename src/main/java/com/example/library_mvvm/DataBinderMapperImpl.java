// Mapper of the mvvm library module: it has no binding layouts of its own.
package com.example.library_mvvm;

public class DataBinderMapperImpl extends com.garrilix.common.DataBinderMapperImpl {
}
