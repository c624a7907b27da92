package util

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Reads a screen's generic arguments (its ViewModel and ViewBinding classes) from the class
 * hierarchy of the screen, so the MVVM bases can build both without each screen naming them.
 */
object IntentUtils {

    /** Inflates the ViewBinding named in [owner]'s generic arguments through its static inflate(LayoutInflater). */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater): VB =
        typeArgument(owner, ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB

    /** The ViewModel class named in [owner]'s generic arguments. */
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> getViewModelClass(owner: Any): Class<VM> =
        typeArgument(owner, ViewModel::class.java) as Class<VM>

    /**
     * Walks up the superclass chain from owner's own class. The first type argument assignable to
     * bound wins, so the nearest subclass decides.
     */
    private fun typeArgument(owner: Any, bound: Class<*>): Class<*> {
        var type = owner.javaClass.genericSuperclass
        // Object's genericSuperclass is null, which ends the walk. Reaching it means nothing
        // matched and the exception below is thrown.
        while (type != null) {
            type = if (type is ParameterizedType) {
                // Only concrete classes count. A type variable passed up by an intermediate base
                // is skipped and the search goes on above it.
                type.actualTypeArguments.firstOrNull { it is Class<*> && bound.isAssignableFrom(it) }
                    ?.let { return it as Class<*> }
                (type.rawType as Class<*>).genericSuperclass
            } else {
                (type as Class<*>).genericSuperclass
            }
        }
        throw IllegalArgumentException("${owner.javaClass.name} names no ${bound.simpleName} in its generic arguments")
    }
}
