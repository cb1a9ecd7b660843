/*
 * Lists the device's phone contacts so the user can pick some and send them invites. On view
 * creation it wires the toolbar, search bar and two lists, then checks READ_CONTACTS: if granted
 * it reads the contacts provider and pushes the result into the view model's allContactList,
 * otherwise a bottom dialog leads to a runtime permission request. The view model is the shared
 * state: both adapters receive it, and the fragment observes its selected, full, search and
 * invite-sent values to update the screen. Once allInviteSending emits true, a success dialog
 * leads on to the balance screen.
 */
package ru.wb.go.core.ui.referral_contacts

import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.allPermanentlyDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.databinding.ReferralContactsFragmentBinding
import ru.wb.go.core.ui.referral_contacts.adapter.Contact
import ru.wb.go.core.ui.referral_contacts.adapter.ContactAdapter
import ru.wb.go.core.ui.referral_contacts.adapter.SelectedContactAdapter
import ru.wb.go.core.utils.SoftKeyboard
import ru.wb.go.core.utils.extensions.setChatIconColor

class ReferralContactsragment :
    BaseServiceFragment<ReferralContactsViewModel, ReferralContactsFragmentBinding>(
        ReferralContactsFragmentBinding::inflate
    ) {

    override val viewModel: ReferralContactsViewModel by viewModel()

    /**
     * True while the search bar is open. The text watcher forwards typing to the view model only
     * while this is set.
     */
    private var isSearch: Boolean = false

    /**
     * Both adapters are built lazily on first use in initRecycler, and each is handed the view
     * model itself rather than a callback.
     */
    private val adapter: ContactAdapter by lazy { createAdapter() }
    private val selectedContactAdapter: SelectedContactAdapter by lazy { createSelectedAdapter() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and adapters are set up before initData, because loadContacts may set
        // allContactList at once. The observers are attached only after that, so the list can
        // already hold a value when they start.
        initViews()
        initData()
        initObservers()
    }

    private fun initViews() {
        initRecycler()
        ui.toolbarLayout.toolbarTitle.text = getString(R.string.send_invite_title)
        ui.toolbarLayout.supportApp.isVisible = true
        // The toolbar's supportApp button serves as the search icon here. The offlineMode observer
        // below also recolours this same view.
        ui.toolbarLayout.supportApp.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_search
            )
        )

        ui.toolbarLayout.supportApp.setOnClickListener {
            showSearchBar()
        }

        with(ui.toolbarSearchLayout) {
            back.setOnClickListener {
                // The field is reset only when the flag is already false. Since the watcher checks
                // the same flag, that reset never reaches searchQuery.
                if (!isSearch) {
                    searchQuery.setText("")
                }
                hideSearchBar()
            }

            searchQuery.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Edits made while the bar is closed, such as the reset above, are ignored.
                    if (isSearch) {
                        viewModel.searchQuery(s.toString())
                    }
                }
            })
        }

        ui.toolbarLayout.back.setOnClickListener {
            activity?.onBackPressed()
        }


        ui.confirm.setOnClickListener {
            viewModel.onClickInvite()
        }
        ui.confirmButtonContact.setOnClickListener {
        }

        ui.rejectButtonContact.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun initRecycler() {
        with(ui.recyclerView) {
            adapter = this@ReferralContactsragment.adapter
            layoutManager =
                LinearLayoutManager(requireContext())
        }
        with(ui.recyclerViewSelectedContacts) {
            adapter = selectedContactAdapter
            // Selected contacts are shown as a horizontal strip above the main vertical list.
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun initData() {
        checkPermission()
    }

    private fun checkPermission() {
        val permission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        when {
            permission -> loadContacts()
            !permission -> showContactPermissionRequest()
        }
    }

    internal fun showContactPermissionRequest() {
        // The tag check stops a second dialog from stacking, for example when onPermissionsResult
        // reopens this one. The success dialog uses the same tag, so while either dialog is
        // showing, the other cannot open.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            BaseDefaultDialogBottom.defaultInstance(
                icon = R.drawable.ic_request_contact_permissions,
                title = getString(R.string.app_need_contacts_permission_title),
                confirmButton = getString(R.string.dialog_button_allow),
                rejectButton = getString(R.string.dialog_button_ban),
                content = getString(R.string.app_need_contacts_permission_subtitle)
            ).apply {
                // The dialog cannot be dismissed by back or an outside tap, so the user must pick
                // one of its two buttons.
                isCancelable = false

                // Declining shows the "permission denied" placeholder instead of the list
                setOnRejectButtonListener {
                    dismiss()
                    ui.permissionDeniedView.isVisible = true
                }

                setOnConfirmButtonListener {
                    dismiss()
                    requestPermission()
                }

            }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    internal fun requestPermission() {
        // Both write and read access are requested, and allGranted below needs both of them to be
        // granted.
        val request = permissionsBuilder(
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
        ).build()

        request.addListener(object : PermissionRequest.Listener {
            override fun onPermissionsResult(result: List<PermissionStatus>) {
                when {
                    result.allGranted() -> loadContacts()
                    // A permanent denial shows the placeholder. Any other refusal reopens the
                    // explanation dialog, so the cycle repeats until the user grants access,
                    // rejects the dialog or denies permanently.
                    result.allPermanentlyDenied() -> {
                        ui.permissionDeniedView.isVisible = true
                    }
                    else -> showContactPermissionRequest()
                }
                // The listener is removed after its single result so the request no longer holds
                // this fragment.
                request.removeListener(this)
            }
        })
        request.send()
    }

    internal fun loadContacts() {

        // Phone.CONTENT_URI returns one row per phone number, so a contact with two numbers yields
        // two Contact entries. The null projection fetches every column.
        val phones: Cursor? = requireContext().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
        )
        val contacts = arrayListOf<Contact>()
        // A null cursor ends the loop at once and leaves the list empty.
        while (phones?.moveToNext() == true) {
            val name =
                phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            val phoneNumber =
                phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

            //только контакты с номерами телефона
            contacts.add(
                Contact(
                number = phoneNumber,
                name = name
                )
            )
        }
        phones?.close()
        // An empty result leaves allContactList unchanged instead of clearing it.
        if (contacts.isNotEmpty()) {
            viewModel.allContactList.value = contacts
        }
    }

    //Observe Data from ViewModel
    private fun initObservers() {
        observe(viewModel.selectedContactList) { pair ->
            if (pair.isNullOrEmpty()) {
                ui.confirm.isEnabled = false
                ui.rootSelected.isGone = true
            } else {
                ui.confirm.isEnabled = true
                ui.rootSelected.isVisible = true
                selectedContactAdapter.setItems(pair)
            }
        }
        // The full list and the search results feed the same adapter, so whichever emits last is
        // what the list shows.
        observe(viewModel.allContactList) { pair ->
            adapter.setItems(pair)
        }

        observe(viewModel.searchContactList) { pair ->
            adapter.setItems(pair)
        }

        // Only a true value opens the dialog, and a false value changes nothing on screen.
        observe(viewModel.allInviteSending) { isAllInviteSending ->
            if (isAllInviteSending) {
                showInviteSuccessDialog()
            }
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) { isOfflineMode ->
            ui.toolbarLayout.supportApp.setChatIconColor(isOfflineMode)
        }
    }

    private fun createAdapter(): ContactAdapter {
        return ContactAdapter(viewModel)
    }
    private fun createSelectedAdapter(): SelectedContactAdapter {
        return SelectedContactAdapter(viewModel)
    }

    private fun showSearchBar() {
        isSearch = true
        ui.toolbarSearchLayout.rootSerch.isVisible = true
    }
    private fun hideSearchBar() {
        isSearch = false
        ui.toolbarSearchLayout.rootSerch.isGone = true
        // The keyboard is hidden whenever the search bar closes, because the query field may still
        // have focus.
        SoftKeyboard.hideKeyBoard(requireActivity())
    }

    internal fun goToBalanceScreen() {
        findNavController().navigate(ReferralContactsragmentDirections.actionReferralContactsFragmentToCourierBalanceFragment())
    }

    private fun showInviteSuccessDialog() {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            BaseDefaultDialogBottom.singleButtonInstance(
                icon = R.drawable.ic_request_contact_permissions,
                title = getString(R.string.sent_invite_title),
                buttonText = getString(R.string.confirm_info_dialog_button),
                content = getString(R.string.sent_invite_subtitle)
            ).apply {
                isCancelable = false

                // Since the dialog cannot be cancelled, this button is the only way out, and it
                // always leads to the balance screen.
                setOnConfirmButtonListener {
                    dismiss()
                    goToBalanceScreen()
                }
            }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

}
