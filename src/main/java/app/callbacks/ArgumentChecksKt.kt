package app.callbacks

import kotlin.jvm.internal.Intrinsics

// Runs the parameter null check for three value/name pairs.
fun checkNotNullPairs(
    value1: String?,
    name1: String?,
    value2: String?,
    name2: String?,
    value3: String?,
    name3: String?,
) {
    // Each pair is checked in order, so a null value1 throws before value2 or value3 is looked at.
    Intrinsics.checkNotNullParameter(value1, name1)
    Intrinsics.checkNotNullParameter(value2, name2)
    Intrinsics.checkNotNullParameter(value3, name3)
}
