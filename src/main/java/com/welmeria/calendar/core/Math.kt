package com.welmeria.calendar.core

object Math {
    fun floorDiv(x: Long, y: Long): Int {
        val r = x / y
        // if the signs are different and modulo not zero, round down
        return if (x xor y < 0 && r * y != x) {
            (r - 1).toInt()
        } else {
            // The quotient is narrowed to Int and high bits are dropped when it is wider.
            r.toInt()
        }
    }

    fun floorMod(x: Long, y: Long): Long {
        return x - floorDiv(x, y) * y
    }

    fun addExact(x: Long, y: Long): Long {
        val r = x + y
        // Overflow happened only if r's sign differs from both operands' signs.
        if (x xor r and (y xor r) < 0) {
            throw ArithmeticException("long overflow")
        }
        return r
    }
}
