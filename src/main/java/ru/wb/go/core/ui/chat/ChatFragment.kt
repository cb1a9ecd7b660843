/*
 * Shows a chat screen: messages from the view model's state flow fill a reversed list, typed text
 * is sent to the view model, and a picked image or document is handed to the view model for
 * upload. The attachment type is chosen in a bottom sheet, which reports back through onUpdate,
 * and then the matching system picker is launched. Tapping an attachment in a message starts a
 * download if storage permission is already held, or requests the permission otherwise. The
 * adapter outlives each view, so onDestroyView detaches it and its scroll observer from the old
 * RecyclerView.
 */
package ru.wb.go.core.ui.chat

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.domain.chat.attachment.AttachmentType
import ru.wb.go.core.domain.chat.attachment.SupportedChatFileType
import ru.wb.go.core.ui.base.bottomsheet.BottomSheetListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.chat.attachmentypepicker.AttachmentTypePickerBottomSheet
import ru.wb.go.core.ui.databinding.ChatFragmentBinding
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.permissions.ExternalStorageUtility
import ru.wb.go.ui.chat.attachmentypepicker.AttachmentTypeData
import ru.wb.go.ui.chat.messages.adapter.MessagesAdapter

class ChatFragment : BaseStatefulFragment<ChatViewModel, ChatFragmentBinding>(ChatFragmentBinding::inflate), BottomSheetListener<AttachmentTypeData> {
    override val viewModel: ChatViewModel by viewModel()

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private var scrollToNewestObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Registered while the fragment is constructed, because result launchers must be registered
     * before the fragment reaches STARTED; a cancelled pick returns a null uri, which is ignored.
     */
    private val pickVisualMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) viewModel.uploadFile(uri)
    }

    private val pickDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.uploadFile(uri)
    }

    /**
     * Lazy and held by the fragment rather than the view, so one adapter instance is reused across
     * view recreations.
     */
    private val chatAdapter by lazy {
        MessagesAdapter().apply {
            onAttachmentClicked = {
                resolvePermissions(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initResultLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        observeUiState()
        observeErrors()
        setupChatRecyclerView()
        initListeners()
    }

    private fun initResultLauncher() {
        // The permission callback does nothing, so after the user grants access they must tap the
        // attachment again to start the download.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }
    }

    private fun resolvePermissions(attachment: Attachment) {
        if (ExternalStorageUtility.hasPermissions(requireContext())) {
            viewModel.downloadFile(attachment)
        } else {
            ExternalStorageUtility.requestPermissions(requestPermissionLauncher)
        }
    }

    private fun setupChatRecyclerView() = with(requireBinding().chatRecyclerView) {
        // reverseLayout is true, so position 0 is drawn at the bottom and the list grows upward
        // from there.
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        layoutManager = manager
        adapter = chatAdapter

        // Keep the newest message in view when items are added
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Jumps to position 0 whatever range was inserted, so a user who has scrolled back
                // through history is pulled to the bottom on every insert.
                manager.scrollToPositionWithOffset(0, 0)
            }
        }
        scrollToNewestObserver = observer
        chatAdapter.registerAdapterDataObserver(observer)
    }

    private fun initListeners() = with(requireBinding()) {
        toolbar.setNavigationOnClickListener {
            popBackStack()
        }

        inputView.setSendClickListener {
            viewModel.addMessage(it)
        }

        inputView.setAttachmentClickListener {
            openFileTypePicker()
        }
    }

    private fun observeErrors() {
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
    }

    private fun observeUiState() = with(requireBinding()) {
        // With CREATED as the minimum state, collection keeps running while the view is stopped
        // and ends only when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest { state ->
                    toolbar.title = state.title

                    // Visibility changes at once while the list update below is posted, so the
                    // empty view and the list can briefly disagree.
                    emptyMessageView.isVisible = state.chatItems.isEmpty()

                    // Posting defers submitList to a later turn of the main loop, so the adapter's
                    // data does not change while the RecyclerView is in a layout pass.
                    chatRecyclerView.post {
                        chatAdapter.submitList(state.chatItems)
                    }
                }
        }
    }

    private fun openFileTypePicker() {
        AttachmentTypePickerBottomSheet().showOnce(childFragmentManager)
    }

    override fun onDestroyView() {
        // The observer captures the old view's layout manager; without unregistering it, the
        // long-lived adapter would keep that manager alive and keep scrolling it.
        scrollToNewestObserver?.let { chatAdapter.unregisterAdapterDataObserver(it) }
        scrollToNewestObserver = null
        // Clearing the adapter makes the RecyclerView remove its own observer from the adapter, so
        // the adapter holds no link to the destroyed view.
        requireBinding().chatRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * IMAGE opens the photo picker limited to images and PDF opens the document picker filtered by
     * the supported MIME types; any other type throws IllegalStateException.
     */
    override fun onUpdate(data: AttachmentTypeData) {
        when (data.type) {
            AttachmentType.IMAGE -> pickVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            AttachmentType.PDF -> pickDocument.launch(SupportedChatFileType.getSupportedDocumentTypes().toTypedArray())
            else -> error("Не поддерживается")
        }
    }
}
