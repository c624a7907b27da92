package io.buffer.util

import okio.SegmentedByteString

/**
 * 根据字节位置查找所在的Segment索引.
 * 使用二分查找算法, 时间复杂度为 O(log n)
 */
internal fun SegmentedByteString.segment(pos: Int): Int {
    // directory holds each segment's cumulative end offset (exclusive), so pos + 1 is matched.
    // Example: directory [3, 8]: pos 2 gives s = 3 and segment 0; pos 3 gives s = 4 and segment 1.
    val s = pos + 1
    val length: Int = segments.size

    var low = 0
    var high = length - 1

    while (low <= high) {
        // ushr 1 等同于除以2(无符号右移)
        // 这种写法比 (low + high) / 2 更安全, 可以避免整数溢出
        val mid = (low + high) ushr 1

        when {
            // directory[mid] 存储的是第 mid 个 segment 的结束位置.
            directory[mid] < s -> {
                // 目标位置在后半部分
                // 例如: directory[mid]=3, s=5 时, 需要在 [mid+1, high] 中查找
                low = mid + 1
            }
            directory[mid] > s -> {
                // 目标位置在前半部分（可能包括 mid 本身）
                // 例如: directory[mid]=8, s=5 时, 需要在 [low, mid-1] 中查找
                high = mid - 1
            }
            else -> return mid // 找到精确匹配
        }
    }
    // 未找到精确匹配: low 即为所在 segment 的索引
    return low
}
