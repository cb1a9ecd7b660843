package ru.wb.go.ui.personalroutes.routes.list

// Ignores the trigger value and passes the count through.
private class ObserveRoutesResultLambda : suspend (Unit, Int) -> Int {
    /**
     * Only count reaches the result, because Unit carries no data.
     */
    override suspend fun invoke(unit: Unit, count: Int): Int = count
}
