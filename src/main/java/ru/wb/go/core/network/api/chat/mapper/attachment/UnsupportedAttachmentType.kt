/*
 * Exception whose fixed message reports an unsupported attachment type.
 */
package ru.wb.go.core.network.api.chat.mapper.attachment

class UnsupportedAttachmentType : Exception("Unsupported attachment type")
