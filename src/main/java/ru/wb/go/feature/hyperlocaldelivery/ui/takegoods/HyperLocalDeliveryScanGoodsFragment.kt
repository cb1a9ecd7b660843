package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HyperLocalDeliveryScanGoodsFragment :
    FragmentWithComposeUI() {

    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes but not
     * fragment removal.
     */
    private val viewModel: HyperLocalDeliveryScanGoodsViewModel by viewModels()

    @Composable
    override fun ComposeUI() {
        WbGoMaterialTheme {
            ScanGoodsScreen(
                viewModel = viewModel
            )
        }
    }
}
