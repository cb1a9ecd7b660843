/*
 * Marker interface with no members that bounds the data type BottomSheetListener accepts.
 */
package ru.wb.go.core.ui.base.bottomsheet

interface BottomSheetData
