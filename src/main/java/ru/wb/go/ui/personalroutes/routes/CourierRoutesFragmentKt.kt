package ru.wb.go.ui.personalroutes.routes
