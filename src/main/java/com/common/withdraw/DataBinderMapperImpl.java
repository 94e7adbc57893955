// Mapper of the withdraw module: it has no binding layouts of its own.
package com.common.withdraw;

public class DataBinderMapperImpl extends com.garrilix.common.DataBinderMapperImpl {
}
