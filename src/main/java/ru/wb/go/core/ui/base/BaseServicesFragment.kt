package ru.wb.go.core.ui.base
