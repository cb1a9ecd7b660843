package ru.wb.go.feature.kbtshifts.ui.prejob
