package ru.wb.go.ui.camera.camera2
