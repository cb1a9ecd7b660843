/*
 * Extends IOException, so handlers for network I/O failures also catch it.
 */
package ru.wb.go.core.network.exceptions

import java.io.IOException

class NoInternetException : IOException("Нет подключения к интернету")
