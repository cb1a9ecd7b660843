/*
 * Keeps the state of a contact picker that sends invites: the full contact list, the picked
 * subset, search results and an offline flag, all exposed as LiveData. Click and delete callbacks
 * flip the selected flag on a copied full list and add to or remove from the picked list. Search
 * filters the full list. Sending normalizes the picked numbers and passes them to the remote
 * repository inside viewModelScope, with failures reported through the inherited error validation.
 */
package ru.wb.go.core.ui.referral_contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.referral_contacts.adapter.Contact
import ru.wb.go.core.ui.referral_contacts.adapter.ContactListener
import ru.wb.go.core.ui.referral_contacts.adapter.SelectedContactListener

class ReferralContactsViewModel(
    private val authRemoteRepository: AuthRemoteRepository,
    private val sharedWorker: SharedWorker,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorValidationDelegate, yandexLogUseCaseDelegate), ContactListener, SelectedContactListener {

    /**
     * Holds the copies appended by onContactClicked, so their selected flag is already flipped.
     */
    val selectedContactList = MutableLiveData<List<Contact>>(ArrayList())
    val allContactList = MutableLiveData<List<Contact>>(ArrayList())
    val searchContactList = SingleLiveEvent<List<Contact>>()
    val allInviteSending = SingleLiveEvent<Boolean>()
    /**
     * Starts true until the shared worker's flow emits.
     */
    val offlineMode = MutableLiveData(true)

    /**
     * Starts observing offline mode as soon as the view model is created.
     */
    init {
        when {
            else -> observeOfflineMode()
        }
    }


    override fun onContactClicked(contact: Contact) {
        when (contact.selected) {
            true -> {
                onContactDelete(contact)
            }
            false -> {
                // The posted list is a new list of copied contacts, and the copy at the clicked
                // index gets its flag flipped, so an unselected contact becomes selected.
                val cts = allContactList.value ?: ArrayList()
                val index = cts.indexOf(contact)
                val new = cts.map { it.copy() }.toMutableList()
                new[index].selected = cts[index].selected != true
                allContactList.postValue(new)

                val list = selectedContactList.value ?: ArrayList()
                val result = list.toMutableList()
                // The selected copy is added, not the clicked original.
                result.add(new[index])
                selectedContactList.postValue(result)
            }
            else -> {

            }
        }
    }

    override fun onContactDelete(contact: Contact) {
        val cts = allContactList.value ?: ArrayList()
        val index = cts.indexOf(contact)
        val new = cts.map { it.copy() }.toMutableList()
        // Flipping the copy of a selected contact turns it unselected in the full list.
        new[index].selected = cts[index].selected != true
        allContactList.postValue(new)

        val list = selectedContactList.value ?: ArrayList()
        val result = list.toMutableList()
        // Removes only the first entry equal to the passed contact.
        result.remove(contact)
        selectedContactList.postValue(result)
    }

    fun searchQuery(query: String) {
        if (query.isEmpty()) {
            // An empty query posts a copy of the full list.
            searchContactList.postValue(allContactList.value?.toMutableList() ?: mutableListOf())
        } else {
            val list = allContactList.value ?: mutableListOf()
            val filterList =
                list.filter { it.name?.contains(query) ?: false }.toMutableList()

            searchContactList.postValue(filterList)
        }
    }

    fun onClickInvite(){
        val list = selectedContactList.value ?: ArrayList()
        // Strip formatting from phone numbers, keep 11-digit ones and normalize the leading digit to 7
        val phones = list.mapNotNull {  contact ->
            contact.number?.let {
                // For example, "+7 (912) 345-67-89" strips to "79123456789" and "8 912 345 67 89"
                // to "89123456789", and both end as "79123456789". Numbers that are not 11
                // characters after stripping are dropped.
                it
                    .replace(" ", "")
                    .replace("#","")
                    .replace("*", "")
                    .replace("-","")
                    .replace("(", "")
                    .replace(")","")
                    .replace(",", "")
                    .replace(".", "")
                    .replace("+", "")
            }
        }.filter { it.length == 11 }
            .map { it ->
            when {
                it.isNotEmpty() -> {
                    "7${it.substring(1)}"
                }
                else -> {
                    it
                }
            }

        }
        viewModelScope.launch {
            try {
                // Each number string is parsed to a Long. After the call returns, true is posted
                // to allInviteSending.
                authRemoteRepository.sendInvite(phones.map { it.toLong() })
                allInviteSending.postValue(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                performErrorValidation(e)
            }

        }
    }

    private fun observeOfflineMode() {
        // Each emission is posted to offlineMode. An error ends the collection and goes to
        // performErrorValidation.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it)}
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
