/*
 * Declares an error-handler type with no members to implement.
 */
package ru.wb.go.core.utils.errorhandler

interface ErrorHandler
