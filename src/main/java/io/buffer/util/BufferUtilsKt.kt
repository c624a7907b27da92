package io.buffer.util

import okio.Buffer
import okio.Options
import okio.Segment

/**
 * 十六进制字符 "0123456789abcdef" 的 UTF-8 字节数组.
 */
@JvmField
internal val hexDigitBytes: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * 内部函数: 比较 Segment 链表中从某个位置开始的数据与给定的 byte 数组内容是否相等.
 * Segment 字段: data 为数据, pos 为起始位置, limit 为结束位置, next 为下一个段.
 */
internal fun rangeEquals(
    segment: Segment,
    pos: Int,
    bytes: ByteArray,
    bytesFrom: Int,
    bytesTo: Int
): Boolean {
    // The caller must ensure bytesTo - bytesFrom bytes remain in the chain; otherwise f!! throws.
    var seg = segment
    var currentPos = pos
    var limit = seg.limit
    var data = seg.data

    var i = bytesFrom
    while (i < bytesTo) { // 遍历要比较的字节范围
        // The segment switch comes before the compare, so a pos equal to the segment end is valid.
        if (currentPos == limit) { // 当前段的数据读完了, 切换到下一个段
            seg = seg.next!!
            currentPos = seg.pos
            data = seg.data
            limit = seg.limit
        }
        if (data[currentPos] != bytes[i]) return false // 逐个字节比较
        currentPos++
        i++
    }
    return true // 所有字节都匹配
}

/**
 * 内部函数: 读取以换行符结束的一行文本.
 * newline 是换行符的位置.
 */
internal fun Buffer.readUtf8Line(newline: Long): String = when {
    // newline > 0 keeps get() from reading index -1 when the line is empty.
    newline > 0 && get(newline - 1) == '\r'.code.toByte() -> {
        // 情况1: 换行符前面还有一个回车符 (CRLF 格式), 不包含回车符
        readUtf8(newline - 1L).also {
            skip(2L) // 跳过两个字符(回车+换行)
        }
    }
    else -> {
        // 情况2: 只有换行符 (LF 格式)
        readUtf8(newline).also {
            skip(1L) // 跳过一个字符(换行符)
        }
    }
}

/**
 * 内部函数: 基于 Trie 树选择前缀.
 * Trie 是一种树形结构, 用于高效存储和查找字符串集合.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer counts as truncated when selectTruncated is set, and as no match otherwise.
    if (head == null) return if (selectTruncated) -2 else -1

    var s = head
    var data = s!!.data
    var pos = s.pos
    var limit = s.limit

    val triePos = options.trie // Trie 数组
    var guess = -1 // 当前匹配的候选结果
    var offset = 0 // Trie 树的当前偏移位置

    outer@ while (true) {
        // 读取 Trie 树节点的元数据
        val selectBytes = triePos[offset++] // 需要匹配的字节数
        val selectChoices = triePos[offset++] // 是否有候选结果
        // -1 marks a node with no result; any other value is the longest match so far.
        if (selectChoices != -1) {
            guess = selectChoices // 保存候选结果
        }

        if (s == null) break // 缓冲区耗尽, 跳出循环
        // 处理两种编码方式
        if (selectBytes < 0) {
            // 方式1: 组合匹配 (Combine)
            // 同时匹配多个字节
            val combineBytes = selectBytes * -1 // 转为正数
            // A combine node lists combineBytes bytes to match in order, followed by one result.
            val absoluteOffset = offset + combineBytes // 计算绝对偏移

            var matchCandidate: Int

            while (true) {
                val b = data[pos++].toInt() and 0xff // 读取一个字节并转为 int
                val option = triePos[offset++]

                // 如果匹配失败
                if(b != option){
                    return guess
                }

                val isLastOptionByte = offset == absoluteOffset

                if(pos == limit) {
                    s = s!!.next!!

                    pos = s.pos
                    data = s.data
                    limit = s.limit

                    // Wrapping back to head means the buffer is used up; a partial run stops the
                    // search as truncated.
                    if(s == head) {
                        if(!isLastOptionByte) {
                            break@outer
                        }
                        s = null
                    }
                }

                if(isLastOptionByte) {
                    matchCandidate = triePos[offset]
                    break
                }
            }

            // A non-negative value is a final option index; a negative one is the negated trie
            // offset of the next node.
            if(matchCandidate >= 0) return matchCandidate
            offset = -matchCandidate
        }else{
            // 方式2: 顺序匹配 (Scan)
            // 逐个字节匹配, 尝试每种可能
            var b = data[pos++].toInt() and 0xff // 读取一个字节
            // A scan node lists selectBytes candidate bytes followed by the same number of
            // results, so each result is selectBytes past its byte.
            val scanByteLimit = offset + selectBytes // 扫描字节的终点

            while (true) {
                // 如果所有字节都不匹配, 返回当前候选结果
                if (offset == scanByteLimit) return guess

                // 找到匹配的字节
                if(b == triePos[offset]){
                    val selectResult = triePos[offset + selectBytes]
                    if(pos == limit) {

                        s = s!!.next!!

                        pos = s.pos
                        data = s.data
                        limit = s.limit

                        if(s === head){
                            s = null
                        }
                    }
                    if(selectResult >= 0) return selectResult
                    offset = -selectResult
                    break
                }
                offset++
            }
        }
    }

    // Trie 树节点可能会通过更长的字节序列共享一个选择结果. 到达这一点意味着缓冲区已被消耗,
    // 因此我们无法再做决定. 返回已读取的最长匹配项
    if (selectTruncated) return -2

    return guess // 返回最后找到的候选结果
}
