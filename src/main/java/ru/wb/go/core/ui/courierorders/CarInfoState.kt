/*
 * Represents a courier's car as either absent or indicated, and translates an integer capacity
 * code into a car type, a display string resource or a TAR value. Capacities 90, 42 and 6 match
 * the three CarTypeId entries. Every other value, and null where accepted, falls back to the GAZEL
 * branches, except that the two resource lookups give 0 its own empty strings. carNumberFormat
 * builds the state from raw car info, so callers get Empty whenever no number was entered.
 */
package ru.wb.go.core.ui.courierorders

import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.R
import ru.wb.go.core.utils.formatter.carnumber.CarNumberUtils

sealed class CarInfoState {

    object Empty : CarInfoState()
    data class Indicated(val carInfo: CarInfo) : CarInfoState()

    /**
     * Each entry's value is the capacity code that the lookups below compare against.
     */
    enum class CarTypeId(val value: Int) {
        GAZEL(6),
        FIVE_TON_TRUCK(42),
        NINTY_TRACK(90),
    }

    companion object {
        /**
         * Checks the fixed codes in turn: 42 returns car_type_havy_name, 0 returns
         * car_type_empty_name, and an unlisted code such as 5 returns the van name.
         */
        public fun getCarTypeResIdByCapacity(capacity: Int): Int {
            if (capacity == CarTypeId.NINTY_TRACK.value) {
                return R.string.car_type_track_name
            }

            if (capacity == CarTypeId.FIVE_TON_TRUCK.value) {
                return R.string.car_type_havy_name
            }

            if (capacity == CarTypeId.GAZEL.value) {
                return R.string.car_type_van_name
            }

            if (capacity == 0) {
                return R.string.car_type_empty_name
            }
            return R.string.car_type_van_name
        }

        /**
         * Uses the same branch order as the name lookup but returns the matching capacity string.
         */
        public fun getCarCapacityResIdByCapacity(capacity: Int): Int {
            if (capacity == CarTypeId.NINTY_TRACK.value) {
                return R.string.car_type_track_capacity
            }

            if (capacity == CarTypeId.FIVE_TON_TRUCK.value) {
                return R.string.car_type_havy_capacity
            }

            if (capacity == CarTypeId.GAZEL.value) {
                return R.string.car_type_van_capacity
            }

            if (capacity == 0) {
                return R.string.car_type_empty_capacity
            }
            return R.string.car_type_van_capacity
        }

        /**
         * Unlike the resource lookups, this has no branch for 0, so both 0 and null resolve to
         * GAZEL.
         */
        public fun getCarTypeByCapacity(capacity: Int?): CarTypeId = when (capacity) {
            null -> {
                CarTypeId.GAZEL
            }

            CarTypeId.GAZEL.value -> {
                CarTypeId.GAZEL
            }

            CarTypeId.FIVE_TON_TRUCK.value -> {
                CarTypeId.FIVE_TON_TRUCK
            }

            CarTypeId.NINTY_TRACK.value -> {
                CarTypeId.NINTY_TRACK
            }
            else                           -> {
                CarTypeId.GAZEL
            }
        }

        public fun getTarsByCarType(carTypeId: CarTypeId): Int = when (carTypeId) {
            CarTypeId.GAZEL           -> {
                TAR_GAZEL
            }

            CarTypeId.FIVE_TON_TRUCK -> {
                TAR_FIVE_TON_TRUCK
            }

            CarTypeId.NINTY_TRACK    -> {
                TAR_NINTY_TRACK
            }
        }

        /**
         * Gives the same result as getTarsByCarType(getCarTypeByCapacity(capacity)): 42 gives 44,
         * while null or 0 give 8.
         */
        public fun getTarsByCarCapacity(capacity: Int?): Int =
            when (capacity) {
                null -> {
                    TAR_GAZEL
                }

                CarTypeId.GAZEL.value -> {
                    TAR_GAZEL
                }

                CarTypeId.FIVE_TON_TRUCK.value -> {
                    TAR_FIVE_TON_TRUCK
                }

                CarTypeId.NINTY_TRACK.value -> {
                    TAR_NINTY_TRACK
                }
                else                           -> {
                    TAR_GAZEL
                }
            }

        /**
         * Only the number is reformatted and uppercased, with isRu true just for
         * CountryTypeModel.RU; carMark and volumeML are copied unchanged.
         */
        fun carNumberFormat(carInfo: CarInfo, countryTypeModel: CountryTypeModel): CarInfoState {
            val isRu = countryTypeModel == CountryTypeModel.RU
            return if (carInfo.carNumber.isEmpty()) Empty else Indicated(
                CarInfo(
                    CarNumberUtils(carInfo.carNumber, isRu).fullNumber().uppercase(),
                    carInfo.carMark,
                    carInfo.volumeML
                )
            )
        }


        private const val TAR_GAZEL = 8
        private const val TAR_FIVE_TON_TRUCK = 44
        private const val TAR_NINTY_TRACK = 72

    }

}
