/*
 * Shows a PDF document in a zoomable viewer and lets the user share it through the system chooser.
 * Each onStart asks the view model to load the document; the fragment collects the view model's
 * state flow and toggles the progress view or streams the loaded file into the viewer. If the
 * viewer fails to render, it calls the view model's retry, which loads again and emits a fresh
 * state. Sharing does not use the loaded stream; it reads ttn.pdf from the app's files directory.
 */
package ru.wb.go.core.ui.courieragreement.ttn

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.FragmentTtnBinding

class TtnFragment : Fragment(R.layout.fragment_ttn) {

    private val binding: FragmentTtnBinding by viewBinding(FragmentTtnBinding::bind)
    private val viewModel: TtnViewModel by viewModel()

    /**
     * Loading runs on every start, so coming back to the screen reloads and re-renders the
     * document.
     */
    override fun onStart() {
        super.onStart()
        viewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as StatusBarListener).hideStatusBar()
        initView()
        binding.pdfView.maxZoom = 6f

        // Collection pauses below STARTED; because a StateFlow keeps its latest value, any state
        // emitted while stopped is delivered on restart.
        viewModel.ttnMutableStateFlow.observeWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) {
            when (it) {
                TtnViewModel.TtnState.Loading -> {
                    binding.viewProgress.visibility = View.VISIBLE
                }

                is TtnViewModel.TtnState.Success -> {
                    with(binding) {
                        viewProgress.visibility = View.GONE
                        // The viewer consumes the stream. On a render error, tryAgain starts a new
                        // load, and its new Success triggers another render here.
                        pdfView.fromStream(it.file)
                            .onError {
                                viewModel.tryAgain()
                            }
                            .load()
                    }
                }

                // Only the progress view is hidden; this screen shows no error message itself.
                TtnViewModel.TtnState.Error -> {
                    binding.viewProgress.visibility = View.GONE
                }
            }
        }
    }

    private fun initView() {
        binding.toolbarLayout.back.apply {
            setOnClickListener { findNavController().popBackStack() }
        }
        binding.toolbarLayout.toolbarTitle.apply {
            text = resources.getString(R.string.ttn_text)
        }
        binding.toolbarLayout.toolbarDivider.apply {
            visibility = View.VISIBLE
        }
        binding.share.setOnClickListener {
            shareTtn()
        }
    }

    private fun shareTtn() {
        // If the file is missing, nothing happens and no message is shown.
        val file = File(requireContext().filesDir, "ttn.pdf")
        if (file.exists()) {
            // The authority must match a FileProvider declared as the package name plus
            // ".provider", or getUriForFile throws IllegalArgumentException.
            val uri: Uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().applicationContext.packageName + ".provider",
                file.absoluteFile
            )
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.type = "application/pdf"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(share, getString(R.string.share_ttn_file_title)))
        }
    }
}
