package ru.wb.go.ui.driverexamination.medical
