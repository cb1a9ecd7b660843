package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods
