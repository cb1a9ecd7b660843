/*
 * Builds the navigation action from the camera screen to the image viewer: the public factory
 * wraps its four arguments in a private data class, and that class exposes them to navigation as a
 * Bundle under fixed string keys.
 */
package ru.wb.go.ui.camera.camera2

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.wb.go.R

class Camera2FragmentDirections private constructor() {
  private data class ActionCamera2FragmentToImageViewerFragment(
    public val filePath: String,
    public val orientation: Int = 0,
    public val depth: Boolean = false,
    public val isAddButtonVisible: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_camera2Fragment_to_imageViewerFragment

    /**
     * A new Bundle is built on every read. The file path travels under the key file_path, while
     * the other three values keep their property names as keys.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("file_path", this.filePath)
        result.putInt("orientation", this.orientation)
        result.putBoolean("depth", this.depth)
        result.putBoolean("isAddButtonVisible", this.isAddButtonVisible)
        return result
      }
  }

  public companion object {
    /**
     * Only filePath is required. Any omitted argument defaults to orientation 0, depth false and a
     * visible add button.
     */
    public fun actionCamera2FragmentToImageViewerFragment(
      filePath: String,
      orientation: Int = 0,
      depth: Boolean = false,
      isAddButtonVisible: Boolean = true,
    ): NavDirections = ActionCamera2FragmentToImageViewerFragment(filePath, orientation, depth,
        isAddButtonVisible)
  }
}
