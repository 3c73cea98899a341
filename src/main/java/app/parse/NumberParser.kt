package app.parse

import j4.checkRadix

/**
 * Every parse failure raises NumberFormatException quoting the rejected input.
 */
fun throwNumberFormat(str: String): Nothing {
    throw NumberFormatException("Invalid number format: '${str}'")
}

/**
 * Digits are accumulated as a negative value because Int.MIN_VALUE has no positive counterpart.
 * Empty, sign-only, non-digit and out-of-range input all give null instead of throwing.
 */
fun String.parseIntOrNull(): Int? {
    val radix = 10
    checkRadix(radix)

    val length = length
    if (length == 0) return null


    var index = 0
    val firstChar = this[0]
    var isNegative = false

    // '+' and '-' both sort below '0', so only a sign can start here. Any other such character is
    // rejected below.
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // A single char like "+" or "-" is not valid
        index = 1

        when (firstChar) {
            '-' -> {
                isNegative = true
            }
            '+' -> {
                isNegative = false
            }
            else -> return null // Invalid start character
        }
    }

    // Max and min value for signed conditions
    val limit: Int = if (isNegative) Int.MIN_VALUE else (-Int.MAX_VALUE)

    // Starting bound for the overflow check before the next digit is processed.
    // It is narrowed to limit / radix the first time the result goes below it.
    val startMultmin = -Int.MAX_VALUE / 36
    // Starts loose (-59652323), so the exact bound is computed only once the value grows large.
    var multmin = startMultmin

    var result = 0

    while (index < length) {
        // Retrieve numeric value of character
        val digit = Character.digit(this[index].code, radix)
        // Character.digit also accepts non-ASCII decimal digits, so such strings parse too.
        if (digit < 0) {
            return null // Invalid character found
        }

        // Check for overflow when adding the next digit (towards the magnitude limit)
        if (result < multmin) {
            if (multmin != startMultmin) {
                return null // Overflow
            }

            // Both limits divide to -214748364, so the sign only matters in the final subtraction
            // check.
            multmin = limit / radix
            if (result < multmin) {
                return null // Overflow
            }
        }

        result *= radix

        // Check for overflow when subtracting the digit
        if (result < limit + digit) {
            // For "2147483648", result is -2147483640 before the last digit. limit + 8 is
            // -2147483639 for a positive number, which gives null, but -2147483640 for
            // "-2147483648", which is accepted.
            return null // Overflow
        }

        result -= digit
        index++
    }

    // Negation cannot overflow, since a positive parse never goes below -Int.MAX_VALUE.
    return if (isNegative) result else -result
}

/**
 * Same algorithm over Long. The narrowed bound is -922337203685477580.
 */
fun String.parseLongOrNull(): Long? {
    val radix = 10
    checkRadix(radix)

    val length = length
    if (length == 0) return null

    var index = 0
    val firstChar = this[0]
    var isNegative = false

    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // A single char like "+" or "-" is not valid
        index = 1

        when (firstChar) {
            '-' -> {
                isNegative = true
            }
            '+' -> {
                isNegative = false
            }
            else -> return null // Invalid start character
        }
    }

    // Max and min value for signed conditions
    val limit: Long = if (isNegative) Long.MIN_VALUE else (-Long.MAX_VALUE)

    // Starting bound for the overflow check before the next digit is processed.
    // It is narrowed to limit / radix the first time the result goes below it.
    val startMultmin = -Long.MAX_VALUE / 36
    var multmin = startMultmin

    var result: Long = 0

    while (index < length) {
        // Retrieve numeric value of character
        val digit = Character.digit(this[index].code, radix)
        if (digit < 0) {
            return null // Invalid character found
        }

        // Check for overflow when adding the next digit (towards the magnitude limit)
        if (result < multmin) {
            if (multmin != startMultmin) {
                return null // Overflow
            }

            multmin = limit / radix
            if (result < multmin) {
                return null // Overflow
            }
        }

        result *= radix

        // Check for overflow when subtracting the digit
        if (result < limit + digit) {
            return null // Overflow
        }

        result -= digit.toLong()
        index++
    }

    return if (isNegative) result else -result
}
