package ru.wb.go.core.ui.driverslist

sealed class AddingDriverState {

     object Idle : AddingDriverState()

     object Loading : AddingDriverState()

     /**
      * The only state that carries data; its field is a `var`, so it can be reassigned.
      */
     data class NavigateToSuccess(var data: DriverData) : AddingDriverState()

     object Error : AddingDriverState()
}
