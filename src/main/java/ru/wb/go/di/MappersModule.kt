/*
 * Declares a Koin module of mapper factories, so each injection gets a new mapper. The two chat
 * mappers take the CoroutineDispatcher bound under KoinCoroutinesUtils' default qualifier.
 */
package ru.wb.go.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.wb.go.core.data.repo.chat.AttachmentMapperImpl
import ru.wb.go.core.data.repo.chat.ChatDataMapperImpl
import ru.wb.go.core.domain.mapper.ClientEntityToClientRefundDomainMapper
import ru.wb.go.core.domain.mapper.GoodsBoxEntityToKbtBoxDomainMapper
import ru.wb.go.core.network.api.chat.mapper.ChatDataMapper
import ru.wb.go.core.network.api.chat.mapper.attachment.AttachmentMapper
import ru.wb.go.core.utils.koin.KoinCoroutinesUtils

val mappersModule = module {

    // factoryOf resolves every constructor parameter of the referenced class through get, each
    // time the mapper is requested.
    factoryOf(::ClientEntityToClientRefundDomainMapper)
    factoryOf(::GoodsBoxEntityToKbtBoxDomainMapper)

    // AttachmentMapper is resolved when a ChatDataMapper is requested, not when the module is
    // loaded. Because of this, declaring it further down does not matter.
    factory<ChatDataMapper> {
        ChatDataMapperImpl(
            get<AttachmentMapper>(),
            get<CoroutineDispatcher>(KoinCoroutinesUtils.getDefaultQualifier()),
        )
    }

    factory<AttachmentMapper> {
        AttachmentMapperImpl(
            get<CoroutineDispatcher>(KoinCoroutinesUtils.getDefaultQualifier()),
        )
    }
}
