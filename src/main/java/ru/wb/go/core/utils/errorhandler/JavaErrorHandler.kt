/*
 * Implements ErrorHandler and adds no members of its own.
 */
package ru.wb.go.core.utils.errorhandler

class JavaErrorHandler : ErrorHandler
