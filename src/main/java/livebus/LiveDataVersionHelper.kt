package livebus

import java.lang.reflect.Field

/**
 * Holds a live data whose version is read by reflection (the version field is private in
 * androidx LiveData).
 */
class LiveDataVersionHelper {

    var liveData: Any? = null

    companion object {
        private const val VERSION_FIELD_NAME = "mVersion"

        /**
         * The accessible version field, looked up from [cls] through its superclasses; null when
         * no class in the chain declares one.
         */
        @JvmStatic
        fun findVersionField(cls: Class<*>): Field? {
            var current: Class<*>? = cls
            while (current != null) {
                try {
                    val field = current.getDeclaredField(VERSION_FIELD_NAME)
                    field.isAccessible = true
                    return field
                } catch (e: NoSuchFieldException) {
                    current = current.superclass
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }
    }
}
