/*
 * Koin definition that builds a NotificationRepositoryImpl from dependencies registered in the
 * scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.repository.notification.NotificationRepositoryImpl
import ru.wb.go.core.db.dao.NotificationDao
import ru.wb.go.core.domain.utils.managers.TokenManager

class NotificationRepositoryFactory : Function2<Scope, ParametersHolder, NotificationRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationRepositoryImpl {
        // Resolves TokenManager and then NotificationDao from the scope; Koin's get throws if
        // either is unregistered, and the parameters go unused.
        return NotificationRepositoryImpl(p1.get<TokenManager>(), p1.get<NotificationDao>())
    }
}
