package ru.wb.go.core.ui.chat.attachmentypepicker
