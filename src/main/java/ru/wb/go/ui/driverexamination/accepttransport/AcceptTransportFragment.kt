package ru.wb.go.ui.driverexamination.accepttransport
