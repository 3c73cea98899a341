package model

/** An in-house prompt on the lock overlay: its MainActivity extra, title, emoji and whether it may show. */
data class PromptItem(val type: String, val titleRes: Int, val emoji: String, val enabled: Boolean)
