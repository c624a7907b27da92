package app.boxstore

import io.objectbox.BoxStore

/**
 * The app's one ObjectBox store (DbRepository and every screen use it), opened from the model that
 * SchemaFactory writes. The Application calls [init] in onCreate, before anything touches
 * DbRepository, whose initializer already runs queries.
 */
object BoxStoreHolder {
    /**
     * Reading it before init() throws UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore
        private set

    /** Opens the store once per process; a later call keeps the store that is open. */
    @JvmStatic
    fun init() {
        // The check makes a repeated init a no-op instead of opening the store a second time.
        if (!::boxStore.isInitialized) boxStore = SchemaFactory.buildSchema().build()
    }
}
