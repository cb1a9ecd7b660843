/*
 * Declares the contract for unloading boxes at an office. Suspend calls read and store orders,
 * boxes, offices and box stats, start return tasks, send boxes not yet sent and query door lock
 * state. observeScanProcess and scanLoaderProgress expose scan results and loading progress as
 * Flows that callers collect.
 */
package ru.wb.go.core.domain.unloadoffice.interactor

import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeProgressData
import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeScanBoxData
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxOfficeStats
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.camera.MediaStoreFile
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.wifi.DoorLockState

interface UnloadOfficeInteractor {
    suspend fun saveRemoteOrder(complex: ComplexOrderEntity)

    /**
     * Returns a Flow bound to the office ID given here, so a caller watching another office needs
     * a new call.
     */
    fun observeScanProcess(officeID: Int): Flow<UnloadOfficeScanBoxData>

    suspend fun scannerRepoHoldStart()

    suspend fun setRetBoxesForSecondTimeVisit()

    /**
     * All four keys are passed together, and the result is a non-null List, so a caller treats no
     * matches as an empty list rather than as null.
     */
    suspend fun getReturnBoxes(whID: Int, selectedOfficeID: Int, address: String, orderType: String): List<LocalBoxEntity>

    suspend fun getOrder(): OrderEntity

    fun scanLoaderProgress(): Flow<UnloadOfficeProgressData>

    /**
     * Omitting the optional arguments gives fakeBeep = false and officeID = null.
     */
    suspend fun scanBox(findedBox: LocalBoxEntity, taskZero: Boolean, fakeBeep: Boolean = false, officeID: Int? = null): LocalBoxEntity

    suspend fun updateUnknownReturnBox(boxId: String, sticker: String, loadingAt: String, address: String)

    /**
     * Takes source and destination IDs, the car info and a box, and returns the TaskResponse model
     * from the remote package.
     */
    suspend fun startReturnTask(src: Int, dst: Int, car: CarInfo, bf: LocalBoxEntity): TaskResponse

    /**
     * Unlike getBoxByID, this returns a non-null office, so a caller gets no null to signal an
     * unknown office ID.
     */
    suspend fun getCurrentOffice(officeId: Int): LocalOfficeEntity

    suspend fun getBoxesForOffice(dstOfficeID: Int): List<LocalBoxEntity>

    suspend fun getAllReturnBox(): List<LocalBoxEntity>

    suspend fun getBoxOfficeStats(dstOfficeID: Int): BoxOfficeStats

    suspend fun loadFreeRetBoxOnboard(box: BoxEntity.Box)

    /**
     * The result is nullable, so callers must handle a box ID with no stored box.
     */
    suspend fun getBoxByID(boxID: String): LocalBoxEntity?

    suspend fun deleteBoxByIds(boxIds: List<String>)

    /**
     * officeId defaults to -1 when not given.
     */
    suspend fun sendAuditPhotos(officeId: Int = -1, files: List<MediaStoreFile>, auditType: AuditType)

    fun scannerAction(scannerAction: ScannerState)

    suspend fun sendAllNotSentBoxes()

    /**
     * DoorLockState is nullable, so a caller must handle the case where no state comes back for
     * the office.
     */
    suspend fun getDoorLockAccess(officeId: Int): DoorLockState?

    fun clearMutableSharedFlow()

}
