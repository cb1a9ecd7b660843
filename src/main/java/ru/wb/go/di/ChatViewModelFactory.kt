/*
 * Builds a ChatViewModel by resolving all eight of its constructor arguments from a Koin scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.chat.ChatViewModel

/**
 * Each scope.get() infers its type from the parameter it fills. If a type has no definition in the
 * scope, Koin throws when this lambda runs.
 */
val ChatViewModelFactory: (Scope, ParametersHolder) -> ChatViewModel =
    { scope, parametersHolder ->
        ChatViewModel(
            application = scope.get(),
            chatRepository = scope.get(),
            chatDataMapper = scope.get(),
            attachmentMapper = scope.get(),
            mediaStoreUtils = scope.get(),
            androidDownloader = scope.get(),
            errorValidationDelegate = scope.get(),
            yandexLogUseCase = scope.get(),
        )
    }
