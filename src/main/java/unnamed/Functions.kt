package unnamed

/** 无参回调 */
typealias NoArgFunction<R> = () -> R

/** 单参回调 */
typealias OneArgFunction<P, R> = (P) -> R
