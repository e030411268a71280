package dravilio

/**
 * Device form factor, as named by `ro.build.mark.product_type` or by the channel.
 */
enum class DeviceType(val typeName: String, val aliases: Collection<String>) {
    UNKNOWN("unknown", emptyList()),
    SMARTPHONE("smartphone", listOf("phone")),
    FEATUREPHONE("featurephone", listOf("keyphone", "barphone")),
    TABLET("tablet", listOf("pad"));

    companion object {
        /**
         * The type whose [typeName] equals [value] (case ignored); UNKNOWN for null or no match.
         */
        @JvmStatic
        fun fromValue(value: String?): DeviceType {
            if (value == null) {
                return UNKNOWN
            }
            for (device in entries) {
                if (device.typeName.equals(value, ignoreCase = true)) {
                    return device
                }
            }
            return UNKNOWN
        }

        /**
         * The type whose name or one of whose aliases matches [typeStr]; UNKNOWN when none does.
         */
        @JvmStatic
        fun findByType(typeStr: String): DeviceType {
            val type = typeStr.lowercase()
            for (device in entries) {
                if (device.typeName.equals(type, ignoreCase = true) || device.aliases.contains(type)) {
                    return device
                }
            }
            return UNKNOWN
        }
    }
}
