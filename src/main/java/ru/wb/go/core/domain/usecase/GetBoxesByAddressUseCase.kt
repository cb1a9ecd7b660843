/*
 * Loads the boxes stored locally for one address and converts them, through the injected mapper,
 * into KbtBox domain models for the suspending caller.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.domain.mapper.GoodsBoxEntityToKbtBoxDomainMapper
import ru.wb.go.core.domain.repository.CourierLocalRepository

class GetBoxesByAddressUseCase(
    private val localRepository: CourierLocalRepository,
    private val goodsBoxEntityToKbtBoxDomainMapper: GoodsBoxEntityToKbtBoxDomainMapper,
) {
    suspend operator fun invoke(addressUID: String): List<KbtBox> {
        return goodsBoxEntityToKbtBoxDomainMapper(localRepository.getBoxesByAddress(addressUID))
    }
}
