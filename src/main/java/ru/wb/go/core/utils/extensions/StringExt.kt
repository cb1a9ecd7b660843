/*
 * String helpers for file names, whitespace, quoting, two-digit padding and asterisk-marked span
 * words.
 */
package ru.wb.go.core.utils.extensions

private const val SPAN_SYMBOL = "*"

/**
 * Without a slash, lastIndexOf gives -1, so the whole string is returned.
 */
fun String.tryGetFileName() = substring(lastIndexOf('/') + 1)

fun String.removeWhiteSpaces() = replace("\\p{Zs}+".toRegex(), "")

//Оборачивает строку о кавычки-ёлочки
fun String.wrapByCornerQuotes(): String {
    return "«$this»"
}

fun String.removeSpanSymbol() = this.replace(SPAN_SYMBOL, "")

/**
 * For "a *bold and * two" this returns [bold, two], because spaces after an asterisk are skipped.
 */
fun String.getSpanWords() =
    Regex("\\*\\s*(\\w+)").findAll(this).map { it.groupValues[1] }.toList()

fun String.leadingZero(): String {
    return String.format("%02d", this.toIntOrNull())
}

fun empty(): String {
    return ""
}
